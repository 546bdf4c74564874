/*
 * Gives typed access to the views of the dialog_set_as layout. inflate builds the view tree and
 * passes it to bind, which finds the cancel text and the three linear layouts by id. bind then
 * wraps them, with the root cast to ConstraintLayout, in one holder whose fields never change.
 * getRoot returns that root so a caller can use it as the dialog's content. If a view is missing,
 * bind throws a NullPointerException that names the first absent id.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.drasafen.mp3converter.R;

public final class DialogSetAsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnNotification;

  @NonNull
  public final LinearLayout btnRingtone;

  @NonNull
  public final LinearLayout optionContainer;

  private DialogSetAsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnNotification, @NonNull LinearLayout btnRingtone,
      @NonNull LinearLayout optionContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNotification = btnNotification;
    this.btnRingtone = btnRingtone;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetAsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards. If attachToParent is true and parent
    // is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_set_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetAsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each step sets id before it searches, so a break leaves id on the view that was not found.
    // The return at the end is reached only when all four lookups succeeded.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNotification;
      LinearLayout btnNotification = rootView.findViewById(id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btnRingtone;
      LinearLayout btnRingtone = rootView.findViewById(id);
      if (btnRingtone == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      LinearLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout. Binding any other root type throws
      // ClassCastException here.
      return new DialogSetAsBinding((ConstraintLayout) rootView, btnCancel, btnNotification,
          btnRingtone, optionContainer);
    }
    // Turns the numeric id into its resource name so the error message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
