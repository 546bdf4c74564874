/*
 * Holds one song's path, name, duration, play flag and modified date, and makes it Parcelable so
 * it can be passed between components. writeToParcel and createFromParcel must write and read the
 * fields in the same order.
 */
package co.drasafen.mp3converter.framework.presentation.musicplayer.adapter

import android.os.Parcel
import android.os.Parcelable

data class  SongObject constructor(
    val path: String = "",
    val name: String = "",
    val duration: Long = 0,
    var isPlay: Boolean = false,
    var dateModified: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(path)
            writeString(name)
            writeLong(duration)
            // The Boolean is stored as an Int, 1 for true and 0 for false, and reading treats any
            // non-zero value as true.
            writeInt(if (isPlay) 1 else 0)
            writeString(dateModified)
        }
    }

    companion object CREATOR : Parcelable.Creator<SongObject> {
        override fun createFromParcel(parcel: Parcel): SongObject {
            return SongObject(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SongObject?> {
            return arrayOfNulls(size)
        }
    }


}
