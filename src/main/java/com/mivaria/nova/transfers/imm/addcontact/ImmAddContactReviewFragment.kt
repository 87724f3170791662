/*
 * Shows a read-only review of a new contact's details and submits the contact once the user
 * confirms. onViewCreated reads the filled form fields as JSON from the navigation arguments and
 * takes the country model from FlowRegistry, then hands both to the presenter through
 * onRulesLoaded. The show* methods of the view interface each reveal one review row. Tapping the
 * add button submits through the presenter, and setPinRequired can route to PIN verification. The
 * "PinVerified" result coming back from that screen ends the flow in showResponse, and the
 * presenter's error handler drives the error dialogs and back navigation.
 */
package com.mivaria.nova.transfers.imm.addcontact

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui2.CurrencyDataEvent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import app.ui.binding.ImmAddContactReviewBinding as FragmentImmAddContactReviewBinding
import com.mivaria.nova.navigator.params.PinVerificationFlow
import com.mivaria.nova.transfers.imm.addcontact.ui.ImmReviewFieldComponent
import app.transfers.di.ImmAddContactReviewFragmentArgs
import app.transfers.di.ImmCreditorDetailsPresenter
import app.transfers.di.ImmCreditorDetailsView
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.log.Logger2
import app.payments.CountryUiModel
import app.payments.FormField
import modalerror.ModalError
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.navigation3.setResult
import app.navigation3.setResultAndUpdate
import app.pin.verification.PinVerifyDirections
import app.text.SpannableBuilder

class ImmAddContactReviewFragment :
    BaseFragment<ImmCreditorDetailsPresenter, FragmentImmAddContactReviewBinding>(),
    ImmCreditorDetailsView {

    override val presenterClass =
        ImmCreditorDetailsPresenter::class.java

    override val bindingInflater
        get() = FragmentImmAddContactReviewBinding::inflate

    /**
     * Each show* override fills exactly one row through bindField. That is the only place in this
     * class that sets row visibility, so a row the view is never told to show keeps its layout
     * visibility.
     */
    override fun showAccountType(title: String?, description: String?) {
        binding.accountType.bindField(title, description)
    }

    override fun showTownName(title: String?, description: String?) {
        binding.townName.bindField(title, description)
    }

    override fun showStreetName(title: String?, description: String?) {
        binding.streetName.bindField(title, description)
    }

    override fun showFullName(title: String?, description: String?) {
        binding.fullName.bindField(title, description)
    }

    override fun showAgentRoutingCode(title: String?, description: String?) {
        binding.routingCode.bindField(title, description)
    }

    override fun showPostalCode(title: String?, description: String?) {
        binding.postalCode.bindField(title, description)
    }

    override fun showAgentName(title: String?, description: String?) {
        binding.agentName.bindField(title, description)
    }

    override fun showDateOfBirth(title: String?, description: String?) {
        binding.dateOfBirth.bindField(title, description)
    }

    override fun showAddressLine2(title: String?, description: String?) {
        binding.addressLine2.bindField(title, description)
    }

    override fun showAccountNumber(title: String?, description: String?) {
        binding.accountNumber.bindField(title, description)
    }

    override fun showAddressLine1(title: String?, description: String?) {
        binding.addressLine1.bindField(title, description)
    }

    override fun showCountrySubDivision(title: String?, description: String?) {
        binding.countrySubDivision.bindField(title, description)
    }

    override fun showBuildingNumber(title: String?, description: String?) {
        binding.buildingNumber.bindField(title, description)
    }

    override fun showNickName(title: String?, description: String?) {
        binding.nickname.bindField(title, description)
    }

    override fun showNationalIdField(title: String?, description: String?) {
        binding.nationalId.bindField(title, description)
    }

    override fun showPhoneNumber(title: String?, description: String?) {
        binding.phoneNumber.bindField(title, description)
    }

    /**
     * The key and flag go to the PIN screen under the IMM_CONTACT flow. Completion returns as the
     * "PinVerified" result observed in onViewCreated, not as a direct callback.
     */
    override fun setPinRequired(key: String, isPinRequired: Boolean) {
        navigate(
            NavigationTarget.PIN_VERIFY,
            PinVerifyDirections.toPinVerify(PinVerificationFlow.IMM_CONTACT, key, isPinRequired)
        )
    }

    /**
     * The snackbar appears only for a non-empty response, but navigation and the result are set on
     * every call. For example, with response "Jane Doe" the snackbar reads that name in the
     * regular font, followed by the success string in the default font.
     */
    override fun showResponse(response: String?, recipientKey: String?) {
        if (!response.isNullOrEmpty()) {
            val builder = SpannableBuilder(context)
            // If the fragment has no context, the font lookup is skipped and null is passed as the
            // typeface.
            builder.appendTextWithSpan(response, builder.createTypefaceSpan(context?.let {
                AppFonts.getRegularFont(
                    it
                )
            }))
            builder.appendResourceWithSpan(R.string.add_contact_successful_text,
                builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
            EventBus.post(TrackedEvent(EventType.DISPLAY_SNACKBAR, SnackBarMessage(message = builder)))
        }

        navigateTo(NavigationTarget.IMM)
        // A null recipientKey falls back to an empty-string key, so a result is still written.
        setResultAndUpdate(recipientKey.orEmpty(), "vallaLorSuccess", true)
    }

    override fun showCreditorMessage(value: String?) {
        // A null value shows the common "unavailable" text instead of a blank row.
        binding.country.bindField(
            getString(R.string.imm_country_title),
            value ?: getString(R.string.common_unavailable)
        )
    }

    override fun showGenericError() {
        val dialog = InfoDialogFragment.Builder()
            .setMessage(getString(R.string.error_generic_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .build()
        // The dialog's class name is used as the fragment tag.
        dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All error observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are registered again on the next onViewCreated.
        observeViewModel()

        // The PIN screen hands back the key needed to finish adding the contact
        getResultLiveData<String>("PinVerified")?.observe(viewLifecycleOwner) { key ->
            showResponse(presenter.getCreditorFullName(), key)
            // The stored result is cleared after handling so that a re-created view does not
            // receive it again and repeat the success flow.
            clearResult("PinVerified")
        }

        setupTitleBar()
        val args: ImmAddContactReviewFragmentArgs by navArgs()
        val filledRulesJson = args.filledRules
        // A missing or empty argument gives an empty list. Malformed JSON is logged and also gives
        // an empty list, so the screen still opens, with no filled fields passed to the presenter.
        val formFields: List<FormField> = try {
            if (filledRulesJson.isNullOrEmpty()) {
                emptyList<FormField>()
            } else {
                // The TypeToken keeps the generic element type, so Gson builds FormField objects
                // rather than untyped maps.
                val listType = object : TypeToken<List<FormField>>() {}.type
                Gson().fromJson<List<FormField>>(filledRulesJson, listType)
            }
        } catch (e: JsonSyntaxException) {
            Logger2.e(e)
            emptyList<FormField>()
        }

        // The country may be null; it is passed on as is, and the click handler reads its name
        // with a safe call.
        val countryUiModel = FlowRegistry.get(CountryUiModel::class.java)

        presenter.onRulesLoaded(
            countryUiModel,
            formFields
        )

        // The field list and country captured here are reused on every tap. Each tap submits first
        // and then tracks an event with the country name, or null when there is no country.
        binding.addPayeeButton.setOnClickListener { submitButton ->
            presenter.submitCreditor(countryUiModel, formFields)
            presenter.trackEvent(countryUiModel?.name)
        }
    }

    private fun observeViewModel() {
        val errorViewModel = presenter.immErrorHandler
        // An inline error is stored as the "UI_ERROR" result for the previous screen before
        // popping back to it.
        errorViewModel.inlineError.observe(viewLifecycleOwner) { errorTaskData: CurrencyDataEvent ->
            setResult(errorTaskData, "UI_ERROR")
            navController.navigateUp()
        }
        errorViewModel.errorDialog.observe(viewLifecycleOwner) { modalError: ModalError ->
            showErrorDialogInFragment(modalError)
        }
        // A close event carries no data and only shows the generic error dialog.
        errorViewModel.closeEvent.observe(viewLifecycleOwner) { event: Void? -> showGenericError() }
        errorViewModel.navigation.observe(viewLifecycleOwner) { navigationTarget: NavigationTarget ->
            navigateTo(navigationTarget)
        }
    }

    /**
     * The row is made visible before the title and description are set; null values are passed
     * straight to the component.
     */
    private fun ImmReviewFieldComponent.bindField(title: String?, description: String?) {
        visibility = View.VISIBLE
        this.title = title
        this.description = description
    }

    private fun setupTitleBar() {
        binding.titleBar.apply {
            titleBarTextRes = R.string.add_contact_titlebar_text
            announceTitle()
        }
    }
}
