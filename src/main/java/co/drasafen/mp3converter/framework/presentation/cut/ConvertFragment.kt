/*
 * Prepares a screen for one media item. It shows the player view for video conversion and a music
 * image otherwise, chosen by a static MainActivity flag, then calls a fixed series of setup steps
 * starting with getInfoVideo and ending with loadBanner. On destroy it stops and releases the
 * ExoPlayer and cancels the background job, and it ignores any failure along the way. The player
 * listener rewinds and pauses once playback reaches the end.
 */
package co.drasafen.mp3converter.framework.presentation.cut

import android.view.View

import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.FragmentConvertBinding
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaPrepareObject
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.show

import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import kotlinx.coroutines.Job

class ConvertFragment(
    val prefUtil: PrefUtil,
    val glide: RequestManager,
) : BaseFragment<FragmentConvertBinding>(FragmentConvertBinding::inflate) {

    /**
     * Reading this before it is assigned throws, and the try block in onDestroy absorbs that case.
     */
    lateinit var exoPlayer: ExoPlayer

    var exoPlayerView: PlayerView? = null

    var isVBR = false

    var path = ""
    var prepareName = ""
    var prepareBitrate = 0
    var prepareObject: MediaPrepareObject? = null
    var prepareStartTime = 0L
    var prepareEndTime = 0L

    /**
     * This is kept so onDestroy can cancel it; null means there is nothing to cancel.
     */
    var jobUpdateMidProcess: Job? = null

    var mediaObject: MediaObject? = null

    override fun init(view: View) {

        // The flag is static state on MainActivity, so the choice follows whatever mode was set
        // there last, not an argument of this fragment.
        if (MainActivity.isVideoConvert) {
            binding.exoPlayerView.show()
            binding.imvMusic.gone()
        } else {
            binding.exoPlayerView.gone()
            binding.imvMusic.show()
        }

        // This gives a nullable PlayerView reference for the same id that the binding uses.
        exoPlayerView = view.findViewById(R.id.exoPlayerView)

        getInfoVideo()

        backEvent()

        setVideoCutterListener()

        renameEvent()

        bitrateEvent()

        saveEvent()

        startTimeEvent()

        endTimeEvent()

        loadBanner()
    }

    override fun onDestroy() {
        super.onDestroy()

        // stop runs before release. Any exception, including one from a player that was never
        // assigned, is swallowed so that teardown continues.
        try {
            exoPlayer.stop()
            exoPlayer.release()
        } catch (e: Exception) {
        }

        try {
            // The ?. skips a null job.
            jobUpdateMidProcess?.cancel()
        } catch (e: Exception) {
        }
    }

    override fun subscribeObserver(view: View) {
    }

    /**
     * It is held as a val so the same instance can be registered on and removed from the player.
     */
    val exoPlayerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {

            when (playbackState) {
                Player.STATE_ENDED -> {
                    // The seek happens first and playWhenReady is cleared afterwards. That leaves
                    // the player paused at position 0, so the next play starts from the beginning
                    // instead of the ended position.
                    exoPlayer.seekTo(0)
                    exoPlayer.playWhenReady = false
                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        }

        override fun onPlayerError(error: PlaybackException) {
        }
    }
}
