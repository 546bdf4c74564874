/*
 * Builds the app's fragments when they need constructor arguments, handing each one the injected
 * PrefUtil and Glide RequestManager it asks for. The fragment manager calls instantiate both when
 * a fragment is first created and when it recreates fragments after a configuration change or
 * restored state, so every fragment listed here gets its arguments on both paths. The class name
 * passed in is compared with each known fragment's fully qualified name to pick a constructor. Any
 * other name falls to the default FragmentFactory behaviour.
 */
package co.drasafen.mp3converter.framework.presentation.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import co.drasafen.mp3converter.framework.presentation.cut.ConvertFragment
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.framework.presentation.listconvertted.ListConvertedFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.MediaSelectedFragment
import co.drasafen.mp3converter.framework.presentation.listprocess.ListProcessFragment
import co.drasafen.mp3converter.framework.presentation.listvideo.ListVideoFragment
import co.drasafen.mp3converter.framework.presentation.musicplayer.MediaPlayerFragment
import co.drasafen.mp3converter.framework.presentation.setting.SettingFragment
import co.drasafen.mp3converter.framework.presentation.splash.SplashFragment
import co.drasafen.mp3converter.util.PrefUtil

import com.bumptech.glide.RequestManager

import javax.inject.Inject

class MainFragmentFactory @Inject constructor(
    private val prefUtil: PrefUtil,
    private val glide: RequestManager,
) : FragmentFactory() {

    /**
     * className is a fully qualified class name, so each branch compares it with Class.name. The
     * default path in super builds the fragment by reflection through a no-argument constructor,
     * so a fragment whose constructor takes parameters needs its own branch here.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

        return when (className) {
            SplashFragment::class.java.name ->
                SplashFragment(glide, prefUtil)
            HomeFragment::class.java.name ->
                HomeFragment(prefUtil)
            ListVideoFragment::class.java.name ->
                ListVideoFragment(prefUtil, glide)
            ConvertFragment::class.java.name ->
                ConvertFragment(prefUtil, glide)
            MediaSelectedFragment::class.java.name ->
                MediaSelectedFragment(prefUtil)
            // ListProcessFragment takes no arguments, yet it is still built directly here rather
            // than through the reflective default.
            ListProcessFragment::class.java.name ->
                ListProcessFragment()
            MediaPlayerFragment::class.java.name ->
                MediaPlayerFragment(prefUtil)
            ListConvertedFragment::class.java.name ->
                ListConvertedFragment(prefUtil)
            SettingFragment::class.java.name ->
                SettingFragment(prefUtil)
            else -> super.instantiate(classLoader, className)
        }
    }
}
