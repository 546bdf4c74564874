/*
 * Binds the layout_ads_native_home layout, whose views hold an ad's icon, body, call to action,
 * headline, media, star rating and label. bind looks up all seven children by id in order and
 * throws a NullPointerException naming the first one that is missing. The snake_case ids in the
 * layout map to the camelCase fields below.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class LayoutAdsNativeHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * adAppIcon and adMedia are FrameLayout containers rather than image views, so content is
     * added into them instead of being set directly.
     */
    @NonNull
    public final FrameLayout adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final TextView adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final FrameLayout adMedia;

    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final TextView txvAds;

    private LayoutAdsNativeHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adAppIcon, @NonNull TextView adBody,
            @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
            @NonNull FrameLayout adMedia, @NonNull RatingBar adStars, @NonNull TextView txvAds) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.txvAds = txvAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdsNativeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root has no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdsNativeHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and adds the view afterward only when asked; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ads_native_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdsNativeHomeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip to the error path with id still holding
        // the id that could not be found.
        missingId: {
            id = R.id.ad_app_icon;
            FrameLayout adAppIcon = rootView.findViewById(id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = rootView.findViewById(id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            TextView adCallToAction = rootView.findViewById(id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = rootView.findViewById(id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            FrameLayout adMedia = rootView.findViewById(id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = rootView.findViewById(id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.txv_ads;
            TextView txvAds = rootView.findViewById(id);
            if (txvAds == null) {
                break missingId;
            }

            // The root cast happens only here, after all seven lookups have succeeded; a root of
            // another type throws ClassCastException.
            return new LayoutAdsNativeHomeBinding((ConstraintLayout) rootView, adAppIcon, adBody,
                    adCallToAction, adHeadline, adMedia, adStars, txvAds);
        }
        // The resource name gives a readable id, such as the ad_stars entry, in the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
