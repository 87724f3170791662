/*
 * A drop-down purpose picker. Tapping the header container opens or closes a list of item views
 * built from the purposes list. Tapping an item marks it, closes the list after a short delay and
 * passes that purpose to the selection listener. The methods share three pieces of state:
 * purposes, selectedIndex and the expanded flag. setPurposes must run before the list can open,
 * because toggle never expands an empty list; collapse and expand also update the chevron, fire
 * their listeners and change the container's accessibility description.
 */
package com.mivaria.nova.transfers.imm.send.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import app.ui.binding.PurposeSelectorBinding
import app.fonts.AppFonts
import accessibility.DescriptionClickDelegate
import ui.model.PurposeUiModel

class ImmPurposeSelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var onPurposeSelectedListener: ((PurposeUiModel) -> Unit)? = null
    private var onExpandListener: (() -> Unit)? = null
    private var onCollapseListener: (() -> Unit)? = null
    private var expanded = false
    private var purposes: List<PurposeUiModel> = listOf()
    /**
     * Index into purposes, or -1 for no selection. setPurposes keeps it while it is still in range,
     * so the same position is reselected in a new list.
     */
    private var selectedIndex = -1

    /**
     * The layout is inflated into this FrameLayout on first access. That first access comes from
     * init through setUpViews, so every child view exists before any public method runs.
     */
    private val binding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        PurposeSelectorBinding.inflate(layoutInflater, this, true)
    }

    init {
        setUpViews()
    }

    /**
     * The picker starts closed, showing the placeholder text, with the error hidden.
     */
    private fun setUpViews() {
        binding.purposeSelectorList.visibility = GONE
        binding.purposeSelectorChosenPurpose.text = resources.getString(R.string.imm_select_purpose)
        binding.container.setOnClickListener { toggle() }
        hideError()
    }

    private fun clearSelection() {
        // The cast holds because populateItems adds only ImmPurposeItemComponent views to this
        // list.
        for (i in 0 until binding.purposeSelectorList.childCount) {
            (binding.purposeSelectorList.getChildAt(i) as ImmPurposeItemComponent).isSelected = false
        }
    }

    /**
     * Called right after an item tap, so further taps during the 300 ms delay before collapse
     * cannot change the selection. expand turns clicks back on.
     */
    private fun disableItemClicks() {
        for (i in 0 until binding.purposeSelectorList.childCount) {
            binding.purposeSelectorList.getChildAt(i).isClickable = false
        }
    }

    private fun enableItemClicks() {
        for (i in 0 until binding.purposeSelectorList.childCount) {
            binding.purposeSelectorList.getChildAt(i).isClickable = true
        }
    }

    /**
     * Runs even when the picker is already closed. It fires onCollapseListener every time and
     * shows either the selected purpose's description or the placeholder in the header.
     */
    private fun collapse() {
        binding.purposeSelectorList.visibility = GONE
        binding.purposeSelectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
        expanded = false
        onCollapseListener?.invoke()

        if (selectedIndex >= 0) {
            showSelectedPurpose(purposes[selectedIndex])
        } else {
            binding.purposeSelectorChosenPurpose.text = resources.getString(R.string.imm_select_purpose)
        }

        // The description tells screen readers what tapping the closed header will do next.
        val description = if (selectedIndex >= 0) {
            binding.container.resources.getString(R.string.imm_select_different_purpose)
        } else {
            binding.container.resources.getString(R.string.imm_select_purpose)
        }
        binding.container.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        binding.container.accessibilityDelegate = DescriptionClickDelegate(
            description
        )
    }

    private fun populateItems() {
        // The list is rebuilt from scratch. Each item's click handler captures its own position in
        // purposes.
        binding.purposeSelectorList.removeAllViews()
        purposes.forEachIndexed { index, purpose ->
            val item: ImmPurposeItemComponent = ImmPurposeItemComponent(context)
            // Marks the item at the kept selectedIndex and shows it in the header, so a selection
            // survives a new list.
            if (selectedIndex == index) {
                item.isSelected = true
                selectedIndex = index
                showSelectedPurpose(purpose)
            }
            item.bind(purpose)
            // Sequence: unmark all items, mark this one, record its index, then block clicks until
            // the delayed collapse.
            item.setOnClickListener(OnClickListener {
                clearSelection()
                item.isSelected = true
                selectedIndex = index
                disableItemClicks()

                // The list stays visible with the new mark for 300 ms before closing.
                // purposes[index] is read when the delay ends, so it comes from whatever list is
                // current then.
                item.postDelayed({
                    binding.container.let {
                        collapse()
                        showSelectedPurpose(purpose)
                        onPurposeSelectedListener?.invoke(purposes[index])
                    }
                }, 300)
            })

            binding.purposeSelectorList.addView(item)
        }
    }

    /**
     * Reapplies the default title style, which clears the red error colour. The accessibility
     * description now says the header will close the list.
     */
    private fun expand() {
        enableItemClicks()

        binding.purposeSelectorList.visibility = VISIBLE
        binding.purposeSelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)
        expanded = true
        onExpandListener?.invoke()
        applyDefaultTitleStyle()
        binding.container.accessibilityDelegate = DescriptionClickDelegate(
            context.getString(R.string.account_selector_talkback_close)
        )
    }

    private fun showSelectedPurpose(purpose: PurposeUiModel) {
        val purposeSelectorChosenPurposeTextView = binding.purposeSelectorChosenPurpose
        purposeSelectorChosenPurposeTextView.text = purpose.description
        purposeSelectorChosenPurposeTextView.typeface = AppFonts.getRegularFont(purposeSelectorChosenPurposeTextView.context)
        purposeSelectorChosenPurposeTextView.visibility = VISIBLE
        hideError()
    }

    val selectedPurpose: PurposeUiModel? get() {
        return if (hasSelection()) {
            purposes[selectedIndex]
        } else {
            null
        }
    }

    fun hasSelection(): Boolean {
        return selectedIndex >= 0
    }

    fun hideError() {
        binding.purposeErrorMsg.visibility = GONE
    }

    /**
     * A disabled picker ignores taps. Opening clears the error message; with no purposes nothing
     * opens, but an open picker always closes.
     */
    fun toggle() {
        if (!isEnabled) {
            return
        }

        if (!expanded) {
            hideError()

            if (purposes.isNotEmpty()) {
                expand()
            }
        } else {
            collapse()
        }
    }

    /**
     * Clearing selectedIndex before collapse makes the header show the placeholder text again.
     */
    fun reset() {
        selectedIndex = -1
        applyDefaultTitleStyle()
        clearSelection()
        collapse()
    }

    /**
     * The red title stays until applyDefaultTitleStyle runs, from expand or reset. Showing a
     * selected purpose hides only the message.
     */
    fun showError(message: String) {
        binding.purposeErrorMsg.text = message
        binding.purposeErrorMsg.visibility = VISIBLE
        binding.purposeSelectorTitle.setTextColor(ContextCompat.getColor(context, R.color.BrandRed))
    }

    fun applyDefaultTitleStyle() {
        val purposeSelectorTitle = binding.purposeSelectorTitle
        purposeSelectorTitle.typeface = AppFonts.getRegularFont(purposeSelectorTitle.context)
        purposeSelectorTitle.setTextColor(ContextCompat.getColor(purposeSelectorTitle.context, R.color.HighEmphasis))
        binding.purposeSelectorChosenPurpose.visibility = VISIBLE
    }

    fun setOnCollapseListener(onCollapseListener: () -> Unit) {
        this.onCollapseListener = onCollapseListener
    }

    fun setOnExpandListener(onExpandListener: () -> Unit) {
        this.onExpandListener = onExpandListener
    }

    fun setOnPurposeSelectedListener(onPurposeSelectedListener: (PurposeUiModel) -> Unit) {
        this.onPurposeSelectedListener = onPurposeSelectedListener
    }

    fun setPurposeTitle(title: String) {
        binding.purposeSelectorTitle.text = title
    }

    /**
     * Example: with selectedIndex 3, a new list of size 3 clears the selection, while a list of
     * size 5 keeps position 3 selected. collapse runs before the new list is assigned, so its
     * header text comes from the previous list.
     */
    fun setPurposes(purposes: List<PurposeUiModel>) {
        if (selectedIndex >= purposes.size) {
            selectedIndex = -1
        }
        collapse()
        this.purposes = purposes
        populateItems()
    }
}
