/*
 * Shows activity_main in full screen, then wires up purchases and ads. On create it registers an
 * in-app purchase listener and initializes the ad controller with the activity lifecycle. A
 * successful subscription marks the user premium in a global constant, in the ad controller and in
 * stored preferences. Half a second later it relaunches the app's launch activity as a fresh task.
 * The companion object holds flags that outlive any single activity instance.
 */
package co.drasafen.mp3converter.framework

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.safeDelay
import co.drasafen.mp3converter.util.show
import com.example.iaplibrary.model.ProductModel
import com.example.libiap.IAPConnector
import com.example.libiap.SubscribeInterface
import com.drasafen.ads.AdsController
import com.drasafen.ads.utils.Constant
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * These are process-wide: they keep their values across activity recreation and reset only
     * when the process restarts.
     */
    companion object {
        var isShowedRate: Boolean = false
        var isBackFromMediaFragment: Boolean = false
        var isVideoConvert: Boolean = true

    }

    @Inject
    lateinit var prefUtil: PrefUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)
        // The purchase listener is registered before the ads are set up.
        initPurchaseIap()
        initAds()
    }

    private fun initAds() {
        AdsController.init(
            this,
            false,
            arrayListOf("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"),
            "co.drasafen.mp3converter",
            arrayListOf("admod_id.json"),
            lifecycle
        )
        // The first callback shows the viewShowOpenApp overlay. The second hides it only after a
        // 1000 ms delay.
        AdsController.getInstance().initResumeAds(lifecycle, {
            findViewById<TextView>(R.id.viewShowOpenApp).show()
        }, {
            safeDelay(1000) {
                findViewById<TextView>(R.id.viewShowOpenApp).gone()
            }
        })
        Constant.showToastDebug = false
    }

    private fun initPurchaseIap() {
        IAPConnector.addIAPListener(object : SubscribeInterface {
            override fun subscribeSuccess(productModel: ProductModel) {
                // Premium is set in all three places so that globals, ads and persisted
                // preferences agree before the restart.
                Constants.isPremium = true
                AdsController.getInstance().isPremium = true
                this@MainActivity.prefUtil.IS_PREMIUM = true
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(Runnable {
                    // The `!!` throws if the package manager returns no launch intent.
                    val intent = this@MainActivity.baseContext.packageManager
                        .getLaunchIntentForPackage(this@MainActivity.baseContext.packageName)!!
                    // CLEAR_TASK with the new launch discards the current back stack, so screens
                    // rebuild with premium state.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@MainActivity.startActivity(intent)
                }, 500)
            }

            // Failures are only logged, and the premium state stays unchanged.
            override fun subscribeError(error: String) {
                Log.d("CHECKIAP", "subscribeError: $error")
            }
        })
    }
}
