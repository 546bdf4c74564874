/*
 * Gson model of one media stream's properties, mapped from snake_case JSON keys. Width and height
 * start at 0, and only the class itself can reassign them.
 */
package co.drasafen.mp3converter.framework.presentation.cut.`object`

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FFmpegMediaInfoObject {
    @SerializedName("codec_name")
    @Expose
    val codecName : String? = ""

    @SerializedName("codec_type")
    @Expose
    val codecType : String? = ""

    @SerializedName("width")
    @Expose
    var width: Int = 0
        private set

    @SerializedName("height")
    @Expose
    var height: Int = 0
        private set

    /**
     * Bit rate and duration are held as strings, not numbers, and stay empty until a value is read
     * or assigned.
     */
    @SerializedName("bit_rate")
    @Expose
    var bitRate : String = ""

    @SerializedName("duration")
    @Expose
    var duration : String = ""
}
