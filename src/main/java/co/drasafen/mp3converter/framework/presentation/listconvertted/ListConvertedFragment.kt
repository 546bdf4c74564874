/*
 * Screen listing converted songs. On init it decides whether the ad area is shown, then loads the
 * songs, attaches back handling and sets up the list view. The loaded songs are kept in listSong.
 */
package co.drasafen.mp3converter.framework.presentation.listconvertted

import android.view.View
import co.drasafen.mp3converter.databinding.FragmentListConvertedBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.haveInternet
import co.drasafen.mp3converter.util.show

class ListConvertedFragment constructor(val prefUtil: PrefUtil) : BaseFragment<FragmentListConvertedBinding>(FragmentListConvertedBinding::inflate) {
    override fun init(view: View) {
        // If the fragment has no context, the ad layout keeps whatever visibility it already had.
        context?.let {
            // Ads show only when neither premium flag is set and the device is online. For
            // example, a premium preference alone hides them even with internet available.
            if(!prefUtil.IS_PREMIUM && !Constants.isPremium && haveInternet(it)){
                binding.layoutAds.show()
            }else{
                binding.layoutAds.gone()
            }
        }
        getListSong()
        backEvent()
        initRecyclerView()
    }

    override fun subscribeObserver(view: View) {
    }

    val listSong = mutableListOf<SongObject>()
}
