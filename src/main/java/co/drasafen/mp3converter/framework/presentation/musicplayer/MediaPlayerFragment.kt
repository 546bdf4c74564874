/*
 * Plays songs using one MediaPlayer that is created with the fragment and released only in
 * onDestroy. init first installs the completion and prepared listeners, then runs the list and
 * position-update setup and attaches the control handlers, so both listeners are in place before
 * any handler can start playback. The prepared listener starts playback and pushes currentSong
 * into the binding, and completion hands over to playNextSongWhenComplete. The song lists,
 * currentSong and the PLAY_CURRENT mode are state shared by these handlers.
 */
package co.drasafen.mp3converter.framework.presentation.musicplayer

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import co.drasafen.mp3converter.databinding.FragmentMediaPlayerBinding
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import co.drasafen.mp3converter.util.PrefUtil
import kotlinx.coroutines.Job

class MediaPlayerFragment(val prefUtil: PrefUtil) : BaseFragment<FragmentMediaPlayerBinding>(FragmentMediaPlayerBinding::inflate) {
    val args : MediaPlayerFragmentArgs by navArgs()
    /**
     * Mode values run from PLAY_NORMAL (0) to PLAY_RANDOM (3); PLAY_CURRENT holds the active mode
     * and starts at 0.
     */
    var PLAY_NORMAL = 0
        private set
    var currentSong: SongObject? = null
    var isComeFromListSong = false
    var isInThreadPlaying = false
    var updateCurrentPositionJob: Job? = null
    val listSong = mutableListOf<SongObject>()
    var pathFirstSong = ""
    val listSongNotPlayed = mutableListOf<SongObject>()
    val listSongPlayed = mutableListOf<SongObject>()
    val PLAY_REPEAT_ONE = 1
    val PLAY_REPEAT_ALL = 2
    val PLAY_RANDOM = 3
    var PLAY_CURRENT = PLAY_NORMAL

    // Returning from the system settings screen reports a cancelled result; the ringtone is set then
    val resultRingtonePermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // With no current song the result is ignored and no toast appears.
                currentSong?.let {
                    try {
                        // The system reads the ringtone through MediaStore, as in setAsEvent.
                        val uri = requireContext().mediaStoreAudioUri(it.path)
                        // Writing the system ringtone needs write-settings permission. Any
                        // exception shows a failure toast instead of the success toast.
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_RINGTONE,
                            uri
                        )
                        Toast.makeText(context, "Set ringtone success!", Toast.LENGTH_SHORT)
                            .show()
                    } catch (t: Exception) {
                        Toast.makeText(context, "Set ringtone failed!", Toast.LENGTH_SHORT).show()
                        // Leaves only the result lambda, not the fragment.
                        return@registerForActivityResult
                    }

                }


            }
        }

    /**
     * Lives as long as the fragment, not its view, so init may run again on the same player when
     * the view is recreated; setting the listeners again replaces the old ones.
     */
    val mediaPlayer = MediaPlayer()

    override fun init(view: View) {

        mediaPlayer.setOnCompletionListener {
            playNextSongWhenComplete()
        }

        // Playback starts only here, after preparation. The binding then shows currentSong, its
        // duration from durationToString (which receives null if there is no song) and a current
        // time reset to 00:00.
        mediaPlayer.setOnPreparedListener {
            it.start()
            isInThreadPlaying = true
            binding.curentSong = currentSong
            binding.isPlaying = true
            binding.txvDuration.text = durationToString(currentSong?.duration)
            binding.txvCurrentTime.text = "00:00"
        }
        // Stays false until the prepared listener sets it.
        binding.isPlaying = false

        initRecyclerView()
        initListSong()
        initJobUpdateProcess()

        playEvent()
        backEvent()
        listMusicEvent()
        changeModeEvent()
        nextEvent()
        prevEvent()
        shareEvent()
        setAsEvent()
        seekbarEvent()
        iapEvent()
        showAdsBanner("Admod_Playview_Banner_300*250",binding.adViewGroup,binding.adViewGroup)
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // stop() throws IllegalStateException if the player was never prepared. Errors are
            // swallowed so destruction continues, and the player is released either way.
            mediaPlayer.stop()
        } catch (e: java.lang.Exception) {
        }
        // After release this player cannot be reused, and because mediaPlayer is a val, the
        // fragment must be recreated to play again.
        mediaPlayer.release()
        try {
            // Null-safe, so there is nothing to cancel if the job was never started.
            updateCurrentPositionJob?.cancel()
        } catch (t: Exception) {
        }
    }

    override fun subscribeObserver(view: View) {

    }

}
