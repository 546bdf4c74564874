/*
 * Holds typed references to seven views of the fragment_list_process layout, plus its root. Views
 * come either from inflate, which inflates that layout and delegates to bind, or from bind on an
 * existing root. bind checks every lookup and throws a NullPointerException naming the first
 * missing id, so a returned instance has no null fields.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class FragmentListProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnListen;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final RecyclerView rcvProgress;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvTitle;

  /**
   * Private; bind is the only caller, and it calls this only after confirming each argument is
   * non-null.
   */
  private FragmentListProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull ImageView btnCancel, @NonNull TextView btnListen,
      @NonNull FrameLayout layoutAds, @NonNull RecyclerView rcvProgress,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnCancel = btnCancel;
    this.btnListen = btnListen;
    this.layoutAds = layoutAds;
    this.rcvProgress = rcvProgress;
    this.toolbar = toolbar;
    this.txvTitle = txvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching is then done by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Seven lookups run in a fixed order. The first null jumps past the return with id still set
    // to that lookup, so a missing rcvProgress is reported even if txvTitle is also absent.
    missingId: {
      id = R.id.adViewGroup;
      FrameLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnListen;
      TextView btnListen = rootView.findViewById(id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      FrameLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.rcvProgress;
      RecyclerView rcvProgress = rootView.findViewById(id);
      if (rcvProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = rootView.findViewById(id);
      if (txvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails with
      // ClassCastException.
      return new FragmentListProcessBinding((ConstraintLayout) rootView, adViewGroup, btnCancel,
          btnListen, layoutAds, rcvProgress, toolbar, txvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
