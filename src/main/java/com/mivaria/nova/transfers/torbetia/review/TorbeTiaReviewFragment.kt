/*
 * Runs the review step of an international cash-pickup transfer. It reads the transfer details
 * from FlowRegistry, passes them to the presenter through bindPaymentDetails, and renders what the
 * presenter sends back through the view callbacks. Sliding the submit control sends the payment. A
 * response is stored in FlowRegistry before moving to the confirmation target, and errors from the
 * presenter's error use case become dialogs, a generic error or navigation. A transfer-in-progress
 * flag lives in the fragment arguments: it is set on submission, cleared by hideLoading, and
 * reported by handleBackPress.
 */
package com.mivaria.nova.transfers.torbetia.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.di4.BackPressHandler
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.setResultAndUpdate
import app.navigator.destination.NavigationTarget
import app.payment.Currency
import app.payment.DecimalAmount
import app.text.SpannableBuilder
import app.ui.util.dialResource
import app.ui2.BaseFragment
import app.torbetia.TorbeTiaExecutePaymentPresenter
import app.torbetia.TorbeTiaExecutePaymentRequest
import app.torbetia.TorbeTiaExecutePaymentView
import gardavo.TorbeTiaCode
import com.mivaria.banking.R
import com.mivaria.canvascore.buttons.SlideToCompleteButton
import app.ui.binding.TorbeTiaReviewBinding as FragmentTorbeTiaReviewBinding
import ui.canvasdialog.CanvasDialogFragment
import ui.extensions.showCanvasDialog
import lanvedex.TorbeTiaTransferReviewUiModel
import app.dialog2.showErrorDialogInFragment
import gardavo.TorbeTiaExchangeRate
import gardavo.TorbeTiaExecutePaymentResponse

@StabilityInferred(parameters = 0)
class TorbeTiaReviewFragment :
    BaseFragment<TorbeTiaExecutePaymentPresenter, FragmentTorbeTiaReviewBinding>(),
    TorbeTiaExecutePaymentView, BackPressHandler {

    override val presenterClass = TorbeTiaExecutePaymentPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTorbeTiaReviewBinding =
        FragmentTorbeTiaReviewBinding::inflate


    /**
     * Looked up from FlowRegistry again on every access rather than cached, and it may be null,
     * which onSuccess treats as a reason to reset the slider.
     */
    private val torbeTiaViewModel
        get() = FlowRegistry.get(TorbeTiaTransferReviewUiModel::class.java)

    override fun showLoading() = binding.contentBlockingSpinner.show()

    /**
     * Clearing the flag here makes every error path that calls hideLoading, including both dialog
     * buttons and the generic error, hand back-press handling to the default again.
     */
    override fun hideLoading() {
        transferInProgress = false
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Hides the whole scrollable review and shows the full-page error instead. Nothing in this
     * class makes the scroll view visible again.
     */
    override fun showErrorDialog(title: Int, message: Int, buttonText: Int) {
        binding.scrollView.visibility = View.GONE
        binding.fullPageError.run {
            setTitle(title)
            setMsg(message)
            setBottomIcon(buttonText)
            visibility = View.VISIBLE
        }
    }

    override fun showResponse(response: TorbeTiaExecutePaymentResponse?) {
        // Stored before navigating so the confirmation destination can read it. A null response is
        // stored as given.
        FlowRegistry.put(TorbeTiaExecutePaymentResponse::class.java, response)

        navigateTo(NavigationTarget.WU_CONFIRMATION)
    }

    private fun observeViewModel() {
        presenter.handleWuErrorUseCase.apply {
            error
                .observe(viewLifecycleOwner) { error ->
                    val errorEntry = error.entry
                    val errorResource = error.errorCode

                    // Only error code WU030 gets the call-us dialog. Both of its buttons hide
                    // loading and reset the slider, and the positive button also dials the contact
                    // number. Every other code goes to the shared error dialog.
                    if (errorResource == TorbeTiaCode.WU030.value) {
                        CanvasDialogFragment.showCanvasDialog(
                            fm = parentFragmentManager,
                            title = errorEntry.title,
                            message = errorEntry.message,
                            positiveButtonText = getString(R.string.contact_us_call_us),
                            negativeButtonText = getString(R.string.details_close_title),
                            onPositiveClick = {
                                hideLoading()
                                showRetryButton()
                                dialResource(context, R.string.card_linking_make_payment_error_contact)
                            },
                            onNegativeClick = {
                                hideLoading()
                                showRetryButton()
                            }
                        )
                    } else {
                        showErrorDialogInFragment(error)
                    }
                }
            // Any refresh emission shows the generic error; its value is ignored.
            refresh
                .observe(viewLifecycleOwner) { showGenericError() }
            state
                .observe(viewLifecycleOwner) {
                    navigateTo(it)
                }
            // The dialog is passed back as a result under the key "UI_ERROR" before this screen is
            // popped, so the result is in place when the earlier destination resumes.
            dialog
                .observe(viewLifecycleOwner) { dialog ->
                    setResultAndUpdate(dialog, "UI_ERROR")
                    navController.navigateUp()
                }
        }
    }

    private fun configureSlider() {
        binding.slider.setCallbacks(object : SlideToCompleteButton.Callbacks {
            /*
             * Requests correct use of the ScrollView in this Fragment
             */
            override fun onCancel() {
                // Lets the ScrollView intercept touches again once the slide is abandoned.
                binding.scrollView.requestDisallowInterceptTouchEvent(false)
            }

            /*
             * Requests correct use of the ScrollView in this Fragment
             */
            override fun onStart() {
                // While the thumb is dragged, the ScrollView may not intercept touches, so a
                // slightly vertical drag is not taken over as a scroll.
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
            }

            /*
             * Marks the transfer as in progress and submits the payment
             */
            override fun onSuccess() {
                // Each guard returns the Unit from showRetryButton, so a missing or blank value
                // resets the slider and sends nothing. For example, a nonce of "  " fails
                // isNullOrBlank and stops here.
                val paymentState = torbeTiaViewModel ?: return showRetryButton()
                val nonce = paymentState.nonce
                if (nonce.isNullOrBlank()) return showRetryButton()
                val cadCashAccountKey = paymentState.selectedAccount?.key
                if (cadCashAccountKey.isNullOrBlank()) return showRetryButton()
                val contactKey = paymentState.selectedContact?.contactKey
                if (contactKey.isNullOrBlank()) return showRetryButton()
                val transactionKey = paymentState.transactionKey
                if (transactionKey.isNullOrBlank()) return showRetryButton()
                val amount = paymentState.youSendAmount ?: return showRetryButton()
                // Set only after every required value has passed its check. If any check fails,
                // the method sends nothing and resets the slider so the user can slide again.
                transferInProgress = true
                // Both amounts are rebuilt as DecimalAmount from their value and currency. A
                // missing promo code is sent as an empty string, and transactionKey travels beside
                // the request rather than inside it.
                presenter.executePayment(
                    TorbeTiaExecutePaymentRequest(
                        nonce,
                        cadCashAccountKey,
                        contactKey,
                        DecimalAmount(amount.value, amount.currency),
                        DecimalAmount(paymentState.theyReceiveAmount.value, paymentState.theyReceiveAmount.currency),
                        paymentState.securityQuestion,
                        paymentState.securityAnswer,
                        paymentState.promoCode?.code ?: ""
                    ),
                    transactionKey
                )
            }
        })
        // These texts are the idle hint, the in-progress label and the TalkBack action hint of the
        // slider.
        binding.slider.setHint(R.string.emt_setup_submit_action)
        binding.slider.setProgressText(R.string.emt_setup_sending)
        binding.slider.setAccessibilityActionHint(R.string.talkback_emt_setup_slider_action)
    }

    /**
     * Besides the toolbar, this wires the slider and then asks the presenter to bind the details,
     * which drives the show callbacks below. It runs after observeViewModel, so any error the
     * binding produces already has an observer.
     */
    private fun setupTitleBar() {
        with(binding.toolbar) {
            setTitleBarTextRes(R.string.send_money_internationally_cash_pickup)
            announceTitle()
        }
        configureSlider()
        presenter.bindPaymentDetails(torbeTiaViewModel)
    }

    override fun showRetryButton() {
        // Called on every failed or abandoned submission so the user can slide again.
        binding.slider.resetState(animated = true)
    }

    override fun showContact(fullName: String?, language: String?) {
        binding.toName.text = fullName
        binding.toLocation.text = language
    }

    override fun showRecipientAmount(
        receiveStringResource: String?,
        receiveAmount: String?,
        balanceStringResource: String?,
        balanceAmount: String?
    ) {
        // Each line is built from a label, a space and an amount, with the amount in the default
        // font at the font_12 size. sendAmount gets the receive pair.
        val sendAmountBuilder = SpannableBuilder(context)
        binding.sendAmount.text = sendAmountBuilder
            .appendText("$receiveStringResource")
            .appendText(getString(R.string.unicode_space))
            .appendTextWithSpans(
                receiveAmount,
                sendAmountBuilder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
                sendAmountBuilder.createAbsoluteSizeSpan(R.dimen.font_12)
            )

        // receiveAmount gets the balance pair, styled the same way.
        val receiveAmountBuilder = SpannableBuilder(context)
        binding.receiveAmount.text = receiveAmountBuilder
            .appendText(balanceStringResource)
            .appendText(getString(R.string.unicode_space))
            .appendTextWithSpans(
                balanceAmount,
                receiveAmountBuilder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }),
                receiveAmountBuilder.createAbsoluteSizeSpan(R.dimen.font_12)
            )
    }

    override fun showFeeDetails(promoName: String?, promoDiscountRate: String?, promoCode: String?) {
        binding.promoCodeDetails.visibility = View.VISIBLE
        binding.promoContainer.visibility = View.VISIBLE
        binding.promoCodeValue.text = promoCode
        binding.promoTitle.visibility = View.VISIBLE
        // The promo line is the hyphen-minus string resource, the promo name, a space and the
        // discount rate.
        binding.promoValue.text = SpannableBuilder(context)
            .appendText(getString(R.string.unicode_hyphen_minus))
            .appendText(promoName)
            .appendText(getString(R.string.unicode_space))
            .appendText(promoDiscountRate)
    }

    /**
     * Also hides securityAnswerDivider, which showFeeDetails does not make visible again.
     */
    override fun hideFeeDetails() {
        binding.promoCodeDetails.visibility = View.GONE
        binding.promoContainer.visibility = View.GONE
        binding.promoTitle.visibility = View.GONE
        binding.securityAnswerDivider.visibility = View.GONE
    }

    override fun showSecurityQuestion(question: String, answer: String) {
        binding.securityQuestionValue.text = question
        binding.securityAnswerValue.text = answer
    }

    /**
     * Removes the security question and answer rows with their dividers, and also the
     * exchange-rate divider.
     */
    override fun showEmptySecurityInfo() {
        binding.securityAnswerContainer.visibility = View.GONE
        binding.securityQuestionDivider.visibility = View.GONE
        binding.securityQuestionContainer.visibility = View.GONE
        binding.securityQuestionDivider.visibility = View.GONE
        binding.exchangeRateDivider.visibility = View.GONE
    }

    override fun showFees(exchangeRate: TorbeTiaExchangeRate?) {
        // Other currencies keep the rate as it is. USD adds a dollar prefix, so a rate of 0.73
        // shows as "$0.73". CAD replaces the rate with a default text. The currency code is then
        // passed into the formatted string.
        var rate: String = exchangeRate?.rate.toString()
        val toCurrency = exchangeRate?.toCurrency
        when (toCurrency) {
            Currency.USD.name -> {
                rate = "\$${exchangeRate?.rate}"
            }

            Currency.CAD.name -> {
                rate = getString(R.string.exchange_rate_component_value_default)
            }
        }
        binding.exchangeRateValue.text = getString(R.string.exchange_rate_component_value_formatted, rate, toCurrency)
    }

    /**
     * A null total becomes empty, so only the space and the label remain.
     */
    override fun showSendAmount(totalAmount: String?, cadStringResource: String?) {
        binding.totalAmountValue.text =
            StringBuilder(totalAmount.orEmpty()).append(getString(R.string.unicode_space))
                .append(cadStringResource)
    }

    override fun showReceiveAmount(fee: String?, usdStringResource: String?) {
        binding.reviewFeeValue.text = SpannableBuilder(context)
            .appendText(fee)
            .appendText(getString(R.string.unicode_space))
            .appendText(usdStringResource)
    }

    override fun showSourceAccount(
        accountName: String?,
        fromStringResource: Int,
        fromShortNumber: String,
        fromAmount: String?
    ) {
        var fullAccountName: String? = accountName
        // Any resource other than common_unavailable is put in front of the account name through
        // account_name_format. Otherwise the bare name is used, and a null name becomes empty.
        if (fromStringResource != R.string.common_unavailable) {
            fullAccountName = getString(
                R.string.account_name_format,
                context?.getString(fromStringResource),
                accountName
            )
        }
        binding.fromAccount.setAccountNameAndNumber(fullAccountName.orEmpty(), fromShortNumber)
        binding.fromAmount.text = fromAmount
    }

    override fun showGenericError() {
        val message = getString(R.string.error_generic_message)
        val button = getString(R.string.ok_all_uppercase)

        // On confirmation it hides loading and resets the slider. Inside apply, javaClass is the
        // dialog's own class, so the tag is the dialog class name, shown in the child fragment
        // manager.
        InfoDialogFragment.Builder()
            .setType(1)
            .setMessage(message)
            .setPositiveButton(button)
            .setOnPositiveClick {
                hideLoading()
                showRetryButton()
            }
            .build().apply { show(this@TorbeTiaReviewFragment.childFragmentManager, javaClass.canonicalName) }
    }

    /**
     * Observers are registered before setupTitleBar starts binding, and the screen view is tracked
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupTitleBar()
        presenter.trackScreenView()
    }

    /**
     * Returns true only while a submitted payment is still waiting for hideLoading.
     */
    override fun handleBackPress() = transferInProgress

    /**
     * Kept in the arguments Bundle rather than a field, so the value is saved and restored with
     * the fragment's arguments. Without arguments, the getter returns false and the setter does
     * nothing.
     */
    private var transferInProgress: Boolean
        get() = arguments?.getBoolean(IS_TRANSFER_IN_PROGRESS) ?: false
        set(value) = arguments?.putBoolean(IS_TRANSFER_IN_PROGRESS, value) ?: Unit

    companion object {
        private const val IS_TRANSFER_IN_PROGRESS = "isTransferInProgress"
    }
}
