/*
 * An item that a select dialog can list: the text shown for it.
 */
package com.torrafen.base.models

interface PickerData {
    val pickerViewText: String
}
