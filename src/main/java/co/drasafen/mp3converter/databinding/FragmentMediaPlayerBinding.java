/*
 * Declares the typed view fields and three bindable variables for the fragment_media_player
 * layout, built on the data-binding library's ViewDataBinding instead of plain ViewBinding. The
 * class is abstract because the variable setters have no body here, so instances are concrete
 * subclasses obtained through ViewDataBinding's inflateInternal or bind for this layout id. The
 * getters only read the protected m-prefixed fields, which subclasses can write. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the overloads that take one.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class FragmentMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final ConstraintLayout adsContainer;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnIap;

  @NonNull
  public final ImageView btnListSong;

  @NonNull
  public final ImageView btnModePlay;

  @NonNull
  public final ImageView btnNextSong;

  @NonNull
  public final ImageView btnPlaySong;

  @NonNull
  public final ImageView btnPreviousSong;

  @NonNull
  public final ConstraintLayout btnSetAs;

  @NonNull
  public final ConstraintLayout btnShare;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout handle;

  @NonNull
  public final ImageView imvHandler;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout mediaButtonContainer;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final EpoxyRecyclerView rcvListSong;

  @NonNull
  public final AppCompatSeekBar sbPlayer;

  @NonNull
  public final SlidingDrawer simpleSlidingDrawer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txvCurrentTime;

  @NonNull
  public final TextView txvDuration;

  @NonNull
  public final TextView txvNameSong;

  @NonNull
  public final TextView txvSrcPath;

  /**
   * Boxed Boolean, so it can be null (its value before anything assigns it) as well as true or
   * false; getIsPlaying returns it unchanged.
   */
  @Bindable
  protected Boolean mIsPlaying;

  /**
   * Null unless a subclass assigns it; getCurentSong returns whatever is stored, including null.
   */
  @Bindable
  protected SongObject mCurentSong;

  @Bindable
  protected Boolean mIsComeFromListSong;

  /**
   * Protected so only subclasses construct it. _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding, and the remaining arguments are the layout's views, stored in the fields
   * above.
   */
  protected FragmentMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adViewGroup, ConstraintLayout adsContainer, ImageView btnHome, ImageView btnIap,
      ImageView btnListSong, ImageView btnModePlay, ImageView btnNextSong, ImageView btnPlaySong,
      ImageView btnPreviousSong, ConstraintLayout btnSetAs, ConstraintLayout btnShare,
      LinearLayout content, ConstraintLayout handle, ImageView imvHandler,
      LinearLayout infoContainer, LinearLayout mediaButtonContainer,
      ConstraintLayout playerContainer, EpoxyRecyclerView rcvListSong, AppCompatSeekBar sbPlayer,
      SlidingDrawer simpleSlidingDrawer, ConstraintLayout toolbar, TextView txvCurrentTime,
      TextView txvDuration, TextView txvNameSong, TextView txvSrcPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewGroup = adViewGroup;
    this.adsContainer = adsContainer;
    this.btnHome = btnHome;
    this.btnIap = btnIap;
    this.btnListSong = btnListSong;
    this.btnModePlay = btnModePlay;
    this.btnNextSong = btnNextSong;
    this.btnPlaySong = btnPlaySong;
    this.btnPreviousSong = btnPreviousSong;
    this.btnSetAs = btnSetAs;
    this.btnShare = btnShare;
    this.content = content;
    this.handle = handle;
    this.imvHandler = imvHandler;
    this.infoContainer = infoContainer;
    this.mediaButtonContainer = mediaButtonContainer;
    this.playerContainer = playerContainer;
    this.rcvListSong = rcvListSong;
    this.sbPlayer = sbPlayer;
    this.simpleSlidingDrawer = simpleSlidingDrawer;
    this.toolbar = toolbar;
    this.txvCurrentTime = txvCurrentTime;
    this.txvDuration = txvDuration;
    this.txvNameSong = txvNameSong;
    this.txvSrcPath = txvSrcPath;
  }

  /**
   * Abstract: the subclass decides how the value is stored and what the layout does with it; the
   * getter below only reads mIsPlaying.
   */
  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setCurentSong(@Nullable SongObject curentSong);

  @Nullable
  public SongObject getCurentSong() {
    return mCurentSong;
  }

  /**
   * Like the other two setters, it has no body here; mIsComeFromListSong may be null, true or
   * false.
   */
  public abstract void setIsComeFromListSong(@Nullable Boolean isComeFromListSong);

  @Nullable
  public Boolean getIsComeFromListSong() {
    return mIsComeFromListSong;
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the deprecated overload, passing DataBindingUtil's default component explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout id with the given parent and attach flag and returns
    // the binding typed as this class.
    return ViewDataBinding.<FragmentMediaPlayerBinding>inflateInternal(inflater, R.layout.fragment_media_player, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the inflated root is returned unattached.
    return ViewDataBinding.<FragmentMediaPlayerBinding>inflateInternal(inflater, R.layout.fragment_media_player, null, false, component);
  }

  @NonNull
  public static FragmentMediaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout id; the cast narrows its ViewDataBinding
    // result to this type.
    return (FragmentMediaPlayerBinding)bind(component, view, R.layout.fragment_media_player);
  }
}
