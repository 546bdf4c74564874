/*
 * Gives typed access to the item_video_selected layout: inflate builds the view tree, and bind
 * finds the six required children by id and fails on the first one that is absent. The root
 * ConstraintLayout fills both rootView and mView. Unlike the plain video row, this layout has
 * btnMore and no play or select image.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class ItemVideoSelectedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final ImageView imvThumb;

    @NonNull
    public final ConstraintLayout mView;

    @NonNull
    public final CardView thumbContainer;

    @NonNull
    public final TextView txvDetail;

    @NonNull
    public final TextView txvNameVideo;

    @NonNull
    public final ConstraintLayout videoContainer;

    private ItemVideoSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMore,
            @NonNull ImageView imvThumb, @NonNull ConstraintLayout mView,
            @NonNull CardView thumbContainer, @NonNull TextView txvDetail,
            @NonNull TextView txvNameVideo, @NonNull ConstraintLayout videoContainer) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.imvThumb = imvThumb;
        this.mView = mView;
        this.thumbContainer = thumbContainer;
        this.txvDetail = txvDetail;
        this.txvNameVideo = txvNameVideo;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attachment, so the returned root has no
        // parent yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the view is added to the parent by hand below; a
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_video_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoSelectedBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and id is updated before each one so that a break
        // leaves the failing id in place for the message.
        missingId: {
            id = R.id.btnMore;
            ImageView btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.imvThumb;
            ImageView imvThumb = rootView.findViewById(id);
            if (imvThumb == null) {
                break missingId;
            }

            // Uses the root as mView without a lookup; this cast fails if the layout root is not a
            // ConstraintLayout.
            ConstraintLayout mView = (ConstraintLayout) rootView;

            id = R.id.thumbContainer;
            CardView thumbContainer = rootView.findViewById(id);
            if (thumbContainer == null) {
                break missingId;
            }

            id = R.id.txvDetail;
            TextView txvDetail = rootView.findViewById(id);
            if (txvDetail == null) {
                break missingId;
            }

            id = R.id.txvNameVideo;
            TextView txvNameVideo = rootView.findViewById(id);
            if (txvNameVideo == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            ConstraintLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            // Only reached once btnMore, imvThumb, thumbContainer, txvDetail, txvNameVideo and
            // videoContainer have all been found.
            return new ItemVideoSelectedBinding((ConstraintLayout) rootView, btnMore, imvThumb,
                    mView, thumbContainer, txvDetail, txvNameVideo, videoContainer);
        }
        // Builds the error text from the resource name of the last id tried, which is the one that
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
