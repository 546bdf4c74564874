/*
 * Shows each selected media item as a row whose thumbnail, name and export detail depend on
 * whether sound was detected in it. The ListAdapter diffs each submitted list through
 * MediaSelectedDiffCallback. onCreateViewHolder inflates the row layout and wraps its binding in a
 * ViewHolder. bind then resets every styled view, so a recycled row keeps nothing from an earlier
 * item. The more button passes the tapped view and its item to the onClickMore callback given to
 * the constructor.
 */
package co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.ItemVideoSelectedBinding
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.util.setPreventDoubleClick

import com.bumptech.glide.Glide

class MediaSelectedAdapter(
    val onClickMore: (View, MediaPrepareObject) -> Unit
) : ListAdapter<MediaPrepareObject, MediaSelectedAdapter.ViewHolder>(MediaSelectedDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoSelectedBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_selected, parent, false)
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads from currentList, which is the list the differ last committed.
        holder.bind(currentList[position])
    }

    inner class ViewHolder(val binding: ItemVideoSelectedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(media: MediaPrepareObject) {
            binding.run {
                // The shared isVideoConvert flag picks the thumbnail: the media's own path for
                // video, otherwise a fixed music image.
                if (MainActivity.isVideoConvert) {
                    Glide.with(imvThumb).load(media.mediaObject?.path).into(imvThumb)
                } else {
                    Glide.with(imvThumb).load(R.drawable.img_music).into(imvThumb)
                }

                if (media.isSoundDetect) {
                    // A recycled holder may have shown a no-sound item: undo its dimming and red.
                    imvThumb.alpha = 1f
                    txvNameVideo.setTextColor(Color.parseColor("#212121"))
                    txvDetail.setTextColor(Color.parseColor("#757575"))
                    txvNameVideo.text = "${media.name}.mp3"
                    // The shown length is the trimmed range, not the full duration: a start of
                    // 5000 and an end of 65000 give 00:01:00.
                    txvDetail.text =
                        "Export to: ${media.bitrate}Kbps - ${durationToString(media.endTime - media.startTime)}"


                    // The more-button handler is set only for items where sound was detected; a
                    // no-sound item drops the one a recycled holder kept.
                    btnMore.setPreventDoubleClick {
                        this@MediaSelectedAdapter.onClickMore(btnMore, media)
                    }
                } else {
                    imvThumb.alpha = 0.3f
                    btnMore.setOnTouchListener(null)

                    txvNameVideo.setTextColor(Color.RED)
                    txvDetail.setTextColor(Color.RED)
                    txvNameVideo.text = "No sound detect, this will not convert to mp3"
                    txvDetail.text = "Export to: 0Kbps - 00:00"
                }
            }
        }

        /**
         * Splits milliseconds into zero-padded hours, minutes and seconds and drops leftover
         * milliseconds, so 3723500 gives 01:02:03. Hours are not wrapped, so 100 hours print as
         * 100.
         */
        private fun durationToString(duration: Long): String {
            return String.format(
                "%02d:%02d:%02d",
                duration / (1000 * 60 * 60),
                duration % (1000 * 60 * 60) / (1000 * 60),
                (duration % (1000 * 60)) / 1000
            )
        }
    }
}
