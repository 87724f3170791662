/*
 * Loads wire transfer details for an account key and turns them into a grouped list of rows for a
 * WireTransferView. loadDetails shows progress, fetches from the repository on the io scheduler
 * and hands the result, on the main thread, to either showDetails or handleError. showDetails
 * builds beneficiary, bank and intermediary groups, plus one clipboard text taken from the same
 * fields, and pushes both to the view. The other public methods supply the error dialog text from
 * the error dictionary and respond to link and copy clicks.
 */
package accountinfo

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.factory.receipt.RemittanceDetailsRepository
import app.format.AccountNumberFormatter
import app.scheduler.AppSchedulers
import app.text.SpannableBuilder
import app.transaction.WireTransferDetailsUiModel
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem.Divider
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem.GroupDivider
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem.GroupNote
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem.GroupTitle
import com.mivaria.nova.details.common.info.DetailsRecyclerView.DetailsItem.Item
import app.log.Logger2 as Logger
import app.scheduler.MainThreadScheduler

/**
 * The constructor only stores collaborators and starts no work. Every call to the view goes
 * through withView, inherited from ViewPresenter.
 */
class WireTransferPresenter constructor(
    private val repository: RemittanceDetailsRepository,
    private val stringResourceProvider: ResourceStringProvider,
    private val analytics: AccountDetailsAnalytics,
    private val accountNumberFormat: AccountNumberFormatter,
    private val featureFlags: FeatureFlags,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter
) : ViewPresenter<WireTransferView>() {

    /**
     * Logs the failure, then dismisses loading before showing the error state, the same dismiss
     * step that ends the success path.
     */
    private fun handleError(error: Throwable) {
        Logger.error(error)
        withView { view.dismissLoading() }
        withView { view.showErrorState() }
    }

    /**
     * Builds rows in display order. Each group is a GroupTitle, then Items separated by a Divider,
     * then a closing GroupDivider. The intermediary group also has a GroupNote right after its
     * title. Field values go in unchanged, so an empty field still gets its row.
     */
    private fun showDetails(details: WireTransferDetailsUiModel) {
        val items = mutableListOf<DetailsItem>()

        // Beneficiary
        items.add(GroupTitle(stringResourceProvider.getString(R.string.account_info_wire_transfer_beneficiary_title)))
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_beneficiary_name),
                content = details.name,
                contentDescription = null
            )
        )
        items.add(Divider())
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_beneficiary_address),
                content = details.address,
                contentDescription = null
            )
        )
        items.add(Divider())
        // Only the account row gets a content description, produced by spaceLastNumericToken from
        // the raw number. The visible content stays unformatted.
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_beneficiary_account),
                content = details.accountNumber,
                contentDescription = accountNumberFormat.spaceLastNumericToken(details.accountNumber)
            )
        )
        items.add(GroupDivider())

        // Bank
        items.add(GroupTitle(stringResourceProvider.getString(R.string.account_info_wire_transfer_bank_title)))
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_bank_name),
                content = details.bankName,
                contentDescription = null
            )
        )
        items.add(Divider())
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_bank_swift),
                content = details.bankSwiftBicCode,
                contentDescription = null
            )
        )
        items.add(Divider())
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_bank_address),
                content = details.bankAddress,
                contentDescription = null
            )
        )

        items.add(GroupDivider())

        // Intermediary
        items.add(GroupTitle(stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_title)))
        items.add(GroupNote(stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_note)))
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_name),
                content = details.intermediaryBankName,
                contentDescription = null
            )
        )
        items.add(Divider())
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_swift),
                content = details.intermediaryBankSwiftBicCode,
                contentDescription = null
            )
        )
        items.add(Divider())
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_aba),
                content = details.intermediaryBankAbaNumber,
                contentDescription = null
            )
        )
        items.add(Divider())
        items.add(
            Item(
                title = stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_address),
                content = details.intermediaryBankAddress,
                contentDescription = null
            )
        )

        // A GroupDivider also follows the last group, so the list always ends with one.
        items.add(GroupDivider())

        // Joins each group title to a template filled with the same fields, in the same order as
        // the rows. Any separators between a title and its template come only from the string
        // resources.
        val clipboardMessage =
            stringResourceProvider.getString(R.string.account_info_wire_transfer_beneficiary_title) +
                stringResourceProvider.getString(R.string.account_info_wire_transfer_clipboard_template_beneficiary_info,
                    details.name, details.address, details.accountNumber) +
                    stringResourceProvider.getString(R.string.account_info_wire_transfer_bank_title) +
                    stringResourceProvider.getString(R.string.account_info_wire_transfer_clipboard_template_bank_info,
                        details.bankName, details.bankSwiftBicCode, details.bankAddress) +
                        stringResourceProvider.getString(R.string.account_info_wire_transfer_intermediary_bank_title) +
                        stringResourceProvider.getString(R.string.account_info_wire_transfer_clipboard_template_Intermediary_bank_info,
                            details.intermediaryBankName,
                            details.intermediaryBankSwiftBicCode,
                            details.intermediaryBankAbaNumber,
                            details.intermediaryBankAddress)

        // Rows are shown first. The copy button appears only when isCopyButtonEnabled returns
        // true, which is checked again on each successful load.
        withView { view.showDetailItems(items) }
        if (featureFlags.isCopyButtonEnabled()) {
            withView { view.showCopyButton() }
        }

        // The clipboard text goes to the view here, on each successful load, and not in
        // onCopyClicked.
        withView { view.copyToClipboard(clipboardMessage) }
        withView { view.dismissLoading() }
    }

    /**
     * The three error getters read the legal header, body and url entries straight from the error
     * dictionary. Only the body goes through formatMarkdown to become a SpannableBuilder, and the
     * button text is the url entry itself.
     */
    fun getErrorTitle(): String {
        return errorDictionaryMapper.chequingWireTransferLegalHeader
    }

    fun getErrorMessage(): SpannableBuilder {
        return markdownProcessor.formatMarkdown(errorDictionaryMapper.chequingWireTransferLegalBody)
    }

    fun getErrorButtonText(): String {
        return errorDictionaryMapper.chequingWireTransferLegalUrl
    }

    /**
     * The link passed to the view comes from a string resource, not from getErrorButtonText.
     */
    fun onErrorLinkClicked() {
        withView { view.showErrorLink(stringResourceProvider.getString(R.string.account_info_wire_transfer_error_link)) }
    }

    /**
     * Records the analytics tag, then shows the confirmation. The clipboard content was already
     * set when the details loaded.
     */
    fun onCopyClicked() {
        analytics.trackCopyClick()
        withView { view.showCopyConfirmation() }
    }

    /**
     * Shows progress, runs the repository call on the io scheduler and handles the result on the
     * main thread, where showDetails and handleError update the view. The returned subscription is
     * not kept, hence the CheckResult suppression. Calling this again starts another independent
     * request.
     */
    @SuppressLint("CheckResult")
    fun loadDetails(key: String) {
        withView { view.showProgress() }
        repository.getWireTransferDetails(key)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { showDetails(it) },
                { handleError(it) }
            )
    }
}
