package co.drasafen.mp3converter

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * MediaStore is part of the host: this provider stands in for it under the "media" authority,
 * with rows for real files made by ffmpeg under "sdcard/" in the working directory, where the
 * app's "sdcard/" + RELATIVE_PATH + DISPLAY_NAME paths resolve.
 */
class FakeMediaStore : ContentProvider() {
    class Row(val id: Long, val relativePath: String, val displayName: String, val dateModified: Long) {
        val path get() = "sdcard/$relativePath$displayName"
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
        val cursor = MatrixCursor(columns)
        // Rows come sorted only as asked, as MediaStore does: unsorted, they stay in _ID order.
        val sorted = if (sortOrder == "${MediaStore.MediaColumns.DATE_MODIFIED} DESC") rows.sortedByDescending { it.dateModified } else rows.sortedBy { it.id }
        sorted.forEach { row ->
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> row.id
                    MediaStore.MediaColumns.RELATIVE_PATH -> row.relativePath
                    MediaStore.MediaColumns.DISPLAY_NAME -> row.displayName
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> row.relativePath.trimEnd('/').substringAfterLast('/')
                    MediaStore.MediaColumns.DATE_MODIFIED -> row.dateModified
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun onCreate() = true
    /** RingtoneManager sets only a uri whose type is audio. */
    override fun getType(uri: Uri): String? = if (uri.pathSegments.contains("audio")) "audio/mpeg" else null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        val rows = mutableListOf<Row>()

        /** Registers the provider with these rows; call before the app queries MediaStore. */
        fun install(vararg media: Row) {
            rows.clear()
            rows.addAll(media)
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }
}

object Media {
    /** Makes a real media file with ffmpeg: a test pattern with a tone, or a tone alone for audio. */
    fun make(path: String, seconds: Int, video: Boolean = true, bitrateK: Int = 128): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        val input = if (video) listOf("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=$seconds",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-pix_fmt", "yuv420p", "-shortest")
        else listOf("-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds")
        val command = listOf("ffmpeg", "-v", "error", "-y") + input + listOf("-b:a", "${bitrateK}k", file.path)
        val process = ProcessBuilder(command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { output }
        return file
    }

    /** Duration in seconds and bit rate in kbit/s of a file, as ffprobe reads them. */
    fun probe(file: File): Pair<Double, Int> {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration,bit_rate,format_name",
            "-of", "default=noprint_wrappers=1", file.path).start()
        val values = process.inputStream.bufferedReader().readLines().associate { it.substringBefore('=') to it.substringAfter('=') }
        process.waitFor()
        check(values["format_name"] == "mp3") { "not an mp3: $values" }
        return values.getValue("duration").toDouble() to values.getValue("bit_rate").toInt() / 1000
    }
}
