package co.drasafen.mp3converter;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link ItemSongBindingModel_} models.
 */
@EpoxyBuildScope
public interface ItemSongBindingModelBuilder {
  /**
   * This ID must be unique across all epoxy models. It may also be used to restore the state of
   * views in RecyclerView.
   */
  ItemSongBindingModelBuilder id(long id);

  /**
   * This ID must be unique across all epoxy models. It may also be used to restore the state of
   * views in RecyclerView.
   */
  ItemSongBindingModelBuilder id(long id1, long id2);

  /**
   * This ID must be unique across all epoxy models. It may also be used to restore the state of
   * views in RecyclerView.
   */
  ItemSongBindingModelBuilder id(CharSequence key);

  /**
   * This ID must be unique across all epoxy models. It may also be used to restore the state of
   * views in RecyclerView.
   */
  ItemSongBindingModelBuilder id(CharSequence key, long id);

  /**
   * This ID must be unique across all epoxy models. It may also be used to restore the state of
   * views in RecyclerView.
   */
  ItemSongBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * This ID must be unique across all epoxy models. It may also be used to restore the state of
   * views in RecyclerView.
   */
  ItemSongBindingModelBuilder id(Number... ids);

  /**
   * @param layoutRes The XML layout resource that this model represents.
   */
  ItemSongBindingModelBuilder layout(int layoutRes);

  /**
   * Called when this model is bound to a view, with the model and its DataBindingHolder. Returns
   * the builder so calls can be chained.
   */
  ItemSongBindingModelBuilder onBind(
      OnModelBoundListener<ItemSongBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Called when the view is unbound from this model, for example when it is recycled.
   */
  ItemSongBindingModelBuilder onUnbind(
      OnModelUnboundListener<ItemSongBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Receives visibility state changes, such as visible or focused. Epoxy reports these only when a
   * visibility tracker is attached to the RecyclerView.
   */
  ItemSongBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemSongBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Receives changes to the visible area: the visible height and width as percentages and in
   * pixels.
   */
  ItemSongBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemSongBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  /**
   * Sets how many columns (spans) this model should occupy when used in a grid layout.
   */
  ItemSongBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Action run when the item is clicked.
   *
   * @param clickItem Variable value
   * @see BR#clickItem
   */
  ItemSongBindingModelBuilder clickItem(Runnable clickItem);

  /**
   * Detail text shown for the song.
   *
   * @param detailSong Variable value
   * @see BR#detailSong
   */
  ItemSongBindingModelBuilder detailSong(String detailSong);

  /**
   * Name shown for the song.
   *
   * @param nameSong Variable value
   * @see BR#nameSong
   */
  ItemSongBindingModelBuilder nameSong(String nameSong);
}
