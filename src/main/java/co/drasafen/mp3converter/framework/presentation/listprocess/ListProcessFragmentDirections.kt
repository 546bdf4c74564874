/*
 * Builds the navigation action from this screen to the media player, packing a song path and song
 * array into a Bundle under fixed keys.
 */
package co.drasafen.mp3converter.framework.presentation.listprocess

import android.os.Bundle
import androidx.navigation.NavDirections
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class ListProcessFragmentDirections private constructor() {
    private data class ActionListProcessFragmentToMediaPlayerFragment(
        val songPath: String = "",
        val listSong: Array<SongObject>
    ) : NavDirections {
        override val actionId: Int = R.id.action_listProcessFragment_to_mediaPlayerFragment

        /**
         * A new Bundle is built on each read, so later changes to it are never kept.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("songPath", this.songPath)
            result.putParcelableArray("listSong", this.listSong)
            return result
        }
    }

    companion object {
        /**
         * Callers may omit songPath, which then defaults to an empty string.
         */
        fun actionListProcessFragmentToMediaPlayerFragment(
            songPath: String = "",
            listSong: Array<SongObject>
        ): NavDirections =
            ActionListProcessFragmentToMediaPlayerFragment(songPath, listSong)
    }
}
