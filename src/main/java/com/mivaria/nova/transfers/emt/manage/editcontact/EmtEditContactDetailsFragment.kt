/*
 * Lets the user edit a stored recipient's name, notification method, email, phone and security
 * answer, and sends the changes through AddEditContactPresenter. The recipient is read from
 * FlowRegistry on every access and is not held in a field. onViewCreated sets things up in this
 * order: presenter observers, the PIN-result observer, the title bar, the form, then any
 * dictionary error passed in the nav args. When a field loses focus, the presenter validates that
 * field; every keystroke and every spinner change recomputes whether Save is enabled. Presenter
 * callbacks put errors on input components, open PIN verification, or set a navigation result and
 * navigate up.
 */
package com.mivaria.nova.transfers.emt.manage.editcontact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.callback.StringConsumer
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.PinVerificationFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import emt.contact2.AddEditContactPresenter
import emt.contact2.EmtEditContactDetailsArgs
import emt.contact2.EmtEditContactDetailsView
import contacts.EmtContact
import contacts.EmtRecipient
import app.ui.binding.EditContactDetailsBinding
import app.navigator.destination.NavigationTarget
import app.dialog2.showErrorDialogInFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.di.pricing.FormValidator
import app.log.Logger2
import app.navigation3.FlowRegistry
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import navigation.navigateTo
import app.navigation3.setResultAndUpdate
import app.model.NotificationMethod
import app.pin.verification.PinVerifyDirections
import app.text.SpannableBuilder
import app.validation2.ValidationErrorCode

class EmtEditContactDetailsFragment :
    BaseFragment<AddEditContactPresenter, EditContactDetailsBinding>(), EmtEditContactDetailsView {

    override val presenterClass: Class<AddEditContactPresenter> =
        AddEditContactPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditContactDetailsBinding =
        EditContactDetailsBinding::inflate

    /**
     * Supplies novaException, read by errorFromDictionary, and isFromSend, read by isTorviDexFlag.
     */
    private val navArgs: EmtEditContactDetailsArgs by navArgs()
    /**
     * Holds the notify-spinner subscription made in populateFields. onDestroyView clears it, which
     * lets the same composite take a new subscription when the view is recreated.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop with the view and are
     * registered again on each onViewCreated.
     */
    private fun observeViewModel() {
        with(presenter.errorUseCase) {
            fieldError.observe(viewLifecycleOwner) {
                // Example: a fieldError whose code is EME_VALIDATION_EMAIL_MISSING reaches
                // emailInputComponent.accept with the presenter's message.
                validationMessages[it.errorCode]?.accept(it.errorMessage)
            }
            dialogError.observe(viewLifecycleOwner) {
                this@EmtEditContactDetailsFragment.showErrorDialogInFragment(it)
            }
            dismissEvent.observe(viewLifecycleOwner) { showGenericError() }
        }
    }

    private fun populateFields() {
        // If FlowRegistry holds no recipient, none of this runs. No focus or text listeners are
        // attached, Save gets no click handler, and this method never sets the button's enabled
        // state.
        contactDetails?.also { contactDetails ->
            with(binding.nameInputComponent) {
                hideIcon()
                setText(contactDetails.name.orEmpty())
                // shouldValidateEmptyField is isImportedContact. Imported contacts have empty
                // fields validated when focus leaves; other contacts pass false.
                bindFocusLost { saveName(contactDetails.isImportedContact) }
            }

            binding.emailInputComponent.bindFocusLost {
                saveEmail(contactDetails.isImportedContact)
            }

            binding.phoneInputComponent.bindFocusLost {
                savePhone(contactDetails.isImportedContact)
            }

            binding.securityQuestionInputComponent.bindFocusLost {
                saveSecurityAnswer()
            }

            // The stored method and its starting values are applied before the spinner
            // subscription below is added. Later spinner changes arrive with useStartingValue
            // false, so they only switch fields and never overwrite typed text.
            applyNotifyMethod(contactDetails.notifyMethod, true)

            compositeDisposable.add(
                binding.notifyComponent.spinnerValueSubject.subscribe({
                    applyNotifyMethod(it.toString(), false)
                }, { Logger2.e(it) })
            )

            // One shared watcher serves all four inputs. It is attached after the name, email and
            // phone are filled in, so those fills do not trigger it; applyNotifyMethod calls
            // refreshSubmitState itself.
            binding.nameInputComponent.addTextWatcher(textWatcher)
            binding.emailInputComponent.addTextWatcher(textWatcher)
            binding.phoneInputComponent.addTextWatcher(textWatcher)
            binding.securityQuestionInputComponent.addTextWatcher(textWatcher)
            binding.saveChangesButton.setOnClickListener {
                // The phone is sent as rawPhoneNumber, not the formatted text. The security answer
                // is sent only when the stored question is non-empty, otherwise null. hasChanges
                // and isTorviDexFlag are evaluated at click time.
                presenter.submitContact(
                    contactDetails.ownershipType,
                    contactDetails.key,
                    binding.nameInputComponent.getText().toString(),
                    notifyMethod,
                    binding.emailInputComponent.getText().toString(),
                    binding.phoneInputComponent.rawPhoneNumber.toString(),
                    if (!contactDetails.question.isNullOrEmpty()) {
                        binding.securityQuestionInputComponent.getText().toString()
                    } else {
                        null
                    },
                    this@EmtEditContactDetailsFragment.contactDetails?.isImportedContact ?: false,
                    hasChanges,
                    isTorviDexFlag
                )
            }
            // Without a stored question the field keeps its layout visibility, and
            // refreshSubmitState then ignores it. Here it is shown and filled with the stored
            // question text; because the watcher is already attached, this setText also recomputes
            // Save.
            if (!contactDetails.question.isNullOrEmpty()) {
                binding.securityQuestionInputComponent.visibility = View.VISIBLE
                binding.securityQuestionInputComponent.setText(contactDetails.question)
            }
        }
    }

    /**
     * Each of these view callbacks first announces the talkback_error string for accessibility,
     * then puts the message or error codes on the component named in its body.
     */
    override fun showRecipients(errors: List<FormValidator.ErrorCode>) {
        binding.notifyComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showErrorMessages(errors)
        }
    }

    override fun showEmail(errorMessage: String) {
        binding.phoneInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(errorMessage)
        }
    }

    override fun showPhone(errorMessage: String) {
        binding.nameInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(errorMessage)
        }
    }

    override fun showAccounts(errors: List<FormValidator.ErrorCode>) {
        binding.securityQuestionInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showErrors(errors)
        }
    }

    /**
     * Opens PIN verification for the EMT_EDIT_CONTACT flow; a null publicKey is passed as an empty
     * string. That screen's "PinVerified" string result comes back through the observer in
     * onViewCreated and is handed to showLegalName.
     */
    override fun setNotifyEnabled(publicKey: String?, isEditAllowed: Boolean) {
        navigateTo(
            NavigationTarget.PIN_VERIFY,
            PinVerifyDirections.toPinVerify(
                PinVerificationFlow.EMT_EDIT_CONTACT,
                publicKey.orEmpty(),
                isEditAllowed
            )
        )
    }

    override fun showCards(errors: List<FormValidator.ErrorCode>) {
        binding.phoneInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showErrors(errors)
        }
    }

    override fun showPlans(errors: List<FormValidator.ErrorCode>) {
        binding.nameInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showErrors(errors)
        }
    }

    override fun showOwnershipType(errorMessage: String) {
        binding.emailInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showError(errorMessage)
        }
    }

    override fun showNotifications(errors: List<FormValidator.ErrorCode>) {
        binding.emailInputComponent.apply {
            announceForAccessibility(getString(R.string.talkback_error))
            showErrors(errors)
        }
    }

    /**
     * Builds the snackbar text as text_1, a space, the name in the regular font, a space, then
     * text_2. A null name becomes an empty string, so both surrounding texts still appear.
     */
    override fun showLegalName(name: String?) {
        val spannableBuilder = SpannableBuilder(context).apply {
            appendText(getString(R.string.edit_contact_details_snackbar_text_1))
            appendText(getString(R.string.unicode_space))
            appendTextWithSpan(
                name.orEmpty(),
                createTypefaceSpan(
                    this@EmtEditContactDetailsFragment.context?.let { AppFonts.getRegularFont(it) }
                )
            )
            appendText(getString(R.string.unicode_space))
            appendText(getString(R.string.edit_contact_details_snackbar_text_2))
        }
        // The snackbar is posted through EventBus, not shown here, so it can still appear after
        // navigateUp removes this screen.
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(message = spannableBuilder)
            )
        )
        // A result under "emtContactSuccess" is set only when the recipient has a key. The screen
        // navigates up either way.
        contactDetails?.key?.let {
            setResultAndUpdate(it, "emtContactSuccess")
        }
        navController.navigateUp()
    }

    override fun updateContactDetails(
        phone: String?,
        email: String?,
        notifyMethod: String,
        ownershipType: String?,
        legalName: String?,
        isTorviDexEnabled: Boolean?
    ) {
        // Returns the edited values to the previous destination as an EmtContact under
        // "emtContactImportSuccess". The name is read from the input field, and a null
        // isTorviDexEnabled becomes false.
        setResultAndUpdate(
            EmtContact(
                binding.nameInputComponent.getText().toString(),
                phone,
                email,
                notifyMethod,
                ownershipType,
                legalName,
                isTorviDexEnabled ?: false
            ),
            "emtContactImportSuccess"
        )
        navController.navigateUp()
    }

    /**
     * These save helpers run on focus loss. The visible-and-added check skips fields hidden by the
     * chosen notify method and focus callbacks that arrive after the fragment is detached.
     */
    private fun saveEmail(shouldValidateEmptyField: Boolean) {
        if (binding.emailInputComponent.visibility == View.VISIBLE && isAdded) {
            presenter.validateEmailInput(
                binding.emailInputComponent.getText().toString(),
                shouldValidateEmptyField
            )
        }
    }

    private fun saveName(shouldValidateEmptyField: Boolean) {
        if (binding.nameInputComponent.visibility == View.VISIBLE && isAdded) {
            presenter.validateContactNameInput(
                binding.nameInputComponent.getText().toString(),
                shouldValidateEmptyField
            )
        }
    }

    /**
     * The phone is validated as the raw number, matching what submitContact and the change checks
     * compare against.
     */
    private fun savePhone(shouldValidateEmptyField: Boolean) {
        if (binding.phoneInputComponent.visibility == View.VISIBLE && isAdded) {
            presenter.validatePhoneInput(
                binding.phoneInputComponent.rawPhoneNumber.toString(),
                shouldValidateEmptyField
            )
        }
    }

    private fun saveSecurityAnswer() {
        if (binding.securityQuestionInputComponent.visibility == View.VISIBLE && isAdded) {
            presenter.validateSecurityQuestionInput(
                binding.securityQuestionInputComponent.getText().toString()
            )
        }
    }

    /**
     * Shows only the inputs the method needs and chains the keyboard action from the name to the
     * next visible input; the last visible input gets DONE. With useStartingValue true it also
     * moves the spinner and fills the fields from the stored contact.
     */
    private fun applyNotifyMethod(
        contactMethodString: String?,
        useStartingValue: Boolean
    ) {
        when {
            // Both forms are accepted: the localized spinner label, compared ignoring case, and
            // the NotificationMethod type string. Example: the stored value
            // NotificationMethod.SMS.type and the label for notify_by_text both select the SMS
            // branch.
            contactMethodString.equals(
                getString(R.string.contact_details_notify_by_email),
                ignoreCase = true
            ) ||
                contactMethodString == NotificationMethod.EMAIL.type -> {
                binding.emailInputComponent.visibility = View.VISIBLE
                binding.phoneInputComponent.visibility = View.GONE
                binding.nameInputComponent.setImeActionListener {
                    binding.emailInputComponent.showKeyboard()
                }
                binding.emailInputComponent.setInputFieldIme(EditorInfo.IME_ACTION_DONE)
                if (useStartingValue) {
                    // The spinner positions set here (0 email, 1 SMS, 2 both) must stay in step
                    // with the position mapping in notifyMethod.
                    binding.notifyComponent.setItemByPosition(0)
                    binding.emailInputComponent.setText(contactDetails?.email.orEmpty())
                }
            }

            contactMethodString.equals(
                getString(R.string.contact_details_notify_by_text),
                ignoreCase = true
            ) ||
                contactMethodString == NotificationMethod.SMS.type -> {
                binding.emailInputComponent.visibility = View.GONE
                binding.phoneInputComponent.visibility = View.VISIBLE
                binding.nameInputComponent.setImeActionListener {
                    binding.phoneInputComponent.showKeyboard()
                }
                binding.phoneInputComponent.setInputFieldIme(EditorInfo.IME_ACTION_DONE)
                if (useStartingValue) {
                    binding.notifyComponent.setItemByPosition(1)
                    binding.phoneInputComponent.setPhoneNumberWithFormatting(
                        contactDetails?.phoneNumber.orEmpty()
                    )
                }
            }

            contactMethodString.equals(
                getString(R.string.contact_details_notify_by_all),
                ignoreCase = true
            ) ||
                contactMethodString == NotificationMethod.EMAIL_SMS.type -> {
                binding.emailInputComponent.visibility = View.VISIBLE
                binding.phoneInputComponent.visibility = View.VISIBLE
                binding.nameInputComponent.setImeActionListener {
                    binding.emailInputComponent.showKeyboard()
                }
                binding.emailInputComponent.setImeActionListener {
                    binding.phoneInputComponent.showKeyboard()
                }
                // With both fields visible, email gets GO and its action moves the keyboard to
                // phone, which gets DONE.
                binding.emailInputComponent.setInputFieldIme(EditorInfo.IME_ACTION_GO)
                binding.phoneInputComponent.setInputFieldIme(EditorInfo.IME_ACTION_DONE)
                if (useStartingValue) {
                    binding.notifyComponent.setItemByPosition(2)
                    binding.emailInputComponent.setText(contactDetails?.email.orEmpty())
                    binding.phoneInputComponent.setPhoneNumberWithFormatting(
                        contactDetails?.phoneNumber.orEmpty()
                    )
                }
            }
        }
        // Runs even when no branch matched. In that case visibility and the keyboard chain are
        // left unchanged, but Save is still recomputed.
        refreshSubmitState()
    }

    /**
     * Sets up the title bar only; the contact data is bound in populateFields.
     */
    private fun loadContactDetails() {
        binding.titleBarComponent.initialize()
    }

    /**
     * Null when novaException is absent or of another type. showErrorForCode receives that null as
     * is.
     */
    private val errorFromDictionary: NovaErrorFromDictionaryException?
        get() = (navArgs.novaException as? NovaErrorFromDictionaryException)

    /**
     * Looked up on each access, so every use sees whatever FlowRegistry holds at that moment.
     */
    private val contactDetails: EmtRecipient?
        get() = FlowRegistry.get(EmtRecipient::class.java)

    /**
     * With EMAIL selected, the result is true if the email text differs from the stored one, or if
     * the stored method is the "all" label (narrowing both to email counts). With EMAIL_SMS
     * selected, it is true if either email or raw phone differs. Any other value, or a missing
     * recipient, gives false.
     */
    private val hasChanges: Boolean
        get() {
            contactDetails?.also { contactDetails ->
                val notificationMethod = notifyMethod
                return when {
                    notificationMethod == NotificationMethod.EMAIL.type -> {
                        contactDetails.email != binding.emailInputComponent.getText().toString() ||
                            contactDetails.notifyMethod.equals(
                                getString(R.string.contact_details_notify_by_all),
                                ignoreCase = true
                            )
                    }

                    notificationMethod == NotificationMethod.EMAIL_SMS.type -> {
                        contactDetails.email != binding.emailInputComponent.getText().toString() ||
                            contactDetails.phoneNumber != binding.phoneInputComponent.rawPhoneNumber.toString()
                    }

                    else -> false
                }
            }
            return false
        }

    /**
     * Maps the spinner position to a NotificationMethod type; any position other than 0, 1 or 2
     * gives an empty string.
     */
    private val notifyMethod: String
        get() {
            return when (binding.notifyComponent.currentPosition) {
                0 -> NotificationMethod.EMAIL.type
                1 -> NotificationMethod.SMS.type
                2 -> NotificationMethod.EMAIL_SMS.type
                else -> ""
            }
        }

    // Save is enabled once the name, the security answer or the notification details differ from the stored contact
    private fun refreshSubmitState() {
        contactDetails?.also { contactDetails ->
            val isSameName = contactDetails.name == binding.nameInputComponent.getText().toString()

            val isSameSecurityAnswer =
                binding.securityQuestionInputComponent.visibility != View.VISIBLE ||
                    contactDetails.question == binding.securityQuestionInputComponent.getText().toString()

            // Example: with the name and answer unchanged, SMS selected, the stored phone equal to
            // the raw phone, and a stored method of email only, Save is disabled. If the stored
            // method is the "all" label, Save is enabled. A changed name enables Save without
            // looking at the method.
            binding.saveChangesButton.isEnabled = if (isSameName && isSameSecurityAnswer) {
                when (notifyMethod) {
                    NotificationMethod.EMAIL.type ->
                        contactDetails.email != binding.emailInputComponent.getText().toString() ||
                            contactDetails.notifyMethod.equals(
                                getString(R.string.contact_details_notify_by_all),
                                ignoreCase = true
                            )

                    NotificationMethod.SMS.type ->
                        contactDetails.phoneNumber != binding.phoneInputComponent.rawPhoneNumber.toString() ||
                            contactDetails.notifyMethod.equals(
                                getString(R.string.contact_details_notify_by_all),
                                ignoreCase = true
                            )

                    NotificationMethod.EMAIL_SMS.type ->
                        contactDetails.email != binding.emailInputComponent.getText().toString() ||
                            contactDetails.phoneNumber != binding.phoneInputComponent.rawPhoneNumber.toString()

                    else -> false
                }
            } else {
                true
            }
        }
    }

    /**
     * Sends the same submission as the Save button. It reads the recipient with safe calls, so a
     * missing recipient sends null ownership and key and false for imported.
     */
    private fun retry() {
        presenter.submitContact(
            contactDetails?.ownershipType,
            contactDetails?.key,
            binding.nameInputComponent.getText().toString(),
            notifyMethod,
            binding.emailInputComponent.getText().toString(),
            binding.phoneInputComponent.rawPhoneNumber.toString(),
            if (!contactDetails?.question.isNullOrEmpty()) {
                binding.securityQuestionInputComponent.getText().toString()
            } else {
                null
            },
            contactDetails?.isImportedContact ?: false,
            hasChanges,
            isTorviDexFlag
        )
    }

    /**
     * Shows the content-blocking spinner over the form; showEmpty hides it.
     */
    override fun showError() {
        binding.contentBlockingSpinner.show()
    }

    override fun showEmpty() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Fills the service-down component with the generic unavailable title, message and image,
     * shows it, and hides the details scroll. Nothing in this class shows the scroll again.
     */
    override fun showLoading() {
        binding.serviceDownComponent.apply {
            setTitleText(getString(R.string.generic_service_unavailable_dialog_title))
            setDescriptionText(getString(R.string.generic_service_unavailable_dialog_message))
            setImageResource(R.drawable.ic_under_construction_service_unavailable)
            visibility = View.VISIBLE
        }
        binding.detailsScroll.visibility = View.GONE
    }

    /**
     * Shows the offline component. Its retry button resubmits through retry, then hides the
     * component without waiting for the result.
     */
    override fun hideLoading() {
        binding.offlineComponent.also { offlineComponent ->
            offlineComponent.visibility = View.VISIBLE
            offlineComponent.setRetryClickListener {
                retry()
                offlineComponent.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // The result is cleared after it is handled, so a recreated view does not receive the same
        // PIN result again and repeat the snackbar and navigation.
        getResultLiveData<String>("PinVerified")
            ?.observe(viewLifecycleOwner) {
                showLegalName(it)
                clearResult("PinVerified")
            }
        loadContactDetails()
        populateFields()
        // Runs last, after the observers and the form are in place, so any field or dialog error
        // it produces has a target.
        presenter.showErrorForCode(errorFromDictionary)
    }

    override fun onDestroyView() {
        // Clearing before super disposes the spinner subscription while the binding it touches is
        // still present.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Taken from the isFromSend nav arg and passed as the last argument of every submitContact
     * call.
     */
    private val isTorviDexFlag: Boolean
        get() = navArgs.isFromSend

    /**
     * Built on each access, so it names the current binding's views after the view is recreated
     * (back from PIN verification). An error code missing from this map is dropped silently by the
     * lookup in observeViewModel.
     */
    private val validationMessages: Map<String, StringConsumer>
        get() = run {
        mapOf(
            ValidationErrorCode.EME_VALIDATION_NAME_MISSING.value to binding.nameInputComponent,
            ValidationErrorCode.EME_VALIDATION_NAME_MAX_CHARS_EXCEED.value to binding.nameInputComponent,
            ValidationErrorCode.EME_VALIDATION_NAME_CONTAINS_INVALID_CHARS.value to binding.nameInputComponent,
            ValidationErrorCode.EME_VALIDATION_EMAIL_INVALID.value to binding.emailInputComponent,
            ValidationErrorCode.EME_VALIDATION_EMAIL_MISSING.value to binding.emailInputComponent,
            ValidationErrorCode.EME_VALIDATION_MOBILE_NUMBER_MISSING.value to binding.phoneInputComponent,
            ValidationErrorCode.EME_VALIDATION_MOBILE_NUMBER_INVALID.value to binding.phoneInputComponent,
            ValidationErrorCode.EME_VALIDATION_CONTACT_METHOD_MISSING.value to binding.notifyComponent,
            ValidationErrorCode.EME_VALIDATION_SECURITY_QUESTION_MISSING.value to binding.securityQuestionInputComponent,
            ValidationErrorCode.EME_VALIDATION_URLS_CODE_NOT_ALLOWED.value to binding.securityQuestionInputComponent,
            ValidationErrorCode.EME_VALIDATION_CONTAINS_INVALID_CHARS.value to binding.securityQuestionInputComponent,
            ValidationErrorCode.EMI_VALIDATION_NAME_MISSING.value to binding.nameInputComponent,
            ValidationErrorCode.EMI_VALIDATION_NAME_CONTAINS_INVALID_CHARS.value to binding.nameInputComponent,
            ValidationErrorCode.EMI_VALIDATION_CONTACT_METHOD_MISSING.value to binding.notifyComponent,
            ValidationErrorCode.EMI_VALIDATION_EMAIL_INVALID.value to binding.emailInputComponent,
            ValidationErrorCode.EMI_VALIDATION_EMAIL_MISSING.value to binding.emailInputComponent,
            ValidationErrorCode.EMI_VALIDATION_MOBILE_NUMBER_MISSING.value to binding.phoneInputComponent,
            ValidationErrorCode.EMI_VALIDATION_MOBILE_NUMBER_INVALID.value to binding.phoneInputComponent,
            ValidationErrorCode.EME003.value to binding.nameInputComponent,
            ValidationErrorCode.EME005.value to binding.emailInputComponent,
            ValidationErrorCode.EME006.value to binding.phoneInputComponent,
            ValidationErrorCode.EME007.value to binding.phoneInputComponent
        )
    }

    /**
     * Only onTextChanged acts: each character typed into any of the four inputs recomputes whether
     * Save is enabled.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) { /*NO OP*/
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /*NO OP*/
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            refreshSubmitState()
        }
    }
}
