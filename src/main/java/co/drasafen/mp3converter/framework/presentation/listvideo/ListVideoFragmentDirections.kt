/*
 * Gives the navigation action from the video list to the selected-media screen; the private
 * constructor leaves the companion factory as the only entry point.
 */
package co.drasafen.mp3converter.framework.presentation.listvideo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.drasafen.mp3converter.R

class ListVideoFragmentDirections private constructor() {
  companion object {
    fun actionListVideoFragmentToMediaSelectedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_listVideoFragment_to_mediaSelectedFragment)
  }
}
