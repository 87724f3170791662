/*
 * Builds the selectable transaction categories and submits a chosen category for a transaction.
 * buildCategoryItems turns each dictionary item into a category with a formatted name, an icon
 * from categoryIconFor and a checked flag, then hands the list to the view on the main thread.
 * submitCategory records analytics and sends the update on the I/O scheduler. Back on the main
 * thread, it either clears the insights cache and reports success or shows an error; hideLoading
 * runs after both outcomes.
 */
package accountdetails2

import account.prefetch.InsightsRepository
import android.annotation.SuppressLint
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.factory.receipt.RemittanceDetailsRepository
import app.scheduler.AppSchedulers
import app.transaction.UpdateTransactionRequest
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.details.common.info.model.UpdateTransactionException
import app.analytics2.CreditAccountAnalytics
import app.scheduler.MainThreadScheduler

/**
 * Presenter for [TransactionCategoryView]
 */
class TransactionCategoryPresenter(
    private val dmmRepository: InsightsRepository,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val accountsRepository: RemittanceDetailsRepository,
    private val creditAnalytics: CreditAccountAnalytics
) : ViewPresenter<TransactionCategoryView>() {

    /**
     * Build the category list from the dictionary and show it, checking the one matching [selectedCategoryCode]
     */
    fun buildCategoryItems(selectedCategoryCode: String?) {
        val dmmDropDown: MutableList<CategoryListAdapter.Category> = ArrayList()
        // If formatting yields null the description becomes empty, and any item with an empty code
        // or description is skipped.
        for (item in errorDictionaryMapper.itemList) {
            val values = arrayOf(
                item.code,
                markdownProcessor.formatMarkdown(item.description)?.toString() ?: ""
            )
            //Ensure all values are non-null and non-empty prior to use
            if (values.all { !it.isNullOrEmpty() }) {
                // filterNotNull only narrows the type; after the check both entries are present,
                // so indexes 0 and 1 are safe.
                val checkedValues = values.filterNotNull()
                val dmmCode = checkedValues[0]
                val desc = checkedValues[1]
                // A null selectedCategoryCode checks nothing; duplicate codes are each checked if
                // they match.
                dmmDropDown.add(CategoryListAdapter.Category(
                    categoryImage = categoryIconFor(dmmCode),
                    categoryName = desc,
                    categorySelected = (dmmCode == selectedCategoryCode),
                    categoryCode = dmmCode,
                    isApplyToAllTransactions = false
                ))
            }
        }
        runOnMainThread { view.showCategories(dmmDropDown) }
    }

    /**
     * Map a category code to its icon.
     */
    fun categoryIconFor(categoryCode: String): Int {
        // Exact string match: CG1000 and CG10000 map to different icons, CG1600 and CG2600 share
        // one, and an unknown code such as CG10 gets the generic icon.
        return when (categoryCode) {
            "CG8" -> R.drawable.icon_transaction_enh_taxes
            "CG100" -> R.drawable.icon_transaction_enh_transportation
            "CG300" -> R.drawable.icon_transaction_enh_office
            "CG500" -> R.drawable.icon_transaction_enh_entertainment
            "CG600" -> R.drawable.icon_transaction_enh_shopping
            "CG700" -> R.drawable.icon_transaction_enh_insurance
            "CG800" -> R.drawable.icon_transaction_enh_dining
            "CG900" -> R.drawable.icon_transaction_enh_health
            "CG10000" -> R.drawable.icon_transaction_enh_grocieries
            "CG1000" -> R.drawable.icon_transaction_enh_household
            "CG1200" -> R.drawable.icon_transaction_enh_savings
            "CG1400" -> R.drawable.icon_transaction_enh_withdrawl
            "CG1600" -> R.drawable.icon_transaction_enh_transfer_between
            "CG1900" -> R.drawable.icon_transaction_enh_deposits
            "CG2200" -> R.drawable.icon_transaction_enh_loan
            "CG2500" -> R.drawable.icon_transaction_enh_cc_payments
            "CG2600" -> R.drawable.icon_transaction_enh_transfer_between
            "CG2900" -> R.drawable.icon_transaction_enh_pay_check
            "CG3000" -> R.drawable.icon_transaction_enh_travel
            else -> R.drawable.icon_transaction_enh_other
        }
    }

    /**
     * Clear the cached categories and notify the view.
     */
    private fun refreshCategories() {
        // The cache is cleared before the view is told the save succeeded.
        dmmRepository.clearInsightsCache()
        runOnMainThread { view.onSaveSuccess() }
    }


    /**
     * Submits transaction update
     */
    @SuppressLint("CheckResult")
    fun submitCategory(
        transactionKey: String?,
        category: String?,
        cleanDescription: String?,
        isCreditTransaction: Boolean?,
        isApplyToAllTransaction: Boolean,
        accountType: String?) {
        // An empty description is sent as null, the same as a missing one.
        val safeDescription = cleanDescription
            ?.takeIf { it.isNotEmpty() }

        val updateTransactionRequest = UpdateTransactionRequest(category, null, safeDescription, isApplyToAllTransaction)

        // Analytics fire before the request, whatever its result; a null flag counts as
        // non-credit.
        if (isCreditTransaction == true)
            creditAnalytics.trackUpdateCategory(isApplyToAllTransaction)
         else
            creditAnalytics.trackDateRangeTransactionDetails(accountType, isApplyToAllTransaction)


        // doFinally hides loading after success or error; callbacks run on the main thread, so
        // handleSubmitError can touch the view directly.
        accountsRepository.updateTransaction(transactionKey, updateTransactionRequest)
            .subscribeOn(AppSchedulers.ioScheduler())
            .observeOn(MainThreadScheduler.get())
            .doFinally { runOnMainThread { view.hideLoading() } }
            .subscribe({ refreshCategories() }, { error -> handleSubmitError(error) })
    }

    private fun handleSubmitError(exception: Throwable) {
        // Only UpdateTransactionException carries an error entry to show; every other failure gets
        // the generic error.
        if (exception is UpdateTransactionException) {
            view.showError(exception.errorEntry)
        } else {
            view.showGenericError()
        }
    }

}
