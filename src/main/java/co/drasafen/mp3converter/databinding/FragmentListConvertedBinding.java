/*
 * Binds the fragment_list_converted layout to typed fields. The inflate overloads inflate that
 * layout and pass its root to bind, which finds five required views by id and builds an instance
 * only if all are present. A missing view ends binding with a NullPointerException naming its
 * resource; on success the final references stay fixed.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class FragmentListConvertedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final EpoxyRecyclerView rcvSongConverted;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentListConvertedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull ImageFilterView btnBack,
      @NonNull ConstraintLayout layoutAds, @NonNull EpoxyRecyclerView rcvSongConverted,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnBack = btnBack;
    this.layoutAds = layoutAds;
    this.rcvSongConverted = rcvSongConverted;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListConvertedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListConvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise; false here keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_list_converted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListConvertedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order (adViewGroup, btnBack, layoutAds, rcvSongConverted, toolbar), and
    // a break leaves id at the failing one; if btnBack and toolbar are both missing, the error
    // names btnBack.
    missingId: {
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      ConstraintLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.rcvSongConverted;
      EpoxyRecyclerView rcvSongConverted = rootView.findViewById(id);
      if (rcvSongConverted == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new FragmentListConvertedBinding((ConstraintLayout) rootView, adViewGroup, btnBack,
          layoutAds, rcvSongConverted, toolbar);
    }
    // Turns the failing id number back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
