/*
 * Builds the row list for a transaction details screen and reports analytics events for it. The
 * main path is loadDetails, which reads one Transaction, appends header, detail, category, note,
 * budget and merchant rows to a mutable list in a fixed order, fires a merchant-info event and
 * then hands the list to the view. Two mutable fields, notes and selectedCategory, are set through
 * their setters and override the transaction's own note and category when the list is built, so
 * the setters must run before loadDetails for their values to appear. Which optional rows appear
 * depends on feature flags, SessionState.getHasDmmAccess(), the repository's lastError and the
 * transaction's code pair.
 */
package app.details

import accountdetails2.CategoryListAdapter
import account.prefetch.InsightsRepository
import app.analytics2.CreditAccountAnalytics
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

/**
 * Presenter for the transaction details screen: builds the detail rows
 * for a transaction and reports the related analytics events.
 */
class TransactionDetailsPresenter(
    private val amountFormat: CurrencyFormatter,
    private val shortDateFormat: LocalizedDateFormat,
    private val accountNumberFormat: AccountNumberFormatter,
    private val stringResourceProvider: ResourceStringProvider,
    private val colorAssigner: AvatarColours,
    private val creditAnalytics: CreditAccountAnalytics,
    private val featureFlags: FeatureFlags,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val handleTransactionCategoryUseCase: CategoryActivityChecker,
    private val getBudgetCategoryProgressUseCase: BudgetPercentCalculator,
    private val dmmRepository: InsightsRepository
) : ViewPresenter<RowListView>() {

    /**
     * Returns the dictionary's external link description, or an empty string when it returns null.
     */
    fun getTransactionType(): String = errorDictionaryMapper.getDmmInsightExternalLinkDesc() ?: ""

    /**
     * Returns the dictionary's external link title, or an empty string when it returns null.
     */
    fun getTransactionStatus(): String = errorDictionaryMapper.getDmmInsightExternalLinkTitle() ?: ""

    /**
     * Forwards the text to the view through runOnView; a null message is passed through unchanged.
     */
    private fun showMessage(message: String?) {
        runOnView { view.showMessage(message) }
    }

    /**
     * True whenever the repository holds a non-null lastError; loadDetails then leaves out the
     * category row and the note and budget rows.
     */
    private fun hasDmmRecord(): Boolean {
        return dmmRepository.lastError != null
    }

    /**
     * Runs when the category row is clicked: it records the analytics event first and then asks
     * the view to open a dialog with the category code, merchant name and clean description.
     */
    private fun updateTransactionCategory(selectedCategoryCode: String, merchantName: String, cleanDescription: String) {
        creditAnalytics.trackTransactionDetails()
        runOnView { view.showErrorDialog(selectedCategoryCode, merchantName, cleanDescription) }
    }

    /**
     * Sends the merchant-info or no-merchant-info event for the transaction; loadDetails calls
     * this once per successful build, and a null id sends nothing.
     */
    fun setFlaggedState(transactionId: String?, shouldShowMap: Boolean) {
        if (transactionId != null) {
            if (shouldShowMap) {
                creditAnalytics.transactionDetailsMerchantInfoShowEvent(transactionId)
            } else {
                creditAnalytics.transactionDetailsNoMerchantInfoShowEvent(transactionId)
            }
        }
    }

    /**
     * Each tracking method below sends its event only when the id is non-null; a null id is
     * ignored without error.
     */
    fun trackSocialShare(socialMedia: String, id: String?) {
        if (id != null) {
            creditAnalytics.accountTransactionDetailsSocialLinkEvent(socialMedia, id)
        }
    }

    fun trackPrimaryEvent(id: String?) {
        if (id != null) {
            creditAnalytics.transactionDetailsExternalWebModalShowEvent(id)
        }
    }

    fun trackSecondaryEvent(id: String?) {
        if (id != null) {
            creditAnalytics.accountTransactionDetailsExternalWebModalCancelEvent(id)
        }
    }

    fun trackTertiaryEvent(id: String?) {
        if (id != null) {
            creditAnalytics.accountTransactionDetailsExternalWebModalContinueEvent(id)
        }
    }

    /**
     * Builds every row only when the transaction and its transactionCode are non-null; otherwise
     * it reports an error and hides the progress indicator without showing rows.
     */
    fun loadDetails(transaction: Transaction?, transactionId: String?) {
        if (transaction?.transactionCode != null) {
            val listItems = mutableListOf<DetailRow>()

            // With categories enabled the title takes the first non-empty value among
            // merchantName, the first description line, cleanDescription and description; for
            // example an empty merchantName and lines ["COFFEE SHOP", "Main St"] give "COFFEE
            // SHOP".
            val transactionName = if (featureFlags.isTransactionCategoriesEnabled()) {
                transaction.merchantName.takeIf { it.isNotEmpty() }
                    ?: transaction.descriptionLines.takeIf { it.isNotEmpty() }?.firstOrNull()
                        ?.takeIf { it.isNotEmpty() }
                    ?: transaction.cleanDescription.takeIf { it.isNotEmpty() }
                    ?: transaction.description
            } else {
                // Without categories the merchant name and clean description are skipped, so only
                // the first description line or the raw description is used.
                transaction.descriptionLines.takeIf { it.isNotEmpty() }?.firstOrNull()
                    ?.takeIf { it.isNotEmpty() }
                    ?: transaction.description
            }

            // The second description line, if present and non-empty, becomes the subtitle; with
            // lines ["COFFEE SHOP", "Main St"] it is "Main St", and a single-line list gives null.
            val merchantName = transaction.descriptionLines
                .takeIf { it.size > 1 }?.get(1)
                ?.takeIf { it.isNotEmpty() }

            // A missing amount counts as 0.0, and a positive credit amount is negated, so a credit
            // of 25.0 shows as -25.0 while -25.0 stays unchanged.
            var amount = transaction.amount?.value ?: 0.0
            if (transaction.isCredit && amount > 0) {
                amount *= -1
            }
            val formattedAmount = amountFormat.formatNullableCurrency(amount)
            // The content description text comes from Amount.toString with the same signed value
            // and the original currency.
            val developerDisplayAmount = Amount(amount, transaction.amount?.currency).toString()

            // The header is always the first row and carries the spaced-out numeric forms of the
            // title and subtitle as their content descriptions.
            listItems.add(
                DetailRow.HeaderRow(
                    drawable = colorAssigner.getHeroDrawable(transaction.key),
                    amount = formattedAmount,
                    amountContentDescription = developerDisplayAmount,
                    isCreditTransaction = transaction.isCredit,
                    description = transactionName,
                    descriptionContentDescription = accountNumberFormat.spaceNumericTokens(transactionName),
                    descriptionLines = merchantName,
                    descriptionLinesContentDescription = accountNumberFormat.spaceNumericTokens(merchantName)
                )
            )

            // A group divider and the section title always follow the header, even when no detail
            // rows come after them.
            listItems.add(DetailRow.GroupDividerRow())
            listItems.add(
                DetailRow.SectionTitleRow(
                    stringResourceProvider.getString(R.string.transaction_details_section_header)
                )
            )

            // The date row is added only when a transaction date exists; the posted date is folded
            // into its additional info rather than getting its own row.
            transaction.date?.let { date ->
                val label = stringResourceProvider.getString(
                    R.string.credit_card_transaction_details_transaction_date
                )
                val value = shortDateFormat.format(date)
                // Produces the posted label followed by a space and the formatted date, or null
                // when there is no posted date.
                val postedDate = transaction.postedDate?.let { postedDate ->
                    val postedLabel = stringResourceProvider.getString(
                        R.string.credit_card_transaction_details_posted
                    )
                    val postedValue = shortDateFormat.format(postedDate)
                    "$postedLabel $postedValue"
                }

                listItems.add(DetailRow.TransactionDetailRow(label, value, additionalInfo = postedDate))
            }

            // Non-digits are stripped before masking, so "1234-5678" becomes "12345678"; a
            // non-blank value with no digits becomes an empty string and the row is still added.
            transaction.associatedCardNumber
                ?.takeIf { it.isNotBlank() }
                ?.filter { it.isDigit() }
                ?.let { cardNumber ->
                    listItems.add(DetailRow.DividerRow())
                    listItems.add(
                        DetailRow.TransactionDetailRow(
                            key = stringResourceProvider.getString(
                                R.string.credit_card_transaction_details_card_number
                            ),
                            value = accountNumberFormat.maskWith(cardNumber, "*"),
                            valueContentDescription = stringResourceProvider.getString(
                                R.string.details_account_title_description,
                                stringResourceProvider.getString(
                                    R.string.credit_card_transaction_details_card_number
                                ),
                                accountNumberFormat.spaceNumericTokens(
                                    accountNumberFormat.lastFourDigits(cardNumber)
                                )
                            )
                        )
                    )
                }

            // The key joins code and reason code with an underscore, so code "05" and reason "00"
            // give "05_00"; a null reason code yields the text "null" after the underscore, which
            // no listed entry contains.
            val transactionCode = "${transaction.transactionCode}_${transaction.transactionReasonCode}"
            // Only listed code pairs get the from, to, original amount, type and rewards rows; all
            // other transactions get only the type row in the else branch.
            if (specialTransactionCodes.contains(transactionCode)) {
                transaction.fromAccount
                    ?.takeIf { it.isNotBlank() }
                    ?.filter { it.isDigit() }
                    ?.let { fromAccount ->
                        listItems.add(DetailRow.DividerRow())
                        listItems.add(
                            DetailRow.TransactionDetailRow(
                                key = stringResourceProvider.getString(R.string.from),
                                value = accountNumberFormat.maskWith(fromAccount, "*"),
                                valueContentDescription = stringResourceProvider.getString(
                                    R.string.details_masked_account_number_ending,
                                    accountNumberFormat.spaceNumericTokens(
                                        accountNumberFormat.lastFourDigits(fromAccount)
                                    )
                                )
                            )
                        )
                    }

                // Unlike the from account, this value is not stripped to digits, so text names can
                // pass through.
                transaction.toAccount
                    ?.takeIf { it.isNotBlank() }
                    ?.let { toAccount ->
                        listItems.add(DetailRow.DividerRow())
                        // A value that parses as a Long, such as "12345678", is masked and
                        // described by its last four digits; anything else, such as "Savings" or a
                        // digit string beyond the Long range, is shown and spoken as is.
                        listItems.add(
                            DetailRow.TransactionDetailRow(
                                key = stringResourceProvider.getString(R.string.to),
                                value = toAccount
                                    .takeIf { it.toLongOrNull() == null }
                                    ?: accountNumberFormat.maskWith(toAccount, "*"),
                                valueContentDescription = toAccount
                                    .takeIf { it.toLongOrNull() != null }
                                    ?.let {
                                        stringResourceProvider.getString(
                                            R.string.details_masked_account_number_ending,
                                            accountNumberFormat.spaceNumericTokens(
                                                accountNumberFormat.lastFourDigits(it)
                                            )
                                        )
                                    }
                                    ?: toAccount
                            )
                        )
                    }

                // The original amount is shown as a formatted number, a space string resource and
                // the currency code instead of a currency symbol.
                transaction.originalTransactionAmount?.let { amount ->
                    var value = amount.value
                    // The same sign rule as the header applies, so a positive credit original
                    // amount is shown negative.
                    if (transaction.isCredit && value > 0) {
                        value *= -1
                    }
                    listItems.add(DetailRow.DividerRow())
                    listItems.add(
                        DetailRow.TransactionDetailRow(
                            key = stringResourceProvider.getString(
                                R.string.credit_card_transaction_original_amount
                            ),
                            value = amountFormat.formatWithoutCurrencySymbol(value) +
                                    stringResourceProvider.getString(R.string.unicode_space) +
                                    amount.currency,
                            valueContentDescription = Amount(value, amount.currency).toString()
                        )
                    )
                }

                // Blank type descriptions are skipped; the recurring payment indicator rides along
                // as additional info.
                transaction.transactionTypeDescription
                    ?.takeIf { it.isNotBlank() }
                    ?.let { transactionTypeDescription ->
                        listItems.add(DetailRow.DividerRow())
                        listItems.add(
                            DetailRow.TransactionDetailRow(
                                key = stringResourceProvider.getString(
                                    R.string.credit_card_transaction_type
                                ),
                                value = transactionTypeDescription,
                                additionalInfo = transaction.recurringPaymentIndicator
                            )
                        )
                    }

                // The row is added only for a non-empty rewards description, and the value is read
                // from the transaction again inside the block.
                transaction.rewardsDescription
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        listItems.add(DetailRow.DividerRow())
                        listItems.add(
                            DetailRow.TransactionDetailRow(
                                key = stringResourceProvider.getString(
                                    R.string.credit_card_transaction_reward_type
                                ),
                                value = transaction.rewardsDescription
                            )
                        )
                    }
            } else {
                // For codes outside the list the type row is built the same way as in the listed
                // branch, so it is the only code-dependent row.
                val transactionTypeDescription = transaction.transactionTypeDescription?.takeIf { it.isNotBlank() }

                transactionTypeDescription?.let {
                    listItems.add(DetailRow.DividerRow())
                    listItems.add(
                        DetailRow.TransactionDetailRow(
                            key = stringResourceProvider.getString(
                                R.string.credit_card_transaction_type
                            ),
                            value = transactionTypeDescription,
                            additionalInfo = transaction.recurringPaymentIndicator
                        )
                    )
                }
            }

            // A category chosen through setSelectedCategory takes precedence; otherwise the
            // dictionary's item list is searched for an item whose code matches the transaction's
            // category code.
            transaction.category?.code?.let { category ->
                val categoryDescription = selectedCategory?.categoryName
                    ?: errorDictionaryMapper.itemList.find { it.code == category }
                        ?.description

                // All five checks must hold; a null amount passes the non-zero test because null
                // is not equal to 0.0, while an exact 0.0 amount hides the row.
                if (featureFlags.isTransactionCategoriesEnabled() && categoryDescription?.isNotEmpty() == true && transaction.amount?.value != 0.0 && !hasDmmRecord() && SessionState.getHasDmmAccess()) {
                    listItems.add(DetailRow.DividerRow())
                    listItems.add(
                        DetailRow.TransactionDetailRow(
                            key = stringResourceProvider.getString(R.string.transaction_details_category),
                            value = categoryDescription,
                            valueContentDescription = categoryDescription,
                            valueColor = R.color.UiEmphasis,
                            drawableLeft = R.drawable.transaction_category_icon,
                            onClickListener = { updateTransactionCategory(selectedCategory?.categoryCode ?: category, transaction.merchantName, transaction.cleanDescription) },
                            accessibilityClickable = true
                        )
                    )
                }
            }

            // Set to true only when a merchant with a non-blank name is shown, and read once at
            // the end for the analytics event.
            var shouldShowMap = false

            // Notes, budget and merchant rows all sit behind this flag, so turning it off also
            // hides merchant information.
            if (featureFlags.isTransactionNotesEnabled()) {
                if (transaction.amount?.value != 0.0 && SessionState.getHasDmmAccess()) {
                    // The note row and budget rows also require no repository error, but the
                    // merchant row below only needs the outer checks.
                    if (!hasDmmRecord()) {
                        listItems.add(DetailRow.DividerRow())

                        // A note set through setNotes replaces the transaction's stored note, even
                        // an empty one, because only null falls back.
                        val transactionNotes = notes ?: transaction.notes
                        // A null or blank note shows the add-note prompt; any other text shows the
                        // edit-note prompt.
                        val notesPrompt = if (transactionNotes.isNullOrBlank()) {
                            stringResourceProvider.getString(R.string.transaction_details_add_note)
                        } else {
                            stringResourceProvider.getString(R.string.transaction_details_edit_note)
                        }

                        listItems.add(
                            DetailRow.TransactionDetailRow(
                                key = stringResourceProvider.getString(R.string.transaction_details_note),
                                value = notesPrompt,
                                valueContentDescription = notesPrompt,
                                notes = transactionNotes,
                                valueColor = R.color.UiEmphasis,
                                drawableRight = R.drawable.ic_transaction_notes,
                                onClickListener = { showMessage(transactionNotes) },
                                accessibilityClickable = true
                            )
                        )

                        // Budget rows are considered only when currentMonthTransaction is exactly
                        // true; null counts as false.
                        if (transaction.currentMonthTransaction == true) {
                            val categoryCode = selectedCategory?.categoryCode ?: transaction.category?.code
                            // Two callbacks are passed, one per outcome of the check; each appends
                            // to the same listItems that is later passed to showRows.
                            handleTransactionCategoryUseCase.checkCategoryActive(categoryCode,
                                {
                                    // The tip row uses the selected category's name first and the
                                    // transaction category's description second, and is skipped
                                    // when both are null.
                                    val categoryName = selectedCategory?.categoryName ?: transaction.category?.description
                                    categoryName?.let { name ->
                                        listItems.add(
                                            DetailRow.BuddyTipRow(
                                                markdownProcessor.formatMarkdown(
                                                    stringResourceProvider.getString(
                                                        R.string.transaction_add_budgeting_category_description,
                                                        name
                                                    )
                                                )
                                            )
                                        )
                                    }
                                },
                                { total, spent, subLabel ->
                                    listItems.add(
                                        DetailRow.BudgetInfoRow(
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

                    // The merchant block appends a group divider and a merchant info row only when
                    // the merchant name is non-blank.
                    transaction.merchant?.let { merchant ->
                        merchant.name?.takeIf { it.isNotBlank() }?.let {
                            shouldShowMap = true

                            listItems.add(DetailRow.GroupDividerRow())
                            listItems.add(
                                DetailRow.MerchantInfoRow(
                                    name = merchant.name,
                                    address = merchant.formatAddress(merchant),
                                    logoUrl = merchant.merchantImageUrl,
                                    merchantWebsiteLink = merchant.website,
                                    facebookLink = merchant.facebookPageUrl,
                                    twitterLink = merchant.twitterPageUrl,
                                    chatLink = merchant.customerServicePageUrl
                                )
                            )
                        }
                    }
                }
            }

            // Runs after all rows are built, so shouldShowMap reflects whether the merchant row
            // was added.
            setFlaggedState(transactionId, shouldShowMap)

            // The complete list is delivered to the view in one call rather than row by row.
            runOnView { view.showRows(listItems) }
        } else {
            // Reached when the transaction or its code is null; transactionId may itself be null
            // here and is passed on unchanged.
            creditAnalytics.trackErrorMessage(transactionId)
            runOnView { view.hideProgress() }
        }
    }

    /**
     * Note text that takes precedence over the transaction's own note in the next loadDetails
     * call.
     */
    private var notes: String? = null

    /**
     * Category that takes precedence over the transaction's category for the row text, click code
     * and budget lookup.
     */
    private var selectedCategory: CategoryListAdapter.Category? = null

    /**
     * Only stores the value; the screen changes only after loadDetails runs again.
     */
    fun setSelectedCategory(selectedCategory: CategoryListAdapter.Category?) {
        this.selectedCategory = selectedCategory
    }

    /**
     * Only stores the text; a later loadDetails picks it up for the note row and prompt.
     */
    fun setNotes(notes: String) {
        this.notes = notes
    }

    companion object {
        /**
         * Code and reason pairs in the "code_reason" form built in loadDetails; some pairs appear
         * both with and without a leading zero so that either formatting of the code matches.
         */
        private val specialTransactionCodes = arrayListOf("05_00",
            "5_00",
            "65_43",
            "65_33",
            "64_00",
            "06_00",
            "6_00",
            "64_20",
            "65_20",
            "65_25",
            "60_50",
            "63_00",
            "63_06",
            "07_43",
            "7_43")
    }
}
