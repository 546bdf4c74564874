/*
 * Holds references to the three views of a folder-picker list item: a selection icon, an inner
 * LinearLayout and a folder name text. inflate reads the layout detached and attaches only on
 * request, then calls bind. bind requires all three views, checked in field order, and throws
 * NullPointerException for the first one it cannot find.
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

public final class ItemFolderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView isSelect;

  @NonNull
  public final LinearLayout mView;

  @NonNull
  public final TextView txvNameFolder;

  private ItemFolderPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView isSelect,
      @NonNull LinearLayout mView, @NonNull TextView txvNameFolder) {
    this.rootView = rootView;
    this.isSelect = isSelect;
    this.mView = mView;
    this.txvNameFolder = txvNameFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_folder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderPickerBinding bind(@NonNull View rootView) {
    // Holds the id under lookup for the error path.
    int id;
    missingId: {
      id = R.id.isSelect;
      ImageView isSelect = rootView.findViewById(id);
      if (isSelect == null) {
        break missingId;
      }

      id = R.id.mView;
      LinearLayout mView = rootView.findViewById(id);
      if (mView == null) {
        break missingId;
      }

      id = R.id.txvNameFolder;
      TextView txvNameFolder = rootView.findViewById(id);
      if (txvNameFolder == null) {
        break missingId;
      }

      // Reached when isSelect, mView and txvNameFolder were all found; the root is cast to
      // ConstraintLayout.
      return new ItemFolderPickerBinding((ConstraintLayout) rootView, isSelect, mView,
          txvNameFolder);
    }
    // The message carries the resource name of the missing view, resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
