/*
 * Holds references to the three views of a splash layout: an app icon, a LoadingView and a loading
 * text. inflate reads the layout detached, attaches it only on request, and returns bind's result.
 * bind requires all three views and throws NullPointerException naming the first one it cannot
 * find.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;
import co.drasafen.mp3converter.framework.presentation.splash.LoadingView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView txvLoading;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconApp,
      @NonNull LoadingView loadingView, @NonNull TextView txvLoading) {
    this.rootView = rootView;
    this.iconApp = iconApp;
    this.loadingView = loadingView;
    this.txvLoading = txvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is always false; attachment happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the throw after the block reports the right name.
    int id;
    missingId: {
      id = R.id.iconApp;
      ImageView iconApp = rootView.findViewById(id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txvLoading;
      TextView txvLoading = rootView.findViewById(id);
      if (txvLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentSplashBinding((ConstraintLayout) rootView, iconApp, loadingView,
          txvLoading);
    }
    // getResourceName turns the numeric id into its readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
