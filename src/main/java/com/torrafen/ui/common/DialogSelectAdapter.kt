/*
 * Shows each PickerData's pickerViewText as a tappable row and passes each tap to an
 * ItemClickListener, along with the whole list and the tapped position. The context used for
 * inflation comes from the RecyclerView when the adapter is attached, so rows are only created
 * after attaching.
 */
package com.torrafen.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrafen.base.models.PickerData
import com.torrafen.ui.R

class DialogSelectAdapter(var selects:List<PickerData>) : RecyclerView.Adapter<DialogSelectAdapter.SelectHolder>() {
    lateinit var mContext: Context
    /**
     * Must be assigned before any row is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: ItemClickListener

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mContext = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_text_imp,parent,false)
        return SelectHolder(view)
    }

    override fun onBindViewHolder(holder: SelectHolder, position: Int) {
        holder.mTvTitle.text = selects[position].pickerViewText
    }

    override fun getItemCount(): Int {
       return selects.size
    }
    inner class SelectHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val mTvTitle: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        init {
            itemView.setOnClickListener {
                // The position may be NO_POSITION (-1) if the row was unbound when it was tapped.
                onClickListener.onItemClick(selects,bindingAdapterPosition)
            }
        }
    }

}
