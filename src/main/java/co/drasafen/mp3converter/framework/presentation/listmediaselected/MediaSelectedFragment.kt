/*
 * A fragment that shows the selected media in a list. It shows the ad area only when neither
 * premium check is set and a connection exists. Its list is built inside a coroutine: a loading
 * dialog appears on the main thread only when the user arrived from the video list,
 * createListObject runs on the IO dispatcher, and then the main thread hides the dialog, loads the
 * banner and submits the list.
 */
package co.drasafen.mp3converter.framework.presentation.listmediaselected

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.FragmentMediaSelectedBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaPrepareObject
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaSelectedAdapter
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.haveInternet
import co.drasafen.mp3converter.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSelectedFragment(val prefUtil: PrefUtil) :
    BaseFragment<FragmentMediaSelectedBinding>(
        FragmentMediaSelectedBinding::inflate
    ) {

    /**
     * Item clicks hand both the tapped view and its MediaPrepareObject to onClickMore.
     */
    val adapter = MediaSelectedAdapter { view: View, mediaObject: MediaPrepareObject ->
        onClickMore(view, mediaObject)
    }

    override fun init(view: View) {
        // If the fragment has no context here, the ad layout's visibility is left unchanged.
        context?.let { context ->
            if (!prefUtil.IS_PREMIUM && !Constants.isPremium() && context.haveInternet()) {
                binding.layoutAds.show()
            } else {
                binding.layoutAds.gone()
            }
        }
        // Because the coroutine uses the view lifecycle scope, it is cancelled when the view is
        // destroyed, which stops the later Main steps from touching a dead binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Building the list takes a while when coming from the video list
                findNavController().previousBackStackEntry?.destination?.let { destination ->
                    when (destination.id) {
                        R.id.listVideoFragment -> {
                            showDialogLoading()
                        }

                        else -> {

                        }
                    }
                }
            }
            withContext(Dispatchers.IO) {
                createListObject()
            }
            withContext(Dispatchers.Main) {
                // This call runs even when no dialog was shown, that is, when the user did not
                // come from the video list.
                hideDialogLoading()
                loadBanner()
                submitList()
            }
        }

        // Because launch does not wait, these setup calls run before createListObject finishes.
        initRecyclerView()
        backEvent()
        addEvent()
        convertEvent()
    }

    override fun subscribeObserver(view: View) {

    }

}
