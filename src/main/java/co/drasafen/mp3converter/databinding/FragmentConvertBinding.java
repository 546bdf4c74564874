/*
 * Declares the views of the fragment_convert layout and three bindable values on top of
 * ViewDataBinding: start time, end time and the selected option index. The setters are abstract,
 * because the concrete subclass must mark dirty bits and schedule a rebind whenever a value
 * changes. The getters only read the protected fields. Every inflate and bind overload passes
 * R.layout.fragment_convert to ViewDataBinding, with the default component when none is given. The
 * library then builds the registered subclass, which passes the views in through the protected
 * constructor.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;
import co.drasafen.mp3converter.framework.customview.VideoCutter;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class FragmentConvertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adViewGroup;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEditName;

  @NonNull
  public final TextView btnSaveEdit;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout endTimeContainer;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageView imvMusic;

  @NonNull
  public final ConstraintLayout layoutAds;

  @NonNull
  public final LinearLayout linearLayout;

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
  public final FrameLayout playButtonView;

  @NonNull
  public final FrameLayout playViewCover;

  @NonNull
  public final FrameLayout rcvBitrate;

  @NonNull
  public final FrameLayout startTimeContainer;

  @NonNull
  public final TextView txvEndTime;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvStartTime;

  @NonNull
  public final VideoCutter videoCutter;

  /**
   * Holds the last value given to setStartTime. The subclass unboxes it, reading null as 0, and
   * passes it to setDetailDurationText for txvStartTime.
   */
  @Bindable
  protected Long mStartTime;

  /**
   * Holds the selected index. On each rebind, the subclass passes it with each option's index, 0
   * to 7, to changeTextColor for opt1 to opt8. Null is treated as 0.
   */
  @Bindable
  protected Integer mCurrentOption;

  /**
   * Holds the last value given to setEndTime. The subclass unboxes it, with null read as 0, and
   * formats it into txvEndTime.
   */
  @Bindable
  protected Long mEndTime;

  /**
   * The parameter order matches the order in which the subclass reads its binding slots.
   * Reordering parameters here requires the same change in the subclass's super call, or views
   * land in the wrong fields.
   */
  protected FragmentConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adViewGroup, ImageView btnBack, ImageView btnEditName, TextView btnSaveEdit,
      ConstraintLayout constraintLayout, FrameLayout endTimeContainer, PlayerView exoPlayerView,
      ImageView imvMusic, ConstraintLayout layoutAds, LinearLayout linearLayout, TextView opt1,
      TextView opt2, TextView opt3, TextView opt4, TextView opt5, TextView opt6, TextView opt7,
      TextView opt8, FrameLayout playButtonView, FrameLayout playViewCover, FrameLayout rcvBitrate,
      FrameLayout startTimeContainer, TextView txvEndTime, TextView txvName, TextView txvStartTime,
      VideoCutter videoCutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.btnBack = btnBack;
    this.btnEditName = btnEditName;
    this.btnSaveEdit = btnSaveEdit;
    this.constraintLayout = constraintLayout;
    this.endTimeContainer = endTimeContainer;
    this.exoPlayerView = exoPlayerView;
    this.imvMusic = imvMusic;
    this.layoutAds = layoutAds;
    this.linearLayout = linearLayout;
    this.opt1 = opt1;
    this.opt2 = opt2;
    this.opt3 = opt3;
    this.opt4 = opt4;
    this.opt5 = opt5;
    this.opt6 = opt6;
    this.opt7 = opt7;
    this.opt8 = opt8;
    this.playButtonView = playButtonView;
    this.playViewCover = playViewCover;
    this.rcvBitrate = rcvBitrate;
    this.startTimeContainer = startTimeContainer;
    this.txvEndTime = txvEndTime;
    this.txvName = txvName;
    this.txvStartTime = txvStartTime;
    this.videoCutter = videoCutter;
  }

  /**
   * Implementations store the value, set this property's dirty bit, notify listeners and request a
   * rebind. Assigning mStartTime directly would skip the rebind.
   */
  public abstract void setStartTime(@Nullable Long startTime);

  @Nullable
  public Long getStartTime() {
    return mStartTime;
  }

  /**
   * Like the other setters, this is abstract so the subclass can flag the recolor step for the
   * next pass.
   */
  public abstract void setCurrentOption(@Nullable Integer currentOption);

  @Nullable
  public Integer getCurrentOption() {
    return mCurrentOption;
  }

  /**
   * Implementations must mark the end-time bit so that txvEndTime is redrawn.
   */
  public abstract void setEndTime(@Nullable Long endTime);

  @Nullable
  public Long getEndTime() {
    return mEndTime;
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete class mapped to R.layout.fragment_convert, and the cast
    // depends on that mapping.
    return ViewDataBinding.<FragmentConvertBinding>inflateInternal(inflater, R.layout.fragment_convert, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view tree is built detached.
    return ViewDataBinding.<FragmentConvertBinding>inflateInternal(inflater, R.layout.fragment_convert, null, false, component);
  }

  @NonNull
  public static FragmentConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_convert tree; otherwise the mapped binding type
    // differs and this cast throws.
    return (FragmentConvertBinding)bind(component, view, R.layout.fragment_convert);
  }
}
