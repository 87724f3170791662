/*
 * Builds the row list for a transaction details screen and routes taps on those rows back to the
 * view and to analytics. loadDetails does most of the work. It formats the title, amount, date and
 * type of a Transaction, then adds category, note, budget and merchant rows depending on feature
 * flags, session access and repository state, and finally hands the list to the view. Overrides
 * and notes passed to the setters are kept in fields and take precedence over the transaction's
 * own values, so they must be set before loadDetails runs to appear. Row click lambdas call
 * private helpers that open other screens through the view.
 */
package accounts.ui

import android.graphics.drawable.Drawable
import accountdetails2.CategoryListAdapter
import account.prefetch.InsightsRepository
import app.budget.BudgetPercentCalculator
import app.config3.FeatureFlags
import app.contacts.AvatarColours
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.history.Transaction
import app.payment.Amount
import app.session4.SessionState
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import budget.CategoryActivityChecker
import com.mivaria.banking.R

class TransactionDetailsPresenter2(
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val accountNumberFormat: AccountNumberFormatter,
    private val stringResourceProvider: ResourceStringProvider,
    private val colorAssigner: AvatarColours,
    private val errorDictionaryMapper: ErrorDictionary,
    private val featureFlags: FeatureFlags,
    private val emtTransactionDetailsAnalytics: TransactionDetailsTracker,
    private val markdownProcessor: HtmlTextFormatter,
    private val handleTransactionCategoryUseCase: CategoryActivityChecker,
    private val getBudgetCategoryProgressUseCase: BudgetPercentCalculator,
    private val dmmRepository: InsightsRepository
) : ViewPresenter<TransactionDetailsView>() {

    /**
     * Category picked by the user, if any. When set, its name and code replace the transaction's
     * category in the category row, its click and the budget lookup.
     */
    private var overrides : CategoryListAdapter.Category? = null
    /**
     * Note entered by the user. When non-null it wins over transaction.notes in the note row, even
     * if blank.
     */
    private var notes:String ?= null
    /**
     * Becomes true once loadDetails adds a merchant row, and trackNote reads it to pick the
     * analytics event. Nothing resets it, so it stays true for later loads on the same presenter.
     */
    private var budgetEdited = false



    /**
     * Sends the social media event only when a merchant name is present. Null or empty names send
     * nothing.
     */
    fun onSocialMediaSelected(merchantName: String?, socialMedia: String) {
        if(!merchantName.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackSocialMedia(merchantName, socialMedia)
        }
    }

    fun trackMerchantClick(merchantName: String?){
        if(!merchantName.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackExternalWebModal(merchantName)
        }
    }

    /**
     * Sends the merchant link cancel event for a non-empty search text. Null or empty input sends
     * nothing.
     */
    fun trackSearchClick(searchText: String?){
        if(!searchText.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackMerchantLinkCancel(searchText)
        }
    }

    /**
     * Sends the merchant link continue event under the same non-empty rule as trackSearchClick.
     */
    fun trackLinkClick(searchText: String?){
        if(!searchText.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackMerchantLinkContinue(searchText)
        }
    }

    fun setOverrides(mOverrides : CategoryListAdapter.Category?){
        this.overrides = mOverrides
    }

    fun setNotes(mNotes: String){
        this.notes = mNotes
    }

    /**
     * Rows go in a fixed order: header, divider, section title, date, type, category, note,
     * budget, merchant. A null transaction only shows the empty state. openFrom feeds the category
     * click's analytics and trackNote, and a null or empty value skips both.
     */
    fun loadDetails(transaction: Transaction?, openFrom: String?) {
        if (transaction == null) {
            view.showEmptyState()
        } else {
            val itemList = mutableListOf<ListItem>()

            //Transaction title section
            val sanitizedLines = transaction.descriptionLines.takeIf { it.isNotEmpty() }
            // takeIf already turns an empty list into null, so this is true exactly when at least
            // one description line exists.
            val hasSanitizedLines = sanitizedLines != null && sanitizedLines.isNotEmpty()

            // Falls back to transaction.description when there are no lines or the first one is
            // empty. For example, lines ["", "X"] give the description as the top line and "X" as
            // the second.
            val topLine = if(hasSanitizedLines && sanitizedLines!!.first().isNotEmpty()) sanitizedLines.first() else transaction.description
            // Null unless a non-empty second entry exists, so a one-line list gives no second
            // line.
            val secondLine = if(hasSanitizedLines && !sanitizedLines!!.getOrNull(1).isNullOrEmpty()) sanitizedLines.getOrNull(1) else null
            val spannedTitle = accountNumberFormat.spaceNumericTokens(topLine)
            val spannedCategory = accountNumberFormat.spaceNumericTokens(secondLine)
            // A missing amount is treated as 0.0, and a missing currency reaches Amount as null.
            val amount = transaction.amount?.value ?: 0.0
            val currency = transaction.amount?.currency
            // Only isCredit == true uses the plain format. False and null both use the negative
            // format.
            val formattedAmount = if (transaction.isCredit == true) amountFormat.formatNullableCurrency(amount) else amountFormat.formatCurrencyNegatively(amount)
            val description = Amount(amount, currency).toString()
            val avatarDrawable: Drawable = colorAssigner.getHeroDrawable(transaction.key)

            itemList.add(ListItem.TransactionItem(
                avatarDrawable, formattedAmount, description, transaction.isCredit,
                topLine, spannedTitle, secondLine, spannedCategory
            ))

            //Add divider
            itemList.add(ListItem.DividerItem())
            val title = stringResourceProvider.getString(R.string.transaction_details_section_header)
            itemList.add(ListItem.SectionTitleItem(title))

            //Transaction date
            transaction.date?.let {
                // The date row is added only when the transaction has a date.
                itemList.add(ListItem.TransactionDetailRowItem(
                    key = stringResourceProvider.getString(R.string.credit_card_transaction_details_transaction_date),
                    value = shortDateFormat.format(it)
                ))
            }

            //Transaction type
            transaction.transactionType
                ?.takeIf { it.trim().isNotEmpty() }
                ?.let {
                    // Only a type that is not whitespace-only gets a row. The group divider goes
                    // first so it separates this row from the one above.
                    itemList.apply {
                        add(ListItem.GroupDividerItem())
                        add(ListItem.TransactionDetailRowItem(
                            key = stringResourceProvider.getString(R.string.credit_card_transaction_type),
                            value = it
                        ))
                    }
                }

            // Category option
            if (featureFlags.isTransactionCategoriesEnabled() && featureFlags.isTransactionNotesEnabled()) {
                // Needs both flags, a non-zero amount, hasDmmData false and session access. A null
                // amount passes this check, because null != 0.0 is true.
                if (transaction.amount?.value != 0.0 && !hasDmmData() && SessionState.getHasDmmAccess()) {
                    transaction.category?.let {
                        // The override name wins. Otherwise the name is looked up by category code
                        // in errorDictionaryMapper.itemList, and an empty or missing result hides
                        // the row.
                        val catName = overrides?.categoryName
                            ?: errorDictionaryMapper.itemList.firstOrNull{cat -> cat.code == it.code}?.description

                        if (!catName.isNullOrEmpty()) {
                            itemList.add(ListItem.GroupDividerItem())
                            // On tap, overrides is read at click time, not when the row is built,
                            // so a later override changes the code passed on. merchantName is
                            // always sent as empty.
                            itemList.add(ListItem.TransactionDetailRowItem(
                                key = stringResourceProvider.getString(R.string.transaction_details_category),
                                value = catName,
                                valueContentDescription = catName,
                                null,
                                notes = null,
                                valueColor = R.color.UiEmphasis, drawableLeft = R.drawable.transaction_category_icon,
                                onClickListener =  {
                                    updateCategoryInternal(overrides?.categoryCode ?: it.code, "", transaction.cleanDescription, openFrom)
                                }, accessibilityClickable = true))
                        }
                    }
                }
            }
            // notes, budget and merchant info need a non-zero amount and DMM access
            if (featureFlags.isDmmEnabled && transaction.amount?.value != 0.0 && SessionState.getHasDmmAccess()) {
                // show the add a note item
                if(featureFlags.isTransactionNotesEnabled() && !hasDmmData()) {
                    itemList.add(ListItem.GroupDividerItem())
                    // A blank or null note shows the add label and any other note shows the edit
                    // label. The note captured here is what the click hands to the view.
                    val defaultNote = notes ?: transaction.notes
                    val title =
                        if ( defaultNote.isNullOrBlank()) stringResourceProvider.getString(R.string.transaction_details_add_note) else stringResourceProvider.getString(R.string.transaction_details_edit_note)
                    itemList.add(
                        ListItem.TransactionDetailRowItem(
                            key = stringResourceProvider.getString(R.string.transaction_details_note),
                            value = title, valueContentDescription = title, null, notes = defaultNote,
                            valueColor = R.color.UiEmphasis, drawableRight = R.drawable.ic_transaction_notes,
                            onClickListener = {
                                postNote(defaultNote)
                            }, accessibilityClickable = true
                        )
                    )


                    //add budget info if the transaction occurred in the current month
                    if (transaction.currentMonthTransaction == true) {
                        // The budget lookup uses the override code when one is set, otherwise the
                        // transaction's category code, which may be null.
                        val category = overrides?.categoryCode ?: transaction.category?.code
                        // The first lambda adds a tip row naming the category when a name is
                        // known. The second adds a budget row from total and spent, using the full
                        // drawable once spent reaches total: spent 120 of total 100 gets the full
                        // one, while spent 80 does not.
                        handleTransactionCategoryUseCase.checkCategoryActive(category, {
                            val categoryName = overrides?.categoryName ?: transaction.category?.description
                            if(categoryName != null) {
                                val categoryText = stringResourceProvider.getString(
                                    R.string.transaction_add_budgeting_category_description,
                                categoryName
                                )
                                // The resource string embeds the category name and then passes
                                // through the markdown formatter before going into the tip row.
                                val formattedCategoryText = markdownProcessor.formatMarkdown(categoryText)
                                itemList.add(ListItem.BuddyTipItem(formattedCategoryText))
                            }
                        }, { total, spent, subLabel ->
                            itemList.add(
                                ListItem.BudgetInfoItem(
                                    budgetedAmount = stringResourceProvider.getString(R.string.transaction_details_budget_total, total),
                                    budgetUsed = stringResourceProvider.getString(R.string.transaction_details_budget_spent, spent),
                                    subLabel = subLabel,
                                    progress = getBudgetCategoryProgressUseCase.calculatePercentage(spent, total),
                                    progressDrawableId = if (spent >= total) R.drawable.budget_progress_full else R.drawable.budget_progress
                                )
                            )
                        })
                    }
                }

                    // add merchant info only when
                    // the transaction has a merchant name
                    transaction.merchant?.let { merchant ->
                        if (!merchant.name.isNullOrBlank()) {
                            // The merchant row needs a non-blank name and the outer flag, amount
                            // and access check, but not the notes flag or hasDmmData.
                            itemList.add(ListItem.DividerItem())
                            itemList.add(
                                ListItem.MerchantInfoItem(
                                    merchant.name,
                                    merchant.formatAddress(merchant),
                                    merchant.merchantImageUrl,
                                    merchant.website,
                                    merchant.facebookPageUrl,
                                    merchant.twitterPageUrl,
                                    merchant.customerServicePageUrl
                                )
                            )
                            // Records that a merchant row was shown, which trackNote reports
                            // later.
                            budgetEdited = true
                        }
                    }

            }
            // Runs after all rows are built, so budgetEdited already reflects this load's merchant
            // row.
            trackNote(openFrom)
            // The whole list goes to the view in one call.
            withView { view.showItems(itemList) }
        }
    }

    /**
     * Reports the edit category event when openFrom is non-empty, then opens merchant details only
     * for a non-null id. A null id still sends the event.
     */
    private fun updateCategoryInternal(merchantId: String?, merchantName: String, cleanDescription: String, openFrom: String?) {
        if(!openFrom.isNullOrEmpty()){
            emtTransactionDetailsAnalytics.trackEditCategory(openFrom)
        }

        withView {
            if (merchantId != null) {
                view.showMerchantDetails(merchantId, merchantName, cleanDescription)
            }
        }
    }

    /**
     * Opens the note screen with the note captured when the row was built.
     */
    private fun postNote(note: String?) {
        withView { view.showNote(note) }
    }



    /**
     * Receives openFrom from loadDetails as its argument, and a null or empty value sends nothing.
     */
    private fun trackNote(note: String?) {
        if (!note.isNullOrEmpty()) {
            if (budgetEdited) {
                emtTransactionDetailsAnalytics.trackMerchantInfo(note)
            } else {
                emtTransactionDetailsAnalytics.trackNoMerchantInfo(note)
            }

        }
    }

    /**
     * True when the repository holds a last error. While true, the category and note rows are left
     * out, and so are the budget rows that depend on the note branch.
     */
    private fun hasDmmData(): Boolean{
        return dmmRepository.lastError != null
    }

    /**
     * Returns an empty string when the dictionary gives null, so callers never get null even
     * though the return type allows it.
     */
    fun getDefaultTitle(): String? {
        return errorDictionaryMapper.getDmmInsightExternalLinkDesc() ?: ""
    }

    /**
     * Uses the same null-to-empty fallback as getDefaultTitle.
     */
    fun getDefaultMessage(): String? {
        return errorDictionaryMapper.getDmmInsightExternalLinkTitle() ?: ""
    }
}
