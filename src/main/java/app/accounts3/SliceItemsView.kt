package app.accounts3

import modalerror.ErrorEntry
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.slice.ui.SliceUiModel
import app.text.SpannableBuilder
import app.ui2.ErrorDialogView

/**
 * A generic list View for Slice screens, with which presenters interact
 * for rendering the data to the user.
 */
interface SliceItemsView : ErrorDialogView {

    /**
     * Populate items on this view for rendering. This method allows for localized date format to be set.
     *
     * @param itemsList List of generic view model items for populating this screen's list widget
     * @param nextToken The cursor of the next page, null when there is none
     * @param currencyFormat Locale aware currency format object for any currency rendering support
     * @param dateFormat Optional format for rendering date for device's locale support.
     */
    fun <U : SliceUiModel> populateItems(
        itemsList: List<U>,
        nextToken: String?,
        currencyFormat: CurrencyFormatter,
        dateFormat: LocalizedDateFormat? = null
    )

    /**
     * Add items to existing list of items for rendering
     *
     * @param itemsList List of generic view model items for populating this screen's list widget
     * @param nextToken The cursor of the next page, null when there is none
     */
    fun <U : SliceUiModel> addItems(
        itemsList: List<U>,
        nextToken: String?
    )

    /**
     * Indicate to user, via some means, for a loading operation in progress e.g. a progress bar
     */
    fun showProgress()

    /**
     * Shows the empty state.
     */
    fun showEmptyState()

    /**
     * Navigates back.
     */
    fun navigateBack()

    /**
     * Refreshes the content.
     */
    fun refreshContent()

    /**
     * Shows navigation for the given error entry.
     *
     * @param errorEntry The error to display.
     */
    fun showNavigation(errorEntry: ErrorEntry?)

    /**
     * Shows extra details.
     */
    fun showDetails(spannableBuilder: SpannableBuilder)

    /**
     * Shows a message with a plain-string title and body. Unlike showDetails, which takes a
     * SpannableBuilder, neither part carries styling.
     */
    fun showMessage(title: String?, message: String?)
}
