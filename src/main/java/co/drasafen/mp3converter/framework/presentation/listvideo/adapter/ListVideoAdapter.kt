/*
 * Displays media files from a list of MediaObject, and each row shows the name, the extension and
 * duration, a selection icon and a thumbnail. Glide loads the thumbnail from the file path when
 * MainActivity.isVideoConvert is true, and otherwise loads a fixed music image. Tapping a row
 * flips that item's isChoose flag in the current list, updates the icon and reports the item
 * through onClickItem, while the play button reports it through onPlayVideo.
 */
package co.drasafen.mp3converter.framework.presentation.listvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.ItemVideoBinding
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.util.getMediaDuration
import co.drasafen.mp3converter.util.setPreventDoubleClick

import com.bumptech.glide.Glide

import java.io.File

class ListVideoAdapter(
    val onClickItem: (MediaObject) -> Unit,
    val onPlayVideo: (MediaObject) -> Unit
) :
    ListAdapter<MediaObject, ListVideoAdapter.ViewHolder>(VideoDiffCallback()) {
    inner class ViewHolder(val binding: ItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(video: MediaObject) {
            val file = File(video.path)

            // The duration is read from the file and split into hours, minutes and seconds:
            // 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so it shows as
            // "01:02:05".
            val duration = file.getMediaDuration(binding.root.context).durationToString()
            with(binding) {
                if (video.isChoose) {
                    imvSelect.setImageResource(R.drawable.ic_select)
                } else {
                    imvSelect.setImageResource(R.drawable.ic_unselect)
                }
                // mediaType is prefixed with a dot, so a type of "mp4" with a duration of 90
                // seconds shows as ".mp4 - 00:01:30".
                txvDetail.text = ".${video.mediaType} - $duration"
                if (MainActivity.isVideoConvert) {
                    Glide
                        .with(imvThumb)
                        .load(video.path)
                        .into(imvThumb)
                } else {
                    Glide.with(imvThumb)
                        .load(R.drawable.img_music)
                        .into(imvThumb)
                }
                txvNameVideo.text = video.name
                mView.setPreventDoubleClick {
                    // The flag is toggled on the item at the holder's current layoutPosition in
                    // currentList, changing that object in place so the choice is kept when the
                    // row is bound again. The icon is set here directly because no new list is
                    // submitted to redraw the row.
                    val isChoose = !currentList[layoutPosition].isChoose
                    currentList[layoutPosition].isChoose = isChoose
                    if (isChoose) {
                        imvSelect.setImageResource(R.drawable.ic_select)
                    } else {
                        imvSelect.setImageResource(R.drawable.ic_unselect)
                    }
                    onClickItem(video)
                }
                btnPlay.setPreventDoubleClick {
                    onPlayVideo(video)
                }
            }
        }

        /**
         * Extension function to convert milliseconds to "00:00:00" format
         * */
        private fun Long.durationToString(): String = "%02d:%02d:%02d".format(
            this / 1000 / 3600,     // Hour
            (this / 1000) % 3600 / 60,  // Minute
            (this / 1000) % 60  // Second
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemVideoBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
