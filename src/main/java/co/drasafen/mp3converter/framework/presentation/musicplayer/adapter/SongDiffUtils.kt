package co.drasafen.mp3converter.framework.presentation.musicplayer.adapter

import androidx.recyclerview.widget.DiffUtil

class SongDiffUtils : DiffUtil.ItemCallback<SongObject>() {
    override fun areItemsTheSame(oldItem: SongObject, newItem: SongObject): Boolean {
        return oldItem.path == newItem.path
    }
    override fun areContentsTheSame(oldItem: SongObject, newItem: SongObject): Boolean {
        return oldItem == newItem
    }
}
