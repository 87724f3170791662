/*
 * Drives the autopay amount setup screen for an OFI account: it sends analytics events chosen by
 * card product type, opens the terms and conditions, and submits the autopay enrolment. Every view
 * update is wrapped in dispatch. submitAutopayAmount checks connectivity, then the token and
 * transaction key, shows loading and posts the request through the repository on the IO scheduler,
 * observing on the main thread. On success it shows a summary, sends a confirm-toast event and
 * shows the details. On failure it hides loading and either passes dictionary errors to the error
 * handler with an analytics action or shows a generic error.
 */
package app.autopay

import android.annotation.SuppressLint
import autopay2.AutopayRepository
import app.format.AccountNumberFormatter
import app.factory.plain.ErrorDictionaryViewModel
import app.network.ConnectivityChecker
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import account.details.CardProductType
import autopay.AutopayDetailsUiModel
import autopay.AutopayRequest
import autopay.OfiAutoPayAmountSetupUiModel
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler

/**
 * autopayErrorHandler is a public val while the other dependencies are private, so code holding
 * the presenter can reach the handler directly.
 */
class OfiAutopayAmountPresenter(
    private val autopayRepository: AutopayRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val accountNumberFormat: AccountNumberFormatter,
    private val autopayAnalytics: AutopayTracker,
    val autopayErrorHandler: ErrorDictionaryViewModel,
    private val stringResourceProvider: ResourceStringProvider
): ViewPresenter<AutopaySetupView2>() {

    /**
     * Sends the terms event for the four credit card and line of credit product types. A null or
     * any other product type sends nothing.
     */
    fun trackAutopayOpen(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountTermsCreditCardPersonal()
            }
            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountTermsCreditCardBusiness()
            }
            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountTermsLineOfCreditPersonal()
            }
            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountTermsLineOfCreditBusiness()
            }
            else -> {}
        }
    }

    /**
     * Called by submitAutopayAmount after validation passes and before the request is posted, so
     * the event is sent even if the request later fails.
     */
    private fun trackPaymentMethodSelected(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountConfirmCreditCardPersonal()
            }
            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountConfirmCreditCardBusiness()
            }
            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountConfirmLineOfCreditPersonal()
            }
            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountConfirmLineOfCreditBusiness()
            }
            else -> {}
        }
    }

    /**
     * Maps the payment type to a tracker amount type. A null, or any type other than FULL_PAY or
     * MINIMUM_PAY, returns before any event. For example, FULL_PAY with LOC_BUSINESS calls
     * trackOfiConfirmToastLineOfCreditBusiness(STATEMENT_BALANCE).
     */
    private fun applyPaymentAmount(productType: CardProductType?, paymentType: CreditPaymentType?) {
        paymentType ?: return
        val amount = when(paymentType) {
            CreditPaymentType.FULL_PAY -> AutopayTracker.AutopayAmountType.STATEMENT_BALANCE
            CreditPaymentType.MINIMUM_PAY -> AutopayTracker.AutopayAmountType.MINIMUM_PAYMENT
            else -> return
        }

        // The amount is resolved first, so an unsupported payment type stops before any
        // product-specific call.
        when(productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackOfiConfirmToastCreditCardPersonal(amount)
            }
            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackOfiConfirmToastCreditCardBusiness(amount)
            }
            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackOfiConfirmToastLineOfCreditPersonal(amount)
            }
            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackOfiConfirmToastLineOfCreditBusiness(amount)
            }
            else -> {}
        }
    }

    /**
     * Reached from onSetupModelReceived whenever a setup model arrives.
     */
    private fun trackAutopayEnabled(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountDetailsCreditCardPersonal()
            }
            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountDetailsCreditCardBusiness()
            }
            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountDetailsLineOfCreditPersonal()
            }
            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountDetailsLineOfCreditBusiness()
            }
            else -> {}
        }
    }

    /**
     * Reached from onAutopayChanged. A null model gives a null product type, which falls to the
     * else branch and sends no event.
     */
    private fun trackAutopayChanged(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountViewMoreCreditCardPersonal()
            }
            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountViewMoreCreditCardBusiness()
            }
            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackOfiSetupAmountViewMoreLineOfCreditPersonal()
            }
            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackOfiSetupAmountViewMoreLineOfCreditBusiness()
            }
            else -> {}
        }
    }

    fun onAutopayChanged(uiModel: OfiAutoPayAmountSetupUiModel?) {
        trackAutopayChanged(uiModel?.productType)
    }

    fun onSetupModelReceived(uiModel: OfiAutoPayAmountSetupUiModel) {
        trackAutopayEnabled(uiModel.productType)

        dispatch {
            // The retry listener is set to an empty lambda, so a retry triggered through it does
            // nothing on this screen.
            view.setRetryListener {}
        }
    }

    fun openTermsAndConditions(productType: CardProductType?) {
        // The title and URL both come from string resources, and the account type is fixed to OFI
        // whatever product type is passed.
        val uiModel = ScrollToAcceptTermsAndConditionsUiModel(
            title = stringResourceProvider.getString(R.string.autopay_terms_and_conditions),
            url = stringResourceProvider.getString(R.string.autopay_toc_url),
            autoPayAccountType = AccountType.OFI,
            autoPayProductType = productType
        )
        dispatch {
            view.showTermsAndConditions(uiModel)
        }
    }


    /**
     * The Disposable returned by subscribe is not stored. The annotation silences the lint warning
     * about ignoring it.
     */
    @SuppressLint("CheckResult")
    fun submitAutopayAmount(tacToken: String?, setupModel: OfiAutoPayAmountSetupUiModel?) {
        if (!connectivityChecker.isConnected()) {
            dispatch {
                // When offline, the retry prompt calls this method again with the same arguments,
                // so connectivity is checked again on every retry.
                view.showRetryPrompt {
                    submitAutopayAmount(
                        tacToken,
                        setupModel
                    )
                }
            }
            return
        }

        // Returns with no view change when the token is null or the literal "unselected", or when
        // the transaction key is null or empty. A null setupModel gives a null transaction key, so
        // past this point setupModel is never null.
        if (tacToken == null || tacToken == "unselected" || setupModel?.transactionKey.isNullOrEmpty()) {
            return
        }
        dispatch {
            view.showLoading()
        }
        // Sent before loading has finished and before the request runs.
        trackPaymentMethodSelected(setupModel?.productType)
        // The target account key and the transaction key identify the enrolment. The body carries
        // the source account key and the terms token as autopayCode.
        autopayRepository.postExecuteAutoPay(
            setupModel?.toAccount?.key,
            setupModel?.transactionKey,
            AutopayRequest(fromAccountKey = setupModel?.fromAccountKey, autopayCode = tacToken)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ response ->
                if (setupModel != null) {
                    dispatch {
                        view.hideLoading()
                    }
                    // enrolled is hard-coded to true, because this branch runs only after the post
                    // succeeded. The code and accounts come from the response, not from the setup
                    // model.
                    val autoPayDetailsUiModel = AutopayDetailsUiModel(
                        productType = setupModel.productType,
                        enrolled = true,
                        autopayAmountCode = response.code,
                        fromAccount = response.fromAccount,
                        toAccount = response.toAccount,
                        null
                    )
                    dispatch {
                        // Passes the raw short account number and its parenthesized form side by
                        // side, and both may be null if toAccount is null.
                        view.showSetupSummary(
                            setupModel.toAccount?.displayName,
                            setupModel.toAccount?.shortAccountNumber,
                            accountNumberFormat.parenthesize(setupModel.toAccount?.shortAccountNumber)
                        )
                    }
                    // The response code is reused as the payment type, so only full or minimum
                    // payment responses produce a confirm-toast event.
                    applyPaymentAmount(setupModel.productType, response.code)
                    dispatch {
                        // Shown after the summary and the analytics call, using the model built
                        // from the response.
                        view.showSetupDetails(autoPayDetailsUiModel)
                    }
                }
            }
            , { throwable ->
                dispatch {
                    // Loading is hidden before either error path runs.
                    view.hideLoading()
                }
                if (throwable is NovaErrorFromDictionaryException) {

                    // The page name is built from the product type and a template with two %s
                    // placeholders.
                    val page = AutopayTracker.formatPageName(
                        setupModel?.productType,
                        "account details-%s-manage-%s-autopay-ofi-setup-amount details"
                    )

                    // The analytics code is read through a safe call, so it may be null when the
                    // error carries none.
                    autopayAnalytics.trackAction(
                        page,
                        throwable.error?.analyticsCode
                    )

                    // Only dictionary exceptions reach the handler. This branch sends no generic
                    // error to the view.
                    autopayErrorHandler.handleException(throwable)
                } else {
                    // Any other throwable, such as a network failure, shows the generic error.
                    dispatch {
                        view.showGenericError()
                    }
                }

            })
    }
}
