/*
 * Holds direct references to the views of a screen with a back button, an add button, a convert
 * button, an ad area and a RecyclerView. inflate reads the layout without attaching it, adds it to
 * the parent only when asked, then calls bind. bind looks up eight required child views by id and
 * wraps them with the root in a holder whose fields never change. If any lookup returns null, bind
 * stops at the first missing view and throws NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class FragmentMediaSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnStartConvert;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final RecyclerView rcvVideoSelected;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentMediaSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull LinearLayout btnAdd, @NonNull ImageView btnBack,
      @NonNull TextView btnStartConvert, @NonNull ConstraintLayout layoutAds,
      @NonNull RecyclerView rcvVideoSelected, @NonNull TextView textView,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnStartConvert = btnStartConvert;
    this.layoutAds = layoutAds;
    this.rcvVideoSelected = rcvVideoSelected;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, so its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand afterwards. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_media_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaSelectedBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Labelled block: a break jumps to the throw below, while reaching the end returns the
    // finished binding.
    missingId: {
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      LinearLayout btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStartConvert;
      TextView btnStartConvert = rootView.findViewById(id);
      if (btnStartConvert == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      ConstraintLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.rcvVideoSelected;
      RecyclerView rcvVideoSelected = rootView.findViewById(id);
      if (rcvVideoSelected == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMediaSelectedBinding((ConstraintLayout) rootView, adViewGroup, btnAdd,
          btnBack, btnStartConvert, layoutAds, rcvVideoSelected, textView, toolbar);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the layout
    // entry precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
