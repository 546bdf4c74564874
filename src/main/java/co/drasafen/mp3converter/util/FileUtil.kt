/*
 * Helpers that save bitmaps as JPEG files, reserve unique .mp3 paths, check connectivity and read
 * audio durations. The saving and file-creation helpers share the "Pion Mp3 Convert" folder name,
 * placed either under the app's filesDir or under external storage. getAllSong scans the external
 * Music/Pion Mp3 Convert folder, the same folder that createNewFile writes into. The
 * path-returning helpers signal failure with an empty string. getAllSong works on an IO coroutine
 * and hands its list to a callback on the main thread.
 */
package co.drasafen.mp3converter.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.util.Log

import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The file name is the current epoch milliseconds. If that name already exists, createNewFile
 * returns false, nothing is written and "" is returned.
 */
fun Context.saveBitmap(bitmap: Bitmap): String {
    val folderPath = filesDir.path + "/Pion Mp3 Convert"
    if (!File(folderPath).exists()) File(folderPath).mkdirs()
    val filePath = "$folderPath/" + System.currentTimeMillis() + ".jpg"
    val file = File(filePath)
    if (file.createNewFile()) {
        try {
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            }
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
        } catch (ex: Exception) {
            Log.d("CHECKSAVED", "saveBitmap: $ex")
            return ""
        }
        return file.path
    }
    return ""
}

/**
 * Always reuses tempFile.jpg and deletes any earlier copy first, so only the latest bitmap
 * survives; callers must use the returned path before calling again.
 */
fun Context.saveBitmapToTempFile(bitmap: Bitmap): String {
    val folderPath = filesDir.path
    if (!File(folderPath).exists()) File(folderPath).mkdirs()
    val filePath = "$folderPath/tempFile.jpg"
    val file = File(filePath)
    if (file.exists())
        file.delete()
    if (file.createNewFile()) {
        try {
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            }
        } catch (ex: Exception) {
            Log.d("CHECKSAVED", "saveBitmap: $ex")
            return ""
        }
        return file.path
    }
    return ""
}

/**
 * The caller's name is used exactly as given, with no extension added. If that file already
 * exists, createNewFile returns false and the call returns "" without overwriting.
 */
fun Context.saveBitmap(bitmap: Bitmap, name: String): String {
    val folderPath = Environment.getExternalStorageDirectory().absoluteFile.toString() + "/Pion Mp3 Convert"
    if (!File(folderPath).exists()) File(folderPath).mkdirs()

    val filePath = "$folderPath/${name}"
    val file = File(filePath)
    if (file.createNewFile()) {
        try {
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            }
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
        } catch (ex: Exception) {
            Log.d("CHECKSAVED", "saveBitmap: $ex")
            return ""
        }
        return file.path
    }
    return ""
}

@JvmName("haveInternetOf") fun haveInternet(context: Context): Boolean = context.haveInternet()

fun Context.haveInternet(): Boolean {
    var isWifiConn = false
    var isMobileConn = false
    try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only networks whose type name is WIFI or MOBILE are counted, and any connected one of
        // them makes the result true.
        for (network in connectivityManager.allNetworkInfo) {
            if (network.typeName.equals("WIFI", ignoreCase = true))
                if (network.isConnected) isWifiConn = true
            if (network.typeName.equals("MOBILE", ignoreCase = true))
                if (network.isConnected) isMobileConn = true
        }
        return isWifiConn || isMobileConn
    } catch (e: Exception) {
        System.err.println(e.toString())
    }

    return false
}

/**
 * Picks the first free name in order: "Song.mp3", then "Song (1).mp3", "Song (2).mp3", and so on.
 * Returns "" if creating the file fails or throws.
 */
fun Context.createNewFile(nameFile: String): String {
    val folderPath = Environment.getExternalStorageDirectory().absoluteFile.toString() + "/Music/Pion Mp3 Convert"
    if (!File(folderPath).exists()) File(folderPath).mkdirs()
    var filePath = "$folderPath/" + nameFile + ".mp3"
    var file = File(filePath)
    var i = 1
    while (file.exists()) {
        filePath = "$folderPath/" + nameFile + " (" + i + ")" + ".mp3"
        file = File(filePath)
        i++
    }
    try {
        if (file.createNewFile()) {
            return filePath
        }
    } catch (ex: Exception) {
    }

    return ""
}

/**
 * Uses the same numbering as createNewFile, but in internal storage and without a try, so
 * exceptions from createNewFile reach the caller.
 */
fun Context.createNewFileInternalStorage(nameFile: String): String {
    val folderPath = filesDir.path + "/Pion Mp3 Convert"
    if (!File(folderPath).exists()) File(folderPath).mkdirs()
    var filePath = "$folderPath/" + nameFile + ".mp3"
    var file = File(filePath)
    var i = 1
    while (file.exists()) {
        filePath = "$folderPath/" + nameFile + " (" + i + ")" + ".mp3"
        file = File(filePath)
        i++
    }
    if (file.createNewFile()) {
        return filePath
    }
    return ""
}

/**
 * Returns the duration in milliseconds, or 0 when the file is missing, the metadata is absent or
 * not numeric, or reading throws.
 */
fun File.getMediaDuration(context: Context): Long {
    var len: Long = 0
    if (this.exists()) {
        var mmr = MediaMetadataRetriever()
        try {
            // The plain absolute path is parsed as a URI that has no scheme.
            mmr.setDataSource(context, Uri.parse(this.absolutePath))

            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            if (durationStr != null) {
                len = durationStr.toLongOrNull() ?: 0L
            }
        } catch(ex: Exception) {

        } finally {
            // Released whether or not reading worked.
            mmr.release()
        }
    }
    return len
}

fun Context.getAllSong(onGetDone: (List<SongObject>) -> Unit) {
    // The scope is created fresh and is tied to no lifecycle, so the scan runs to completion even
    // if the caller goes away.
    CoroutineScope(Dispatchers.IO).launch {
        val listSong = ArrayList<SongObject>()
        val folderPath = Environment.getExternalStorageDirectory().absoluteFile.toString() + "/Music/Pion Mp3 Convert"
        val folder = File(folderPath)
        val files = folder.list()

        // folder.list() returns null for a missing or unreadable folder; that case and an empty
        // folder both deliver an empty list.
        if (folder.exists() && !files.isNullOrEmpty()) {
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            val filteredFiles = ArrayList<String>()
            for (file in files) {
                if (file.endsWith(".mp3")) filteredFiles.add(file)
            }
            // Walks the names in reverse of File.list order, and that order is not guaranteed to
            // be sorted.
            for (file in filteredFiles.reversed()) {
                val retriever = MediaMetadataRetriever()
                try {
                    val uri = Uri.parse("$folderPath/$file")
                    retriever.setDataSource(this@getAllSong, uri)

                    // If the duration is missing, !! throws; the catch below swallows it, so that
                    // file is left out of the list.
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                    // Formats the last-modified epoch milliseconds as day/month/year.
                    val dateString = dateFormat.format(File("$folderPath/$file").lastModified())
                    listSong.add(SongObject("$folderPath/$file", file, duration, dateModified = dateString))
                } catch (ex: Exception) {

                } finally {
                    retriever.release()
                }
            }
        }

        withContext(Dispatchers.Main) {
            onGetDone(listSong)
        }
    }
}
