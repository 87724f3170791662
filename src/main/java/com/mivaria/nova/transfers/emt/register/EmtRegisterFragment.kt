/*
 * Runs the EMT registration screen: it collects a name, an email and a confirmation email, passes
 * them to the presenter on focus loss and on submit, and renders whatever the presenter calls back
 * through the view interface. Navigation args (flow, ownershipType, isEligible) are read through
 * navArgs inside several methods and decide the title bar, back behavior and routing. The
 * presenter's navigationManager exposes streams for the profile picker, navigation, loading and
 * errors, observed with viewLifecycleOwner so they stop with the view. Private helpers style
 * resource strings by finding substrings with indexOf and laying spans over them.
 */
package com.mivaria.nova.transfers.emt.register

import android.content.ActivityNotFoundException
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.apply.ProdAppsDirections
import app.contacts.DebouncedClickListener
import app.contacts2.ProfileMenuCard
import app.di.pricing.FormValidator
import app.di4.BackPressHandler
import app.dialog.InfoDialogFragment
import app.dialog.LoadingDialog2
import app.dialog.BaseDialogFragment.Listener as ErrorDialogListener
import app.fonts.AppFonts
import app.log.Logger2
import app.mfa.Directions
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.ui.InfoTooltipSpan
import app.ui.binding.EmtRegisterBinding
import app.ui.util.dialResource
import app.ui2.BaseFragment
import navigation.navigateToRoot
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.EmtRegisterFlow
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.zenrivik.R as TopImageR
import emt.register.EmtRegisterFragmentArgs
import emt.register.EmtRegisterPresenter
import emt.register.EmtRegisterView

class EmtRegisterFragment : BaseFragment<EmtRegisterPresenter, EmtRegisterBinding>(),
    EmtRegisterView,
    BackPressHandler {

    companion object

    /**
     * Built lazily because requireContext throws before the fragment is attached; one shared
     * instance means hideLoading dismisses the same dialog that showRegisterSuccessMessage showed.
     */
    private val loadingDialog: LoadingDialog2 by lazy {
        LoadingDialog2(requireContext())
    }

    /**
     * Tells the presenter which of the two email fields a submitted value came from.
     */
    enum class EmailFieldType {
        EMAIL,
        CONFIRM_EMAIL
    }

    override val presenterClass: Class<EmtRegisterPresenter> = EmtRegisterPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmtRegisterBinding =
        EmtRegisterBinding::inflate

    /**
     * Runs on every start, so coming back to this screen reloads the customer info.
     */
    override fun onStart() {
        super.onStart()
        presenter.loadCustomerInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.registerButton.setOnClickListener(DebouncedClickListener {
            submitRegistration()
        })

        binding.titleBar.announceTitle()

        // The navArgs delegate resolves the arguments bundle on first access; the other methods
        // declare their own delegate the same way.
        val args: EmtRegisterFragmentArgs by navArgs()
        val isEligible = args.isEligible

        // Setup UI components
        setupTitleBar(args.flow)
        binding.comboComponentGroup.visibility = View.GONE
        presenter.checkEmtEligibility(isEligible)
        setupTitle()
        setupDisclaimer()

        // On name focus loss, sendCurrentEmail passes the name field's text to checkContactName.
        binding.name.bindFocusLost {
            sendCurrentEmail()
        }

        binding.email.bindFocusLost {
            // The isResumed guard skips validation when focus is lost while the fragment is
            // pausing or leaving, so errors and requestFocus never run on a screen that is going
            // away.
            if (isResumed) {
                presenter.submitEmailAddress(binding.email.getText().toString(), EmailFieldType.EMAIL)
            }
        }

        binding.confirmEmail.bindFocusLost {
            if (isResumed) {
                presenter.submitEmailAddress(
                    binding.confirmEmail.getText().toString(), EmailFieldType.CONFIRM_EMAIL,
                    binding.confirmEmail.getText().toString() == binding.email.getText().toString()
                )
            }
        }

        // Show the retail / business picker when requested
        presenter.navigationManager.comboParams.observe(viewLifecycleOwner, Observer { comboParams ->
            ProfileMenuCard.show(
                requireContext(),
                personalProfileClickListener = { comboParams.onClick.invoke("RETAIL") },
                businessProfileClickListener = { comboParams.onClick.invoke("BUSINESS") })
        })

        // Navigate to destinations emitted by the navigation manager
        presenter.navigationManager.navigation.observe(viewLifecycleOwner, Observer { navEntry ->
            navController.navigateUp()
            // navigateUp pops this screen first, so the emitted destination replaces registration
            // in the back stack instead of sitting on top of it.
            navigateTo(navEntry.getFlowState(), navEntry.getDirections())
        })

        // Show or hide the loading dialog
        presenter.navigationManager.loading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                // A true value shows the loading dialog through showRegisterSuccessMessage, and a
                // false value dismisses it through hideLoading.
                showRegisterSuccessMessage()
            } else {
                hideLoading()
            }
        })

        // Show dictionary errors or a generic error
        presenter.navigationManager.errorEvents.observe(viewLifecycleOwner, Observer { throwable ->
            if (throwable is NovaErrorFromDictionaryException) {
                // Dictionary exceptions go to showErrorDictionary; any other throwable gets the
                // generic error.
                showErrorDictionary(throwable, -1)
            } else {
                showGenericError()
            }
        })
    }

    /**
     * Opens the terms URL in a Custom Tab with a BrandRed toolbar. If no activity can handle the
     * intent, launchUrl throws ActivityNotFoundException, which is logged, and the same URL is
     * sent to the fallback web view destination.
     */
    override fun showCustomerInfo() {
        val webLivePayUrl: String = getString(R.string.uri_interact_terms_condition)

        val customTabsIntentBuilder = CustomTabsIntent.Builder()
        customTabsIntentBuilder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(binding.root.context, R.color.BrandRed))
                .build()
        )

        val customTabsIntent = customTabsIntentBuilder.build()
        try {
            customTabsIntent.launchUrl(binding.root.context, Uri.parse(webLivePayUrl))
        } catch (e: ActivityNotFoundException) {
            Logger2.e(e)
            navigateTo(
                NavigationTarget.FALLBACK_WEB_VIEW,
                Directions.factory.actionToFallbackWebView(webLivePayUrl)
            )
        }
    }

    override fun navigateBack() {
        navController.navigateUp()
    }

    /**
     * Does the same as navigateBack, popping one back stack entry.
     */
    override fun exitRegistration() {
        navController.navigateUp()
    }

    // Navigation back handling function
    override fun onBackPressed(): Boolean {
        val args: EmtRegisterFragmentArgs by navArgs()
        // Both branches return true, which marks the press as handled. RECEIVE_MONEY and
        // EMT_FULFILLMENT, the flows whose title bar hides the left icon, jump to the home root;
        // every other flow pops a single entry.
        return when (args.flow) {
            EmtRegisterFlow.RECEIVE_MONEY, EmtRegisterFlow.EMT_FULFILLMENT -> {
                navigateToRoot(this, NavigationTarget.ROOT_HOME)
                true
            }

            else -> {
                navController.navigateUp()
                true
            }
        }
    }

    /**
     * Each field error method announces the talkback error string, shows the violations on the
     * field, then moves focus there so the user and the screen reader land on the field to fix.
     */
    override fun showNameErrors(violations: List<FormValidator.ErrorCode>) {
        binding.run {
            name.announceForAccessibility(getString(R.string.talkback_error))
            name.showErrors(violations)
            name.requestFocus()
        }
    }

    override fun showEmailErrors(violations: List<FormValidator.ErrorCode>) {
        binding.run {
            email.announceForAccessibility(getString(R.string.talkback_error))
            email.showErrors(violations)
            email.requestFocus()
        }
    }

    override fun showConfirmEmailErrors(violations: List<FormValidator.ErrorCode>) {
        binding.run {
            confirmEmail.announceForAccessibility(getString(R.string.talkback_error))
            confirmEmail.showErrors(violations)
            confirmEmail.requestFocus()
        }
    }

    /**
     * Pops this screen, then asks the navigation manager to route using the ownershipType arg,
     * null, and the chosen tab.
     */
    override fun navigateToMoveMoney(emtTab: MoveMoneyFlow) {
        navController.navigateUp()
        val args: EmtRegisterFragmentArgs by navArgs()
        presenter.navigationManager.routeToFlow(args.ownershipType, null, emtTab)
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun showRegisterSuccessMessage() {
        loadingDialog.show()
    }

    override fun navigateToOpenBankAccount() {
        navigateTo(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(ProdAppsFlow.HUBBLE_BANK_ACCOUNTS)
        )
    }

    /**
     * The same URI string is used both to derive the flow and as the uri parameter.
     */
    override fun navigateToAddBankingAccount() {
        navigateTo(
            NavigationTarget.PROD_APPS,
            ProdAppsDirections.toDirections(
                ProdAppsFlow.convertToFlow("scotiabank://nova/products/add?bankingaccounts"),
                uri = "scotiabank://nova/products/add?bankingaccounts"
            )
        )
    }

    /**
     * The comparison puts the constant first, so a null ownershipType takes the retail branch
     * without an exception; only an exact, case-sensitive "BUSINESS" leads to the business
     * destination.
     */
    override fun navigateToTorviDex() {
        navController.navigateUp()
        val args: EmtRegisterFragmentArgs by navArgs()
        if ("BUSINESS" == args.ownershipType) {
            navigateTo(NavigationTarget.KEPLER_BUSINESS_AUTO_DEPOSIT)
        } else {
            navigateTo(NavigationTarget.KEPLER_RETAIL_AUTO_DEPOSIT)
        }
    }

    /**
     * Shows a type 1 dialog with a single OK button and passes the caller's listener through; it
     * shares the "emtError" tag with showRegistrationError.
     */
    override fun showError(@StringRes messageRes: Int, listener: ErrorDialogListener?) {
        InfoDialogFragment.Builder()
            .setType(1)
            .setMessage(getString(messageRes))
            .setPositiveText(getString(R.string.ok_all_uppercase))
            .setListener(listener)
            .build()
            .show(childFragmentManager, "emtError")
    }

    /**
     * Shows a type 2 dialog with two buttons: the positive one dials the number in
     * error_no_accounts_call, and the negative one is labeled close.
     */
    override fun showRegistrationError() {
        val dialog: DialogFragment = InfoDialogFragment.Builder()
            .setType(2)
            .setMessage(getString(R.string.emt_register_error_generic))
            .setPositiveText(getString(R.string.emt_error_call_scotiabank))
            .setNegativeText(getString(R.string.close))
            .setOnPositiveClick { dialResource(context, R.string.error_no_accounts_call) }
            .build()
        // handleDialogFragment gets the dialog before show adds it to childFragmentManager.
        handleDialogFragment(dialog)
        dialog.show(childFragmentManager, "emtError")
    }

    /**
     * Swaps the form for a full-page message by hiding the scroll view and showing fullpageError.
     * The message is styled with a null typeface, so the company name gets a plain italic style
     * span. The button sends the user on through presenter.navigateToNextScreen.
     */
    override fun showInfoMessage(title: String, message: String, ctaText: String) {
        binding.run {
            titleBar.titleBarText = presenter.getRegisterTitle()
            scrollView.visibility = View.GONE
            fullpageError.visibility = View.VISIBLE
            fullpageError.setIconDrawable(ContextCompat.getDrawable(root.context, R.drawable.icon_interac))
            fullpageError.setTitle(title)
            fullpageError.setMessage(buildStyledText(message, null))
            fullpageError.showPrimaryButton(ctaText) {
                presenter.navigateToNextScreen()
            }
        }
    }

    // Submits the entered name and emails to the presenter
    private fun submitRegistration() {
        // Reads args at submit time so that flow and ownershipType go to the presenter along with
        // the three field values.
        val args: EmtRegisterFragmentArgs by navArgs()
        binding.apply {
            val fullName = name.getText().toString()
            val recipientEmail = email.getText().toString()
            val confirmRecipientEmail = confirmEmail.getText().toString()

            presenter.submitRegistration(
                fullName,
                recipientEmail,
                confirmRecipientEmail,
                args.flow,
                args.ownershipType
            )
        }
    }

    private fun sendCurrentEmail() {
        if (isResumed) {
            presenter.checkContactName(binding.name.getText().toString())
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private fun buildStyledText(@StringRes fullTextStringId: Int, originalTypeface: Typeface?): SpannableBuilder {
        val fullText = getString(fullTextStringId)
        return buildStyledText(fullText, originalTypeface)
    }

    // Italicizes the Interac company name wherever it appears in the text
    private fun buildStyledText(fullText: String, originalTypeface: Typeface?): SpannableBuilder {
        val companyName = getString(R.string.emt_interac_company_name)
        val formatStringBuilder = SpannableBuilder(context).appendText(fullText)
        if (fullText.contains(companyName)) {
            val end = fullText.indexOf(companyName) + companyName.length
            if (originalTypeface != null) {
                formatStringBuilder.setSpan(
                    formatStringBuilder.createTypefaceSpan(Typeface.create(originalTypeface, Typeface.ITALIC)),
                    fullText.indexOf(companyName),
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                formatStringBuilder.setSpan(
                    formatStringBuilder.createStyleSpan(Typeface.ITALIC),
                    fullText.indexOf(companyName),
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return formatStringBuilder
    }

    // Disclaimer with a highlighted digital access agreement and an external link icon
    private fun setupDisclaimer() {
        // The icon span is placed on the final character of the disclaimer (length - 1 to length),
        // so that character is drawn as the external-link icon.
        val icon = InfoTooltipSpan(context, R.drawable.icon_external_link, 1)
        val text: SpannableBuilder = buildStyledText(
            R.string.emt_register_disclaimer,
            null
        )
        val digitalAccess =
            getString(R.string.emt_register_digital_access_agreement)
        // firstIndex finds the agreement phrase, and the color span and the regular-font span both
        // cover exactly its length.
        val firstIndex = text.toString().indexOf(digitalAccess)
        text.setSpan(
            icon,
            text.length - 1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            text.createColorSpan(R.color.UiEmphasis),
            firstIndex,
            firstIndex + digitalAccess.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            text.createTypefaceSpan(Typeface.create(AppFonts.getRegularFont(requireContext()), Typeface.NORMAL)),
            firstIndex,
            firstIndex + digitalAccess.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Tapping anywhere on the disclaimer view calls cancelRegistration. Setting
        // LinkMovementMethod below lets clickable spans inside the text receive touches.
        binding.disclaimer.setOnClickListener {
            presenter.cancelRegistration()
        }

        binding.disclaimer.text = text
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    // Set up the EMT title with superscript
    private fun setupTitle() {
        // The title uses the default font, so the company name becomes the italic form of that
        // font.
        val boldHeader: SpannableBuilder = buildStyledText(
            R.string.emt_register_title,
            AppFonts.getDefaultFont(requireContext())
        )
        val superScript = getString(R.string.emt_register_copyright)
        val index = boldHeader.toString().indexOf(superScript)
        boldHeader.setSpan(
            boldHeader.createAbsoluteSizeSpan(TopImageR.dimen.font_16),
            index,
            index + superScript.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        boldHeader.setSpan(
            boldHeader.createSuperscriptSpan(),
            index,
            index + superScript.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.title.text = boldHeader
    }

    /**
     * RECEIVE_MONEY and EMT_FULFILLMENT set fixed title resources and hide the left icon. Every
     * other flow sets the styled register title and announces it again, after onViewCreated has
     * already announced the title bar once.
     */
    private fun setupTitleBar(flow: EmtRegisterFlow) {
        binding.run {
            when (flow) {
                EmtRegisterFlow.RECEIVE_MONEY -> {
                    titleBar.titleBarTextRes = R.string.emt_receive_title_bar
                    titleBar.leftIconVisibility = false
                }

                EmtRegisterFlow.EMT_FULFILLMENT -> {
                    titleBar.titleBarTextRes = R.string.emt_fulfillment_title_bar
                    titleBar.leftIconVisibility = false
                }

                else -> {
                    titleBar.titleBarText = buildStyledText(
                        R.string.emt_register_titlebar_text,
                        AppFonts.getMediumFont(requireContext())
                    )
                    titleBar.announceTitle()
                }
            }
        }
    }
}
