package co.drasafen.mp3converter.framework.presentation.listvideo.adapter

import androidx.recyclerview.widget.DiffUtil

class VideoDiffCallback : DiffUtil.ItemCallback<MediaObject>() {
    override fun areItemsTheSame(oldItem: MediaObject, newItem: MediaObject): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: MediaObject, newItem: MediaObject): Boolean {
        return oldItem == newItem
    }
}
