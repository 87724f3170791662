package com.mivaria.canvascore.selectors

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat

/**
 * The CanvasCore dropdown: a spinner over a list of labels. The selection is reported to the
 * ItemSelectionListener given to setCallbacks; setFilterIcon puts a filter icon in place of the
 * spinner's arrow background.
 */
open class Dropdown @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

  interface ItemSelectionListener : AdapterView.OnItemSelectedListener

  fun setCallbacks(listener: ItemSelectionListener?) {
    onItemSelectedListener = listener
  }

  fun setItems(items: List<String>) {
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items).apply {
      setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
  }

  fun setFilterIcon(@DrawableRes icon: Int) {
    background = ContextCompat.getDrawable(context, icon)
  }

  /** As a filter, its open list is drawn on a plain white sheet. */
  fun setFilterBackground() {
    setPopupBackgroundResource(android.R.color.white)
  }

  fun selectItem(position: Int, animate: Boolean) {
    setSelection(position, animate)
  }
}
