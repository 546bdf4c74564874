/*
 * Supplies the two navigation actions out of the media-selected screen, one to the process list
 * and one to the convert screen, each as an argument-free NavDirections that wraps one action id.
 */
package co.drasafen.mp3converter.framework.presentation.listmediaselected

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.drasafen.mp3converter.R

/**
 * The private constructor leaves only the companion functions reachable.
 */
class MediaSelectedFragmentDirections private constructor() {
    companion object {
        fun actionMediaSelectedFragmentToListProcessFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mediaSelectedFragment_to_listProcessFragment)

        fun actionMediaSelectedFragmentToConvertFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mediaSelectedFragment_to_convertFragment)
    }
}
