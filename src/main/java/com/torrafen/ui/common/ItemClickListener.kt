/*
 * Callback that receives a list of PickerData and the index of the chosen item.
 */
package com.torrafen.ui.common

import com.torrafen.base.models.PickerData

interface ItemClickListener {
    fun onItemClick(selects:List<PickerData>, position: Int)
}
