/*
 * Navigation directions out of the home screen. Each companion factory returns an
 * ActionOnlyNavDirections that holds only an action id and no arguments. The private constructor
 * leaves the companion as the only way to get directions.
 */
package co.drasafen.mp3converter.framework.presentation.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.drasafen.mp3converter.R

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionHomeFragmentToListVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_listVideoFragment)

    fun actionHomeFragmentToListConvertedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_listConvertedFragment)

    fun actionHomeFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)
  }
}
