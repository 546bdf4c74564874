/*
 * Base for a data-bound song list item, exposing five views and three bindable variables: a name,
 * a detail text and a click action. Only the getters are implemented here, returning the stored
 * fields; the setters are abstract, so a concrete subclass must write the fields and refresh the
 * views. Every inflate and bind overload ends in ViewDataBinding with the item_song layout. The
 * non-deprecated overloads supply DataBindingUtil's default component, while the deprecated ones
 * take it as an argument.
 */
package co.drasafen.mp3converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

public abstract class ItemSongBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mView;

  @NonNull
  public final CardView thumbContainer;

  @NonNull
  public final TextView txvNameSong;

  @NonNull
  public final TextView txvPathSong;

  @NonNull
  public final ConstraintLayout videoContainer;

  /**
   * Bindable fields read by the getters below; only subclass setters assign them, so they stay
   * null until set.
   */
  @Bindable
  protected String mNameSong;

  @Bindable
  protected String mDetailSong;

  @Bindable
  protected Runnable mClickItem;

  protected ItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mView, CardView thumbContainer, TextView txvNameSong, TextView txvPathSong,
      ConstraintLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mView = mView;
    this.thumbContainer = thumbContainer;
    this.txvNameSong = txvNameSong;
    this.txvPathSong = txvPathSong;
    this.videoContainer = videoContainer;
  }

  public abstract void setNameSong(@Nullable String nameSong);

  @Nullable
  public String getNameSong() {
    return mNameSong;
  }

  public abstract void setDetailSong(@Nullable String detailSong);

  @Nullable
  public String getDetailSong() {
    return mDetailSong;
  }

  public abstract void setClickItem(@Nullable Runnable clickItem);

  @Nullable
  public Runnable getClickItem() {
    return mClickItem;
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates item_song, attaches it to the parent only when attachToParent is
    // true, and returns the binding cast to this type.
    return ViewDataBinding.<ItemSongBinding>inflateInternal(inflater, R.layout.item_song, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and unattached, so the root gets no layout parameters from
    // a container.
    return ViewDataBinding.<ItemSongBinding>inflateInternal(inflater, R.layout.item_song, null, false, component);
  }

  @NonNull
  public static ItemSongBinding bind(@NonNull View view) {
    // Binds an already inflated item_song view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind from ViewDataBinding looks up the binding for the layout id; the
    // result is cast to ItemSongBinding.
    return (ItemSongBinding)bind(component, view, R.layout.item_song);
  }
}
