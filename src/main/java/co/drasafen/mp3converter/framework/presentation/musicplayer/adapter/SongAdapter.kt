/*
 * Lists SongObject items in a RecyclerView, showing each song's path and name and passing taps to
 * the onClickSong callback. Lists are diffed by SongDiffUtils, rows are inflated in
 * onCreateViewHolder, and onBindViewHolder fills each row from currentList.
 */
package co.drasafen.mp3converter.framework.presentation.musicplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.ItemSongBinding
import co.drasafen.mp3converter.util.setPreventDoubleClick

class SongAdapter(val onClickSong : (SongObject) -> Unit)
    : ListAdapter<SongObject, SongAdapter.ViewHolder>(SongDiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSongBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_song,parent,false)
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class ViewHolder(val binding: ItemSongBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(song: SongObject) {
            binding.apply {
                txvPathSong.text = song.path
                txvNameSong.text = song.name
                // The click handler is set again on every bind, so a recycled row reports the song
                // it now shows rather than an earlier one.
                mView.setPreventDoubleClick {
                    onClickSong.invoke(song)
                }
            }
        }
    }
}
