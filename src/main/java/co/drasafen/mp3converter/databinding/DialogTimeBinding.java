/*
 * Declares the typed view fields of the dialog_time layout on top of ViewDataBinding, along with
 * the static factories that create them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_time. When no component is given,
 * DataBindingUtil's default is used. The concrete subclass returned there fills the fields through
 * the protected constructor. No bindable variables are declared here, so the class exposes only
 * views.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

public abstract class DialogTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final LinearLayout timeView;

  @NonNull
  public final TextView txvFuncDialog;

  @NonNull
  public final EditText txvTimeDetail;

  @NonNull
  public final View underLineView;

  /**
   * _localFieldCount goes to the base class, which sizes its observer slots from it; the subclass
   * passes zero. The view arguments arrive in the order the subclass reads them from its binding
   * slots.
   */
  protected DialogTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApply, TextView btnCancel, LinearLayout btnContainer, LinearLayout timeView,
      TextView txvFuncDialog, EditText txvTimeDetail, View underLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnContainer = btnContainer;
    this.timeView = timeView;
    this.txvFuncDialog = txvFuncDialog;
    this.txvTimeDetail = txvTimeDetail;
    this.underLineView = underLineView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one; the four-argument form does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library chooses the concrete class registered for R.layout.dialog_time, and the cast to
    // DialogTimeBinding depends on that mapping.
    return ViewDataBinding.<DialogTimeBinding>inflateInternal(inflater, R.layout.dialog_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view tree is built detached from any container.
    return ViewDataBinding.<DialogTimeBinding>inflateInternal(inflater, R.layout.dialog_time, null, false, component);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The view must come from dialog_time, or the lookup
    // returns another binding type and this cast throws.
    return (DialogTimeBinding)bind(component, view, R.layout.dialog_time);
  }
}
