/*
 * Builds the navigation action from the splash screen to the home screen, carrying only the action
 * id and no arguments.
 */
package co.drasafen.mp3converter.framework.presentation.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.drasafen.mp3converter.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment)
  }
}
