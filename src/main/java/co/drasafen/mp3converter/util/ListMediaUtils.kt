/*
 * Scans the device's external MediaStore Files collection and turns matching rows into MediaObject
 * lists, one method for video and one for audio. Each method queries every row on the IO
 * dispatcher, newest-modified first. It builds a title, path and folder from columns that differ
 * by API level, keeps only rows whose path ends in an allowed extension, then hands the collected
 * list to a callback on the Main dispatcher. The two methods share no state; each builds its own
 * list per call.
 */
package co.drasafen.mp3converter.util

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses the injected application Context only to reach its ContentResolver, so it holds no Activity
 * reference.
 */
class ListMediaUtils @Inject constructor(
    @ApplicationContext private val application: Context
) {
    /**
     * Suspends until the whole scan finishes, then calls onFinishGetVideo once on Main with the
     * videos in cursor order; a null cursor yields an empty list.
     */
    suspend fun getAllVideo(onFinishGetVideo: (List<MediaObject>) -> Unit) {
        withContext(Dispatchers.IO) {
            val listVideo = mutableListOf<MediaObject>()
            // The async completes only after its child launch has finished, so awaiting it below
            // waits for the whole cursor loop.
            val getAllVideo = async {
                launch {
                    // API 29 and up reads RELATIVE_PATH and DISPLAY_NAME; older versions read the
                    // absolute DATA path and TITLE instead, and the row parsing below branches the
                    // same way.
                    val projection: Array<String> =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE,
                            MediaStore.Files.FileColumns.RELATIVE_PATH,
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.MediaColumns.BUCKET_ID
                        ) else arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE,
                            MediaStore.MediaColumns.DATA,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Video.Media.BUCKET_ID
                        )

                    val contentUri = MediaStore.Files.getContentUri("external")
                    // DESC order puts the most recently modified files first, and since rows are
                    // appended in cursor order the callback's list keeps that order.
                    val sortOrder = "${MediaStore.Files.FileColumns. DATE_MODIFIED} DESC"
                    val cursor = application.contentResolver.query(
                        contentUri,
                        projection,
                        null,
                        null,
                        sortOrder
                    )
                    // use closes the cursor even if the loop exits early or throws.
                    cursor?.use {
                        while (it.moveToNext()) {

                            // Any exception while reading one row drops only that row; the loop
                            // moves on to the next one.
                            try {
                                val id =
                                    it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                                // On API 29 and up the extension is cut at the last dot, so
                                // "clip.final.mp4" becomes "clip.final", and a name with no dot is
                                // kept whole.
                                val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.DISPLAY_NAME
                                    )
                                ).let {
                                    val lastIndex = it.lastIndexOf(".")
                                    if (lastIndex != -1) {
                                        it.substring(0, lastIndex)
                                    } else {
                                        it
                                    }

                                } else it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                                // On API 29 and up the path is rebuilt as "sdcard/" +
                                // RELATIVE_PATH + DISPLAY_NAME, e.g.
                                // "sdcard/Movies/Trip/clip.mp4"; it is not the absolute DATA path
                                // used below 29.
                                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "sdcard/" + it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.RELATIVE_PATH
                                    )
                                ) + it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.DISPLAY_NAME
                                    )
                                ) else it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                                // On API 29+, "sdcard/Movies/Trip/" gives folderName "Trip".
                                // Below 29 this is the folder of the DATA path, so folderName is
                                // "Trip" too.
                                val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "sdcard/" + it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.RELATIVE_PATH
                                    )
                                ) else File(it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))).parent ?: ""
                                val folderName = File(folder).name
                                // The type is the text after the last dot of the path, so
                                // "sdcard/Movies/Trip/clip.final.MP4" gives "MP4"; a path with no
                                // dot yields the whole path, which then fails the match below.
                                val listSplitText = path.split(".")
                                val type =
                                    if (listSplitText.isNotEmpty()) listSplitText[listSplitText.size - 1].trim() else ""
                                // Only fully upper-case or fully lower-case spellings listed here
                                // pass, so "Mp4" is skipped by continue before the row is added.
                                when (type) {
                                    "AVI", "FLV", "MKV", "MP4", "MOV", "MPG", "avi", "flv", "mkv", "mp4", "mov", "mpg" -> {}
                                    else -> continue
                                }
                                // Rows reach this point only after the extension check, so every
                                // MediaObject's mediaType is one of the listed video extensions.
                                listVideo.add(
                                    MediaObject(
                                        id = id,
                                        name = title,
                                        path = path,
                                        folderPath = folder,
                                        folderName = folderName,
                                        mediaType = type
                                    )
                                )

                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }

            // Waits for the scan to complete before the callback, so the callback never sees a
            // partly filled list.
            getAllVideo.await()
            // The callback runs on Main, so it may touch UI directly; it receives the same mutable
            // list built here.
            withContext(Dispatchers.Main) {
                onFinishGetVideo(listVideo)
            }

        }
    }

    /**
     * Works like getAllVideo, including the projection, sort order and path rules; only the
     * extension filter and the callback differ.
     */
    suspend fun getAllAudio(onFinishGetAudio: (List<MediaObject>) -> Unit) {
        withContext(Dispatchers.IO) {
            val listAudio = mutableListOf<MediaObject>()
            val getAllAudio = async {
                launch {
                    val projection: Array<String> =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE,
                            MediaStore.Files.FileColumns.RELATIVE_PATH,
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns._ID,
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.MediaColumns.BUCKET_ID
                        ) else arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE,
                            MediaStore.MediaColumns.DATA,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Video.Media.BUCKET_ID
                        )

                    val contentUri = MediaStore.Files.getContentUri("external")
                    val sortOrder = "${MediaStore.Files.FileColumns. DATE_MODIFIED} DESC"
                    val cursor = application.contentResolver.query(
                        contentUri,
                        projection,
                        null,
                        null,
                        sortOrder
                    )
                    // A null cursor skips the loop, so onFinishGetAudio still runs with an empty
                    // list.
                    cursor?.use {
                        while (it.moveToNext()) {

                            // A row that throws while being read is skipped silently and does not
                            // stop the scan.
                            try {
                                val id =
                                    it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                                val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.DISPLAY_NAME
                                    )
                                ).let {
                                    val lastIndex = it.lastIndexOf(".")
                                    if (lastIndex != -1) {
                                        it.substring(0, lastIndex)
                                    } else {
                                        it
                                    }

                                } else it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "sdcard/" + it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.RELATIVE_PATH
                                    )
                                ) + it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.DISPLAY_NAME
                                    )
                                ) else it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                                val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "sdcard/" + it.getString(
                                    it.getColumnIndexOrThrow(
                                        MediaStore.MediaColumns.RELATIVE_PATH
                                    )
                                ) else File(it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))).parent ?: ""
                                val folderName = File(folder).name
                                // Same last-dot rule as for video: "sdcard/Music/song.mp3" gives
                                // "mp3".
                                val listSplitText = path.split(".")
                                val type =
                                    if (listSplitText.isNotEmpty()) listSplitText[listSplitText.size - 1].trim() else ""
                                // Accepts WAV, MP3, M4A and FLAC in upper or lower case only;
                                // every other type, including mixed case, is skipped.
                                when (type) {
                                    "WAV", "MP3", "wav", "mp3", "M4A", "m4a", "FLAC", "flac" -> {}
                                    else -> continue
                                }
                                listAudio.add(
                                    MediaObject(
                                        id = id,
                                        name = title,
                                        path = path,
                                        folderPath = folder,
                                        folderName = folderName,
                                        mediaType = type
                                    )
                                )

                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }

            // Waits for the async, and through it the child launch, to finish filling listAudio.
            getAllAudio.await()
            withContext(Dispatchers.Main) {
                // Delivers the complete list on Main, once per call.
                onFinishGetAudio(listAudio)
            }

        }
    }

}
