// Stand-in for FFmpegKit, which no registry serves: one stream of ffprobe's answer.
// It holds ffprobe's JSON for the stream in the field `jsonObject` and nothing else, because the
// app serialises a stream with Gson (MediaSelectedFragmentEx.kt getVideoBitrate) and reads
// jsonObject -> nameValuePairs (Android's org.json field) -> codec_type, bit_rate, duration.
package com.arthenica.ffmpegkit

import org.json.JSONObject

class StreamInformation(val jsonObject: JSONObject)
