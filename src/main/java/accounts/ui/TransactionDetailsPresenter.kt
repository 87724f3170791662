package accounts.ui

import app.transactions2.DetailSection
import app.transactions2.LineStyle
import app.model.EmtRemittanceDataUiModel
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import app.contacts.support.InteracTextFactory
import app.contacts.support.nullToEmpty
import app.contacts.support.nullToEmptyString
import app.contacts.AvatarColours
import app.util.ResourceStringProvider
import app.log.Logger2
import app.transactions.details.TransactionDetailsAdapter.DetailItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.DetailRowItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.DividerItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.DownloadCtaItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.GroupDividerItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.HeaderItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.HideShowItem
import app.transactions.details.TransactionDetailsAdapter.DetailItem.RowType
import app.transactions.details.TransactionDetailsAdapter.DetailItem.SectionTitleItem
import java.text.ParseException
import java.util.Date
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.DayDateFormat
import app.session4.SessionState
import app.payment.Amount
import accountdetails2.CategoryListAdapter.Category
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import account.prefetch.InsightsRepository
import app.history.Transaction

/**
 * Its only mutable state is the category and notes overrides, and every call to the view is
 * wrapped in runOnView.
 */
class TransactionDetailsPresenter(
    private val amountFormat: CurrencyFormatter,
    private val dateFormat: DayDateFormat,
    private val emtTransactionDetailsAnalytics: TransactionDetailsTracker,
    private val stringResourceProvider: ResourceStringProvider,
    private val colorAssigner: AvatarColours,
    private val accountNumberFormat: AccountNumberFormatter,
    private val featureFlags: FeatureFlags,
    private val errorDictionaryMapper: ErrorDictionary,
    private val dmmRepository: InsightsRepository
) : ViewPresenter<EmtNonRemittanceTransactionDetailsView>() {
    /**
     * When set, its name and code take precedence over the transaction's own category, both while
     * the rows are built and in the category row's tap action.
     */
    private var category: Category? = null
    /**
     * When null, showTransaction falls back to the notes carried by the model.
     */
    private var notes: String? = null


    /**
     * Both properties return an empty string when the dictionary has no entry.
     */
    val errorTitle: String
        get() = errorDictionaryMapper.getDmmInsightExternalLinkDesc() ?: ""
    val errorMessage: String
        get() = errorDictionaryMapper.getDmmInsightExternalLinkTitle() ?: ""

    /**
     * Each missing or empty part becomes the hyphen-minus string, so the formats never get null or
     * empty values. The result joins account_name_format(type, name), a space, and the account
     * number template filled with the number passed through spaceLastNumericToken.
     */
    private fun formatAccountDetails(
        accountDisplayType: String?, accountDisplayName: String?, accountShortAccNumber: String?): String {
        val type = if (accountDisplayType.isNullOrEmpty())
            stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        else
            accountDisplayType
        val name = if (accountDisplayName.isNullOrEmpty())
            stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        else
            accountDisplayName
        val shortAccNumber = if (accountShortAccNumber.isNullOrEmpty())
            stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        else
            accountShortAccNumber
        val root = stringResourceProvider.getString(R.string.account_name_format, type, name)
        val accountNumber = accountNumberFormat.spaceLastNumericToken(shortAccNumber)
        return (root + stringResourceProvider.getString(R.string.unicode_space)
                + stringResourceProvider.getString(R.string.talkback_home_account_number_template, accountNumber))
    }


    /**
     * Each group of items gets dividers only between its items. For example, three sender items
     * give row, divider, row, divider, row, with no divider after the last one. Values are
     * formatted without a currency code and with the display date format. A missing sender section
     * still adds a section title, with empty text.
     */
    private fun buildDownloadItems(data: EmtRemittanceDataUiModel): ArrayList<DetailItem> {
        val list = ArrayList<DetailItem>()
        list.add(SectionTitleItem(data.senderData?.section.nullToEmptyString()))
        val budgetItems = data.senderData?.items
        if (budgetItems != null) {
            for ((index, item) in budgetItems.withIndex()) {
                list.add(DetailRowItem(item.label.nullToEmptyString()
                    , formatValue(item.valueString, item.valueAmount, item.valueDate, false, false)))
                if (index != budgetItems.size - 1)
                    list.add(DividerItem())
            }
        }
        // The group divider comes before the documents only when documentsData is non-null. The
        // closing divider and the download button are always added.
        if (data.documentsData != null)
            list.add(GroupDividerItem())
        data.documentsData?.forEach { section ->
            list.add(SectionTitleItem(section.section.nullToEmptyString()))
            for ((index, item) in section.items.withIndex()) {
                // A MULTI_LINE item shows its label as its own section title, followed by a row
                // that holds only the value. Every other style puts the label and the value in one
                // row.
                if (LineStyle.MULTI_LINE.value == item.style) {
                    list.add(SectionTitleItem(item.label.nullToEmptyString()))
                    list.add(DetailRowItem(formatValue(item.valueString, item.valueAmount, item.valueDate, false, false)))
                } else
                    list.add(DetailRowItem(item.label.nullToEmptyString(),
                        formatValue(item.valueString, item.valueAmount, item.valueDate, false, false)))
                if (index != section.items.size - 1)
                    list.add(DividerItem())
            }
        }
        list.add(GroupDividerItem())
        // The button's action reads data.downloadData when it is tapped and passes it to
        // showDownloadData.
        list.add(DownloadCtaItem(
            stringResourceProvider.getString(R.string.transaction_details_download),
            R.drawable.ic_icon_share_blue,
            { showDownloadData(data.downloadData) }))
        return list
    }


    /**
     * This handler and the three below send nothing to analytics when merchantCode is null or
     * empty.
     */
    fun onShareClicked(merchantCode: String?, socialMedia: String) {
        if (!merchantCode.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackSocialMedia(merchantCode, socialMedia)
        }
    }

    fun onEmailClicked(merchantCode: String?) {
        if (!merchantCode.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackExternalWebModal(merchantCode)
        }
    }


    fun onSmsClicked(merchantCode: String?) {
        if (!merchantCode.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackMerchantLinkCancel(merchantCode)
        }
    }

    fun onChatClicked(merchantCode: String?) {
        if (!merchantCode.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackMerchantLinkContinue(merchantCode)
        }
    }

    /**
     * A null list gives an empty string. Values use the currency code and the time format, and
     * items whose formatted value is empty are skipped. For example, a section "Sender" with items
     * A = "1" and B = "" gives "Sender\n\nA - 1\n\n".
     */
    private fun buildDownloadText(downloadData: List<DetailSection>?): String {
        val stringBuilder = StringBuilder()
        downloadData?.forEach { section ->
            stringBuilder.append(section.section + "\n")
            if (section.items.isNotEmpty()) {
                section.items.forEachIndexed { index, item ->
                    val itemValue = formatValue(item.valueString, item.valueAmount, item.valueDate, true, true)
                    if (itemValue.isNotEmpty()) {
                        stringBuilder.append("\n" + item.label + " - " + itemValue + "\n")
                    }
                    // The closing blank line is added after the last item even when that item was
                    // skipped for an empty value.
                    if (index == section.items.size - 1) {
                        stringBuilder.append("\n")
                    }
                }
            } else {
                // A section with no items still ends with one blank line after its title.
                stringBuilder.append("\n")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Called by showDownloadData each time the download text is produced.
     */
    fun trackScreenOpened() {
        emtTransactionDetailsAnalytics.trackDownloadTransaction()
    }

    /**
     * True when the repository's lastError is non-null. The category and note rows are added only
     * when this returns false.
     */
    private fun isDmmLinked(): Boolean {
        return dmmRepository.lastError != null
    }

    /**
     * A non-empty valueString is returned unchanged. Otherwise the amount is used, with or without
     * its currency code. Otherwise the date is used, in time format for downloads and display
     * format elsewhere. If none is present, the result is "". Example: valueString null, amount
     * 12.5 with currency CAD, showCurrency true gives formatWithCurrencyCode(12.5, CAD).
     */
    private fun formatValue(valueString: String?, valueAmount: Amount?, valueDate: Date?
                            , showCurrency: Boolean, downloadFormat: Boolean): String {
        // Turns null into "" so the result is never null, even when neither an amount nor a date
        // is present.
        var itemValue: String = valueString ?: ""
        if (valueString.isNullOrEmpty()) {
            if (valueAmount != null) {
                itemValue = if (showCurrency)
                    amountFormat.formatWithCurrencyCode(valueAmount.value, valueAmount.currency)
                else
                    amountFormat.formatNullableCurrency(valueAmount.value)
            } else {
                itemValue = if (valueDate != null) {
                    try {
                        if (downloadFormat)
                            dateFormat.timeFormat.format(valueDate)
                        else
                            dateFormat.format(valueDate)
                    } catch (e: ParseException) {
                        // A ParseException is logged and the value becomes "", so the row shows
                        // blank instead of failing.
                        Logger2.e(e)
                        ""
                    }
                } else
                    ""
            }
        }
        return itemValue
    }

    /**
     * Used as the expand action of the hide/show row in showTransaction.
     */
    fun trackRetryClicked() = emtTransactionDetailsAnalytics.trackShowAdditionalDetails()
    /**
     * Read by the next showTransaction call. The category row's tap action also reads it at tap
     * time.
     */
    fun setCategory(category: Category?) {
        this.category = category
    }

    /**
     * Read only while showTransaction builds the rows, so a later call has no effect until the
     * rows are rebuilt.
     */
    fun setNotes(notes: String) {
        this.notes = notes
    }

    /**
     * A null date or a ParseException gives the hyphen-minus string, whereas formatValue gives ""
     * in those cases.
     */
    private fun formatDate(date: Date?): String {
        return try {
            if (date != null)
                dateFormat.format(date)
            else
                stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        } catch (e: ParseException) {
            Logger2.e(e)
            stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        }
    }

    /**
     * Uses the same hyphen fallback as formatAccountDetails. All three parts go into one format,
     * and the account number is passed without added spacing.
     */
    private fun formatAccountName(
        accountDisplayType: String?, accountDisplayName: String?, accountShortAccNumber: String?): String {
        var type = accountDisplayType
        if (type.isNullOrEmpty()) {
            type = stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        }

        var name = accountDisplayName
        if (name.isNullOrEmpty()) {
            name = stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        }

        var shortAccNumber = accountShortAccNumber
        if (shortAccNumber.isNullOrEmpty()) {
            shortAccNumber = stringResourceProvider.getString(R.string.unicode_hyphen_minus)
        }

        return stringResourceProvider.getString(R.string.account_name_with_account_number_format, type, name, shortAccNumber)
    }

    /**
     * A null model does nothing.
     */
    fun showTransaction(uiTransaction: EmtRemittanceDataUiModel?, categoryName: String?) {
        uiTransaction?.run {
            // With no download data the view is told to show an error, but the rows are still
            // built and sent.
            if (downloadData == null || downloadData.isEmpty()) {
                runOnView { view.showError() }
            }
            val tipItems = ArrayList<DetailItem>()

            // The hero drawable is chosen from the reference number.
            val heroDrawable = colorAssigner.getHeroDrawable(referenceNumber)
            // Only an explicit false formats the amount negatively. A null isCreditTransaction is
            // formatted like a credit.
            val iconItem = isCreditTransaction == false
            val formattedAmount: String = if (iconItem)
                amountFormat.formatCurrencyNegatively(amount?.value)
            else
                amountFormat.formatNullableCurrency(amount?.value)

            val isCredit = isCreditTransaction

            // Without a sender name, the title falls back to the first description line, or "".
            val title: CharSequence = if (senderName != null)
                senderName
            else
                descriptionLines?.get(0)?.toString().nullToEmptyString()

            // EMT transfers show the styled Interac text. Other transfers show the second
            // description line.
            val subTitle: CharSequence =
                if (Transaction.RemittanceType.EMT == remittanceType)
                    with(InteracTextFactory) { stringResourceProvider.interacRallaRenItalic() }
                else
                    descriptionLines?.get(1).nullToEmpty()

            tipItems.add(
                HeaderItem(heroDrawable,
                    formattedAmount,
                    isCredit,
                    title.toString(),
                    subTitle))

            tipItems.add(GroupDividerItem())

            val title1 = stringResourceProvider
                .getString(R.string.transaction_details_section_header)

            tipItems.add(SectionTitleItem(title1))

            // The third argument carries the long date form, or the hyphen when dateReceived is
            // null.
            tipItems.add(
                DetailRowItem(
                    stringResourceProvider
                        .getString(R.string.transaction_details_date_received),
                    formatDate(dateReceived),
                    if (dateReceived != null)
                        dateFormat.formatLong(dateReceived!!)
                    else
                        stringResourceProvider
                            .getString(R.string.unicode_hyphen_minus)))

            tipItems.add(DividerItem())

            // Pairs the one-line account name with the longer description built by
            // formatAccountDetails.
            tipItems.add(
                DetailRowItem(
                    stringResourceProvider.getString(R.string.transaction_details_deposited_to),
                    formatAccountName(accountDisplayType,
                        accountDisplayName,
                        accountShortAccNumber),
                    formatAccountDetails(accountDisplayType,
                        accountDisplayName,
                        accountShortAccNumber)))

            tipItems.add(DividerItem())

            // A missing reference shows the hyphen. The third value spaces out every character of
            // the reference, or of "" when it is null.
            tipItems.add(
                (DetailRowItem(
                    stringResourceProvider
                        .getString(R.string.transaction_details_reference_number),
                    referenceNumber.run {
                        if (isNullOrEmpty())
                            stringResourceProvider
                                .getString(R.string.unicode_hyphen_minus)
                        else
                            this
                    },
                    accountNumberFormat.spaceEveryChar(referenceNumber.nullToEmptyString()))))

            // The presenter's own category name wins. Otherwise the model's category code is
            // looked up in errorDictionaryMapper.itemList and that entry's description is used.
            // With no match, the result is null.
            var selectedCategory = this@TransactionDetailsPresenter.category?.categoryName ?: (errorDictionaryMapper.itemList
                .firstOrNull { it.code == uiTransaction?.category?.code })?.description
            // True when a category name was found and the amount is not exactly 0.0. A null amount
            // also counts as non-zero, because null != 0.0.
            val transactionAmountIsEmpty = !selectedCategory.isNullOrEmpty() && uiTransaction?.amount?.value != 0.0

            // The category row needs all five conditions: both flags, a category with a non-zero
            // amount, isDmmLinked false, and session DMM access.
            if (featureFlags.isTransactionCategoriesEnabled() && featureFlags.isDmmEnabled && transactionAmountIsEmpty
                    && !isDmmLinked() && SessionState.getHasDmmAccess()) {
                tipItems.add(DividerItem())
                val categoryItem = DetailRowItem(
                    stringResourceProvider.getString(R.string.transaction_details_category),
                    selectedCategory,
                    selectedCategory,
                    null,
                    RowType.CATEGORY,
                    {
                        // The code is resolved at tap time, with the presenter's category first.
                        // If both are null, saveMerchantInfo makes no view call.
                        val categoryCode = this@TransactionDetailsPresenter.category?.categoryCode ?: uiTransaction?.category?.code
                        saveMerchantInfo(categoryCode,
                            "",
                            cleanDescription,
                            categoryName)
                    },
                    true)

                tipItems.add(categoryItem)
            }

            // Needs the model's isNotesVisible flag and an amount that is not exactly 0.0.
            val shouldShowNotes =
                isNotesVisible && amount?.value != 0.0

            if (featureFlags.isTransactionNotesEnabled() && featureFlags.isDmmEnabled && shouldShowNotes
                    && !isDmmLinked() && SessionState.getHasDmmAccess()) {

                tipItems.add(DividerItem())

                // The presenter's notes override the model's notes.
                val notes = this@TransactionDetailsPresenter.notes ?: this.notes
                // selectedCategory is reused here as the add-note or edit-note label.
                selectedCategory = if (notes.isNullOrBlank()) {
                    stringResourceProvider.getString(R.string.transaction_details_add_note)
                } else {
                    stringResourceProvider.getString(R.string.transaction_details_edit_note)
                }

                val notesItem = DetailRowItem(
                    stringResourceProvider.getString(R.string.transaction_details_note),
                    selectedCategory,
                    selectedCategory,
                    notes,
                    RowType.NOTES,
                    {
                        // Captures the notes resolved while the rows are built, not any value set
                        // later.
                        saveNote(notes)
                    },
                    true)

                tipItems.add(notesItem)
            }

            // The message block ends with its own group divider.
            if (!message.isNullOrEmpty()) {
                tipItems.add(DividerItem())

                tipItems.add(SectionTitleItem(stringResourceProvider
                    .getString(R.string.transaction_details_message_section_header)))

                tipItems.add(DetailRowItem(message))

                tipItems.add(GroupDividerItem())
            }

            // The extra group divider is added only when no message block came before, since that
            // block already ends with one.
            if (senderData != null) {
                if (message.isNullOrEmpty())
                    tipItems.add(GroupDividerItem())
                // The first action expands the rows into the sender and document layout. The
                // second collapses them and replaces the detail items with a single group divider.
                tipItems.add(HideShowItem({
                    trackRetryClicked()
                    runOnView { view.showBudgetItems(buildDownloadItems(this@run)) }
                }, {
                    hideAdditionalDetails()
                    runOnView { view
                        .showDetailItems(ArrayList<DetailItem>().apply { add(GroupDividerItem()) }) }
                }))
                tipItems.add(GroupDividerItem())
            }

            // All rows go to the view in one call, after every optional section has been decided.
            runOnView {
                view.showBuddyTips(tipItems)
            }
        }
    }

    /**
     * Tracks the edit only for a non-empty category name. The view is updated only when code is
     * non-null. The category row always passes "" as merchantName.
     */
    private fun saveMerchantInfo(code: String?, merchantName: String, cleanDescription: String, categoryName: String?) {
        if (!categoryName.isNullOrEmpty()) {
            emtTransactionDetailsAnalytics.trackEditCategory(categoryName)
        }

        return runOnView {code?.run { view.showDetailValues(code, merchantName, cleanDescription) }}
    }

    /**
     * Sends the captured notes, possibly null, to the view's navigateToMerchant.
     */
    private fun saveNote(notes: String?) = runOnView { view.navigateToMerchant(notes) }

    /**
     * Used as the collapse action of the hide/show row.
     */
    fun hideAdditionalDetails() = emtTransactionDetailsAnalytics.trackHideAdditionalDetails()

    /**
     * Tracks the download and passes the formatted download text to the view.
     */
    fun showDownloadData(downloadData: List<DetailSection>?) {
        // The text is rebuilt from downloadData on every call. The download button passes the
        // model's current list.
        trackScreenOpened()
        runOnView { view.showTitle(buildDownloadText(downloadData)) }
    }
}
