/*
 * The annotation makes Epoxy generate a data-binding model for the item_song layout.
 */
package co.drasafen.mp3converter.util

import co.drasafen.mp3converter.R
import com.airbnb.epoxy.EpoxyDataBindingLayouts

@EpoxyDataBindingLayouts(R.layout.item_song)
interface EpoxyConfig
