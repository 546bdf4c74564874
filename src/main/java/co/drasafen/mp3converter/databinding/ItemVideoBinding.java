/*
 * Binds the item_video layout to typed fields by inflating it and looking up each required child
 * by id. bind throws a NullPointerException that names the first id it cannot find. The root
 * ConstraintLayout is stored twice, as rootView and as mView. The two inflate overloads both end
 * in bind, so every instance passes the same checks.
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

public final class ItemVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final ImageView imvSelect;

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

    private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlay,
            @NonNull ImageView imvSelect, @NonNull ImageView imvThumb,
            @NonNull ConstraintLayout mView, @NonNull CardView thumbContainer,
            @NonNull TextView txvDetail, @NonNull TextView txvNameVideo,
            @NonNull ConstraintLayout videoContainer) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.imvSelect = imvSelect;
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
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the parent only supplies layout params here, and
        // the view is added by hand below. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id that
        // failed, so the exception after the block can name that view.
        missingId: {
            id = R.id.btnPlay;
            ImageView btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.imvSelect;
            ImageView imvSelect = rootView.findViewById(id);
            if (imvSelect == null) {
                break missingId;
            }

            id = R.id.imvThumb;
            ImageView imvThumb = rootView.findViewById(id);
            if (imvThumb == null) {
                break missingId;
            }

            // mView needs no lookup because it is the root itself; a root that is not a
            // ConstraintLayout throws ClassCastException here.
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

            // Reached only when all six child lookups return non-null.
            return new ItemVideoBinding((ConstraintLayout) rootView, btnPlay, imvSelect, imvThumb,
                    mView, thumbContainer, txvDetail, txvNameVideo, videoContainer);
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
