/*
 * Gson model whose "nameValuePairs" key is read into mediaInfo; only the class itself can reassign
 * it.
 */
package co.drasafen.mp3converter.framework.presentation.cut.`object`

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FFmpegJsonObject {
    @SerializedName("nameValuePairs")
    @Expose
    var mediaInfo : FFmpegMediaInfoObject? = null
        private set
}
