/*
 * Holds direct references to the views of a settings screen: a back button, three row buttons, a
 * toolbar and a version text. inflate reads the layout without attaching it, adds it to the parent
 * only on request, then hands the root to bind. bind finds six required views by id in a fixed
 * order and fails with NullPointerException at the first one that is absent.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnIap;

  @NonNull
  public final LinearLayout btnPolicy;

  @NonNull
  public final LinearLayout btnVersion;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView versionDetail;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnIap, @NonNull LinearLayout btnPolicy,
      @NonNull LinearLayout btnVersion, @NonNull ConstraintLayout toolbar,
      @NonNull TextView versionDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIap = btnIap;
    this.btnPolicy = btnPolicy;
    this.btnVersion = btnVersion;
    this.toolbar = toolbar;
    this.versionDetail = versionDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters while leaving the add to
    // the check below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path below can name it.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnIap;
      LinearLayout btnIap = rootView.findViewById(id);
      if (btnIap == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      LinearLayout btnPolicy = rootView.findViewById(id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnVersion;
      LinearLayout btnVersion = rootView.findViewById(id);
      if (btnVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.versionDetail;
      TextView versionDetail = rootView.findViewById(id);
      if (versionDetail == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; casting rootView assumes the layout root is a
      // ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, btnBack, btnIap, btnPolicy,
          btnVersion, toolbar, versionDetail);
    }
    // Lookups run in field order, so if several views are missing only the first, btnBack before
    // btnIap and so on, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
