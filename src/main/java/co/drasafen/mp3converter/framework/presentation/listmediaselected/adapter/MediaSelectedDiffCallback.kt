/*
 * Lets the ListAdapter match rows by media id and redraw only the rows whose fields changed.
 */
package co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter

import androidx.recyclerview.widget.DiffUtil

class MediaSelectedDiffCallback : DiffUtil.ItemCallback<MediaPrepareObject>() {
    override fun areItemsTheSame(oldItem: MediaPrepareObject, newItem: MediaPrepareObject): Boolean {
        // Two items that both lack a mediaObject each give a null id, so they count as the same
        // item.
        return oldItem.mediaObject?.id == newItem.mediaObject?.id
    }
    override fun areContentsTheSame(oldItem: MediaPrepareObject, newItem: MediaPrepareObject): Boolean {
        return oldItem == newItem
    }
}
