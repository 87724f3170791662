package com.mivaria.nova.common.ui

import accessibility.DescriptionClickDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.callback.StringConsumer
import app.fonts.AppFonts
import app.ui.CurrencyRowLayout
import app.ui.binding.PickupCurrencySelectorBinding
import com.mivaria.banking.R
import gardavo.TorbeTiaCurrency

/**
 * Currency selector with an expandable list of currencies. Sends
 * TYPE_VIEW_FOCUSED on the main container when the list is collapsed.
 */
class PickupCurrencySelectorComponent(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), StringConsumer {

    private val binding = PickupCurrencySelectorBinding.inflate(LayoutInflater.from(context), this, true)
    private var onCurrencySelectedListener: ((TorbeTiaCurrency) -> Unit)? = null
    private var onExpandListener: (() -> Unit)? = null
    private var onCollapseListener: (() -> Unit)? = null
    private var selectedCode: String? = null
    private var hasInitialSelection = false
    private var currencies: List<TorbeTiaCurrency> = emptyList()
    private var expanded = false
    /**
     * -1 means no selection. When it is not -1, it must be a valid index into currencies, because
     * selectedCurrency and collapse index with it directly.
     */
    private var selectedIndex: Int = -1

    val selectedCurrency: TorbeTiaCurrency?
        get() = if (hasSelection()) currencies[selectedIndex] else null

    init {
        initViews()
    }

    private fun initViews() {
        // Hide the scroll view that contains the list of currency rows
        binding.selectorList.visibility = View.GONE

        binding.selectorHint.text = resources.getString(R.string.select_currency)

        binding.mainContainer.setOnClickListener { toggle() }

        hideError()
    }

    private fun clearSelections() {
        // Unset the selection of every row
        for (i in 0..binding.selectorList.childCount - 1) {
            val child = binding.selectorList.getChildAt(i)
            (child as CurrencyRowLayout).isSelected = false
        }
    }

    /**
     * Blocks further row taps while the delayed collapse from a selection is pending.
     */
    private fun disableItems() {
        for (i in 0..binding.selectorList.childCount - 1) {
            binding.selectorList.getChildAt(i).isClickable = false
        }
    }

    private fun enableItems() {
        for (i in 0..binding.selectorList.childCount - 1) {
            binding.selectorList.getChildAt(i).isClickable = true
        }
    }

    private fun collapse() {
        binding.selectorList.visibility = View.GONE
        binding.chevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)

        // The focus event is sent only when the list was actually open, so collapsing an already
        // closed list does not move accessibility focus.
        if (expanded) {
            binding.mainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // expanded is cleared before the listener runs. The listener also runs when the list was
        // already closed, as in reset and setCurrencies.
        expanded = false
        onCollapseListener?.invoke()

        // Show an icon and a short summary of the selection
        if (selectedIndex >= 0) {
            showSelectedCurrency(currencies[selectedIndex])
        }

        // Change the behavior upon click later
        val hint = if (selectedIndex >= 0) {
            binding.mainContainer.resources.getString(R.string.select_different_currency)
        } else {
            binding.mainContainer.resources.getString(R.string.select_currency)
        }
        binding.mainContainer.setAccessibilityDelegate(DescriptionClickDelegate(hint))
    }

    private fun toggle() {
        if (!isEnabled) {
            return
        }

        if (!expanded) {
            // Expand
            if (currencies.isEmpty()) {
                return
            }
            expand()
        } else {
            // Collapse
            collapse()
        }
    }

    /**
     * Insert rows into the list
     */
    private fun populateItems() {
        // The flag is recomputed on every population.
        hasInitialSelection = false

        // Remove any existing rows
        binding.selectorList.removeAllViews()

        // Insert the list of currencies
        run {
            var i = 0
            val j = currencies.size
            while (i < j) {
                val currency = currencies[i]
                val index = i
                val row = CurrencyRowLayout(context)
                // An earlier selection is kept by position, not by currency code.
                if (selectedIndex == i) {
                    // Retain the existing selection
                    row.isSelected = true
                    selectedIndex = i
                    showSelectedCurrency(currency)
                }
                row.bindCurrency(currency)


                // Add click behaviour
                row.setOnClickListener {
                    clearSelections()
                    row.isSelected = true
                    selectedIndex = index

                    // Collapse it after a slight delay
                    disableItems()
                    row.postDelayed({
                        if (binding.mainContainer != null) {
                            collapse()

                            showSelectedCurrency(currency)

                            onCurrencySelectedListener?.invoke(currencies[index])
                        }
                    }, 300)
                }

                binding.selectorList.addView(row)


                // Should the row be the initial selection?
                if (currency.currencyCode == selectedCode) {
                    hasInitialSelection = true
                    row.callOnClick()
                }
                i++
            }
        }

        // We must have a selection
        if (!hasInitialSelection) {
            binding.selectorList.getChildAt(0)?.callOnClick()
        }
    }

    private fun expand() {
        // Re-enables rows that a previous selection click disabled.
        enableItems()

        // Show the currency list
        binding.selectorList.visibility = View.VISIBLE

        // Hide the header with the short summary
        binding.selectedTitle.visibility = View.GONE

        // Set the chevron to point up
        binding.chevron.setImageResource(R.drawable.icon_chevron_up_dark_blue)

        expanded = true
        onExpandListener?.invoke()

        // Show the default hint
        showCollapsedTitle()

        // While the list is open, TalkBack describes a tap as closing it.
        binding.mainContainer.setAccessibilityDelegate(DescriptionClickDelegate(context.getString(R.string.account_selector_talkback_close)))
    }

    /**
     * This also hides the hint and clears any error.
     */
    private fun showSelectedCurrency(currency: TorbeTiaCurrency) {
        binding.title.typeface = AppFonts.getDefaultFont(binding.title.context)
        binding.title.setTextColor(ContextCompat.getColor(binding.title.context, R.color.MediumEmphasis))

        // Render the selected currency
        binding.selectedTitle.text = currency.currencyCode
        binding.selectedTitle.visibility = View.VISIBLE

        binding.selectorHint.visibility = View.GONE
        hideError()
    }

    fun showErrorText(text: String) {
        binding.errorMsg.text = text
        binding.errorMsg.visibility = View.VISIBLE
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.BrandRed))
    }

    fun hideError() {
        binding.errorMsg.visibility = View.GONE
    }

    /**
     * Null is ignored; any other text is shown as an error.
     */
    override fun accept(data: String?) {
        data?.let { showErrorText(it) }
    }

    fun hasSelection(): Boolean {
        return selectedIndex >= 0
    }

    fun reset() {
        // The index is cleared before collapse so that collapse shows the select-currency hint and
        // skips the summary.
        selectedIndex = -1
        binding.selectedTitle.visibility = View.GONE
        showCollapsedTitle()
        clearSelections()
        collapse()
    }

    fun setCurrencies(currencies: List<TorbeTiaCurrency>, code: String?) {
        // This collapses against the old list. selectedIndex is not reset, so populateItems keeps
        // the same position selected in the new list.
        collapse()
        this.currencies = currencies

        selectedCode = code

        // Populate the rows and the default selection
        populateItems()
    }

    fun showCollapsedTitle() {
        binding.title.typeface = AppFonts.getRegularFont(binding.title.context)
        binding.title.setTextColor(ContextCompat.getColor(binding.title.context, R.color.HighEmphasis))
        binding.selectorHint.visibility = View.VISIBLE
    }

    /**
     * Define the title
     * @param title the title text
     */
    fun setCurrencyTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Specify the action to perform when collapsing the currency list
     */
    fun setOnCollapseListener(onCollapseListener: () -> Unit) {
        this.onCollapseListener = onCollapseListener
    }


    /**
     * Specify the action to perform when selecting a currency
     */
    fun setOnCurrencySelectedListener(onCurrencySelectedListener: (TorbeTiaCurrency) -> Unit) {
        this.onCurrencySelectedListener = onCurrencySelectedListener
    }


    /**
     * Specify the action to perform when expanding the currency list
     */
    fun setOnExpandListener(onExpandListener: () -> Unit) {
        this.onExpandListener = onExpandListener
    }
}
