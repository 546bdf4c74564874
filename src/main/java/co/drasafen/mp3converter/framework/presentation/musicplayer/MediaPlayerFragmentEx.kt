/*
 * Extension functions on MediaPlayerFragment connect the player screen's buttons, seek bar, song
 * drawer and back navigation to one shared MediaPlayer and a queue split into three parts.
 * listSong keeps the full order, listSongPlayed holds songs behind the current one, currentSong is
 * the one loaded, and listSongNotPlayed holds songs still ahead. initListSong first splits
 * listSong around the starting song. After that, item clicks, next, previous, completion and mode
 * changes each shift or rebuild these lists according to PLAY_CURRENT. Most song changes reset the
 * player, set the new path and call prepareAsync, while a polling coroutine keeps the time label
 * and seek bar in step.
 */
package co.drasafen.mp3converter.framework.presentation.musicplayer

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import co.drasafen.mp3converter.ItemSongBindingModel_
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.listconvertted.longToDuration
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.setPreventDoubleClick
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView
import co.drasafen.mp3converter.util.show
import co.drasafen.mp3converter.util.showOptionSetAs
import co.drasafen.mp3converter.util.showSimpleDialogNotification

import com.example.libiap.IAPConnector

import java.io.File
import java.io.FileNotFoundException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Home button and system back both go through onBackPressed. The callback is registered with
 * the fragment as lifecycle owner, so it is only active while the fragment is started and is
 * removed when the fragment is destroyed.
 */
fun MediaPlayerFragment.backEvent() {
    binding.btnHome.setPreventDoubleClick {
        onBackPressed()
    }
    activity?.onBackPressedDispatcher?.addCallback(this,true){
        onBackPressed()
    }
}

/**
 * When opened from listConvertedFragment, only this screen is popped. Otherwise everything above
 * homeFragment is popped, keeping homeFragment itself, and MainActivity's flag is set before the
 * pop.
 */
fun MediaPlayerFragment.onBackPressed(){
    if (isComeFromListSong){
        findNavController().popBackStack()
    } else {
        MainActivity.isBackFromMediaFragment = true
        findNavController().popBackStack(R.id.homeFragment,false)
    }
}

fun MediaPlayerFragment.listMusicEvent() {
    binding.btnListSong.setPreventDoubleClickScaleView {
        // The drawer must be made visible first, because the close listener set in initToPlay
        // hides it with gone().
        binding.simpleSlidingDrawer.show()
        binding.simpleSlidingDrawer.open()
    }
}

fun MediaPlayerFragment.initRecyclerView() {
    binding.rcvListSong.layoutManager = LinearLayoutManager(context)
    // Builds one item per song in listSong order, with the song path as the model id, so two songs
    // with the same path share an id. The models are built again on each requestModelBuild call,
    // and tapping an item goes to clickToSong.
    binding.rcvListSong.withModels {
        for (song in listSong){
            add(
                ItemSongBindingModel_()
                    .id(song.path)
                    .nameSong(song.name)
                    .detailSong(".mp3 - ${longToDuration(song.duration)} - ${song.dateModified}")
                    .clickItem {
                       clickToSong(song)
                    }
            )
        }
    }
}

fun MediaPlayerFragment.initListSong() {
    // Any failure reading the navigation arguments is ignored, leaving listSong and pathFirstSong
    // as they were. addAll appends to whatever listSong already holds.
    try {
        listSong.addAll(args.listSong)
        pathFirstSong = args.songPath
    } catch (e : Exception){}
    // With no previous back stack entry, prevId is null and isComeFromListSong becomes false.
    val prevId = findNavController().previousBackStackEntry?.destination?.id
    isComeFromListSong = prevId == R.id.listConvertedFragment
    binding.isComeFromListSong = isComeFromListSong
    listSongNotPlayed.clear()
    listSongPlayed.clear()
    currentSong = null
    // Songs before the starting one count as played, the ones after it as still to play
    if (listSong.isNotEmpty() && pathFirstSong.isNotEmpty()){
        Log.d("CHECKSONG", "initListSong: 1")
        // For example, with A, B, C, D and the path of C: A and B go to played, C becomes current
        // and D is ahead. If no path matches, currentSong stays null and every song lands in
        // listSongPlayed.
        for (song in listSong){
            if (song.path==pathFirstSong) currentSong = song
            else {
                if (currentSong == null){
                    listSongPlayed.add(song)
                } else {
                    listSongNotPlayed.add(song)
                }
            }
        }
        initToPlay()
    } else if (listSong.isNotEmpty() && pathFirstSong.isEmpty()){
        Log.d("CHECKSONG", "initListSong: 2")
        // With no start path, listSong[0] becomes current and all other songs are ahead. Any later
        // song sharing that first path also becomes currentSong and is left out of both lists.
        for (song in listSong){
            if (song.path==listSong[0].path) currentSong = song
            else {
                if (currentSong == null){
                    listSongPlayed.add(song)
                } else {
                    listSongNotPlayed.add(song)
                }
            }
        }
        initToPlay()
    } else {
        // An empty listSong cannot be played, so the screen shows a toast and leaves through the
        // same back logic.
        Log.d("CHECKSONG", "initListSong: 3")
        Toast.makeText(context, "Error to play song", Toast.LENGTH_SHORT).show()
        onBackPressed()
    }
}

/**
 * Refreshes the drawer list and the labels from currentSong. A null song shows "00:00", because
 * durationToString treats null as 0. Only the mode icon is reset to normal here; PLAY_CURRENT
 * itself is left unchanged.
 */
fun MediaPlayerFragment.initToPlay() {
    binding.rcvListSong.requestModelBuild()
    binding.curentSong = currentSong
    binding.txvDuration.text = durationToString(currentSong?.duration)
    binding.txvCurrentTime.text = "00:00"
    binding.btnModePlay.setImageResource(R.drawable.ic_play_normal)
    binding.simpleSlidingDrawer.setOnDrawerCloseListener {
        binding.simpleSlidingDrawer.gone()
    }
}

fun MediaPlayerFragment.initJobUpdateProcess() {
    // Runs in the view lifecycle scope, so the loop ends when the view is destroyed. The player is
    // polled on IO, and the views are updated only after switching to Main.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        while (true) {
            try {
                if (mediaPlayer.isPlaying){
                    withContext(Dispatchers.Main) {
                        binding.txvCurrentTime.text =
                            durationToString(mediaPlayer.currentPosition.toLong())
                        // The position becomes a percentage of the length. For example, 45000 ms
                        // of 180000 ms gives 25.
                        val value: Float =
                            mediaPlayer.currentPosition.toFloat() / mediaPlayer.duration * 100
                        binding.sbPlayer.progress = value.toInt()
                    }
                }
                // delay throws CancellationException when the scope is cancelled. It is rethrown
                // so the loop stops, while any other exception is swallowed and the loop keeps
                // polling.
                delay(100L)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
            }
        }
    }
}

fun MediaPlayerFragment.seekbarEvent() {
    binding.sbPlayer.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is read as a percentage, as the update loop writes it. The integer division
            // truncates first: for a 250050 ms song, each step is 2500 ms, so progress 40 maps to
            // 100000 ms.
            val position = (mediaPlayer.duration/100) * progress
            // This also fires when the update loop sets progress, so the time label is rewritten
            // there too.
            binding.txvCurrentTime.text = durationToString(position.toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Pausing while dragging stops the update loop, which only writes while the player is
            // playing, from moving the thumb under the user's finger.
            if (mediaPlayer.isPlaying) mediaPlayer.pause()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            val progress = seekBar?.progress?:0
            val position = (mediaPlayer.duration/100) * progress
            // The listener is set again before each seek. Playback resumes only if
            // binding.isPlaying says the song was playing.
            mediaPlayer.setOnSeekCompleteListener {
                if (binding.isPlaying == true) mediaPlayer.start()
            }
            mediaPlayer.seekTo(position)
        }
    })
}

fun MediaPlayerFragment.changeModeEvent() {
    binding.btnModePlay.setPreventDoubleClickScaleView {
        // Each press moves to the next mode: NORMAL to REPEAT_ONE, then REPEAT_ALL, then RANDOM,
        // then back to NORMAL. REPEAT_ONE and REPEAT_ALL leave the queues as they are.
        when(PLAY_CURRENT){
            PLAY_NORMAL -> {
                PLAY_CURRENT = PLAY_REPEAT_ONE
                binding.btnModePlay.setImageResource(R.drawable.ic_play_loop_one)
            }
            PLAY_REPEAT_ONE -> {
                PLAY_CURRENT = PLAY_REPEAT_ALL
                binding.btnModePlay.setImageResource(R.drawable.ic_play_loop_all)
            }
            PLAY_REPEAT_ALL -> {
                PLAY_CURRENT = PLAY_RANDOM
                binding.btnModePlay.setImageResource(R.drawable.ic_play_random)
                // Entering RANDOM clears the history and makes every song except the current one a
                // candidate for the next draw.
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                for (song in listSong){
                    if (song.path != currentSong?.path) listSongNotPlayed.add(song)
                }
            }
            PLAY_RANDOM -> {
                PLAY_CURRENT = PLAY_NORMAL
                binding.btnModePlay.setImageResource(R.drawable.ic_play_normal)
                // Leaving RANDOM rebuilds the queue in list order around the current song. For
                // example, A, B, C, D with C current gives played A, B and ahead D. With
                // currentSong null, isPlayed never turns true, so every song goes to played.
                var isPlayed = false
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                for (song in listSong){
                    if (song.path == currentSong?.path) isPlayed = true
                    else {
                        if (isPlayed) listSongNotPlayed.add(song)
                        else listSongPlayed.add(song)
                    }
                }
            }
        }
    }
}

fun MediaPlayerFragment.playEvent() {
    binding.btnPlaySong.setPreventDoubleClickScaleView {
        // When isInThreadPlaying is true, the button only toggles pause and start and keeps
        // binding.isPlaying in step. Otherwise it loads currentSong again from a reset player and
        // leaves binding.isPlaying unchanged.
        if (isInThreadPlaying){
            if (mediaPlayer.isPlaying){
                mediaPlayer.pause()
                binding.isPlaying = false
            } else {
                mediaPlayer.start()
                binding.isPlaying = true
            }
        } else {
            if (currentSong!=null){
                mediaPlayer.reset()
                mediaPlayer.setDataSource(currentSong!!.path)
                Log.d("CHECKPLAY", "playEvent: prepare")
                mediaPlayer.prepareAsync()
            }
        }
    }
}

fun MediaPlayerFragment.nextEvent() {
    binding.btnNextSong.setPreventDoubleClickScaleView {
        clickToPlayNextSong()
    }
}

fun MediaPlayerFragment.prevEvent() {
    binding.btnPreviousSong.setPreventDoubleClickScaleView {
        clickToPlayPrevSong()
    }
}

fun MediaPlayerFragment.shareEvent() {
    binding.btnShare.setPreventDoubleClickScaleView {
        if (currentSong != null){
            // The authority string must match a FileProvider declared for the app, and the file
            // must lie inside one of its configured paths.
            val uri: Uri = FileProvider.getUriForFile(
                requireContext(),
                "co.drasafen.mp3converter.provider",
                File(currentSong!!.path)
            )
            // The content uri is sent as EXTRA_STREAM with type audio/mp3, and the intent is
            // started directly without a chooser.
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "audio/mp3"
            startActivity(shareIntent)
        }
    }
}

fun MediaPlayerFragment.setAsEvent() {
    binding.btnSetAs.setPreventDoubleClickScaleView {
        (context)?.also { context ->
            showOptionSetAs(context, lifecycle,  {

            }, {
                if (currentSong != null) {
                    // Any exception, including FileNotFoundException from mediaStoreAudioUri, ends
                    // in the failure toast.
                    try {
                        // The system reads the ringtone through MediaStore; this app's
                        // FileProvider uri is readable by this app alone.
                        val uri: Uri = context.mediaStoreAudioUri(currentSong!!.path)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // From Android M on, writing the default ringtone needs the write
                            // settings permission, which canWrite checks. Below M, the ringtone is
                            // set directly.
                            if (Settings.System.canWrite(context)) {
                                RingtoneManager.setActualDefaultRingtoneUri(
                                    context,
                                    RingtoneManager.TYPE_RINGTONE,
                                    uri
                                )
                                Toast.makeText(context, "Set ringtone success!", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                context.showSimpleDialogNotification(
                                    lifecycle,
                                    "Permission require",
                                    "We need setting permission to set this song as your ringtone. Please accept it in setting.",
                                    "Go to setting",
                                    "Cancel",
                                    {
                                        // The package uri opens the write settings page for this
                                        // one app, and the result is returned to
                                        // resultRingtonePermission.
                                        val intent = Intent(
                                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                            Uri.parse("package:co.drasafen.mp3converter")
                                        )
                                        resultRingtonePermission.launch(intent)
                                    },
                                    {

                                    })
                            }
                        } else {
                            RingtoneManager.setActualDefaultRingtoneUri(
                                context,
                                RingtoneManager.TYPE_RINGTONE,
                                uri
                            )
                            Toast.makeText(context, "Set ringtone success!", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(context, "Set ringtone failed!", Toast.LENGTH_SHORT).show()
                    }
                }
            }, {

            })
        }
    }
}

fun MediaPlayerFragment.clickToSong(song: SongObject) {
    // The earlier playing state is saved before pausing, because the song is prepared again only
    // if it was playing.
    val isPlaying = mediaPlayer.isPlaying
    mediaPlayer.pause()
    listSongNotPlayed.clear()
    listSongPlayed.clear()
    // The queue is rebuilt from the full list on every click, so earlier history is dropped.
    listSongNotPlayed.addAll(listSong)
    when(PLAY_CURRENT){
       PLAY_NORMAL,  PLAY_REPEAT_ONE, PLAY_REPEAT_ALL -> {
            // This needs the clicked song to be in listSong. Songs ahead of it move to the end
            // of listSongPlayed one at a time, so they keep their order.
            while (song.path != listSongNotPlayed[0].path){
                // For example, with A, B, C, D and a click on C: A and B move to played, leaving
                // C, D ahead, and C is then taken off as current.
                listSongPlayed.add(listSongNotPlayed[0])
                listSongNotPlayed.removeAt(0)
            }
       }else -> {
            // Removing one item and inserting it again keeps the size the same, so the indices
            // stay valid. The clicked song ends at index 0, and listSongPlayed stays empty.
            for (i in listSongNotPlayed.indices){
                if (listSongNotPlayed[i].path == song.path){
                    listSongNotPlayed.removeAt(i)
                    listSongNotPlayed.add(0, song)
                }
            }
        }
    }
    // The chosen song is taken from index 0 of listSongNotPlayed, like the next song is.
    currentSong = listSongNotPlayed.removeAt(0)
    binding.curentSong = currentSong
    binding.txvDuration.text = durationToString(currentSong?.duration)
    binding.txvCurrentTime.text = "00:00"
    mediaPlayer.reset()
    mediaPlayer.setDataSource(currentSong!!.path)
    // When it was not playing, the player is left with its data source set but not prepared.
    if (isPlaying) mediaPlayer.prepareAsync()
    // Closing the drawer triggers the close listener from initToPlay, which hides the drawer.
    binding.simpleSlidingDrawer.close()
}

fun MediaPlayerFragment.playNextSongWhenComplete() {
    // Chooses what follows the finished song for each mode. REPEAT_ONE keeps currentSong as it is,
    // and in RANDOM the finished song is not added to listSongPlayed.
    mediaPlayer.reset()
    when(PLAY_CURRENT){
        PLAY_NORMAL -> {
            if (listSongNotPlayed.isNotEmpty()){
                currentSong?.also {
                    listSongPlayed.add(it)
                    currentSong = listSongNotPlayed[0]
                    listSongNotPlayed.removeAt(0)
                }
                isInThreadPlaying = true
            } else {
                // At the end of the list, NORMAL wraps around but stops. For example, after A, B,
                // C, song A becomes current with B, C ahead, and isInThreadPlaying is false.
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                listSongNotPlayed.addAll(listSong)
                currentSong = listSongNotPlayed[0]
                listSongNotPlayed.removeAt(0)
                isInThreadPlaying = false
            }
        }
        PLAY_REPEAT_ONE -> {
            isInThreadPlaying = true
        }
        PLAY_REPEAT_ALL -> {
            if (listSongNotPlayed.isNotEmpty()){
                currentSong?.also {
                    listSongPlayed.add(it)
                    currentSong = listSongNotPlayed[0]
                    listSongNotPlayed.removeAt(0)
                }
                isInThreadPlaying = true
            } else {
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                // REPEAT_ALL wraps in the same way but keeps isInThreadPlaying true, so playback
                // goes on from the first song.
                listSongNotPlayed.addAll(listSong)
                currentSong = listSongNotPlayed[0]
                listSongNotPlayed.removeAt(0)
                isInThreadPlaying = true
            }
        }
        PLAY_RANDOM -> {
            if (listSongNotPlayed.isNotEmpty()){
                // The index is drawn from 0 until size. For example, with 4 songs left it is one
                // of 0, 1, 2 or 3.
                val posi = if (listSongNotPlayed.size>1) (0 until listSongNotPlayed.size).random() else 0
                currentSong = listSongNotPlayed[posi]
                listSongNotPlayed.removeAt(posi)
                isInThreadPlaying = true
            } else {
                // When the random pool runs dry, it is refilled with every song except the one
                // just played, and playback stops.
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                for (song in listSong){
                    if (song.path == currentSong?.path) continue
                    listSongNotPlayed.add(song)
                }
                isInThreadPlaying = false
            }
        }
    }
    // When playback stops, the player is left reset and the UI shows the queued song at 00:00. The
    // play button then loads it through the else branch of playEvent.
    if (isInThreadPlaying){
        Log.d("CHECKPLAY", "playNextSongWhenComplete: isInThreadPlaying")
        mediaPlayer.setDataSource(currentSong!!.path)
        mediaPlayer.prepareAsync()
    } else {
        binding.curentSong = currentSong
        binding.txvDuration.text = durationToString(currentSong?.duration)
        binding.txvCurrentTime.text = "00:00"
        binding.isPlaying = false
    }
}

fun MediaPlayerFragment.clickToPlayNextSong() {
    mediaPlayer.reset()
    when(PLAY_CURRENT){
        // Unlike completion, REPEAT_ONE advances here like NORMAL does, and wrapping past the end
        // keeps playing. This method always prepares the chosen song.
        PLAY_NORMAL, PLAY_REPEAT_ONE, PLAY_REPEAT_ALL -> {
            if (listSongNotPlayed.isNotEmpty()){
                currentSong?.also {
                    listSongPlayed.add(it)
                }
                currentSong = listSongNotPlayed[0]
                listSongNotPlayed.removeAt(0)
            } else {
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                listSongNotPlayed.addAll(listSong)
                currentSong = listSongNotPlayed[0]
                listSongNotPlayed.removeAt(0)
            }
        }
        PLAY_RANDOM -> {
            if (listSongNotPlayed.isNotEmpty()){
                val posi = if (listSongNotPlayed.size>1) (0 until listSongNotPlayed.size).random() else 0
                currentSong = listSongNotPlayed[posi]
                listSongNotPlayed.removeAt(posi)
            } else {
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                // With a one-song list, the refilled pool is empty, so the current song is loaded
                // again.
                for (song in listSong){
                    if (song.path == currentSong?.path) continue
                    listSongNotPlayed.add(song)
                }
                // A new round starts with a song drawn from the refilled pool.
                if (listSongNotPlayed.isNotEmpty())
                    currentSong = listSongNotPlayed.removeAt((0 until listSongNotPlayed.size).random())
            }
        }
    }
    mediaPlayer.setDataSource(currentSong!!.path)
    mediaPlayer.prepareAsync()
}

fun MediaPlayerFragment.clickToPlayPrevSong() {
    mediaPlayer.reset()
    when(PLAY_CURRENT){
        PLAY_NORMAL, PLAY_REPEAT_ONE, PLAY_REPEAT_ALL -> {
            // With no history, the whole list becomes history and the last song becomes current.
            // For example, at A in A, B, C: C is current, A and B are played, and nothing is
            // ahead.
            if (listSongPlayed.isEmpty()){
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                listSongPlayed.addAll(listSong)
                currentSong = listSongPlayed[listSongPlayed.size-1]
                listSongPlayed.removeLast()
            } else {
                // The song being left goes back to the front of the upcoming queue before the
                // previous one is taken.
                currentSong?.also {
                    listSongNotPlayed.add(0, it)
                }
                currentSong = listSongPlayed[listSongPlayed.size-1]
                listSongPlayed.removeLast()
            }
        }
        PLAY_RANDOM -> {
            // In RANDOM, previous has no history to use and draws from the pool just as next does.
            if (listSongNotPlayed.isNotEmpty()){
                val posi = if (listSongNotPlayed.size>1) (0 until listSongNotPlayed.size).random() else 0
                currentSong = listSongNotPlayed[posi]
                listSongNotPlayed.removeAt(posi)
            } else {
                listSongPlayed.clear()
                listSongNotPlayed.clear()
                for (song in listSong){
                    if (song.path == currentSong?.path) continue
                    listSongNotPlayed.add(song)
                }
                // A new round starts with a song drawn from the refilled pool.
                if (listSongNotPlayed.isNotEmpty())
                    currentSong = listSongNotPlayed.removeAt((0 until listSongNotPlayed.size).random())
            }
        }
    }
    mediaPlayer.setDataSource(currentSong!!.path)
    mediaPlayer.prepareAsync()
}

fun MediaPlayerFragment.iapEvent() {
    // Both premium flags are read once, when this is called. The purchase button is wired only
    // while neither flag is set; otherwise it is hidden.
    if (!prefUtil.IS_PREMIUM && !Constants.isPremium){
        binding.btnIap.setPreventDoubleClickScaleView {
            activity?.also {
                IAPConnector.buyIap(it, Constants.idIap)
            }
        }
    } else {
        binding.btnIap.gone()
    }
}

fun getNameFromPath(path : String) : String {
    // Returns the text after the last slash. For example, "/music/a.mp3" gives "a.mp3", and a path
    // ending in "/" gives "".
    val listPath = path.split("/")
    if (listPath.isNotEmpty()) return listPath[listPath.size-1]
    return ""
}

fun durationToString(inputDuration : Long?) : String {
    // Sub-second parts are cut off, so 59999 ms gives "00:59". The hour field is not wrapped, so
    // 100 hours gives "100:00:00".
    val duration = inputDuration?:0
    // Hours are shown from one hour on. For example, 3723000 ms gives "01:02:03", and 125000 ms
    // gives "02:05".
    return if (duration>=3600000L){
        String.format(
            "%02d:%02d:%02d",
            duration / 3600000,
            duration % 3600000 / 60000,
            duration % 60000 / 1000
        )
    } else {
        String.format(
            "%02d:%02d",
            duration % 3600000 / 60000,
            duration % 60000 / 1000
        )
    }
}

/**
 * The MediaStore uri of the audio file at path, which other apps and the system can read. Throws
 * FileNotFoundException when MediaStore has no row for it.
 */
fun Context.mediaStoreAudioUri(path: String): Uri {
    val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    // Looks up the row whose DATA column equals path and appends the first row's _ID to the
    // collection uri. use closes the cursor, and a null cursor or no row both fall through to the
    // throw.
    contentResolver.query(
        collection, arrayOf(MediaStore.Audio.Media._ID), "${MediaStore.Audio.Media.DATA} = ?", arrayOf(path), null
    )?.use {
        if (it.moveToFirst()) return ContentUris.withAppendedId(collection, it.getLong(0))
    }
    throw FileNotFoundException("Not in MediaStore: $path")
}
