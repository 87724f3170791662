package accountdetails2

import app.ui2.ErrorDialogView
import modalerror.ErrorEntry

/**
 * View abstraction for choosing a transaction category
 */
interface TransactionCategoryView : ErrorDialogView{

    /**
     * Show the list of categories to choose from
     * @param categories The list of categories available for the transaction
     */
    fun showCategories(categories: List<CategoryListAdapter.Category>)

    /**
     * Show an error message to the user
     */
    fun showError(errorEntry: ErrorEntry?)

    /**
     * Hide the progress view
     */
    fun hideLoading()

    /**
     * Called after a successful category update, once the cached categories are cleared.
     */
    fun onSaveSuccess()
}
