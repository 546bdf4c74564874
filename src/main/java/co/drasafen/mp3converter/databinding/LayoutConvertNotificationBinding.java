/*
 * Wraps the layout_convert_notification layout, which has no child views with ids, so the binding
 * holds only its root ConstraintLayout. Both inflate overloads end in bind.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class LayoutConvertNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutConvertNotificationBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConvertNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConvertNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; it is added to the parent by hand when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_convert_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConvertNotificationBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is that the root is non-null, and the error
        // names the rootView argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new LayoutConvertNotificationBinding((ConstraintLayout) rootView);
    }
}
