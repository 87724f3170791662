package com.mivaria.nova.ui.components.country

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.bindings.SearchPanelBinding
import app.di.resources.Colors2
import app.di.resources.ResIds
import app.di.resources.Styleable
import app.fonts.AppFonts
import selector.ContactIdFieldView
import java.util.Locale

@StabilityInferred(parameters = 0)
class AddContactSelectorComponent(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val binding by lazy {
        SearchPanelBinding.inflate(LayoutInflater.from(context), this)
    }

    private var selectedItem: String? = null
    private var items: List<String> = emptyList()
    private var onCollapseListener: (() -> Unit)? = null
    private var onItemSelectedListener: ((String) -> Unit)? = null
    private var searchInputUsed = false

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            Styleable.AddContactSelectorComponent,
            0,
            0
        ).apply {
            // A dividerStyle of 1 hides the divider, and the default of 0 keeps it.
            if (getInt(Styleable.AddContactSelectorComponent_dividerStyle, 0) == 1) {
                binding.divider.visibility = GONE
            }
            orientation = VERTICAL
        }

        binding.rootLayout.setOnClickListener {
            collapse()
        }
    }

    private fun collapse() {
        onCollapseListener?.invoke()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun clearSelection() {
        // Every row is deselected first, so only the tapped row ends up selected.
        for (i in 0 until binding.footer.childCount) {
            val view = binding.footer.getChildAt(i)
            view.isSelected = false
        }
    }

    private fun filterItems(newText: String): Unit = with(binding) {
        container.visibility = GONE
        footer.visibility = VISIBLE
        // An empty query restores the full list and skips the empty-state check.
        if (newText.isEmpty()) {
            populateList(items)
            return
        }
        //search list
        val newList = items.filter {
            // This is a case-insensitive substring match using Locale.ROOT, so the result does not
            // depend on the device locale. For example, "can" matches "Canada".
            it.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT))
        }
        //Empty State
        if (newList.isEmpty()) {
            subtitleText.text = resources.getString(
                ResIds.no_results_for_search,
                newText
            )
            container.visibility = VISIBLE
            footer.visibility = GONE
            return
        }
        //Return result list
        container.visibility = GONE
        footer.visibility = VISIBLE
        populateList(newList)
    }

    private fun populateList(newList: List<String>) {
        // Old rows and their click listeners are discarded, but a tap already posted still fires.
        binding.footer.removeAllViews()
        newList.forEach { itemName ->
            val singleItem = ContactIdFieldView(context)

            // indexOf returns the first match, so a name equal to the first entry also gets the
            // first-item style.
            if (newList.indexOf(itemName) == 0) {
                singleItem.setFirstItemStyle()
            } else {
                singleItem.setRegularItemStyle()
            }

            // Every entry equal to the stored selection is marked, including duplicates.
            if (selectedItem == itemName) {
                singleItem.isSelected = true
            }

            val description = singleItem.context.getString(ResIds.list_of_countries_talkback)
            singleItem.accessibilityDelegate = DescriptionClickDelegate(
                description
            )

            singleItem.setName(itemName)
            singleItem.setOnClickListener {
                clearSelection()
                singleItem.isSelected = true
                selectedItem = itemName
                showSelectedItem(itemName)
                // The listener and collapse run 300 ms after the tap, once the row and action text
                // already show the choice. Each tap posts its own callback, so rapid taps can call
                // the listener more than once.
                singleItem.postDelayed({
                    onItemSelectedListener?.invoke(itemName)
                    collapse()
                }, 300L)
            }
            binding.footer.addView(singleItem)
        }
    }

    private fun showSelectedItem(itemName: String?) {
        with(binding) {
            hintText.typeface = AppFonts.getDefaultFont(hintText.context)
            hintText.setTextColor(
                ContextCompat.getColor(
                    hintText.context,
                    Colors2.selected_title_text
                )
            )

            actionText.setText(itemName)
            actionText.typeface = AppFonts.getRegularFont(actionText.context)
            actionText.setTextColor(
                ContextCompat.getColor(
                    actionText.context,
                    Colors2.selected_value_text
                )
            )
        }
    }

    /**
     * Resets the selector to its initial state
     */
    fun reset() {
        binding.searchBar.clearText()
        showSelectedItem(selectedItem)
        populateList(items)
    }

    /**
     * This is true after a non-null selection is passed to setup or after any row tap. Nothing
     * here resets it to null.
     */
    fun hasSelection(): Boolean {
        return selectedItem != null
    }

    fun isSearchInputUsed(): Boolean {
        return searchInputUsed
    }

    companion object

    /**
     * Prepares the selector with a search bar and a list of searchable items
     * @param title Text to display as a title
     * @param textHint Text to show in the actionText as a hint
     * @param searchHint Hint text of the search bar
     * @param emptySearchMessage String to use as a title in cases of empty search
     * @param listTitle String to use as a heading of the options items
     * @param items List of string items that will be displayed in the dropdown
     * @param selected String that will be displayed in the actionText as a selected item
     */
    fun setupSearchable(
        title: String,
        textHint: String,
        searchHint: String,
        emptySearchMessage: String,
        listTitle: String,
        items: List<String>,
        selected: String?
    ) =
        with(binding) {

            hintText.text = title
            actionText.hint = textHint

            with(searchBar) {
                visibility = VISIBLE
                setHint(searchHint)
                setClearButtonContentDescription(
                    resources.getString(ResIds.clear)
                )
                getInputField().apply {
                    requestFocus()
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                requestFocus()
                // Once set, this flag is never cleared, not even by reset().
                setOnInputListener { searchInputString ->
                    searchInputUsed = true
                    filterItems(searchInputString)
                }
            }

            container.visibility = GONE
            titleText.text = emptySearchMessage
            footer.visibility = VISIBLE

            caption.visibility = VISIBLE
            caption.text = listTitle

            // Items and selection must be stored before reset(), which reads both to rebuild the
            // list.
            this@AddContactSelectorComponent.items = items
            this@AddContactSelectorComponent.selectedItem = selected
            reset()
        }

    /**
     * Prepares the selector without the search feature
     * @param title Text to display as a title
     * @param textHint Text to show in the actionText as a hint
     * @param items List of string items that will be displayed in the dropdown
     * @param selected String that will be displayed in the actionText as a selected item
     */
    fun setupWithoutSearch(
        title: String,
        textHint: String,
        items: List<String>,
        selected: String?
    ) = with(binding) {
        hintText.text = title
        actionText.hint = textHint
        searchBar.visibility = GONE
        caption.visibility = GONE

        // Items and selection must be stored before reset(), which reads both.
        this@AddContactSelectorComponent.items = items
        this@AddContactSelectorComponent.selectedItem = selected

        reset()
    }

    fun setOnCollapseListener(onCollapseListener: () -> Unit) {
        this.onCollapseListener = onCollapseListener
    }

    fun setOnItemSelectedListener(onItemSelectedListener: (String) -> Unit) {
        this.onItemSelectedListener = onItemSelectedListener
    }

}
