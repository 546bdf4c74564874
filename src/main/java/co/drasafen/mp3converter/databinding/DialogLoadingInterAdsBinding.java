package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

/**
 * View binding for dialog_loading_inter_ads. bind fails unless spinKit (id spin_kit) is present.
 */
public final class DialogLoadingInterAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar spinKit;

  private DialogLoadingInterAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinKit) {
    this.rootView = rootView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingInterAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingInterAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards when requested, so attachToParent
    // true needs a parent.
    View root = inflater.inflate(R.layout.dialog_loading_inter_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingInterAdsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error below can name the view that was missing.
    missingId: {
      id = R.id.spin_kit;
      ProgressBar spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new DialogLoadingInterAdsBinding((ConstraintLayout) rootView, spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
