/*
 * Extension functions on HomeFragment that wire up its back handling, its four buttons, the
 * storage or media permission flow, the native ad slot, the purchase button and the rate dialog.
 * The video, audio and converted buttons each call checkPermission first and fall back to
 * requestPermission when it fails. requestPermission either starts the system request or, when a
 * rationale is due, shows a dialog that opens the app's settings page. showAdEvent and rateEvent
 * share the static MainActivity.isBackFromMediaFragment flag, and showAdEvent clears it, so
 * rateEvent sees it true only if it runs before showAdEvent.
 */
package co.drasafen.mp3converter.framework.presentation.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.haveInternet
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView
import co.drasafen.mp3converter.util.showSimpleDialogNotification
import com.example.libiap.IAPConnector
import com.drasafen.ads.AdsController
import com.drasafen.ads.PreloadCallback
import com.test.dialognew.DialogLib
import com.test.dialognew.DialogNewInterface
import com.test.dialognew.RateCallback
import kotlin.system.exitProcess

fun HomeFragment.backEvent() {
    // The fragment is the lifecycle owner, so the callback is removed when the fragment is
    // destroyed. Passing true enables it at once, so every back press on this screen goes to
    // onBackPressed.
    this.activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
}

fun HomeFragment.onBackPressed() {
    // Ends the whole process with status 0 instead of popping the back stack or finishing the
    // activity.
    exitProcess(0)
}

fun HomeFragment.checkPermission(): Boolean {
    // Without a context this returns false, so the click handlers call requestPermission. There,
    // shouldShowCustomDialog also returns false on a null activity, so the launcher branch is
    // taken.
    if (context == null) return false
    // From API 33 both READ_MEDIA_VIDEO and READ_MEDIA_AUDIO must be granted (the audio mode and
    // the converted list read audio). Below that, both storage permissions must be granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        checkSpecificPermission(Manifest.permission.READ_MEDIA_VIDEO) &&
                checkSpecificPermission(Manifest.permission.READ_MEDIA_AUDIO)
    } else {
        // Both checks run before they are combined. For example, read granted with write denied
        // still gives false.
        val read = checkSpecificPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        val write = checkSpecificPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        read && write
    }
}

fun HomeFragment.checkSpecificPermission(permission: String): Boolean {
    if (context == null) return false
    // Any status other than PERMISSION_GRANTED counts as not granted.
    return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED
}

fun HomeFragment.shouldShowCustomDialog(permission: String): Boolean {
    if (activity == null) return false
    // The platform returns true after an earlier denial without "don't ask again". It returns
    // false before the first request and after a permanent denial, and in both cases
    // requestPermission goes straight to the system request.
    return ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)
}

fun HomeFragment.requestPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // One permission needing a rationale is enough to show the settings dialog. For example,
        // video denied once and audio never asked still takes this branch.
        if (shouldShowCustomDialog(
                Manifest.permission.READ_MEDIA_VIDEO
            ) || shouldShowCustomDialog(Manifest.permission.READ_MEDIA_AUDIO)
        ) {
            if (context != null)
                context!!.showSimpleDialogNotification(
                    lifecycle, getString(
                        R.string.permission_require
                    ), getString(R.string.we_need_permission_to_get_file_from_this_device_please_accept_it_in_setting),
                    getString(
                        R.string.go_to_setting
                    ),
                    getString(R.string.cancel),
                    {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        // Points the settings screen at the package named in this literal.
                        // Whatever the user does there is reported to resultManagerEx's callback.
                        intent.data = Uri.parse("package:co.drasafen.mp3converter")
                        resultManagerEx.launch(intent)
                    },
                ) {

                }
        } else {
            // Both media permissions go in one system request. The grant result goes to
            // requestMultiplePermissionLauncher's callback, not back to this function.
            requestMultiplePermissionLauncher.launch(
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
            )
        }
    } else {
        if (shouldShowCustomDialog(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowCustomDialog(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (context != null) {
                context!!.showSimpleDialogNotification(
                    lifecycle,
                    getString(R.string.permission_require),
                    getString(R.string.we_need_permission_to_get_file_from_this_device_please_accept_it_in_setting),
                    getString(
                        R.string.go_to_setting
                    ),
                    getString(R.string.cancel),
                    {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        intent.data = Uri.parse("package:co.drasafen.mp3converter")
                        resultManagerEx.launch(intent)
                    },
                ) {

                }
            }
        } else {
            // These are the same two permissions that checkPermission requires below API 33,
            // requested together.
            requestMultiplePermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

}

fun HomeFragment.videoToMp3Event() {
    binding.btnVideo.setPreventDoubleClickScaleView() {
        if (checkPermission()) {
            // The video and audio buttons navigate through the same action. This static flag is
            // what differs between the two paths here.
            MainActivity.isVideoConvert = true
            safeNav(
                R.id.homeFragment,
                R.id.action_homeFragment_to_listVideoFragment
            );
        } else {
            requestPermission()
        }
    }
}

fun HomeFragment.audioToMp3Event() {
    binding.btnAudio.setPreventDoubleClickScaleView() {
        if (checkPermission()) {
            // False selects audio mode for the same list destination the video button opens.
            MainActivity.isVideoConvert = false
            safeNav(
                R.id.homeFragment,
                R.id.action_homeFragment_to_listVideoFragment
            );
        } else {
            requestPermission()
        }
    }
}

fun HomeFragment.convertedEvent() {
    binding.btnConverted.setPreventDoubleClickScaleView() {
        if (checkPermission()) {
            // Navigation happens in the navOrBack callback, not right after this call.
            showAdsInterNoPreLoad("Admob_Home-Conveted_Interstitial", onShow = {

            }, navOrBack = {
                findNavController().navigate(R.id.action_homeFragment_to_listConvertedFragment)
            })
        } else {
            requestPermission()
        }
    }
}

fun HomeFragment.settingEvent() {
    binding.btnSetting.setPreventDoubleClickScaleView() {
        // Settings opens without a permission check, unlike the three list buttons.
        safeNav(
            R.id.homeFragment,
            R.id.action_homeFragment_to_settingFragment
        );
    }
}

fun HomeFragment.showAdEvent() {
    if (context == null) return
    // The native ad is attempted when there is a connection and Constants.isPremium() is false.
    // Otherwise the card holding the ad slot is hidden.
    if (haveInternet(context!!) && !Constants.isPremium()) {//Ads
        // Inflated without a parent. The view is then passed to showAdNative together with
        // binding.adViewGroup.
        val viewAds = LayoutInflater.from(context!!)
            .inflate(R.layout.layout_ads_native_home, null)
        if (MainActivity.isBackFromMediaFragment) {
            // Clearing the flag means the preload path runs once per return from the media screen.
            MainActivity.isBackFromMediaFragment = false
            Log.d("CHECKOPENADS", "showAdEvent: back tu man player")
            AdsController.getInstance()
                .preload("Admob_Home_Native", object : PreloadCallback {
                    override fun onLoadFail() {
                        super.onLoadFail()
                    }

                    override fun onLoadDone() {
                        showAdNative(
                            "Admob_Home_Native",
                            binding.adViewGroup,
                            viewAds,
                            onAdOff = {
                            },
                            onAdShow = {
                            },
                            onAdFailToLoad = {

                            },
                            onAdClose = {

                            },
                        )
                    }
                })
        } else {
            Log.d("CHECKOPENADS", "showAdEvent: back tu man khac")
            // Shown directly without a preload, with all four callbacks empty.
            showAdNative("Admob_Home_Native", binding.adViewGroup, viewAds,
                {}, {}, {}, {})

        }

    } else {
        binding.cardView.gone()
    }
}

fun HomeFragment.iapEvent() {
    // Both premium checks must be false for the button to get a click handler. If either reports
    // premium, the button is hidden.
    if (prefUtil.IS_PREMIUM == false && Constants.isPremium() == false) {
        binding.btnIap.setPreventDoubleClickScaleView {
            // buyIap is given the activity, so a click while the fragment is detached does
            // nothing.
            this@iapEvent.activity?.let {
                IAPConnector.buyIap(
                    it,
                    Constants.idIap
                )
            }
        }
    } else {
        binding.btnIap.gone()
    }


}

fun HomeFragment.rateEvent() {
    if (!MainActivity.isShowedRate && MainActivity.isBackFromMediaFragment) {
        // The flag is set before the context check, so a null context still marks the rate dialog
        // as shown.
        MainActivity.isShowedRate = true
        if (context == null) return
        // Every dialog callback is empty, so the star rating and feedback choices are not acted on
        // here.
        DialogLib.getInstance()
            .showDialogRate(
                context!!, object : DialogNewInterface {
                    override fun onRate(star: Int) {

                    }

                    override fun onFB(star: Int) {
                    }

                    override fun onCancelRate() {
                    }

                    override fun onCancelFB() {
                    }
                },
                object : RateCallback {
                    override fun onClickStar(rate: Int) {
                    }

                    override fun onFBShow(rate: Int) {
                    }

                    override fun onFBChoose(type: String) {
                    }
                },
                {}, lifecycle
            )
    }
}
