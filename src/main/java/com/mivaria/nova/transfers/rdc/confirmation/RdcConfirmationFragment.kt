/*
 * Shows the confirmation screen of an rdc deposit. On view creation it wires the tip card, the
 * buttons, the cashback bottom sheet and the title bar. It then asks the presenter for an app
 * review prompt and a delayed refresh, and binds any RdcConfirmationData registered in
 * FlowRegistry. The RdcView overrides fill the balance, date, reference and cashback texts, or
 * replace the receipt with an error. contentView and bottomSheetDialog are created once in
 * setupBottomSheet and shared by presentSheet, dismissCashbackDialog and showCashbackLimitValue.
 * Closing or pressing back pops the rdc back stack and resets RdcSessionCache.
 */
package com.mivaria.nova.transfers.rdc.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.di4.BackPressHandler
import app.cashback.CashbackCardView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import app.ui.binding.RdcConfirmationBinding as FragmentRdcConfirmationBinding
import rdc.sdk.RdcConfirmationData
import app.di2.RdcPresenter
import app.di2.RdcView
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.mfa.Directions
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SurveyEvent
import app.ui2.BaseFragment
import app.navigation3.FlowRegistry
import app.payment.Amount
import app.payment.Currency
import policy.InfoDialog
import rdc2.RdcSessionCache
import app.product.AccountFeature as SurveyType
import app.text.SpannableBuilder
import navigation.setNavigationResult

internal class RdcConfirmationFragment : BaseFragment<RdcPresenter, FragmentRdcConfirmationBinding>(),
    RdcView,
    BackPressHandler {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRdcConfirmationBinding =
        FragmentRdcConfirmationBinding::inflate

    override val presenterClass: Class<RdcPresenter> = RdcPresenter::class.java

    private var contentView: CashbackCardView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buddyTip.apply {
            setHoldPolicyClickListener { showHoldPolicy() }
            // presentSheet returns Unit, so run only orders the skip report after the sheet is
            // shown and the limits request is made.
            setCashBackLimitClickListener { presentSheet().run { presenter.onFeedbackSkipped() } }
            setChequeHoldPolicyText(presenter.getRdcDisclaimer())
            setCashBackLimitText(presenter.getRdcTerms())
        }

        // releaseResources runs before onCloseClicked, as on the title bar close path; the return
        // home button does not release.
        binding.makeAnotherDeposit.setOnClickListener {
            presenter.releaseResources()
            presenter.onCloseClicked()
        }

        binding.returnHome.setOnClickListener {
            presenter.onContinueClicked()
        }

        // Both fields start null, and showCashbackLimitValue and dismissCashbackDialog do nothing
        // until this setup has created them.
        setupBottomSheet()
        setupTitleBar()

        presenter.showAppReviewPrompt(requireActivity())

        presenter.scheduleDelayedRefresh()

        val confirmationData = FlowRegistry[RdcConfirmationData::class.java]
        confirmationData?.let { presenter.bindConfirmationData(it) }

        observeViewModel()
    }

    /**
     * Always consumes the back press by returning true and leaves the whole rdc flow instead of
     * running default back navigation.
     */
    override fun onBackPressed(): Boolean =
        true.also { navigateHome() }

    /**
     * Posts a survey request on the EventBus instead of changing this screen; the survey type and
     * string ids travel inside the SurveyEvent.
     */
    override fun showSuccessScreen() {
        EventBus.post(
            TrackedEvent(
                EventType.SHOW_SURVEY,
                SurveyEvent(
                    surveyType = SurveyType.RDC_TRANSACTIONAL,
                    title = R.string.survey_prompt_title,
                    subtitle = R.string.survey_prompt_rdc_subtitle,
                    actionText = R.string.survey_prompt_link
                )
            )
        )
    }


    /**
     * The image argument is a drawable resource id resolved against this fragment's context.
     * Hiding the scroll view leaves only the full page error visible.
     */
    override fun showServiceUnavailableDialog(title: String?, message: String?, image: Int) {
        binding.scroll.visibility = View.GONE
        binding.fullPageError.apply {
            visibility = View.VISIBLE
            setTitle(title)
            setMessage(message)
            setBottomIconDrawable(ContextCompat.getDrawable(requireContext(), image))
        }
    }

    /** The receipt gives way to the error shown over it. */
    override fun showErrorState() {
        binding.scroll.visibility = View.GONE
    }

    private fun setupTitleBar() {
        binding.titleBar.apply {
            setLeftIconCloseListener {
                presenter.releaseResources()
                navigateHome()
            }
            setTitleBarTextRes(R.string.transfers_confirmation_title)
            setLeftIconScotiaLogo {
                navigate(NavigationTarget.SEARCH_HELP, Directions.actionToHelp(path = "nova/transfers/deposit"))
            }
        }
    }

    override fun navigateToHome() {
        navigateTo(NavigationTarget.ROOT_HOME)
    }

    /**
     * The rdcMakeAnotherDeposit navigation result is stored before navigateUp, so it is already
     * set when this screen is popped.
     */
    override fun startAnotherDeposit() {
        setNavigationResult("", "rdcMakeAnotherDeposit")
        navController.navigateUp()
    }

    override fun dismissCashbackDialog() {
        bottomSheetDialog?.dismiss()
    }

    override fun showBalance(amount: Amount?, balanceText: String?) {
        binding.amountText.text = SpannableBuilder(context).apply {
            appendText(balanceText)
            amount?.let {
                // The currency code is appended only when it equals Currency.USD.name. For
                // example, a USD amount shows balanceText, a space, then USD in PlaceholderText
                // colour; any other currency shows balanceText alone.
                if (Currency.USD.name == it.currency) {
                    appendText(context?.getString(R.string.unicode_space))
                    appendTextWithSpan(amount.currency, createColorSpan(R.color.PlaceholderText))
                }
            }
            // This runs inside apply, so the talkback template receives the builder itself, after
            // the text and any USD suffix are appended.
            binding.amountContainer.contentDescription = context?.getString(
                R.string.talkback_transfer_confirmation_amount_template,
                this
            )
        }
    }

    override fun showConfirmationDetails(
        accountName: String?,
        accountNumber: String?,
        displayAmount: Amount?,
        balanceText: String?
    ) {
        // Uses the same USD suffix rule as showBalance. The result is built into a local so the
        // visible text and its talkback description share one value.
        val balance = SpannableBuilder(context).apply {
            appendText(balanceText)
            displayAmount?.let {
                if (Currency.USD.name == it.currency) {
                    appendText(context?.getString(R.string.unicode_space))
                    appendTextWithSpan(
                        it.currency,
                        createColorSpan(R.color.PlaceholderText)
                    )
                }
            }
        }

        binding.depositAccountName.apply {
            setAccountName(accountName, false)
            setAccountNumber(accountNumber)
        }

        binding.depositAccountBalance.apply {
            text = balance
            contentDescription = context.getString(
                R.string.talkback_confirmation_new_balance_template,
                balance
            )
        }
    }

    override fun showPostedDate(date: String?) {
        binding.dateText.text = date
        binding.dateContainer.contentDescription = context?.getString(
            R.string.talkback_confirmation_submitted_date_template, date
        )
    }

    override fun showReferenceNumber(referenceNumber: String?) {
        binding.referenceNumberContainer.contentDescription = context?.getString(
            R.string.talkback_confirmation_reference_number
        ) + " " + referenceNumber

        binding.referenceNumberText.text = referenceNumber
    }

    override fun showCashbackLimitValue(cashBackLimit: String?) {
        contentView?.apply {
            // Clears the card before refilling both cashback texts from the same limit string.
            resetViews()

            setCashbackAmount(
                requireContext().getString(
                    R.string.rdc_cash_back_amount,
                    cashBackLimit
                )
            )
            setCashbackMessage(
                requireContext().getString(
                    R.string.rdc_cash_back_message,
                    cashBackLimit
                )
            )
        }
    }

    override fun finishFlow() {
        binding.buddyTip.visibility = View.VISIBLE
    }

    private fun setupBottomSheet() {
        contentView = CashbackCardView(requireContext())
        bottomSheetDialog = BottomSheetDialogFactory.createWithTheme(requireContext())
            .apply {
                // Every dismissal resets the card, so the next showing starts from reset views.
                setOnDismissListener { contentView?.resetViews() }
                contentView?.let { setContentView(it) }
            }
        // Runs after setContentView has attached the card, so the parent cast relies on that
        // order. The parent is made transparent, and the card's close control dismisses the shared
        // dialog.
        contentView?.let {
            with(it) {
                closeCallback = {
                    bottomSheetDialog?.dismiss()
                }
                (parent as View).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            }
        }
    }

    private fun presentSheet() {
        // Shows the sheet, binds the card, then requests transaction limits;
        // showCashbackLimitValue is the override that writes limit text into the card.
        bottomSheetDialog?.show()
        contentView?.bindCashback()
        presenter.loadTransactionLimits()
    }

    private fun navigateHome() {
        // Pops back through the rdc destination itself, then resets RdcSessionCache.
        popBackToInclusive(NavigationTarget.RDC, true)
        RdcSessionCache.reset()
    }

    private fun showHoldPolicy() {
        presenter.onFeedbackShown()

        val dialog = InfoDialog.Builder()
            .setTitle(requireContext().getString(R.string.cheque_hold_title))
            .setBankTitle(requireContext().getString(R.string.cheque_hold_bank_title))
            .setHeading(requireContext().getString(R.string.cheque_hold_title))
            .setPolicyDescription1(requireContext().getString(R.string.cheque_hold_policy_description_1))
            .setPolicyDescription2(requireContext().getString(R.string.cheque_hold_policy_description_2))
            .setPolicyDescription3(requireContext().getString(R.string.cheque_hold_policy_description_3))
            .build()
        // The dialog is registered under its class before navigating, so it is already in
        // FlowRegistry when POLICY opens.
        FlowRegistry.put(InfoDialog::class.java, dialog)

        navigate(NavigationTarget.POLICY)
    }

    private fun observeViewModel() {
        // All three streams are observed against viewLifecycleOwner, tying each registration to
        // the current view rather than the fragment.
        val viewModel = presenter.handleRdcErrorsUseCase
        with(viewModel) {
            error.observe(viewLifecycleOwner) {
                showErrorDialogInFragment(it)
            }
            // Any refresh emission shows the generic error; the emitted value itself is ignored.
            refresh.observe(viewLifecycleOwner) {
                showGenericError()
            }
            navigation.observe(viewLifecycleOwner) {
                navigateTo(it)
            }
        }
    }
}
