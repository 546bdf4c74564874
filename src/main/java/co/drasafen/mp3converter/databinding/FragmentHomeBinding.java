/*
 * Gives typed access to the views of the fragment_home layout. Callers either use an inflate
 * overload, which inflates that layout and passes its root to bind, or call bind on a root they
 * already have. bind looks up each required view by id under that root and builds an instance only
 * when every lookup succeeds; otherwise it throws, naming the first missing view. All fields are
 * final, so the references never change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final TextView adsView;

  @NonNull
  public final ConstraintLayout btnAudio;

  @NonNull
  public final ConstraintLayout btnConverted;

  @NonNull
  public final ImageView btnIap;

  @NonNull
  public final ConstraintLayout btnSetting;

  @NonNull
  public final ConstraintLayout btnVideo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imvAudio;

  @NonNull
  public final ImageView imvConverted;

  @NonNull
  public final ImageView imvSetting;

  @NonNull
  public final ImageView imvVideo;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewGroup, @NonNull TextView adsView, @NonNull ConstraintLayout btnAudio,
      @NonNull ConstraintLayout btnConverted, @NonNull ImageView btnIap,
      @NonNull ConstraintLayout btnSetting, @NonNull ConstraintLayout btnVideo,
      @NonNull CardView cardView, @NonNull ImageView imvAudio, @NonNull ImageView imvConverted,
      @NonNull ImageView imvSetting, @NonNull ImageView imvVideo,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.adsView = adsView;
    this.btnAudio = btnAudio;
    this.btnConverted = btnConverted;
    this.btnIap = btnIap;
    this.btnSetting = btnSetting;
    this.btnVideo = btnVideo;
    this.cardView = cardView;
    this.imvAudio = imvAudio;
    this.imvConverted = imvConverted;
    this.imvSetting = imvSetting;
    this.imvVideo = imvVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent's layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false makes inflate
    // return the layout's own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflating, so when attachToParent is true the parent must be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block either returns or is left by a break, so the throw below runs only after a failed
    // lookup, and id still holds that lookup's id. Lookups run in this fixed order: with btnAudio
    // and toolbar both missing, the message names btnAudio.
    missingId: {
      id = R.id.adViewGroup;
      FrameLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.ads_view;
      TextView adsView = rootView.findViewById(id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      ConstraintLayout btnAudio = rootView.findViewById(id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnConverted;
      ConstraintLayout btnConverted = rootView.findViewById(id);
      if (btnConverted == null) {
        break missingId;
      }

      id = R.id.btnIap;
      ImageView btnIap = rootView.findViewById(id);
      if (btnIap == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ConstraintLayout btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ConstraintLayout btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imvAudio;
      ImageView imvAudio = rootView.findViewById(id);
      if (imvAudio == null) {
        break missingId;
      }

      id = R.id.imvConverted;
      ImageView imvConverted = rootView.findViewById(id);
      if (imvConverted == null) {
        break missingId;
      }

      id = R.id.imvSetting;
      ImageView imvSetting = rootView.findViewById(id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.imvVideo;
      ImageView imvVideo = rootView.findViewById(id);
      if (imvVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adViewGroup, adsView, btnAudio,
          btnConverted, btnIap, btnSetting, btnVideo, cardView, imvAudio, imvConverted, imvSetting,
          imvVideo, toolbar);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "co.drasafen.mp3converter:id/btnAudio", which is easier to trace than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
