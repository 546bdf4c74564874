/*
 * Shows folder names in a RecyclerView and marks the one equal to folderSelected with a select
 * icon and blue text, and every other row with an unselect icon and grey text. Tapping a row
 * passes its folder name to onClickFolderName, and the adapter itself never changes which folder
 * is selected.
 */
package co.drasafen.mp3converter.framework.presentation.listvideo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.ItemFolderPickerBinding
import co.drasafen.mp3converter.util.setPreventDoubleClick

class ListFolderAdapter(
    val folderSelected: String,
    val onClickFolderName: (String) -> Unit
) : ListAdapter<String, ListFolderAdapter.ViewHolder>(FolderDiffCallback()) {

    inner class ViewHolder(val binding: ItemFolderPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(folderName: String) = with(binding) {
            txvNameFolder.text = folderName
            // The check is an exact string comparison, so a name that differs only in case or a
            // trailing slash is not shown as selected.
            if (folderSelected == folderName) {
                isSelect.setImageResource(R.drawable.ic_select)
                txvNameFolder.setTextColor(Color.parseColor("#0047D1"))
            } else {
                isSelect.setImageResource(R.drawable.ic_unselect)
                txvNameFolder.setTextColor(Color.parseColor("#404040"))
            }
            // The listener is set again on each bind, replacing the one left from the row's
            // previous folder, so a recycled holder reports the right name.
            mView.setPreventDoubleClick {
                onClickFolderName(folderName)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFolderPickerBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_folder_picker, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }
}
