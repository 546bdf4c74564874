/*
 * Home screen fragment. Each time it initialises, it clears the shared view model's media lists
 * and then attaches the BaseFragment event handlers for rating, back, the conversions, the
 * converted list, settings, ads and purchases. Each time the fragment resumes, it requests the
 * permission again if checkPermission reports it missing.
 */
package co.drasafen.mp3converter.framework.presentation.home

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import co.drasafen.mp3converter.databinding.FragmentHomeBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.util.PrefUtil

class HomeFragment constructor(val prefUtil: PrefUtil ) : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    override fun init(view: View) {
        // Both lists are cleared before any handler is attached, so returning home starts with no
        // selection left over from an earlier flow.
        mediaConvertViewModel.listMediaSelected.clear()
        mediaConvertViewModel.listMediaPrepare.clear()
        rateEvent()
        backEvent()
        videoToMp3Event()
        audioToMp3Event()
        convertedEvent()
        settingEvent()
        showAdEvent()
        iapEvent()

    }

    override fun onResume() {
        super.onResume()
        // The check runs in onResume rather than init, so the request is repeated after the user
        // comes back from elsewhere.
        if(!checkPermission())
            requestPermission()
    }

    override fun subscribeObserver(view: View) {
    }

    companion object{
        val STORAGE_REQUEST = 101

    }
    /**
     * These launchers are created as property initializers, so they are registered while the
     * fragment is being constructed, before it starts, as the Activity Result API requires.
     */
    val resultManagerEx = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    }

    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->

    }

    val requestMultiplePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()){

    }

}
