/*
 * Runs a screen for entering a new transfer contact's first and last name, country, province or
 * state, city and pickup currency, and serves as the view that the presenter calls back into. The
 * presenter sets up each input through these callbacks, and every field it sets up joins the
 * shared validFields set; the callbacks that clear or hide a field take it out again. The continue
 * button collects the current inputs and passes them, together with validFields, to
 * presenter.validateAndSubmit. Errors that come back, whether through the "UI_ERROR" result
 * channel or the presenter's error use case, go to the field matching their code, to an error
 * dialog, to a generic error, or to navigation.
 */
package com.mivaria.nova.transfers.torbetia.addcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gardavo.TorbeTiaCode
import com.mivaria.banking.R
import com.mivaria.nova.transfers.torbetia.addcontact.ui.ContactField
import com.mivaria.nova.transfers.torbetia.addcontact.ui.FieldValidator
import com.mivaria.nova.transfers.torbetia.addcontact.ui.WuAddContactListField
import app.lanvedex.AddContactView
import app.lanvedex.WuAddContactPresenter
import app.ui2.BaseFragment
import app.ui2.CurrencyDataEvent
import app.ui.binding.WuAddContactInfoBinding as FragmentWuAddContactInfoBinding
import app.navigator.destination.NavigationTarget
import app.dialog.ConfirmDialog
import app.dialog2.showErrorDialogInFragment
import com.mivaria.nova.transfers.torbetia.addcontact.ui.ContactField as ErrorField
import app.fonts.AppFonts
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.mfa.TransferNavigation
import app.text.SpannableBuilder
import app.contacts.support.normalizeWhitespace
import tortabex.ContactRequestUiModel

class WuAddContactInfoFragment : BaseFragment<WuAddContactPresenter, FragmentWuAddContactInfoBinding>(), AddContactView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWuAddContactInfoBinding =
        FragmentWuAddContactInfoBinding::inflate
    override val presenterClass = WuAddContactPresenter::class.java

    /**
     * Holds the fields the presenter has set up, which are the ones validateAndSubmit checks.
     * Whether it is empty in onViewCreated decides if the first loading and the button wiring run.
     */
    private val validFields = mutableSetOf<ContactField>()

    // Maps Western Union error codes to the field that shows the error.
    private val fieldMap: Map<String, ErrorField> by lazy {
        // Built lazily because binding can only be used once the view exists. Several codes share
        // a field: three go to firstName, three to lastName and two to city. A code missing from
        // the map is dropped by the ?. lookup in both callers.
        mapOf(
            TorbeTiaCode.WU036.value to binding.currency,
            TorbeTiaCode.WU037.value to binding.firstName,
            TorbeTiaCode.WU038.value to binding.country,
            TorbeTiaCode.WU039.value to binding.provinceState,
            TorbeTiaCode.WU040.value to binding.lastName,
            TorbeTiaCode.WU041.value to binding.firstName,
            TorbeTiaCode.WU042.value to binding.lastName,
            TorbeTiaCode.WU043.value to binding.idForPickupField,
            TorbeTiaCode.WU044.value to binding.firstName,
            TorbeTiaCode.WU045.value to binding.lastName,
            TorbeTiaCode.WU046.value to binding.city,
            TorbeTiaCode.WU047.value to binding.city,
        )
    }

    private fun setupTitleBar() = with(binding.titleBar) {
        setTitleBarTextRes(R.string.add_new_contact)
        announceTitle()
    }

    override fun showLoading() {
        // showLoading and clearFields toggle this container: showLoading sets it GONE and
        // clearFields sets it VISIBLE.
        binding.northAmericanInfoContainer.visibility = View.GONE
    }

    override fun dismissDialog() {
        binding.offlineComponent.visibility = View.GONE
    }

    fun showContactReview(c: ContactRequestUiModel?) {
        FlowRegistry.put(ContactRequestUiModel::class.java, c)
        navigateTo(NavigationTarget.WU_ADD_CONTACT_REVIEW)
    }

    override fun showErrorMessage(e: String?) {
        // The continue button also reads this text as the pickup currency when the currency list
        // has nothing selected.
        binding.countryCurrency.text = e
    }

    override fun showProgress() {
        // Undoes the swap made by showConfirmDialog: the offline component is hidden and the main
        // content is shown again.
        binding.offlineComponent.visibility = View.GONE
        binding.rootView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Hides and clears the currency list and drops it from validFields, so submission stops
        // validating it. showOptionList shows it and adds it back.
        binding.currency.visibility = View.GONE
        binding.currency.clear()
        validFields.remove(binding.currency)
    }

    override fun showNameField() {
        binding.provinceState.clear()
        validFields.remove(binding.provinceState)
    }

    override fun showConfirmDialog(lastNetworkCallMethod: () -> Unit) {
        // Replaces the main content with the offline component until showProgress reverses the
        // swap.
        binding.rootView.visibility = View.GONE
        binding.offlineComponent.visibility = View.VISIBLE
        with(binding.offlineComponent) {
            // Each tap on retry runs again whatever network call the presenter passed in.
            setRetryClickListener { lastNetworkCallMethod.invoke() }
        }
    }

    override fun showAlert(message: String?, termsAndCondDeeplink: String?) {
        binding.countryRulesBuddyTip.run {
            val spannableBuilder = SpannableBuilder(context)
            // The tip text is the rules string, then a space resource, then the message with its
            // whitespace normalized, and only the message gets the emphasis color and the regular
            // font.
            spannableBuilder.appendString(R.string.wu_add_contact_rules_and_regulations)
            spannableBuilder.appendString(R.string.unicode_space)
            val normalizedMessage = message?.normalizeWhitespace()
            spannableBuilder.appendTextWithSpans(
                normalizedMessage,
                spannableBuilder.createColorSpan(R.color.UiEmphasis),
                spannableBuilder.createTypefaceSpan(AppFonts.getRegularFont(context))
            )
            setDescription(spannableBuilder)
            setOnClickListener {
                // The listener is always set, but a tap does nothing when no deeplink was
                // supplied.
                if (termsAndCondDeeplink != null) {
                    navigateTo(NavigationTarget.WU_RULES, TransferNavigation.actionToWuRules(termsAndCondDeeplink))
                }
            }
            setBuddyTipIcon(R.drawable.icon_announcement)
            visibility = View.VISIBLE
        }
    }

    override fun showContactField(
        maxLength: Int,
        missingErrorCode: String,
        invalidErrorString: String?,
        validator: FieldValidator?,
    ) {
        // Prefills from any earlier submission, so a user who comes back sees the first name they
        // entered. The field joins validFields only after its limits and validator are set.
        val firstName = presenter.submission?.firstName
        binding.firstName.apply {
            this.setMaxLength(maxLength)
            this.missingErrorCode = missingErrorCode
            this.invalidErrorString = invalidErrorString
            this.validator = validator
            firstName?.let { setText(it) }
        }.also { validFields.add(binding.firstName) }
    }

    override fun navigateBack() {
        // Clears the city text and drops the field from validation until showAddressField adds it
        // again.
        binding.city.clearText()
        validFields.remove(binding.city)
    }

    override fun showContactFieldDialog(
        maxLength: Int,
        missingErrorCode: String,
        invalidErrorString: String?,
        validator: FieldValidator?,
    ) {
        // Works the same way as showContactField, but for the last name field.
        val lastName = presenter.submission?.lastName
        binding.lastName.apply {
            this.setMaxLength(maxLength)
            this.missingErrorCode = missingErrorCode
            this.invalidErrorString = invalidErrorString
            this.validator = validator
            lastName?.let { setText(it) }
        }.also { validFields.add(binding.lastName) }
    }

    override fun clearFields() {
        binding.northAmericanInfoContainer.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        // hideKeyboard shows the blocking spinner and hideError hides it.
        binding.contentBlockingSpinner.show()
    }

    override fun hideError() {
        binding.contentBlockingSpinner.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        // Each emission is sent to its field and then cleared, so the same event is not delivered
        // again when the observer reattaches.
        getResultLiveData<CurrencyDataEvent?>("UI_ERROR")
            ?.observe(viewLifecycleOwner) { event ->
                event?.let { data -> fieldMap[data.errorCode]?.accept(data.errorMessage) }
                clearResult("UI_ERROR")
            }
        observeViewModel()
        // Loading and button wiring run only while no field has been set up. If the view is
        // recreated after fields were added, this whole block is skipped.
        if (validFields.isEmpty()) {
            presenter.resetNameFields()
            presenter.loadCountries()
            with(binding) {
                continueButton.setOnClickListener {
                    val firstName = firstName.answer.toString()
                    val lastName = lastName.answer.toString()
                    val country = country.selectedField
                    val provinceState = provinceState.selectedField
                    val city = city.answer.toString()
                    // Example: after hideProgress has hidden and cleared the currency list,
                    // selectedField is null, so the text set by showErrorMessage is used instead.
                    val currency =
                        currency.selectedField?.primaryTitle
                            ?: countryCurrency.text.toString()
                    // idRequiredForPickup is always sent as true. The presenter receives the live
                    // validFields set, not a copy made here.
                    presenter.validateAndSubmit(
                        validFields, WuAddContactPresenter.WuContactInfo(
                            firstName = firstName,
                            lastName = lastName,
                            country = country,
                            idRequiredForPickup = true,
                            state = provinceState,
                            city = city,
                            pickupCurrency = currency
                        )
                    )
                }
            }
            // The rules tip starts hidden and only showAlert makes it visible.
            binding.countryRulesBuddyTip.visibility = View.GONE
        }
    }

    /**
     * Subscribes to four streams of the error use case: field-level errors go through fieldMap,
     * full errors open an error dialog, refresh events show a generic error, and state values are
     * navigation targets.
     */
    private fun observeViewModel() = with(presenter.handleWuErrorUseCase) {
        dialog.observe(viewLifecycleOwner) { event ->
            fieldMap[event.errorCode]?.accept(event.errorMessage)
        }
        error.observe(viewLifecycleOwner) { showErrorDialogInFragment(it) }
        refresh.observe(viewLifecycleOwner) { showGenericError() }
        state.observe(viewLifecycleOwner) { navigateTo(it) }
    }

    override fun showContactFields(listOfStatesProvinces: List<WuAddContactListField.ListFieldItem>, missingErrorCode: String) {
        binding.provinceState.apply {
            this.setupField(
                getString(R.string.wu_add_contact_province_state_title),
                getString(R.string.wu_add_contact_province_state_hint),
                listOfStatesProvinces, showItemInfoInContent = true
            )
            this.missingErrorCode = missingErrorCode
        }.also { validFields.add(binding.provinceState) }
    }

    override fun showCountrySelector(c: ContactRequestUiModel?) {
        // Shows an info dialog. Its positive button stores the contact model in FlowRegistry and
        // then opens the review screen, which reads the model from there. The dialog is tagged
        // with its class's canonical name.
        ConfirmDialog.InfoDialogBuilderStep()
            .setTitle(getString(R.string.send_money_internationally_id_required_for_pickup_dialog_title))
            .setDescription(getString(R.string.send_money_internationally_id_required_for_pickup_dialog_description))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .setOnPositiveClick { showContactReview(c) }
            .build().apply {
                show(this@WuAddContactInfoFragment.childFragmentManager, this::class.java.canonicalName)
            }
    }

    override fun showFieldList(listOfCountries: List<WuAddContactListField.ListFieldItem>, missingErrorCode: String) {
        binding.country.apply {
            this.setupCountryField(
                getString(R.string.wu_add_contact_country_title),
                getString(R.string.wu_add_contact_country_hint),
                listOfCountries, showItemInfoInContent = true,
                wuCountriesCountrySelector = binding.countrySelector
            )
            this.missingErrorCode = missingErrorCode
            // On each selection, the save progress is shown first and then the states for the
            // chosen item's itemInfo are loaded.
            setOnListItemSelected {
                presenter.showSaveProgress()
                presenter.loadStates(it.itemInfo)
            }
        }.also { validFields.add(binding.country) }
    }

    override fun showOptionList(listOfCurrencies: List<WuAddContactListField.ListFieldItem>, missingErrorCode: String) {
        binding.currency.visibility = View.VISIBLE
        binding.currency.apply {
            // Clears any earlier currency selection before the new list is applied, so a currency
            // picked for one country does not carry over to the next.
            clear()
            this.setupField(
                getString(R.string.wu_add_contact_currency_title),
                getString(R.string.wu_add_contact_currency_hint),
                listOfCurrencies, showItemInfoInContent = false
            )
            this.missingErrorCode = missingErrorCode
        }.also { validFields.add(binding.currency) }
    }

    override fun showSuccess() {
        // Clears the province or state like showNameField does, but unlike showNameField it leaves
        // the field in validFields.
        binding.provinceState.clear()
    }

    override fun showAddressField(
        maxLength: Int,
        missingErrorCode: String,
        invalidErrorString: String?,
        validator: FieldValidator?,
    ) {
        // Sets up city the same way as the name fields, but with no prefill from the presenter's
        // submission.
        binding.city.apply {
            this.setMaxLength(maxLength)
            this.missingErrorCode = missingErrorCode
            this.invalidErrorString = invalidErrorString
            this.validator = validator
        }.also { validFields.add(binding.city) }
    }
}
