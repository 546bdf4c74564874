package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

/**
 * Base binding for the dialog_bitrate layout. It exposes the eight bitrate options, the VBR box,
 * the buttons and one bindable variable: the index of the selected option.
 */
public abstract class DialogBitrateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox cbVbr;

  @NonNull
  public final TextView opt1;

  @NonNull
  public final TextView opt2;

  @NonNull
  public final TextView opt3;

  @NonNull
  public final TextView opt4;

  @NonNull
  public final TextView opt5;

  @NonNull
  public final TextView opt6;

  @NonNull
  public final TextView opt7;

  @NonNull
  public final TextView opt8;

  @NonNull
  public final TextView txvSourceBitrate;

  @Bindable
  protected Integer mCurrentOption;

  /**
   * The parameter order is fixed, and the implementation's argument list must match it exactly.
   */
  protected DialogBitrateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnOk, CheckBox cbVbr, TextView opt1, TextView opt2,
      TextView opt3, TextView opt4, TextView opt5, TextView opt6, TextView opt7, TextView opt8,
      TextView txvSourceBitrate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbVbr = cbVbr;
    this.opt1 = opt1;
    this.opt2 = opt2;
    this.opt3 = opt3;
    this.opt4 = opt4;
    this.opt5 = opt5;
    this.opt6 = opt6;
    this.opt7 = opt7;
    this.opt8 = opt8;
    this.txvSourceBitrate = txvSourceBitrate;
  }

  public abstract void setCurrentOption(@Nullable Integer currentOption);

  @Nullable
  public Integer getCurrentOption() {
    return mCurrentOption;
  }

  @NonNull
  public static DialogBitrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBitrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBitrateBinding>inflateInternal(inflater, R.layout.dialog_bitrate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBitrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBitrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBitrateBinding>inflateInternal(inflater, R.layout.dialog_bitrate, null, false, component);
  }

  @NonNull
  public static DialogBitrateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBitrateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBitrateBinding)bind(component, view, R.layout.dialog_bitrate);
  }
}
