/*
 * Builds a two-page form of country-specific transfer-contact fields, driven by the presenter. On
 * first view it asks the presenter to load rules for the country held in FlowRegistry. The
 * presenter then calls the ImmReviewView methods, and each one appends a field view to page one or
 * page two and records it in formOneFields or formTwoFields. Selector fields swap the form for a
 * shared selector panel, and date fields open a date picker. Continue validates page one and flips
 * the view switcher, then validates every field and navigates to review with the filled rules as
 * JSON.
 */
package com.mivaria.nova.transfers.imm.addcontact

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.di4.BackPressHandler
import app.ui2.BaseFragment
import app.ui2.CurrencyDataEvent as ErrorEvent
import com.google.gson.Gson
import com.mivaria.banking.R
import form.field.CountryRuleField as ErrorHandlableView
import app.ui.binding.ImmCountryRulesBinding as FragmentImmCountryRulesBinding
import app.navigator.destination.NavigationTarget
import errors.ErrorDialogFragment
import app.dialog.ValidatedDatePickerDialog
import app.mfa.MoveMoneyNavDirections as ImmAddContactDirections
import form.field.BankNameCountryRuleView
import form.field.CountryRuleField
import form.field.CountryRuleField2
import form.field.InputDateCountryRuleView
import form.field.InputSelectorCountryRuleView
import app.fonts.AppFonts
import app.ui3.KeyboardUtils
import app.dialog2.showErrorDialogInFragment
import app.payments.CountryUiModel
import app.payments.FormFieldSpec
import app.payments.RuleResult
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.transfers.di.ImmCountryRulesPresenter
import app.transfers.di.ImmReviewView
import app.remit.ImmCode
import app.text.SpannableBuilder
import java.util.Calendar
import java.util.Locale

/**
 * Also handles back presses. Both the system back key and the title-bar icon end in
 * handleBackPress, which unwinds the open selector, then page two, then the leave confirmation.
 */
class ImmCountryRulesFragment : BaseFragment<ImmCountryRulesPresenter, FragmentImmCountryRulesBinding>(), ImmReviewView, BackPressHandler {

    companion object

    /**
     * Fields shown on page one, in the order they were added. Only these are validated by the
     * first Continue. If either list is non-empty, initViews returns early, so rules are loaded
     * and listeners wired only once per fragment instance.
     */
    private val formOneFields: MutableList<CountryRuleField> = arrayListOf()
    /**
     * Fields shown on page two. Together with page one they are validated and submitted on the
     * second Continue.
     */
    private val formTwoFields: MutableList<CountryRuleField> = arrayListOf()
    /**
     * Set by showRuleSummary only when the bank-name view follows a CountryRuleField2. While it is
     * null, fetchRoutingDetails does nothing.
     */
    private var searchBanks: ((String?) -> Unit)? = null

    // 0: first form page, 1: second form page
    private var currentState: Int = 0

    /**
     * Page-one fields first, then page-two fields, built as a new list on every read. The error
     * lookup, the back-press emptiness check and the final submission all use this order.
     */
    private val allFormFields: List<CountryRuleField>
        get() = listOf(formOneFields, formTwoFields).flatten()

    /**
     * Read from FlowRegistry on every access. When it is null, the null code and currency are
     * passed through to the presenter calls.
     */
    private val countryValue: CountryUiModel?
        get() = FlowRegistry.get(CountryUiModel::class.java)

    /**
     * Reuses the single countrySelector panel for this field. It fills the panel with the rule's
     * label and valid values and preselects the field's current answer. A picked item is written
     * back into this field.
     */
    private fun onSearchFieldClick(
        inputRuleView: InputSelectorCountryRuleView,
        countryRule: FormFieldSpec,
        @StringRes hintTextRes: Int,
        @StringRes searchTextRes: Int,
        @StringRes emptySearchMessageRes: Int,
        @StringRes listTitleRes: Int
    ) {
        // Clears any earlier validation error before the user picks again.
        inputRuleView.hideError()

        val selectorComponent = binding.countrySelector
        // A null label or a null list of valid values becomes an empty string or an empty list.
        // The list title is uppercased.
        selectorComponent.setupSearchable(
                countryRule.labelKey.orEmpty(),
                getString(hintTextRes),
                getString(searchTextRes),
                getString(emptySearchMessageRes),
                getString(listTitleRes).uppercase(),
                countryRule.validValues.orEmpty().toMutableList(),
            inputRuleView.answer
        )

        // Replaces the listener left by the previous field's click. Because of this, only the
        // field that opened the panel last receives the selection.
        selectorComponent.setOnItemSelectedListener { inputRuleView.setAnswer(it) }

        // Hides the form and shows the selector. Collapsing the selector, or pressing back, brings
        // the form back through showMainContent.
        showInputPanel()
    }

    /**
     * Same flow as onSearchFieldClick, but the panel is set up without a search box. Only the
     * label, the hint and the valid values are needed here.
     */
    private fun onDropdownFieldClick(
        inputRuleView: InputSelectorCountryRuleView,
        countryRule: FormFieldSpec,
        @StringRes hintTextRes: Int
    ) {
        inputRuleView.hideError()

        val selectorComponent = binding.countrySelector
        selectorComponent.setupWithoutSearch(
                countryRule.labelKey.orEmpty(),
                getString(hintTextRes),
                countryRule.validValues.orEmpty().toMutableList(),
            inputRuleView.answer
        )

        selectorComponent.setOnItemSelectedListener { inputRuleView.setAnswer(it) }

        showInputPanel()
    }

    /**
     * Used by BaseFragment to inflate the view binding for this screen.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImmCountryRulesBinding = FragmentImmCountryRulesBinding::inflate

    override val presenterClass = ImmCountryRulesPresenter::class.java

    /**
     * The blocking spinner covers the content while the presenter is busy.
     */
    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This sets the soft-input mode on the whole activity window, not only on this fragment.
        // The layout then resizes above the keyboard, so lower fields and the Continue button stay
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Observers are registered before initViews starts the rule load. Error, dialog and navigation
     * events from that load therefore already have a receiver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        observeViewModel()
        initViews()
    }

    private fun initViews() {
        when {
            // When fields already exist, the rules were loaded before. Loading them again would
            // append duplicate views and list entries.
            formOneFields.isNotEmpty() || formTwoFields.isNotEmpty() -> return
            else -> {
                presenter.loadCountryRules(countryValue?.code, countryValue?.currency)

                // When the selector panel collapses, the form scroll view comes back and the back
                // icon returns.
                binding.countrySelector.setOnCollapseListener {
                    showMainContent()
                }

                setupContinueButton()
            }
        }
    }

    private fun setupContinueButton() {
        binding.continueButton.setOnClickListener { onNextClicked() }
    }

    /**
     * Adds a searchable selector field to page one. The four string resources are captured by the
     * click closure and passed to onSearchFieldClick on every tap.
     */
    override fun showFieldErrors(
        countryRule: FormFieldSpec,
        @StringRes
        hintTextRes: Int,
        @StringRes
        searchTextRes: Int,
        @StringRes
        emptySearchMessageRes: Int,
        @StringRes
        listTitleRes: Int
    ) {
        // Without an attached context nothing is added, and the rule is dropped without notice.
        context?.let {
                val view = InputSelectorCountryRuleView(it, countryRule, buildHintText(countryRule), getString(hintTextRes))
                // Only the top padding is replaced, with the margin_36 dimension. The other three
                // paddings are kept.
                view.setPadding(view.paddingLeft, view.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36), view.paddingRight, view.paddingBottom)
                binding.inputFormOne.addView(view)
                formOneFields.add(view)

                view.setOnClickListener { onSearchFieldClick(view, countryRule, hintTextRes, searchTextRes, emptySearchMessageRes, listTitleRes) }
        }

    }

    /**
     * Appends a bank-name view to page two and may link it to the field before it. The presenter
     * has to add the routing-code field right before calling this, because the link is made only
     * to the child that is last at that moment.
     */
    override fun showRuleSummary(countryRule: FormFieldSpec) {
        context?.let {
            val bankNameView = BankNameCountryRuleView(it, countryRule)

            // On an empty page two, getChildAt(-1) returns null. The is-check then fails and no
            // bank search is wired.
            val lastField = binding.inputFormTwo.getChildAt(binding.inputFormTwo.childCount - 1)

            if (lastField is CountryRuleField2) {
                // Each call replaces searchBanks. fetchRoutingDetails therefore always searches on
                // behalf of the last linked bank-name view.
                searchBanks = { code ->
                    presenter.searchBanks(bankNameView, countryValue?.code, code)
                }

                lastField.bankSearch = searchBanks!!
            }

            binding.inputFormTwo.addView(bankNameView)
            formTwoFields.add(bankNameView)
        }
    }

    /**
     * Builds the tooltip text, with two blank lines after the description and a title line above
     * the format. It then adds a page-two input whose hint is the format string.
     */
    override fun setAccountRequired(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val accountNumberDescription = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_aba_routing_number_description_1)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_aba_routing_number_description_2)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_aba_routing_number_format_title)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_aba_routing_number_format)
        }

        // The field is null when there is no context. In that case it is neither recorded nor
        // given a tooltip callback.
        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_aba_routing_number_format, addTooltip, accountNumberDescription)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackSearchCancelled() }

        }
    }

    /**
     * Adds a dropdown selector without search to page two. A tap opens the shared selector panel
     * through onDropdownFieldClick.
     */
    override fun showWarningMessage(countryRule: FormFieldSpec, @StringRes hintTextRes: Int) {
        context?.let {
            val selectorView = InputSelectorCountryRuleView(it, countryRule, buildHintText(countryRule), getString(hintTextRes))
            selectorView.setPadding(selectorView.paddingLeft, selectorView.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36), selectorView.paddingRight, selectorView.paddingBottom)
            binding.inputFormTwo.addView(selectorView)
            formTwoFields.add(selectorView)

            selectorView.setOnClickListener { onDropdownFieldClick(selectorView, countryRule, hintTextRes) }
        }
    }

    /**
     * The tooltip lists two formats. Each format is set in the regular font and followed by its
     * plain description.
     */
    override fun setAddressRequired(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val addressDescription = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_dop_routing_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_dop_format_1, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_dop_format_1_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_dop_format_2, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_dop_format_2_description)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_routing_number, addTooltip, addressDescription)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackSearchCancelled() }
        }
    }

    /**
     * The tooltip has a description, a format title and the format. The same format string also
     * serves as the input hint.
     */
    override fun setPhoneRequired(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val phoneFormatDescription = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_sort_code_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_sort_code_format_title)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_sort_code_format)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_sort_code_format, addTooltip, phoneFormatDescription)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackContinueTapped() }
        }
    }

    /**
     * Adds a date field to page one. A tap opens a date picker instead of the keyboard.
     */
    override fun showErrorMessage(countryRule: FormFieldSpec, @StringRes hintTextRes: Int) {
        context?.let {
            val dateFieldView = InputDateCountryRuleView(it, countryRule, buildHintText(countryRule), getString(hintTextRes)).apply {
                setPadding(paddingLeft, resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36), paddingRight, paddingBottom)
            }
            binding.inputFormOne.addView(dateFieldView)
            formOneFields.add(dateFieldView)

            dateFieldView.setOnClickListener { view ->
                showDatePicker(dateFieldView, view)
            }
        }

    }

    /**
     * Adds a plain page-two input. addTooltip is still passed on as useClientSideTooltip, but no
     * tooltip text goes with it.
     */
    override fun showValidationError(countryRule: FormFieldSpec, @StringRes resId: Int, addTooltip: Boolean) {
        val field = addFormField(binding.inputFormTwo, countryRule, resId, addTooltip)
        field?.let {
            formTwoFields.add(it)
        }
    }

    /**
     * Creates a CountryRuleField2 with the top padding adjusted and appends it to the given
     * layout. Recording it in a page list is left to the caller. A field that is shown but not
     * recorded is never validated or submitted. Returns null, and adds nothing, when the fragment
     * has no context.
     */
    private fun addFormField(form: LinearLayout, countryRule: FormFieldSpec, @StringRes hintTextRes: Int, useClientSideTooltip: Boolean, clientSideTooltip: SpannableBuilder? = null): CountryRuleField2? {
        return context?.let {
            CountryRuleField2(it, countryRule, buildHintText(countryRule), getString(hintTextRes), useClientSideTooltip, clientSideTooltip).apply {
                setPadding(paddingLeft, resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36), paddingRight, paddingBottom)
                form.addView(this)
            }
        }
    }

    /**
     * The tooltip has a description, a format title and the format, then four entries. Each entry
     * is set in the regular font and followed by its description.
     */
    override fun setCountryRequired(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val swiftDescription = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_swift_code_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_swift_code_format_title)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_swift_code_format)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_swift_code_format_1, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_swift_code_format_1_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_swift_code_format_2, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_swift_code_format_2_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_swift_code_format_3, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_swift_code_format_3_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_swift_code_format_4, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_swift_code_format_4_description)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_swift_code_format, addTooltip, swiftDescription)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackBackTapped() }
        }
    }

    /**
     * Forwards the code to the linked bank search, or does nothing when no bank-name view was
     * linked.
     */
    override fun fetchRoutingDetails(routingCode: String) {
        searchBanks?.invoke(routingCode)
    }

    /**
     * Makes the rules container visible.
     */
    override fun showSummary() {
        binding.countryRulesContainer.visibility = View.VISIBLE
    }

    /**
     * The view argument is not used. The picker opens on today's date.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun showDatePicker(inputDateView: InputDateCountryRuleView, view: View) {
        inputDateView.hideError()

        val listener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
            onDateSet(inputDateView, picker, year, month, day)
        }

        val calendar = Calendar.getInstance()
        // No lower limit is passed, and the current time is passed as the upper limit.
        ValidatedDatePickerDialog(inputDateView.context, listener, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                .setDateRange(null, calendar.time)
                .show()
    }

    /**
     * DatePicker months are zero-based, and so is Calendar.MONTH, so the value is stored
     * unchanged. For example, picking 5 March gives monthOfYear 2, which is Calendar.MARCH. The
     * hour, minute and second keep the current time.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onDateSet(inputDateView: InputDateCountryRuleView, view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = monthOfYear
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        inputDateView.setDate(calendar)
    }

    private fun observeViewModel() {
        // Errors sent back under the "UI_ERROR" result key go to the field mapped to their
        // errorCode. Codes that are not mapped, or that map to null, are ignored.
        getResultLiveData<ErrorEvent>("UI_ERROR")?.observe(viewLifecycleOwner) { error ->
            error?.run { errorHandlers[errorCode]?.showError(errorMessage) }

            // The result is cleared after handling, so a later observer does not receive the same
            // error again.
            clearResult("UI_ERROR")
        }

        // The presenter's error handler exposes four streams: inline field errors, error dialogs,
        // close and navigation. All of them are tied to the view lifecycle.
        presenter.getImmErrorHandler().apply {
            inlineError.observe(viewLifecycleOwner) { event ->
                val errorHandler = errorHandlers[event.errorCode]
                // For IMM004 the message is a format string. The routing-code field's filled label
                // fills its placeholder. For example, a message such as "Bank %s not found" with
                // the label "ABC" becomes "Bank ABC not found".
                if (event.errorCode == ImmCode.IMM004.value) {
                    val bankCode = allFormFields.firstOrNull { it.countryRule.fieldKey == "creditor_agent_routing_code" }?.filledRule?.labelKey

                    errorHandler?.showError(String.format(Locale.getDefault(), event.errorMessage.orEmpty(), bankCode))
                } else {
                    errorHandler?.showError(event.errorMessage)
                }
            }

            // An IMM003 dialog first returns the user to page one, then shows the dialog.
            errorDialog.observe(viewLifecycleOwner) {
                if (it.errorCode == ImmCode.IMM003.value) {
                    showFormPage()
                }

                showErrorDialogInFragment(it)
            }

            // A close event pops this screen off the navigation stack.
            closeEvent.observe(viewLifecycleOwner) { closeFlow() }

            navigation.observe(viewLifecycleOwner) { navigateTo(it) }
        }
    }

    /**
     * Built once, on first read, from whatever fields exist at that moment, so it must not be read
     * before the routing-code and account-number fields have been added. A field missing then, as
     * for a country whose rules lack it, maps its code to null, and that error shows no inline message.
     */
    private val errorHandlers: Map<String, ErrorHandlableView?> by lazy {
        // Each code finds its field by fieldKey. If two fields share that key, only the first in
        // page order receives the error.
        mapOf(
                ImmCode.IMM004.value to allFormFields.firstOrNull { it.countryRule.fieldKey == "creditor_agent_routing_code" } as ErrorHandlableView?,
                ImmCode.IMM005.value to allFormFields.firstOrNull { it.countryRule.fieldKey == "creditor_account_number" } as ErrorHandlableView?
        )
    }

    /**
     * Mandatory fields use their label as it is. Optional fields get the label followed by the
     * "optional" suffix in the default font.
     */
    private fun buildHintText(countryRule: FormFieldSpec): CharSequence = if (countryRule.mandatory) {
        countryRule.labelKey.toString()
    } else {
        val context = context
        SpannableBuilder(context).apply {
            appendText(countryRule.labelKey)
            appendTextWithSpan(context?.getString(R.string.imm_country_rules_optional), createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
        }
    }

    private fun closeFlow() {
        navController.navigateUp()
    }

    /**
     * Asks the user to confirm leaving a partly filled form. Confirming records a tracking event
     * and navigates up. The dialog goes through handleDialogFragment before it is shown with
     * request code 100.
     */
    private fun showLeaveDialog() {
        val dialog = ErrorDialogFragment.Builder().apply {
            setRequestCode(100)
            setTitle(getString(R.string.imm_country_rules_leave_dialog_title))
            setMessage(getString(R.string.imm_country_rules_leave_dialog_message))
            setNegativeText(getString(R.string.cancel))
            setPositiveText(getString(R.string.imm_country_rules_leave_dialog_yes_leave))
            setOnPositiveClick {
                presenter.trackScreenViewed()
                navController.navigateUp()
            }
        }
                .build()
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Hides the keyboard first so it does not cover the selector list. The back icon is hidden
     * while the panel is open, so only the system back key or a collapse returns to the form.
     */
    private fun showInputPanel() {
        hideKeyboard()

        binding.run {
            titleBar.leftIconVisibility = false
            countryRulesScrollView.visibility = View.GONE
            countrySelector.visibility = View.VISIBLE
        }
    }

    private fun showMainContent() {
        binding.run {
            titleBar.leftIconVisibility = true
            countryRulesScrollView.visibility = View.VISIBLE
            countrySelector.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard using the window token of the view that has focus in the activity.
     */
    private fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    /**
     * Adds a plain input with no tooltip text to page one, so it is part of the first validation
     * step.
     */
    override fun showRuleError(countryRule: FormFieldSpec, @StringRes inputHintRes: Int, addTooltip: Boolean) {
        val field = addFormField(binding.inputFormOne, countryRule, inputHintRes, addTooltip)
        field?.let {
            formOneFields.add(it)
        }
    }

    /**
     * The tooltip has a description, a format title and the format, then three entries, each in
     * the regular font with its description.
     */
    override fun setRuleHighlighted(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val branchCodeDescription = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_ifsc_code_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_ifsc_code_format_title)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_ifsc_code_format)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_ifsc_code_format_1, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_ifsc_code_format_1_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_ifsc_code_format_2, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_ifsc_code_format_2_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_ifsc_code_format_3, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_ifsc_code_format_3_description)
        }

        // The format string is also used as the input hint. Tapping the tooltip records a tracking
        // event through the presenter.
        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_ifsc_code_format, addTooltip, branchCodeDescription)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackSearchStarted() }
        }
    }

    /**
     * The tooltip has a description, a format title and the format, then four entries, each in the
     * regular font with its description.
     */
    override fun setNameRequired(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val ibanDescription = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_iban_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_iban_format_title)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_iban_format)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_iban_format_1, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_iban_format_1_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_iban_format_2, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_iban_format_2_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_iban_format_3, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_iban_format_3_description)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_iban_format_4, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_iban_format_4_description)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_iban_format, addTooltip, ibanDescription)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackFieldCleared() }
        }
    }

    /**
     * The tooltip shows the description, a format title and the format, then a bank-code entry and
     * a branch-code entry, each set in the regular font.
     */
    override fun setRuleFilled(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val sortCodeTitle = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_aud_routing_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_routing_number_format)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_aud_format)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_routing_format_1, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_routing_format_bank_code)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_mex_format, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_routing_format_state_branch_code)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_aud_format, addTooltip, sortCodeTitle)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackSearchCancelled() }
        }
    }

    /**
     * A short tooltip with a description, a format title and the format. The same format string is
     * the input hint.
     */
    override fun setRuleEditable(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val routingTitle = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_mex_routing_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_routing_number_format)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_mex_format)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_mex_format, addTooltip, routingTitle)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackSearchCancelled() }
        }
    }

    /**
     * The tooltip shows the description, a format title and the format, then a bank-code entry and
     * a branch-code entry in the regular font.
     */
    override fun setRuleChecked(countryRule: FormFieldSpec, addTooltip: Boolean) {
        val transitNumber = SpannableBuilder(context).apply {
                appendString(R.string.imm_country_rules_jmd_routing_description)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_routing_number_format)
                appendString(R.string.newline)
                appendString(R.string.imm_country_rules_jmd_format)
                appendString(R.string.newline)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_routing_format_1, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_routing_format_bank_code)
                appendString(R.string.newline)
                appendResourceWithSpan(R.string.imm_country_rules_jmd_format_2, createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
                appendString(R.string.imm_country_rules_routing_format_branch_code)
        }

        val field = addFormField(binding.inputFormTwo, countryRule, R.string.imm_country_rules_jmd_format, addTooltip, transitNumber)
        field?.let {
            formTwoFields.add(it)
            field.onClickTooltip = { presenter.trackSearchCancelled() }
        }
    }

    /**
     * Moves the switcher and currentState together. If the two disagreed, Continue and back would
     * act on the wrong page.
     */
    private fun showFormPage() {
        binding.inputViewSwitcher.setDisplayedChild(0)
        currentState = 0
    }

    /**
     * Always returns true, so the host never handles back itself for this screen.
     */
    override fun onBackPressed(): Boolean {
        handleBackPress()
        return true
    }

    /**
     * The title-bar back icon goes through the same handleBackPress as the system back key. The
     * title is then announced for accessibility.
     */
    private fun setupTitleBar() {
        binding.titleBar.run {
            setTitleBarTextRes(R.string.add_contact_titlebar_text)

            setLeftIconBackListener { handleBackPress() }

            announceTitle()
        }
    }

    /**
     * Checks run in order. An open selector collapses first. Page two returns to page one. A
     * page-one form with no answers leaves at once, and a form with any answer asks for
     * confirmation. For example, with one typed answer on page two, the first back goes to page
     * one and the second opens the leave dialog.
     */
    override fun handleBackPress(): Boolean {
        when {
            binding.countrySelector.visibility == View.VISIBLE -> {
                showMainContent()
            }
            currentState != 0 -> {
                if (currentState == 1) {
                    showFormPage()
                } else {
                    // Any state other than 0 or 1 leaves the screen directly.
                    navController.navigateUp()
                }
            }
            // Answers on both pages are checked, so input left on page two also triggers the
            // confirmation.
            allFormFields.filter { it.answer.isNotEmpty() }.isEmpty() -> {
                navController.navigateUp()
            }
            else -> {
                showLeaveDialog()
            }
        }
        return true
    }

    /**
     * map validates every field before all is applied. Each invalid field therefore shows its
     * error, instead of stopping at the first failure. For example, with results [true, false,
     * true] the user stays on page one and the middle field shows its error.
     */
    private fun validateAndEmitFormOne(inputFields: List<CountryRuleField>) {
        val valid = inputFields.map { presenter.validateInputField(it, countryValue?.currency) }.all { it }

        if (valid) {
            binding.run {
                inputViewSwitcher.displayedChild = 1
            }

            // Set together with the switcher, so the next Continue submits both pages.
            currentState = 1

            presenter.run {
                trackFieldEdited()
            }
        }
    }

    /**
     * Validates every field on both pages and pairs each field's filledRule with its result. Only
     * when all are valid does it hide the keyboard and navigate to review. The argument is the
     * non-null filled rules as JSON, in page order.
     */
    private fun emitImmRules(inputFields: List<CountryRuleField>) {
        inputFields
            .map { field ->
                RuleResult(field.filledRule, presenter.validateInputField(field, countryValue?.currency))
            }
            .also { results ->
                if (results.all(RuleResult::isValid)) {
                    hideKeyboard()
                    navigate(NavigationTarget.IMM_CONTACT_REVIEW, ImmAddContactDirections.toImmAddContactReviewAction(Gson().toJson(results.mapNotNull { it.filledRule })))
                }
            }
    }

    /**
     * Hides the keyboard from the focused view, then acts on currentState. Page one is only
     * validated and advanced, and page two submits everything.
     */
    private fun onNextClicked() {
        activity?.currentFocus?.run {
            KeyboardUtils.hideKeyboard(this)
        }

        if (currentState == 0) {
            validateAndEmitFormOne(formOneFields)
        } else if (currentState == 1) {
            emitImmRules(allFormFields)
        }
    }

    /**
     * The bank-name field hears the bank search: started, its result, nothing found, failed.
     */
    interface CountryRulesListener {
        fun onDone()

        fun onSearch(search: String?)

        fun onClear()

        fun onCancel()
    }

    interface Listener {
        fun onShown()

        fun onTextChanged(text: String)

        fun onHidden()

        fun onCleared()
    }
}
