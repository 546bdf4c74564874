/*
 * Builds the navigation action from the converted list to the media player, carrying a song path
 * and the song array. The companion factory is the only entry point, and it returns the private
 * data class typed as NavDirections.
 */
package co.drasafen.mp3converter.framework.presentation.listconvertted

import android.os.Bundle
import androidx.navigation.NavDirections
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject

class ListConvertedFragmentDirections private constructor() {
  private data class ActionListConvertedFragmentToMediaPlayerFragment(
    val songPath: String = "",
    val listSong: Array<SongObject>
  ) : NavDirections {
    override val actionId: Int = R.id.action_listConvertedFragment_to_mediaPlayerFragment

    /**
     * A new Bundle is built on every read, so the reading side must use the same keys, "songPath"
     * and "listSong".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("songPath", this.songPath)
        // Passing the array to putParcelableArray requires SongObject to be Parcelable.
        result.putParcelableArray("listSong", this.listSong)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionListConvertedFragmentToMediaPlayerFragment) return false

      if (songPath != other.songPath) return false
      if (listSong !== other.listSong) return false

      return true
    }

    /**
     * The hash combines the path's hash with the array's element-wise hash, using 31 as the
     * multiplier.
     */
    override fun hashCode(): Int {
      var result = songPath.hashCode()
      result = 31 * result + listSong.contentHashCode()
      return result
    }
  }

  companion object {
    fun actionListConvertedFragmentToMediaPlayerFragment(songPath: String = "",
        listSong: Array<SongObject>): NavDirections =
        ActionListConvertedFragmentToMediaPlayerFragment(songPath, listSong)
  }
}
