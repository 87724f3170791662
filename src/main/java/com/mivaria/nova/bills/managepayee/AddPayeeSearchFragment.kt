/*
 * A payee-adding screen: the user searches merchants by typed text, picks one, enters an account
 * number and optional nickname, and submits them to PayeeAddPresenter. Search text reaches the
 * presenter through an Rx subscription that lives from onStart to onStop. The presenter answers
 * through the PayeeView callbacks below, most of which only toggle one view's visibility or size.
 * When key verification is needed, the PIN flow opens and its "PinVerified" result reloads the
 * payee by key. On success the new payee key is returned as the "addPayee" result, a success
 * snackbar is posted and the screen navigates up.
 */
package com.mivaria.nova.bills.managepayee

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.ui2.BaseFragment
import app.bills.errors.BillsErrorCode
import com.mivaria.banking.R
import com.mivaria.nova.bills.managepayee.ui.AddPayeeAccountNumberComponent
import app.ui.binding.AddPayeeSearchBinding as FragmentAddPayeeSearchBinding
import com.mivaria.nova.navigator.params.PinVerificationFlow
import com.mivaria.nova.sharedmodels.models.bills.managepayee.ManagePayeeResponse
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Merchant
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.dalnoto.view.SearchPayeeAdapter
import app.navigation3.FlowFragment
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.navigation3.setResultAndUpdate
import app.payee2.PayeeAddPresenter
import app.payee2.PayeeView
import app.pin.verification.PinVerifyDirections
import app.ui.feedback.SnackBarMessage
import app.ui.feedback.SnackBarType
import app.text.SpannableBuilder
import app.text.TypefaceSpan
import timber.log.Timber

internal class AddPayeeSearchFragment :
    BaseFragment<PayeeAddPresenter, FragmentAddPayeeSearchBinding>(),
    PayeeView {

    /**
     * Holds only the search-text subscription. It is cleared in onStop and when a merchant is
     * picked, and refilled by subscribeToSearchText.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Null until onViewCreated runs, so showMerchants does nothing if called before then.
     */
    private var searchAdapter: SearchPayeeAdapter? = null
    /**
     * Built on each access because binding is replaced whenever the view is recreated. It maps a
     * server error code to the input that shows its message. Codes not listed here are ignored by
     * the component-update observer.
     */
    private val componentMap: Map<String, AddPayeeAccountNumberComponent>
        get() = mapOf(
            BillsErrorCode.BILLADDPAYEE_VALIDATION_ACCOUNT_NUMBER_MISSING.key to
                binding.payeeAccountNumber
        )

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddPayeeSearchBinding
        get() = FragmentAddPayeeSearchBinding::inflate

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the activity's window, not this fragment's, to resize when the soft keyboard opens.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here and clearing in onStop means text changes are only forwarded while the
        // fragment is started; each return to started subscribes again.
        subscribeToSearchText()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // A non-empty key from PIN verification loads that payee. The result is cleared after
        // every delivery, empty or not, so a stored value is not handled twice.
        getResultLiveData<String>("PinVerified")
            ?.observe(viewLifecycleOwner) { recipientKey ->
                if (recipientKey.isNotEmpty()) {
                    presenter.loadPayeeByKey(recipientKey)
                }
                clearResult("PinVerified")
            }
        binding.searchPayeeTitleBar.setLeftIconBackListener { closeSearch() }
        // The keyboard action only hides the soft keyboard; showGenericError does nothing else.
        binding.searchPayeeComponent.setImeActionListener {
            showGenericError()
        }
        searchAdapter = SearchPayeeAdapter(::onSearchMerchantItemClick)
        binding.searchPayeeResults.adapter = searchAdapter
        binding.payeeSelectionCancelButton.setOnClickListener { closeSearch() }
        // A null text is skipped, so validation runs only when the component returns a value.
        binding.payeeAccountNumber.setOnTextEnteredListener {
            binding.payeeAccountNumber.getText()?.let {
                presenter.validateAccountNumber(accountNumber = it)
            }
        }
        presenter.trackScreenView()
    }

    override val presenterClass: Class<PayeeAddPresenter> = PayeeAddPresenter::class.java

    // Every text change is trimmed and passed on as a merchant search.
    private fun subscribeToSearchText() {
        disposables.add(
            binding.searchPayeeComponent.textOutputObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s -> presenter.searchPayee(s.trim()) }, { Timber.e(it) })
        )
    }

    private fun observeViewModel() {
        presenter.errorHandler.let { handler ->
            handler.fieldErrors.observe(viewLifecycleOwner) {
                // Errors whose code has no entry in componentMap are dropped without being shown.
                componentMap[it.code]?.accept(it.message)
            }
            handler.modalErrors.observe(viewLifecycleOwner) { error ->
                showErrorDialogInFragment(error)
            }
            handler.closeEvents.observe(viewLifecycleOwner) {
                navController.navigateUp()
            }
        }
    }

    private fun closeSearch() {
        navController.navigateUp()
        // Cancel is tracked after the navigation request, on both the back icon and the cancel
        // button.
        presenter.trackCancel()
    }

    private fun onSearchMerchantItemClick(merchant: Merchant) {
        // Both subscriptions are dropped before the merchant name is written into the search
        // field, so writing it starts no new search; listening resumes right after.
        disposables.clear()
        presenter.disposeSubscriptions()
        binding.searchPayeeComponent.setTextWithoutTextWatcher(merchant.merchantName)
        subscribeToSearchText()
        // Hides the keyboard, the results list, the no-results view and the search spinner, and
        // shrinks the search card to wrap its content.
        showGenericError()
        hideBusy()
        showNetworkError()
        hideAddingPayee()
        showRetry()
        renderMerchantTip(merchant)
        showInputSection()
        binding.searchPayeeComponent.clearFocus()
        // Rebound on every pick, so Continue always submits with the most recently picked
        // merchant's id.
        binding.payeeSelectionContinueButton.setOnClickListener { searchPayee(merchant.merchantId) }
        binding.payeeAccountInfoCard.requestFocus()
    }

    private fun renderMerchantTip(merchant: Merchant) {
        // Inputs are cleared so values typed for a previous merchant are not submitted with this
        // one.
        binding.payeeNickname.clearInput()
        binding.payeeAccountNumber.clearInput()
        // A null or empty tip hides the tip view; otherwise it is shown with the tip text.
        merchant.tip?.takeIf { it.isNotEmpty() }
            ?.let {
                binding.payeeMerchantTip.visibility = View.VISIBLE
                binding.addPayeeMerchantTipText.text = merchant.tip
            } ?: run { binding.payeeMerchantTip.visibility = View.GONE }
    }

    override fun showMerchants(merchants: List<Merchant>) {
        searchAdapter?.submitList(merchants)
    }

    override fun showMerchantCount(merchantCount: Int) {
        // The count is formatted as a string argument, e.g. 12 becomes "12" in the title.
        binding.searchPayeeResultsTitle.text = getString(
            R.string.search_payee_results_title,
            merchantCount.toString()
        )
    }

    override fun showSearchingMerchants() {
        binding.searchSpinner.visibility = View.VISIBLE
    }

    override fun showAccountNumberInlineError(@StringRes messageId: Int, requestFocus: Boolean) {
        binding.payeeAccountNumber.apply {
            // Focus is passed to showError and, when true, also requested here on the component.
            showError(getString(messageId), requestFocus)
            if (requestFocus) {
                requestFocus()
            }
        }
    }

    override fun hideMerchants() {
        // Only a WRAP_CONTENT height becomes MATCH_PARENT; a fixed height is left as it is.
        // showRetry makes the opposite switch.
        if (binding.searchPayeeCard.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            binding.searchPayeeCard.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun showSearching() {
        binding.payeeAccountInfoCard.visibility = View.GONE
    }

    override fun showRetry() {
        if (binding.searchPayeeCard.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            binding.searchPayeeCard.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun showEmptyMerchants() {
        binding.searchPayeeResultsRoot.visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        binding.searchPayeeNoResultsRoot.visibility = View.GONE
    }

    override fun showServiceUnavailable() {
        binding.searchPayeeServiceDownComponent.apply {
            setTitleText(getString(R.string.generic_service_unavailable_dialog_title))
            setDescriptionText(getString(R.string.generic_service_unavailable_dialog_message))
            setImageResource(R.drawable.ic_under_construction_service_unavailable)
            visibility = View.VISIBLE
        }
        // The service-down component takes the place of the whole content.
        binding.contentRoot.visibility = View.GONE
    }

    override fun handleDialogFragment(dialogFragment: DialogFragment) {
        super.handleDialogFragment(dialogFragment)
        (dialogFragment as? InfoDialogFragment)?.let { dialog ->
            when (dialog.dialogType) {
                // For dialog types 1 to 3 the positive button moves focus to the account number;
                // other types keep the behaviour set by the base class.
                1, 2, 3 -> {
                    dialog.setPositiveAction { binding.payeeAccountNumber.requestFocus() }
                }
            }
        }
    }

    override fun showPayeeNotFound(reason: String) {
        val noResultsRoot = binding.searchPayeeNoResultsRoot
        val title = binding.searchPayeeNoResultsTitle
        noResultsRoot.visibility = View.VISIBLE
        title.text = getString(R.string.search_payee_no_results_title, reason)
    }

    override fun showInfoDialog(title: String?, message: String?, dialogType: Int?) {
        var newTitle = title
        var newMessage = message
        // If either text is missing, both are replaced. For example, title "Oops" with a null
        // message and type 2 shows both invalid-account-number strings.
        if (title.isNullOrEmpty() || message.isNullOrEmpty()) {
            // 1: payee already added, 2: invalid account number
            when (dialogType) {
                1 -> {
                    newTitle = getString(R.string.bills_payee_account_already_added_title)
                    newMessage = getString(R.string.bills_payee_account_already_added_description)
                }
                2 -> {
                    newTitle = getString(R.string.bills_payee_account_number_invalid_title)
                    newMessage = getString(R.string.bills_payee_account_number_invalid_description)
                }
                else -> {
                    newTitle = getString(R.string.error_generic_title)
                    newMessage = getString(R.string.error_generic_failed_request_message)
                }
            }
        }
        // Passes the resolved texts to BaseFragment's dialog.
        super<BaseFragment>.showInfoDialog(newTitle, newMessage, dialogType)
    }

    override fun showKeyVerification(flowKey: String, newVerificationRequired: Boolean) {
        // The verification outcome comes back as the "PinVerified" result that onViewCreated
        // observes.
        navigate(
            NavigationTarget.PIN_VERIFY,
            PinVerifyDirections.toPinVerify(
                PinVerificationFlow.BILL_PAYEE,
                flowKey,
                newVerificationRequired
            )
        )
    }

    fun searchPayee(merchantId: String) {
        binding.payeeAccountNumber.apply {
            // Validation shows any error on the component, but submission depends only on
            // getText() being non-null. The nickname is passed as returned, possibly null.
            validate()
            getText()?.let {
                presenter.submitAddPayee(
                    merchantId = merchantId,
                    accountNumber = it,
                    nickname = binding.payeeNickname.getText()
                )
            }
        }
    }

    override fun showAddingPayee() {
        // A content-blocking spinner covers the screen while the payee is being added;
        // showAddingFailed hides it.
        binding.contentBlockingSpinner.show()
    }

    override fun showAddingFailed() {
        binding.contentBlockingSpinner.hide()
    }

    override fun hideAddingPayee() {
        // Hides the search spinner that showSearchingMerchants shows.
        binding.searchSpinner.visibility = View.GONE
    }

    override fun showPayeeAdded(newPayeeAdded: ManagePayeeResponse) {
        // The new payee key is handed back under "addPayee" before the screen closes.
        setResultAndUpdate(
            newPayeeAdded.key,
            "addPayee"
        )
        val stringMessage =
            getString(R.string.payee_successfully_added, newPayeeAdded.displayName)
        // Finds where the display name sits in the formatted message. It is -1 if the string omits
        // the name, and then no span is set. For example, "Home" at the start of "Home added"
        // spans 0 to 4.
        val index = stringMessage.indexOf(newPayeeAdded.displayName)
        val message = SpannableBuilder(context).apply {
            appendText(stringMessage)
            if (index >= 0) {
                setSpan(
                    TypefaceSpan(AppFonts.getRegularFont(requireContext())),
                    index,
                    index + newPayeeAdded.displayName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The success snackbar is sent as a DISPLAY_SNACKBAR event on EventBus instead of being
        // shown by this fragment.
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(SnackBarType.TYPE_SUCCESS, message)
            )
        )
        navController.navigateUp()
    }

    fun showInputSection() {
        // Shows the account number and nickname inputs; showSearching hides them again.
        binding.payeeAccountInfoCard.visibility = View.VISIBLE
    }

    override fun hideBusy() {
        // Hides the results list that showEmptyMerchants shows.
        binding.searchPayeeResultsRoot.visibility = View.GONE
    }

    override fun showGenericError() {
        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard for whichever view has focus; with no focused view the token is null.
        inputManager.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }

    companion object
}
