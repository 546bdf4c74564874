package co.drasafen.mp3converter.framework.presentation.listvideo.adapter

import androidx.recyclerview.widget.DiffUtil

class FolderDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
