/*
 * Settings screen that returns to the previous screen, opens a privacy policy page in the browser,
 * shows the app version and offers an in-app purchase to users who are not premium. All handlers
 * are wired in init, and subscribeObserver has nothing to observe.
 */
package co.drasafen.mp3converter.framework.presentation.setting

import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import co.drasafen.mp3converter.databinding.FragmentSettingBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.openBrowser
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView
import com.example.libiap.IAPConnector

class SettingFragment (val prefUtil: PrefUtil) : BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {
    override fun init(view: View) {
        // The callback is tied to this fragment's lifecycle, so the system back press and the
        // on-screen back button both pop the navigation back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, true) {
            onBackPressed()
        }
        binding.btnBack.setPreventDoubleClickScaleView {
            onBackPressed()
        }
        binding.btnPolicy.setPreventDoubleClickScaleView {
            context?.openBrowser("https://policy.example/privacy")
        }
        binding.versionDetail.text = "Current version: 1.1.0"
        // The purchase button stays only when neither the stored preference nor the in-memory flag
        // marks the user as premium, and either one being true hides it.
        if (!prefUtil.IS_PREMIUM && !Constants.isPremium) {
            binding.btnIap.setPreventDoubleClickScaleView {
                activity?.let { IAPConnector.buyIap(it, Constants.idIap) }
            }
        } else {
            binding.btnIap.gone()
        }
    }

    private fun onBackPressed() {
        findNavController().popBackStack()
    }

    override fun subscribeObserver(view: View) {

    }
}
