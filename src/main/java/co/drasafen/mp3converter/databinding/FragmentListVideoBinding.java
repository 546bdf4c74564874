/*
 * Maps the fragment_list_video layout onto typed fields for twelve views plus the root. inflate
 * inflates the layout and delegates to bind, and bind can also be called directly on a root that
 * is already inflated. Every field is required: bind tries each id in turn and, at the first view
 * not found, throws a NullPointerException carrying that view's resource name instead of
 * returning. Callers therefore receive either a fully populated instance or an exception, never a
 * partial one.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class FragmentListVideoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnFolder;

  @NonNull
  public final ImageView btnIap;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final RecyclerView rcvVideo;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvFolderName;

  @NonNull
  public final TextView txvInstruction;

  /**
   * Private constructor; bind supplies the arguments in the same order as the fields.
   */
  private FragmentListVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adViewGroup, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnFolder, @NonNull ImageView btnIap, @NonNull TextView btnNext,
      @NonNull EditText edtSearch, @NonNull ConstraintLayout layoutAds,
      @NonNull RecyclerView rcvVideo, @NonNull LinearLayout searchView,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txvFolderName,
      @NonNull TextView txvInstruction) {
    this.rootView = rootView;
    this.adViewGroup = adViewGroup;
    this.btnBack = btnBack;
    this.btnFolder = btnFolder;
    this.btnIap = btnIap;
    this.btnNext = btnNext;
    this.edtSearch = edtSearch;
    this.layoutAds = layoutAds;
    this.rcvVideo = rcvVideo;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.txvFolderName = txvFolderName;
    this.txvInstruction = txvInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's root instead of parent, which is what bind
    // must receive; parent is still passed so layout params are created for it.
    View root = inflater.inflate(R.layout.fragment_list_video, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id set to the view that failed, so only the first missing
    // view in this order is reported; with edtSearch and rcvVideo both absent, the message names
    // edtSearch.
    missingId: {
      id = R.id.adViewGroup;
      LinearLayout adViewGroup = rootView.findViewById(id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFolder;
      LinearLayout btnFolder = rootView.findViewById(id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.id.btnIap;
      ImageView btnIap = rootView.findViewById(id);
      if (btnIap == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      ConstraintLayout layoutAds = rootView.findViewById(id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.rcvVideo;
      RecyclerView rcvVideo = rootView.findViewById(id);
      if (rcvVideo == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txvFolderName;
      TextView txvFolderName = rootView.findViewById(id);
      if (txvFolderName == null) {
        break missingId;
      }

      id = R.id.txvInstruction;
      TextView txvInstruction = rootView.findViewById(id);
      if (txvInstruction == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentListVideoBinding((ConstraintLayout) rootView, adViewGroup, btnBack,
          btnFolder, btnIap, btnNext, edtSearch, layoutAds, rcvVideo, searchView, toolbar,
          txvFolderName, txvInstruction);
    }
    // Resolves the id number to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
