/*
 * Drives the autopay details screen for credit card and line-of-credit products. showDetails turns
 * an AutopayDetailsUiModel into an ordered list of detail rows, hands it to the view, and wires
 * row taps back to methods here. cancelAutopay and the non-OFI branch of editAutopay call
 * AutopayRepository on the IO scheduler, observe on the main thread, and show the progress
 * indicator during the call. View calls are wrapped in runOnMainThread. Each tracking helper maps
 * the four CardProductType values to one tracker call and ignores null or any other type.
 */
package app.autopay

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import androidx.compose.runtime.internal.StabilityInferred
import account.details.CardProductType
import app.config3.FeatureFlags
import app.contacts.support.InteracTextFactory
import app.factory.plain.ErrorDictionaryViewModel
import app.format.AccountNumberFormatter
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import autopay.AutopayDetailsUiModel
import autopay.AutopayEditOfiUiModel
import autopay.AutopayEditUiModel
import autopay.AutopayFromAccountUiModel
import autopay.AutopayInitiateRequest
import autopay2.AutopayRepository
import com.mivaria.banking.R
import com.mivaria.nova.details.common.info.DetailsRecyclerView
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.log.Logger2
import app.scheduler.MainThreadScheduler

/**
 * Presenter bound to an AutopaySetupView. It keeps no mutable state of its own, so each public
 * method works only from the model passed in and the injected collaborators.
 */
@StabilityInferred(parameters = 0)
class AutopayDetailsPresenter2(
    private val stringResourceProvider: ResourceStringProvider,
    private val autopayAnalytics: AutopayTracker,
    private val autopayRepository: AutopayRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val accountNumberFormat: AccountNumberFormatter,
    private val autopayErrorHandler: ErrorDictionaryViewModel,
    private val featureFlags: FeatureFlags
) : ViewPresenter<AutopaySetupView>() {

    /**
     * Exposes the injected error-dictionary handler. Both network error paths below send
     * NovaErrorFromDictionaryException to this same instance, so anything observing it sees errors
     * from both cancel and edit.
     */
    fun getErrorHandler(): ErrorDictionaryViewModel {
        return autopayErrorHandler
    }

    /**
     * Called at the start of cancelAutopay, before the request is sent. It fires the
     * trackSetupCancelYes* event for the product type.
     */
    private fun trackDetailsView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupCancelYesCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupCancelYesCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupCancelYesLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupCancelYesLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Called only after the cancel request returns HTTP 204. It never fires on failure or on any
     * other 2xx code.
     */
    private fun trackEditView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupDetailsCancelToastCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupDetailsCancelToastCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupDetailsCancelToastLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupDetailsCancelToastLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Runs when the card-information link is tapped, by way of trackCancelSelection. It fires the
     * help-centre event.
     */
    private fun trackCancelView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupDetailsHelpCentreCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupDetailsHelpCentreCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupDetailsHelpCentreLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupDetailsHelpCentreLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Fires each time showDetails builds the list, so rendering the same model twice records the
     * event twice.
     */
    private fun trackStatusView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupDetailsCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupDetailsCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupDetailsLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupDetailsLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Fires after the review row has queued the PAD agreement web view. The view call is queued
     * first and the event is recorded second.
     */
    private fun trackReviewView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupDetailsReviewPadCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupDetailsReviewPadCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupDetailsReviewPadLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupDetailsReviewPadLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Called by editAutopay on the OFI branch only, just before the summary screen is shown.
     */
    fun trackEditSelection(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiSetupDetailsEditCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiSetupDetailsEditCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiSetupDetailsEditLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiSetupDetailsEditLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * This is the tap handler for the cancel settings row in showDetails. It only asks the view to
     * show the product type and does not call cancelAutopay itself.
     */
    fun updatePaymentType(productType: CardProductType?) {
        runOnMainThread(
        ) { view.showProductType(productType) }
    }

    /**
     * Sends a cancel request for the to-account key and does nothing for a null model; a null
     * toAccount still sends a null key. A 204 hides progress and shows the account's name, short
     * number and parenthesised short number. Any other 2xx code, such as 200, only hides progress.
     * A non-2xx code, such as 500, hides progress and shows the generic error, because
     * isSuccessful is true only for 200 to 299.
     */
    @SuppressLint("CheckResult")
    fun cancelAutopay(detailsUiModel: AutopayDetailsUiModel?) {
        if (detailsUiModel != null) {
            trackDetailsView(detailsUiModel.productType)

            runOnMainThread {
                view.showProgress()
            }

            autopayRepository.cancelAutopay(detailsUiModel.toAccount?.key)
                .subscribeOn(AppSchedulers.ioScheduler())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ setupSummaryResponse ->
                    if (setupSummaryResponse.code() == 204) {
                        trackEditView(detailsUiModel.productType)

                        runOnMainThread {
                            view.hideProgress()
                        }

                        runOnMainThread {
                            view.showEnteredAccount(detailsUiModel.toAccount?.displayName, detailsUiModel.toAccount?.shortAccountNumber, accountNumberFormat.parenthesize(detailsUiModel.toAccount?.shortAccountNumber))
                        }
                    } else {
                        runOnMainThread { view.hideProgress() }
                        if (!setupSummaryResponse.isSuccessful) {
                            runOnMainThread { view.showGenericError() }
                        }
                    }
                }) { throwable ->
                    Logger2.logError(throwable)

                    // Dictionary errors record an analytics action: the page name comes from the
                    // product type and the pattern, and the error's analytics code may be null.
                    // The error then goes to the handler. Any other throwable, including a network
                    // failure, gets the generic error.
                    if (throwable is NovaErrorFromDictionaryException) {
                        runOnMainThread { view.hideProgress() }
                        val analyticsMessage = AutopayTracker.formatPageName(detailsUiModel.productType, "account details-%s-manage-%s-autopay-setup-details")
                        autopayAnalytics.trackAction(analyticsMessage, throwable.error?.analyticsCode)
                        getErrorHandler().handleException(throwable)
                    } else {
                        runOnMainThread { view.hideProgress() }
                        runOnMainThread { view.showGenericError() }
                    }
                }
        }
    }

    /**
     * Rows go in a fixed order: details title, optional from-account row, divider, amount,
     * optional held-up tip, card information, settings title, optional edit row, divider, cancel,
     * divider, review. The whole list reaches the view in one call. A full-page error model, if
     * present, is pushed to the view after the list.
     */
    fun showDetails(detailsUiModel: AutopayDetailsUiModel) {
        val detailsItems = ArrayList<DetailsRecyclerView.DetailsItem>()
        val interacTextFactory: InteracTextFactory = InteracTextFactory

        trackStatusView(detailsUiModel.productType)

        //Autopay Details Group Title
        detailsItems.add(DetailsRecyclerView.DetailsItem.GroupTitle(stringResourceProvider.getString(R.string.autopay_details_group_title_details)))

        val fromAccount = detailsUiModel.fromAccount

        // The first case that holds decides the from-account row. If ofi is true, it uses the
        // fixed external-account label with the short number. Otherwise it uses displayType with
        // shortAccountNumber when both are present, and failing that, the prefix with
        // accountNumberOfi. A null account, or one that matches no case, gets no row, but the
        // divider below is still added.
        if (fromAccount != null) {
            if (fromAccount.ofi == true) {
                val builder: SpannableStringBuilder = SpannableStringBuilder(with(interacTextFactory) { stringResourceProvider.boldLightText(
                    stringResourceProvider.getString(R.string.autopay_details_ofi_external_account),
                    " (" + fromAccount.shortAccountNumber + ")"
                ) })

                detailsItems.add(DetailsRecyclerView.DetailsItem.SingleLineItem(stringResourceProvider.getString(R.string.autopay_details_field_from), builder, ""))
            } else if (fromAccount.displayType != null && fromAccount.shortAccountNumber != null) {
                val boldLightText = with(interacTextFactory) { stringResourceProvider.boldLightText(fromAccount.displayType, " (" + fromAccount.shortAccountNumber + ")"
                ) }

                detailsItems.add(DetailsRecyclerView.DetailsItem.SingleLineItem(stringResourceProvider.getString(R.string.autopay_details_field_from), boldLightText, ""))
            } else if (fromAccount.accountNumberOfi != null) {
                val boldLightText = with(interacTextFactory) { stringResourceProvider.boldLightText(
                    stringResourceProvider.getString(R.string.autopay_bns_external_account_prefex),
                    " (" + fromAccount.accountNumberOfi + ")"
                ) }

                detailsItems.add(DetailsRecyclerView.DetailsItem.SingleLineItem(stringResourceProvider.getString(R.string.autopay_details_field_from), boldLightText, ""))
            }
        }

        detailsItems.add(DetailsRecyclerView.DetailsItem.Divider())

        // Only MINIMUM_PAY picks the minimum-payment label. FULL_PAY, any other code and null all
        // show the statement-balance label.
        detailsItems.add(DetailsRecyclerView.DetailsItem.SingleLineItem(
            stringResourceProvider.getString(R.string.autopay_details_field_amount),
            with(interacTextFactory) { stringResourceProvider.boldLightText(stringResourceProvider.getString(
                if (CreditPaymentType.MINIMUM_PAY == detailsUiModel.autopayAmountCode) R.string.autopay_minimum_payment else R.string.autopay_statement_balance), "") },
            ""))


        // The held-up tip appears only when enrolled is true (null counts as not enrolled), the
        // amount code is FULL_PAY and the from-account is OFI. Tapping its link asks the view to
        // show its no-accounts state.
        if (detailsUiModel.enrolled == true && CreditPaymentType.FULL_PAY == detailsUiModel.autopayAmountCode) {

            if (detailsUiModel.fromAccount?.ofi == true) {

                detailsItems.add(DetailsRecyclerView.DetailsItem.ClickableInfoTip(with(interacTextFactory) { stringResourceProvider.textWithLinkResources(R.string.autopay_details_held_up_description, linkTextRes = R.string.autopay_details_held_up_link_text
                ) },R.drawable.icon_info) {
                    runOnMainThread { view.showNoAccounts() }
                })
            }
        }

        // Tapping the link in this card calls trackCancelSelection, which fires the help-centre
        // event and resets the form.
        detailsItems.add(DetailsRecyclerView.DetailsItem.CardInformation(
            stringResourceProvider.getString(R.string.autopay_details_card_title),
            with(interacTextFactory) { stringResourceProvider.textWithLinkResources(R.string.autopay_details_card_content, linkTextRes = R.string.autopay_details_card_content_link
            ) },
            R.drawable.icon_green_tree,
            R.drawable.icon_splash_background,
            R.drawable.icon_hand_with_device) { trackCancelSelection(detailsUiModel.productType) }
        )

        //Autopay Details Group Title
        detailsItems.add(DetailsRecyclerView.DetailsItem.GroupTitle(stringResourceProvider.getString(R.string.autopay_details_group_title_settings)))

        // The cancel and review rows are built here but added after the optional edit row. When
        // the edit row is present, it sits above them.
        val cancelItem: DetailsRecyclerView.DetailsItem = DetailsRecyclerView.DetailsItem.ClickableDecoratedItem(
            stringResourceProvider.getString(R.string.autopay_details_settings_cancel),
            R.drawable.icon_cancel) { updatePaymentType(detailsUiModel.productType) }

        // Opens the PAD agreement web view with AccountType.BNS for every product type, then
        // records the review event.
        val reviewItem: DetailsRecyclerView.DetailsItem = DetailsRecyclerView.DetailsItem.ClickableDecoratedItem(
            stringResourceProvider.getString(R.string.autopay_details_settings_review),
            R.drawable.icon_review
        ) {
            runOnMainThread {
                view.showInstitutionInfo(
                    AutopayWebViewUiModel(detailsUiModel.productType, WebViewType.AUTOPAY_PAD_AGREEMENT, AccountType.BNS)
                )
            }
            trackReviewView(detailsUiModel.productType)
        }

        // The edit row appears only when the ofi flag is set either way, because editAutopay
        // branches on that flag. A null account or a null flag leaves the row out.
        if (isFromAccountKnown(detailsUiModel.fromAccount)) {
            detailsItems.add(DetailsRecyclerView.DetailsItem.ClickableDecoratedItem(
                stringResourceProvider.getString(R.string.autopay_details_settings_edit),
                R.drawable.icon_autopay_edit
            ) { editAutopay(detailsUiModel) })
        }

        detailsItems.add(DetailsRecyclerView.DetailsItem.Divider())
        detailsItems.add(cancelItem)
        detailsItems.add(DetailsRecyclerView.DetailsItem.Divider())
        detailsItems.add(reviewItem)

        runOnMainThread {
            view.showDetailItems(detailsItems)
        }

        // The error model is sent only after the list, so the view receives the rows before any
        // full-page error.
        if (detailsUiModel.autopayFullpageErrorUiModel != null) {
            runOnMainThread {
                view.showErrorModel(detailsUiModel.autopayFullpageErrorUiModel)
            }
        }
    }

    /**
     * Public so the card-info link can call it. It records the help-centre event, then asks the
     * view to reset the form.
     */
    fun trackCancelSelection(productType: CardProductType?) {
        trackCancelView(productType)

        runOnMainThread(
        ) { view.resetForm() }
    }

    /**
     * When offline, it sends no request and gives the view a callback that re-runs editAutopay
     * with the same model, so the connectivity check runs again then. OFI accounts go straight to
     * the summary screen with no network call. Other accounts first initiate autopay for the
     * to-account key, then pass the result and the details model to the account-options screen.
     */
    @SuppressLint("CheckResult")
    fun editAutopay(detailsUiModel: AutopayDetailsUiModel) {
        if (connectivityChecker.isConnected) {

            //user is ofi user
            if (detailsUiModel.fromAccount?.ofi == true) {
                // Carries only product type, from-account, amount code and to-account over from
                // the details model.
                val editOfiUiModel: AutopayEditOfiUiModel =
                    AutopayEditOfiUiModel(
                        detailsUiModel.productType,
                        detailsUiModel.fromAccount,
                        detailsUiModel.autopayAmountCode,
                        detailsUiModel.toAccount
                    )

                trackEditSelection(detailsUiModel.productType)

                runOnMainThread {
                    view.showSetupSummary(editOfiUiModel)
                }

            } else {

                runOnMainThread {
                    view.showProgress()
                }

                // Sends an empty initiate request; only the to-account key identifies the account.
                autopayRepository.postInitiateAutoPay(detailsUiModel.toAccount?.key, AutopayInitiateRequest())
                    .subscribeOn(AppSchedulers.ioScheduler())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe({ autopayInitiateUiModel ->
                        runOnMainThread { view.hideProgress() }

                        runOnMainThread {
                            view.showAccountOptions(AutopayEditUiModel(detailsUiModel, autopayInitiateUiModel))
                        }
                    }) { throwable ->
                        runOnMainThread { view.hideProgress() }

                        // Progress is hidden before this check, so both branches start with the
                        // spinner gone. Dictionary errors use the same analytics page pattern as
                        // cancel and go to the error handler. Any other error opens account
                        // options with null in place of an edit model.
                        if (throwable is NovaErrorFromDictionaryException) {
                            val analyticsMessage = AutopayTracker.formatPageName(
                                detailsUiModel.productType,
                                "account details-%s-manage-%s-autopay-setup-details")
                            autopayAnalytics.trackAction(analyticsMessage, throwable.error?.analyticsCode)
                            getErrorHandler().handleException(throwable)
                        } else {
                            runOnMainThread {
                                view.showAccountOptions(null)
                            }
                        }
                    }
            }
        } else {
            // postAction receives a lambda that calls editAutopay again. Each time it runs while
            // still offline, another callback is handed to the view.
            runOnMainThread(
            ) {
                view.postAction {
                    editAutopay(detailsUiModel) }
            }
        }
    }

    /**
     * Returns true when ofi is false or true, and false for a null account or a null flag. For
     * example, ofi = null gives false, so showDetails leaves out the edit row.
     */
    fun isFromAccountKnown(fromAccount: AutopayFromAccountUiModel?): Boolean {
        return fromAccount?.ofi == false || fromAccount?.ofi == true
    }

}
