/*
 * Carries the player fragment's navigation arguments: a song path that defaults to empty, and a
 * required SongObject array. toBundle writes both under the keys "songPath" and "listSong".
 * fromBundle reads them back, applying the default when the path key is absent. It throws
 * IllegalArgumentException when a present value is null or the list key is missing.
 */
package co.drasafen.mp3converter.framework.presentation.musicplayer

import android.os.Bundle
import androidx.navigation.NavArgs
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject

/**
 * As a data class holding an Array, equals and hashCode compare listSong by reference, not by its
 * contents.
 */
data class MediaPlayerFragmentArgs(
    val songPath: String = "",
    val listSong: Array<SongObject>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("songPath", this.songPath)
        result.putParcelableArray("listSong", this.listSong)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaPlayerFragmentArgs {
            // Lets the bundle unmarshal SongObject parcelables with this class's loader.
            bundle.classLoader = MediaPlayerFragmentArgs::class.java.classLoader
            val __songPath : String?
            if (bundle.containsKey("songPath")) {
                __songPath = bundle.getString("songPath")
                if (__songPath == null) {
                    throw IllegalArgumentException("Argument \"songPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                __songPath = ""
            }
            val __listSong : Array<SongObject>?
            if (bundle.containsKey("listSong")) {
                val parcelableList = bundle.getParcelableArray("listSong")
                if (parcelableList != null) {
                    // Each element is cast, so a Parcelable that is not a SongObject throws
                    // ClassCastException.
                    __listSong = parcelableList.map { it as SongObject }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"listSong\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listSong\" is missing and does not have an android:defaultValue")
            }
            return MediaPlayerFragmentArgs(__songPath, __listSong)
        }
    }
}
