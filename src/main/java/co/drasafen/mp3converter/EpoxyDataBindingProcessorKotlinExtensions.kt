/*
 * Adds one configured ItemSongBindingModel_ to a ModelCollector through a builder lambda.
 */
package co.drasafen.mp3converter

import com.airbnb.epoxy.ModelCollector

public inline fun ModelCollector.itemSong(modelInitializer: ItemSongBindingModelBuilder.() -> Unit) {
  add(ItemSongBindingModel_().apply(modelInitializer))
}
