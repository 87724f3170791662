/*
 * Shows a titled contact-form field whose value is picked from a list of ListFieldItem entries
 * through a radio-button dialog. setupField must run first: it stores the list and either
 * preselects a lone item or makes the whole view open the dialog on click. A checked button is
 * mapped back to itemList by its position, becomes selectedItem, is shown in the selectedItem text
 * view and is passed to the registered listener. accept and reset switch the title, chevron,
 * divider and error message between error and normal styling.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.WuContactListFieldBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasRadioButton

open class WuAddContactListField(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ContactField {

    override val fieldType = ContactField.FieldType.LIST
    override var missingErrorCode: String? = null
    override var invalidErrorString: String? = null

    /**
     * Inflated and attached to this layout on first access, so this class and its subclass share
     * the same view tree through it.
     */
    protected val binding: WuContactListFieldBinding by lazy {
        WuContactListFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Read-only public access to selectedItem; it stays null until a pick, a single-item setup, or
     * after clear().
     */
    val selectedField: ListFieldItem?
        get() = selectedItem

    protected var selectedItem: ListFieldItem? = null
    protected var itemList: List<ListFieldItem> = emptyList()

    data class ListFieldItem(val primaryTitle: String?, val itemInfo: String?) {
        override fun toString() = "BaseListFieldModel(primaryTitle=$primaryTitle, itemInfo=$itemInfo)"
    }

    /**
     * Defaults to a no-op, so selections made before setOnListItemSelected is called are not
     * reported anywhere.
     */
    protected var onListItemSelectedListener: ((ListFieldItem) -> Unit) = {}

    private fun showListDialog(hint: String, showItemInfoInContent: Boolean, anchorView: View) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_wu_list_field_dialog)

        val radioGroup = dialog.findViewById<RadioGroup>(R.id.dialog_radio_group)
        val titleView = dialog.findViewById<TextView>(R.id.dialog_title)

        titleView.text = hint

        // Builds one radio button per item in itemList order; handleItemChecked relies on that
        // order to map a child index back to an item.
        val checkButtons = itemList.map { item ->
            val radioButton = CanvasRadioButton(context)
            val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                radioButton.resources.getDimensionPixelOffset(R.dimen.margin_20),
                radioButton.resources.getDimensionPixelOffset(R.dimen.margin_6),
                radioButton.resources.getDimensionPixelOffset(R.dimen.margin_24),
                radioButton.resources.getDimensionPixelOffset(R.dimen.margin_6))
            radioButton.layoutParams = layoutParams
            radioButton.text = item.primaryTitle
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButton.resources.getDimension(R.dimen.font_16))
            radioButton.setPadding(radioButton.resources.getDimensionPixelOffset(R.dimen.margin_26), 0, 0, 0)
            radioButton.minimumHeight = radioButton.resources.getDimensionPixelOffset(R.dimen.margin_48)
            radioGroup.addView(radioButton)
            // Matches the earlier choice by itemInfo rather than title, so reopening the dialog
            // prechecks the current selection.
            if (selectedItem != null && selectedItem?.itemInfo == item.itemInfo) {
                radioButton.isChecked = true
            }
            radioButton
        }

        // Installed only after the buttons are prechecked, so restoring the previous choice does
        // not fire a selection and close the dialog.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            handleItemChecked(radioGroup, dialog, showItemInfoInContent, group, checkedId)
        }

        dialog.show()
    }

    private fun handleItemChecked(dialogRadioGroup: RadioGroup,
                                  listDialog: Dialog,
                                  showItemInfoInContent: Boolean,
                                  group: RadioGroup,
                                  checkedId: Int) {
        // Clears any error styling left by accept before the new choice is shown.
        reset()

        val checkedButton = group.findViewById<CanvasRadioButton>(checkedId)
        val index = dialogRadioGroup.indexOfChild(checkedButton)
        this.selectedItem = this.itemList[index]

        // Shows the title alone, or the title followed by itemInfo wrapped in the space and
        // parenthesis string resources; if those are a space and round brackets, title A with info
        // B reads "A (B)".
        binding.selectedItem.text = StringBuilder().apply {
            append(this@WuAddContactListField.selectedItem?.primaryTitle)

            if (showItemInfoInContent) {
                append(context.getString(R.string.unicode_space))
                append(context.getString(R.string.left_parentheses))
                append(this@WuAddContactListField.selectedItem?.itemInfo)
                append(context.getString(R.string.right_parentheses))
            }
        }
        listDialog.dismiss()

        this.onListItemSelectedListener(this.selectedItem!!)
    }

    override fun reset() {
        with(binding) {
            title.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            errorMessage.visibility = View.GONE
        }
    }

    fun setupField(title: String, hint: String, listOfItems: List<ListFieldItem>, showItemInfoInContent: Boolean) {
        this.itemList = listOfItems

        with(binding) {
            this.title.text = title
            selectedItem.hint = hint

            // A lone item is preselected and shown by title only, even when showItemInfoInContent
            // is true, and this branch sets no click listener. An empty list takes the else branch
            // and opens a dialog with no choices.
            if (itemList.size == 1) {
                this@WuAddContactListField.selectedItem = itemList[0]
                this.selectedItem.text = StringBuilder().append(this@WuAddContactListField.selectedItem?.primaryTitle)
                chevron.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                chevron.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                setOnClickListener{
                    showListDialog(hint, showItemInfoInContent, it)
                }
            }
        }
    }

    /**
     * Drops only the selection and its text; itemList, error styling and the click listener stay
     * as they are.
     */
    fun clear() {
        selectedItem = null
        binding.selectedItem.text = ""
    }

    /**
     * A null message still applies the error styling, and setText(null) leaves the message view
     * empty.
     */
    override fun accept(errorMessage: String?) {
        with(binding) {
            title.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            chevron.setImageResource(R.drawable.icon_chevron_down_error_red)
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
            this.errorMessage.apply {
                visibility = View.VISIBLE
                setText(errorMessage)
            }
        }
    }

    /**
     * Returns the displayed CharSequence, including any itemInfo suffix, not the ListFieldItem
     * itself; selectedField gives the item.
     */
    override val answer: Any?
        get() = binding.selectedItem.text

    fun setOnListItemSelected(onListItemSelectedListener: ((ListFieldItem) -> Unit)) {
        this.onListItemSelectedListener = onListItemSelectedListener
    }

}
