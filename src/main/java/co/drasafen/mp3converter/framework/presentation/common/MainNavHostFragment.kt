/*
 * A navigation host whose child fragments are created through the injected MainFragmentFactory, so
 * navigation destinations receive their constructor dependencies.
 */
package co.drasafen.mp3converter.framework.presentation.common

import android.content.Context

import androidx.navigation.fragment.NavHostFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(NavHostFragment::class)
class MainNavHostFragment : Hilt_MainNavHostFragment() {

    @Inject
    lateinit var fragmentFactory: MainFragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This is set after super.onAttach, where Hilt injects the field. It also runs before
        // child fragments are restored, so restored destinations go through the factory too.
        childFragmentManager.fragmentFactory = fragmentFactory
    }
}
