/*
 * Extends the list field so that, instead of the radio dialog, a click shows an external
 * searchable country selector built from the items' titles. setupCountryField takes the place of
 * setupField for this variant. A title picked in the selector is mapped back to the first item
 * with that title, then stored as selectedItem, displayed and reported through the inherited
 * listener.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mivaria.banking.R
import com.mivaria.nova.ui.components.country.AddContactSelectorComponent

internal class WuAddContactSearchableListField(context: Context, attrs: AttributeSet?) : WuAddContactListField(context, attrs) {

    private lateinit var countrySelector: AddContactSelectorComponent

    /**
     * Items with a null primaryTitle are dropped by mapNotNull, so they can never be chosen; the
     * current selection's title is passed so the selector can mark it.
     */
    private fun onCountryFieldClick(countrySelector: AddContactSelectorComponent, listOfItems: List<ListFieldItem>, showItemInfoInContent: Boolean, anchorView: View) {
        countrySelector.visibility = View.VISIBLE
        countrySelector.setupSearchable(
            context.getString(R.string.imm_country_title),
            context.getString(R.string.imm_country_selector_hint),
            searchHint = context.getString(R.string.imm_country_search_hint),
            emptySearchMessage = context.getString(R.string.imm_country_empty_search_result),
            listTitle = context.getString(R.string.imm_countries),
            items = listOfItems.mapNotNull { it.primaryTitle },
            selected = selectedItem?.primaryTitle)

        // Hides the selector on any pick. Duplicate titles resolve to the first match, and a title
        // not found in listOfItems leaves the selection, the text and the listener untouched.
        countrySelector.setOnItemSelectedListener { selectedItemTitle: String ->
            countrySelector.visibility = View.GONE
            val selectedItem = listOfItems.firstOrNull { it.primaryTitle == selectedItemTitle }

            if(selectedItem != null) {
                this.selectedItem = selectedItem
                // Built the same way as in handleItemChecked, so both variants display the same
                // title and itemInfo format.
                binding.selectedItem.text = StringBuilder().apply {
                    append(selectedItem.primaryTitle)

                    if (showItemInfoInContent) {
                        append(context.getString(R.string.unicode_space))
                        append(context.getString(R.string.left_parentheses))
                        append(selectedItem.itemInfo)
                        append(context.getString(R.string.right_parentheses))
                    }
                }
                this.onListItemSelectedListener(selectedItem)
            }
        }
    }

    fun setupCountryField(title: String,
                          hint: String,
                          listOfItems: List<ListFieldItem>,
                          showItemInfoInContent: Boolean,
                          wuCountriesCountrySelector: AddContactSelectorComponent) {
        this.itemList = listOfItems
        this.countrySelector = wuCountriesCountrySelector

        // Same setup as setupField, but a click opens the country selector
        with(binding) {
            this.title.text = title
            selectedItem.hint = hint

            // As in setupField, a lone item is preselected by title only and the selector is never
            // wired to a click.
            if (itemList.size == 1) {
                this@WuAddContactSearchableListField.selectedItem = itemList[0]
                this.selectedItem.text = StringBuilder().append(this@WuAddContactSearchableListField.selectedItem?.primaryTitle)
                chevron.visibility = View.GONE
                divider.visibility = View.GONE
            } else {
                chevron.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                setOnClickListener{
                    onCountryFieldClick(wuCountriesCountrySelector, listOfItems, showItemInfoInContent, it)
                }
            }
        }
    }
}
