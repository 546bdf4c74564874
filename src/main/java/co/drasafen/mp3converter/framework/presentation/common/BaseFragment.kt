/*
 * Base fragment that inflates a view binding through the function given to its constructor, sets
 * up navigation and routes ad display through AdsController. onCreateView builds or reuses the
 * binding depending on saveView. onViewCreated then sets navController before calling the subclass
 * hooks init and subscribeObserver, so those hooks, onResume and every safeNav helper can rely on
 * it. The safeNav variants navigate only when the current destination matches the expected id, so
 * a call made after the graph has moved elsewhere does nothing. The ad helpers turn AdCallback
 * into plain lambdas, set the shared open-ad block and inter-showing flags, and close the loading
 * overlay held in dialog.
 */
package co.drasafen.mp3converter.framework.presentation.common

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.DialogLoadingInterAdsBinding
import co.drasafen.mp3converter.framework.presentation.viewmodel.ConvertMediaViewModel
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.haveInternet

import com.drasafen.ads.AdCallback
import com.drasafen.ads.AdsController

/**
 * Subclasses pass a generated binding's three-argument inflate reference. It is always called with
 * attachToParent false, because the fragment machinery attaches the returned root itself.
 */
abstract class BaseFragment<viewBinding: ViewBinding>(private val inflate:(LayoutInflater, ViewGroup?,Boolean) -> viewBinding): Fragment() {
    companion object {
        private const val TAG = "BaseFragment"
    }
    /**
     * Both view models are scoped to the host activity, so every fragment of that activity sees
     * the same instances and state.
     */
    protected val commonViewModel: CommonViewModel      by activityViewModels()
    val mediaConvertViewModel: ConvertMediaViewModel by activityViewModels()
    /**
     * Holds the interstitial loading AlertDialog built by showDialogLoadingInter; the interstitial
     * callbacks dismiss whatever it holds.
     */
    var dialog:  Dialog ?= null
    /**
     * Created lazily by showDialogLoading and set back to null by hideDialogLoading.
     */
    var dialogLoading: Dialog ? = null
    private var _binding : viewBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, so it must not be used before
     * the first onCreateView.
     */
    val binding get() = _binding!!
    /**
     * When true before onCreateView runs, the binding from the first inflation is kept and its
     * root is returned again when the view is recreated, instead of inflating a new layout.
     */
    var saveView : Boolean = false
    /**
     * True only on the onCreateView call that inflated fresh under saveView, and false when an
     * existing binding is reused. With saveView false it keeps its last value.
     */
    private var isInit = false
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if(saveView){
            if(_binding == null){
                isInit = true
                // With saveView set, this branch runs only on the first creation; later calls fall
                // to the else branch and return the same root.
                _binding = inflate(inflater,container,false)
            }else{
                isInit = false
            }
        }else{
            _binding = inflate(inflater,container,false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before init because navController is lateinit, and reading it earlier throws
        // UninitializedPropertyAccessException.
        navController = findNavController()
        init(view)
        subscribeObserver(view)
    }

    /**
     * on the splash screen open ads stay blocked; elsewhere they are unblocked after a short delay
     */
    override fun onResume() {
        super.onResume()
        if (navController.currentDestination?.id == R.id.splashFragment) {
            AdsController.setBlockOpenAds(true)
        } else {
            // The unblock is posted 1000 ms later on the Handler of the calling thread, which is
            // the main thread during onResume.
            Handler().postDelayed({ AdsController.setBlockOpenAds(false) }, 1000)
        }
    }

    fun showDialogLoading() {
        // An existing dialog is reused, so repeated calls between hides build only one dialog.
        if (dialogLoading == null) {
            val view =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_loading, null)
            dialogLoading = Dialog(requireContext())
            dialogLoading?.setContentView(view)
            dialogLoading?.setCancelable(false)
            dialogLoading?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogLoading?.window?.setGravity(Gravity.BOTTOM)
            // Both dimensions are MATCH_PARENT, so the transparent overlay covers the whole
            // window, and being non-cancelable it takes touches until hidden.
            dialogLoading?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialogLoading?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Skipping show when it is already visible makes repeated calls harmless.
        if (dialogLoading?.isShowing == false) {
            dialogLoading?.show()
        }
    }

    fun hideDialogLoading() {
        dialogLoading?.dismiss()
        // Clearing the field makes the next showDialogLoading build a new dialog with the context
        // current at that time.
        dialogLoading = null
    }

    /**
     * If the lifecycle is already RESUMED, adding the observer dispatches ON_RESUME at once and
     * navigation happens immediately. Otherwise it waits for the next resume. Nothing is
     * registered when the destination does not match.
     */
    fun safeNav(currentDestination: Int, action: Int) {
        if (navController.currentDestination?.id == currentDestination) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Removing the observer before navigating makes it fire once, so later
                        // resumes do not navigate again.
                        lifecycle.removeObserver(this)
                        try {
                            navController.navigate(action)
                        } catch (e: IllegalArgumentException) {
                            Log.e(TAG, "safeNav: ${e.message}")
                        }
                    }
                }
            })
        }
    }

    /**
     * Same destination check as safeNav, but it navigates right away whatever the lifecycle state.
     */
    fun safeNavNoResume(currentDestination: Int, action: Int) {
        if (navController.currentDestination?.id == currentDestination) {
            try {
                navController.navigate(action)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "safeNav: ${e.message}")
            }
        }
    }

    /**
     * NavDirections variant of the deferred, one-shot navigation above.
     */
    fun safeNav(currentDestination: Int, navDirections: NavDirections) {
        if (navController.currentDestination?.id == currentDestination) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        lifecycle.removeObserver(this)
                        try {
                            navController.navigate(navDirections)
                        } catch (e: IllegalArgumentException) {
                            Log.e(TAG, "safeNav: ${e.message}")
                        }
                    }
                }
            })
        }
    }

    /**
     * Variant that passes arg to the destination along with the action id.
     */
    fun safeNav(currentDestination: Int, action: Int, arg: Bundle) {
        if (navController.currentDestination?.id == currentDestination) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        lifecycle.removeObserver(this)
                        try {
                            navController.navigate(action, arg)
                        } catch (e: IllegalArgumentException) {
                            Log.e(TAG, "safeNav: ${e.message}")
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows an ad that was already loaded for spaceName, giving up after timeOut. Each AdCallback
     * event is forwarded to the matching lambda.
     */
    fun showAdOpen(
        spaceName: String,
        timeOut: Long,
        onAdShow: () -> Unit,
        onAdClose: () -> Unit,
        onAdFailToLoad: () -> Unit,
        onAdOff: () -> Unit
    ) {
        AdsController.getInstance().showLoadedAd(
            spaceName = spaceName,
            viewGroup = null,
            lifecycle = lifecycle,
            timeout = timeOut,
            callback = object : AdCallback {
                override fun onAdClick() {
                    // A click raises the global open-ad block; onResume lowers it again 1000 ms
                    // after a non-splash fragment resumes.
                    AdsController.setBlockOpenAds(true)
                }

                override fun onAdShow(network: String, adtype: String) {
                    onAdShow.invoke()
                }

                override fun onAdClose(adType: String) {
                    onAdClose.invoke()
                }

                override fun onAdFailToLoad(messageError: String?) {
                    onAdFailToLoad.invoke()
                }


                override fun onAdOff() {
                    onAdOff.invoke()
                }
            }
        )
    }

    /**
     * Passes both the container and layoutAds to the controller and sets no timeout; as with open
     * ads, clicks raise the open-ad block.
     */
    fun showAdNative(
        spaceName: String,
        layout: ViewGroup,
        layoutAds: View,
        onAdShow: () -> Unit,
        onAdClose: () -> Unit,
        onAdFailToLoad: () -> Unit,
        onAdOff: () -> Unit
    ) {
        AdsController.getInstance().showLoadedAd(
            spaceName = spaceName,
            viewGroupAds = layout,
            layoutAds = layoutAds,
            lifecycle = lifecycle,
            callback = object : AdCallback {
                override fun onAdShow(network: String, adtype: String) {
                    onAdShow.invoke()
                }

                override fun onAdClose(adType: String) {
                    onAdClose.invoke()
                }

                override fun onAdFailToLoad(messageError: String?) {
                    onAdFailToLoad.invoke()
                }
                override fun onAdOff() {
                    onAdOff.invoke()
                }

                override fun onAdClick() {
                    AdsController.setBlockOpenAds(true)
                }
            }
        )
    }

    fun showAdsBanner(spaceName: String,layoutAds: View,viewGroup: ViewGroup){
        // Because && binds tighter than ||, the ad is requested when context is null, or when
        // there is internet and the user is not premium. In every other case the ad layout is
        // hidden.
        if (context ==null || context?.haveInternet() == true && !Constants.isPremium()) {
            AdsController.getInstance().showLoadedAd(
                spaceName = spaceName,
                viewGroupAds = viewGroup,
                callback = object : AdCallback {
                    override fun onAdClick() {
                        super.onAdClick()
                        AdsController.setBlockOpenAds(true)
                    }

                    override fun onAdClose(adType: String) {
                    }

                    override fun onAdFailToLoad(messageError: String?) {
                    }

                    override fun onAdOff() {
                    }

                    override fun onAdShow(network: String, adtype: String) {
                    }
                }
            )
        }
        else {
            // gone() is applied to layoutAds, not to viewGroup, so the whole ad area disappears.
            layoutAds.gone()
        }
    }

    /**
     * Each call builds a new AlertDialog and stores it in dialog, dismissing the previous one
     * first, so a second request never leaves the first on screen.
     */
    fun showDialogLoadingInter() {
        dialog?.dismiss()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_loading_inter_ads, null)

        kotlin.run {
            dialog = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create().also {
                    it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            // Binding is made on the same inflated view given to the dialog, so spinKit is the
            // view that actually appears on screen.
            val dialogLoadingInterAdsBinding = DialogLoadingInterAdsBinding.bind(view)
            // Pivot 0.5 relative to self rotates the spinner around its own center, one linear
            // 360-degree turn every 1500 ms, repeated forever.
            val anim = RotateAnimation(
                0.0F, 360.0F,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            anim.interpolator = LinearInterpolator()
            anim.duration = 1500L
            anim.fillAfter = true
            anim.isFillEnabled = true
            anim.repeatCount = Animation.INFINITE
            try {
                dialogLoadingInterAdsBinding.spinKit.startAnimation(anim)
            } catch (e: Exception) {
            }

            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                    }
                    else -> {}
                }
            })
        }
        // A newly created dialog is not showing yet, so this branch shows it each time the method
        // builds one.
        if(dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    /**
     * Shows a full-screen loading dialog, then loads and shows an interstitial in one step, with a
     * timeout that defaults to 7000 ms. navOrBack runs as soon as the ad appears, so navigation
     * happens behind the ad. It also runs when loading fails, or right away when no ad is
     * attempted.
     */
    fun showAdsInterNoPreLoad(
        spaceName: String,
        timeOut: Long = 7000,
        onShow: () -> Unit,
        navOrBack: () -> Unit
    ) {
        if (context ==null || context?.haveInternet() == true && !Constants.isPremium()) {
            // The inter-showing flag is raised before loading and lowered only on close or on
            // failure.
            AdsController.setInterIsShowing(true)
            showDialogLoadingInter()
            AdsController.getInstance().loadAndShow(
                spaceName = spaceName,
                viewGoup = null,
                lifecycle = lifecycle,
                timeout = timeOut,
                callback = object : AdCallback {
                    override fun onAdShow(network: String, adtype: String) {
                        Log.d("CHECKINTER", "onAdShow: chuyen man")
                        onShow.invoke()
                        dialog?.dismiss()
                        navOrBack.invoke()
                    }

                    override fun onAdClose(adType: String) {
                        dialog?.dismiss()
                        AdsController.setInterIsShowing(false)
                    }


                    override fun onAdFailToLoad(messageError: String?) {
                        AdsController.setInterIsShowing(false)
                        // runCatching keeps an exception from dismissing or navigating (for
                        // example after the fragment has detached) from escaping the callback; it
                        // is only printed.
                        runCatching {
                            dialog?.dismiss()
                            navOrBack.invoke()
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }

                    override fun onAdClick() {
                        AdsController.setBlockOpenAds(true)
                    }

                    override fun onAdOff() {
                    }
                })
        } else {
            // Reached only when context exists and either there is no internet or the user is
            // premium, so the caller still moves on without an ad.
            navOrBack.invoke()
        }
    }

    /**
     * Same flow as showAdsInterNoPreLoad, but it shows an already loaded ad and opens no loading
     * dialog. Its dismiss calls act on whatever dialog holds, which may be null.
     */
    fun showAdsInterPreLoad(
        spaceName: String,
        timeOut: Long = 7000,
        onShow: () -> Unit,
        navOrBack: () -> Unit
    ) {

        if (context ==null ||context?.haveInternet() == true && !Constants.isPremium()) {
            AdsController.setInterIsShowing(true)
            AdsController.getInstance().showLoadedAd(
                spaceName = spaceName,
                viewGroup = null,
                lifecycle = lifecycle,
                timeout = timeOut,
                callback = object : AdCallback {
                    override fun onAdShow(network: String, adtype: String) {
                        Log.d("CHECKINTER", "onAdShow: chuyen man")
                        onShow.invoke()
                        dialog?.dismiss()
                        navOrBack.invoke()
                    }

                    override fun onAdClose(adType: String) {
                        dialog?.dismiss()
                        AdsController.setInterIsShowing(false)
                    }

                    override fun onAdFailToLoad(messageError: String?) {
                        AdsController.setInterIsShowing(false)
                        runCatching {
                            dialog?.dismiss()
                            navOrBack.invoke()
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }

                    override fun onAdClick() {
                        AdsController.setBlockOpenAds(true)
                    }

                    override fun onAdOff() {
                    }
                }
            )
        } else {
            navOrBack.invoke()
        }
    }

    /**
     * Both hooks run from onViewCreated in this order, after navController is assigned and the
     * binding exists.
     */
    abstract fun init(view: View)
    abstract fun subscribeObserver(view: View)
}
