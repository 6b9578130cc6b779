/*
 * A ListAdapter of FAQ rows, matched by faqno. Which rows are open is kept in the adapter's own
 * set, not in the items, so the open state survives list updates. A tap toggles the row in the
 * set, rebinds it so its answer and sign follow, and then calls onClick with the item and its
 * position.
 */
package com.raltevik.epicon.ui.help_feedback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.HelpFeedbackItemBinding
import com.raltevik.epicon.model.config.Faqdata

/**
 * The FAQ list of the help screen: each row shows its question, and a tap opens or closes its
 * answer before the tap is handed to onClick.
 */
class FaqAdapter(
    private val onClick: (Faqdata, Int) -> Unit
) : ListAdapter<Faqdata, FaqAdapter.FaqViewHolder>(DIFF_CALLBACK) {

    /**
     * Holds the faqno of each open row. Rows sharing a faqno open and close together, and an id
     * stays in the set after its item leaves the list.
     */
    private val expanded = HashSet<String>()

    inner class FaqViewHolder(private val binding: HelpFeedbackItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Faqdata, position: Int) {
            binding.textView2.text = item.faqquestion
            binding.textView1.text = item.faqanswer
            val open = expanded.contains(item.faqno)
            binding.textView1.visibility = if (open) View.VISIBLE else View.GONE
            // A minus sign marks an open row and a plus sign a closed one.
            binding.titleText.text = if (open) "\u2212" else "+"
            binding.root.setOnClickListener {
                // remove returns false when the row was closed, and the row is then added, so one
                // set handles both opening and closing.
                if (!expanded.remove(item.faqno)) expanded.add(item.faqno)
                // Rebinding the row makes its answer visibility and sign follow the updated set.
                notifyItemChanged(position)
                onClick(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder =
        FaqViewHolder(HelpFeedbackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Faqdata>() {
            // The same faqno means the same row. Contents are compared with equals, so a changed
            // answer or question rebinds the row.
            override fun areItemsTheSame(oldItem: Faqdata, newItem: Faqdata): Boolean = oldItem.faqno == newItem.faqno
            override fun areContentsTheSame(oldItem: Faqdata, newItem: Faqdata): Boolean = oldItem == newItem
        }
    }
}
