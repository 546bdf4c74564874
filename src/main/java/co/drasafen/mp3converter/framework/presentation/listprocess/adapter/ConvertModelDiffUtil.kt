/*
 * Lets list diffing match conversion rows by sessionID and redraw a row when any field differs.
 */
package co.drasafen.mp3converter.framework.presentation.listprocess.adapter

import androidx.recyclerview.widget.DiffUtil

class ConvertModelDiffUtil : DiffUtil.ItemCallback<ConvertModel>(){
    override fun areItemsTheSame(oldItem: ConvertModel, newItem: ConvertModel): Boolean {
        // Rows with equal sessionID count as one item.
        return oldItem.sessionID == newItem.sessionID
    }

    override fun areContentsTheSame(oldItem: ConvertModel, newItem: ConvertModel): Boolean {
        return oldItem == newItem
    }
}
