/*
 * Runs the splash screen, which shows the icon and a loading animation and then moves to the home
 * screen. When online, the purchase state sets three premium flags. Only a device that is online
 * and non-premium then sees an interstitial, or an open ad if that fails to load, before
 * navigating. Every other path navigates after a fixed delay.
 */
package co.drasafen.mp3converter.framework.presentation.splash

import android.os.Handler
import android.util.Log
import android.view.View
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.FragmentSplashBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.haveInternet
import com.bumptech.glide.RequestManager
import com.example.libiap.IAPConnector
import com.drasafen.ads.AdsController
import com.drasafen.ads.PreloadCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class SplashFragment @Inject constructor(
    private val glide : RequestManager,
    private val prefUtil: PrefUtil,
) :
    Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override fun init(view: View) {
        glide.load(R.drawable.icon_app).into(binding.iconApp)
        // The end callback is empty, so navigation comes only from the branches below and not from
        // the animation finishing.
        binding.loadingView.startAnim(15000) {}
        // With no context the chain yields null and neither branch runs, so nothing schedules
        // navigation here.
        context?.let { haveInternet(it) }?.let {
            if (it) {
                checkIap()
            } else {
                Handler().postDelayed({
                    goToNextScreen()
                }, 4000)
            }
        }
        AdsController.getInstance().preload("Admob_1ID_Banner_Adaptive")
    }


    /**
     * The flag chooses safeNavNoResume after an interstitial and safeNav otherwise.
     */
    fun goToNextScreen(isFromInter: Boolean = false) {
        if (isFromInter) {
            safeNavNoResume(R.id.splashFragment, R.id.action_splashFragment_to_homeFragment)
        } else {
            safeNav(R.id.splashFragment, R.id.action_splashFragment_to_homeFragment)
        }
    }

    override fun subscribeObserver(view: View) {

    }

    private fun checkIap() {
        Log.d("CHECKIAP", "init:  checkIap")
        try {
            // The observer fires on each emission while the view is active, so each new value
            // rewrites the flags and calls showSplashAndNav again.
            IAPConnector.isPurchasesIap().observe(viewLifecycleOwner) { purchase ->
                Log.d("CHECKIAP", "init: da mua iap : $purchase")
                purchase?.let {
                    Constants.isPremium = it
                    prefUtil.IS_PREMIUM = it
                    AdsController.getInstance().isPremium = it
                    Log.d("CHECKIAP", "init: da mua iap : $it")
                }
                // A null purchase counts as not premium, so all three flags are reset.
                if (purchase == null) {
                    Constants.isPremium = false
                    prefUtil.IS_PREMIUM = false
                    AdsController.getInstance().isPremium = false

                }
                showSplashAndNav()
            }
        } catch (e:Exception){
            Log.d("CHECKIAP", "init: checkIap $e")
        }
    }

    private fun showSplashAndNav() {
        val ctx = context ?: return
        // Ads load only if all three premium sources are false, so a stored IS_PREMIUM of true
        // alone skips them.
        if (haveInternet(ctx) && !prefUtil.IS_PREMIUM && !AdsController.getInstance().isPremium && !Constants.isPremium) {
            AdsController.getInstance().preload("Admob_Splash_OpenAd")
            AdsController.getInstance().preload("AM_Splash2_Interstitial", object : PreloadCallback {
                override fun onLoadDone() {
                    showAdsInterPreLoad(
                        "AM_Splash2_Interstitial", 7000, {},
                        {
                            goToNextScreen(true)
                        }
                    )
                }

                // If the interstitial fails to load, the open ad preloaded above is shown, and
                // both of its callbacks navigate.
                override fun onLoadFail() {
                    super.onLoadFail()
                    showAdOpen("Admob_Splash_OpenAd", 15000, {},
                        { goToNextScreen() },
                        { goToNextScreen() },
                        {})
                }
            })

        } else {
            Handler().postDelayed({
                goToNextScreen()

            }, 2000)
        }
    }

}
