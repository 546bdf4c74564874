/*
 * Shows conversion progress in a list backed by one adapter, builds that list only once, then
 * calls cancelEvent and listenEvent and shows a banner ad.
 */
package co.drasafen.mp3converter.framework.presentation.listprocess

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import co.drasafen.mp3converter.databinding.FragmentListProcessBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.framework.presentation.listprocess.adapter.ConvertAdapter

class ListProcessFragment :
    BaseFragment<FragmentListProcessBinding>(FragmentListProcessBinding::inflate) {

    /**
     * The adapter belongs to the fragment rather than the view, so its list survives a view
     * rebuild.
     */
    val adapter = ConvertAdapter()
    var isProcessDone = false

    override fun init(view: View) {
        // Building only when empty avoids duplicate entries when init runs again on a recreated
        // view.
        if (adapter.listConvertModel.isEmpty()) {
            createListCommand()
        }
        binding.rcvProgress.layoutManager = LinearLayoutManager(context)
        // With no item animator, frequent progress updates redraw rows directly instead of
        // animating each change.
        binding.rcvProgress.itemAnimator = null
        binding.rcvProgress.adapter = adapter
        cancelEvent()
        listenEvent()
        showAdsBanner(
            "Admob_Converting_Banner_300*250",
            binding.layoutAds,
            binding.adViewGroup
        )
    }

    override fun subscribeObserver(view: View) {

    }

}
