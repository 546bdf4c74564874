/*
 * Holds one media entry's id, name, file and folder location, type, and the isChoose flag that the
 * list toggles when a row is tapped.
 */
package co.drasafen.mp3converter.framework.presentation.listvideo.adapter

import java.io.Serializable

data class MediaObject(
    val id: Long = 0,
    val name: String = "",
    val path: String = "",
    val folderPath: String = "",
    val folderName: String = "",
    val mediaType: String = "",
    var isChoose: Boolean = false
): Serializable {
}
