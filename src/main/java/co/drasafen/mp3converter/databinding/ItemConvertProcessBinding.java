/*
 * Holds references to the views of one conversion-progress list item: a card, a done icon, a
 * horizontal progress bar and a name text. inflate reads the item layout detached, adds it to the
 * parent only on request, then calls bind. bind requires all four views and throws
 * NullPointerException naming the first one that is missing.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class ItemConvertProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imvICDone;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView txvName;

  private ItemConvertProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ImageView imvICDone,
      @NonNull ProgressBar progressHorizontal, @NonNull TextView txvName) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.imvICDone = imvICDone;
    this.progressHorizontal = progressHorizontal;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvertProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvertProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with a parent but attach false resolves layout parameters from the parent without
    // adding the view twice.
    View root = inflater.inflate(R.layout.item_convert_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imvICDone;
      ImageView imvICDone = rootView.findViewById(id);
      if (imvICDone == null) {
        break missingId;
      }

      // The resource id is progress_horizontal with an underscore, while the field uses the
      // camel-case name progressHorizontal.
      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = rootView.findViewById(id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.txvName;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root must be a ConstraintLayout for this
      // cast to hold.
      return new ItemConvertProcessBinding((ConstraintLayout) rootView, cardView2, imvICDone,
          progressHorizontal, txvName);
    }
    // Because each lookup breaks at once, a layout missing both the progress bar and txvName
    // reports only progress_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
