/*
 * Outer Gson model. Its "jsonObject" key holds an FFmpegJsonObject, which in turn wraps the
 * stream's media info.
 */
package co.drasafen.mp3converter.framework.presentation.cut.`object`

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FFmpegReturnObject {
    @SerializedName("jsonObject")
    @Expose
    var jsonObjectReturn : FFmpegJsonObject? = null
        private set
}
