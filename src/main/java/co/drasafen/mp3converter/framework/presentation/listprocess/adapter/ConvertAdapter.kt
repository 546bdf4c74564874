/*
 * Shows a list of conversions as rows, each with a name, a horizontal progress bar and a done
 * icon. Callers fill listConvertModel directly, change an entry's process or isFinish, then call
 * updateProgress with its index so that only that row is redrawn.
 */
package co.drasafen.mp3converter.framework.presentation.listprocess.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.ItemConvertProcessBinding
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.show

class ConvertAdapter : RecyclerView.Adapter<ConvertAdapter.ViewHolder>() {
    /**
     * Public and mutable, and adding or removing entries here notifies nothing, so callers must
     * call a notify method themselves.
     */
    val listConvertModel: MutableList<ConvertModel> = ArrayList()

    inner class ViewHolder(val binding: ItemConvertProcessBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ConvertModel) {
            binding.apply {
                txvName.text = model.name
                // A finished row gets a green tint and a full bar whatever its process value
                // holds.
                if (model.isFinish) {
                    DrawableCompat.setTint(progressHorizontal.progressDrawable, Color.parseColor("#04BD00"))
                    progressHorizontal.progress = 100
                    imvICDone.show()
                } else {
                    // The process value goes straight to the bar, so its scale follows the bar's
                    // own maximum.
                    progressHorizontal.progress = model.process
                    imvICDone.gone()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemConvertProcessBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_convert_process, parent, false))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = listConvertModel.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listConvertModel[position])
    }

    /**
     * pos must be a valid index into listConvertModel, and only that row is rebound from its
     * current model.
     */
    fun updateProgress(pos: Int) {
        notifyItemChanged(pos)
    }
}
