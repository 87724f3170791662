/*
 * Shows a fraud-agreement screen before sending money. The presenter asks the fragment to bind
 * listeners, and the agreement checkbox is unlocked only once the terms scroll view reaches its
 * end, or at once in one tablet case. Ticking the checkbox enables continue, which navigates to
 * WU_SEND. Three styled texts open a call dialog, the terms URL or the fraud-report URL. The call
 * dialog passes through handleDialogFragment, which wires its buttons to dialing the hotline or
 * dismissing.
 */
package app.prineza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import errors.ErrorDialogFragment
import app.fonts.AppFonts
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.ui.util.dialResource
import app.ui.util.openUrl
import app.ui2.BaseViewModelFragment
import app.ui2.applyBottomPadding
import app.ui2.enableCheckBox
import com.mivaria.banking.R
import app.ui.binding.PrineZaBinding as FragmentPrineZaBinding

class PrineZaFragment :
    BaseViewModelFragment<PrineZaPresenter, FragmentPrineZaBinding>(), PrineZaView {

    override val presenterClass = PrineZaPresenter::class.java

    /**
     * Invoked by the presenter through PrineZaView. The scroll listener re-runs the end check on
     * every scroll change, so the checkbox can unlock at any later scroll position.
     */
    override fun bindListeners() {
        with(binding) {
            continueButton.setOnClickListener { onContinueClick(it) }
            termsScrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                onScrolledToEnd(v)
            })
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrineZaBinding
        get() = FragmentPrineZaBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.startPresenting()

        // canScrollVertically(-1) is false when the terms sit at the top. On a tablet in that
        // state the checkbox unlocks straight away. Otherwise the end check runs once now and then
        // again on each scroll.
        if (binding.termsScrollContainer.resources.getBoolean(R.bool.isTablet)
            && !binding.termsScrollContainer.canScrollVertically(-1)) {
            enableFraudCheckbox()
        } else onScrolledToEnd(binding.termsScrollContainer)

        bindLinkText()
        binding.continueButton.contentDescription =
            "${getString(R.string.continue_string)} ${getString(R.string.button_string)}"
    }

    /**
     * The view counts as at its end when the first child's bottom equals the visible height plus
     * the scroll offset. For example, a child bottom of 1500 with height 600 and scrollY 900
     * matches. The equality must be exact. A missing child, or one whose bottom is not yet above
     * zero, never matches.
     */
    private fun onScrolledToEnd(viewGroup: NestedScrollView) {
        val firstChild = viewGroup.getChildAt(0)
        if (firstChild != null && firstChild.bottom > 0 &&
            firstChild.bottom == viewGroup.height + viewGroup.scrollY) {
            enableFraudCheckbox()
        }
    }

    companion object {
        fun create(): PrineZaFragment = PrineZaFragment()
    }

    override fun handleDialogFragment(fragment: DialogFragment) {
        // Only error dialogs with style 1 get call wiring: positive dials the hotline and negative
        // dismisses. Every dialog, matching or not, still goes to the base handler.
        if (fragment is ErrorDialogFragment && fragment.style == 1) {
            fragment.setOnPositiveClick { startPhoneCall() }
            fragment.setOnNegativeClick { dismissFragment(fragment) }
        }
        super.handleDialogFragment(fragment)
    }

    private fun dismissFragment(fragment: DialogFragment) {
        fragment.dismiss()
    }

    /**
     * The new dialog passes through handleDialogFragment before show, so the style-1 button wiring
     * applies to it if it matches. Its canonical class name serves as the fragment tag.
     */
    private fun showCallDialog(spannableBuilder: SpannableBuilder) {
        val errorDialogFragment = ErrorDialogFragment.Builder()
            .setButtonCount(1)
            .setMessage(spannableBuilder)
            .setTitle(getString(R.string.call_us_title))
            .setCancelButtonText(resources.getString(R.string.cancel))
            .build()
        handleDialogFragment(errorDialogFragment)
        errorDialogFragment.show(parentFragmentManager, errorDialogFragment.javaClass.canonicalName)
    }

    /**
     * Builds three styled texts: the hotline sentence with the number highlighted, the "or … for
     * more info" sentence with the fraud link highlighted, and the terms title. Each highlight
     * uses the UiEmphasis color and the regular font. When the fragment has no context, null is
     * passed in place of the font.
     */
    private fun bindLinkText() {
        binding.apply {

            val spannableBuilder = SpannableBuilder(context)

            spannableBuilder.appendString(R.string.send_money_internationally_fraud_agreement_victim_of_fraud_fraud_hotline)
                .appendString(R.string.unicode_space)
            spannableBuilder.appendResourceWithSpans(
                R.string.send_money_internationally_fraud_agreement_victim_of_fraud_phone_number,
                spannableBuilder.createColorSpan(R.color.UiEmphasis),
                spannableBuilder.createTypefaceSpan(context?.let { context ->
                    AppFonts.getRegularFont(
                        context
                    )
                })
            )
            spannableBuilder.appendString(R.string.unicode_period)

            contentDescriptionHotline.setText(spannableBuilder)
            // The click listeners sit on the whole text views rather than on spans, so a tap
            // anywhere on a line triggers its action.
            contentDescriptionHotline.setOnClickListener { view -> onHotlineClick(view) }

            val spannableBuilderReport = SpannableBuilder(context)

            spannableBuilderReport.appendString(R.string.send_money_internationally_fraud_agreement_or)
                .appendString(R.string.unicode_space)
            spannableBuilderReport.appendResourceWithSpans(
                R.string.send_money_internationally_fraud_agreement_fraud_link_text,
                spannableBuilderReport.createColorSpan(R.color.UiEmphasis),
                spannableBuilderReport.createTypefaceSpan(context?.let { context ->
                    AppFonts.getRegularFont(
                        context
                    )
                })
            )
            spannableBuilderReport.appendString(R.string.unicode_space)
                .appendString(R.string.send_money_internationally_fraud_agreement_for_more_info)

            contentDescriptionReportFraud.setText(spannableBuilderReport)

            val spannableBuilderTerms = SpannableBuilder(context)

            spannableBuilderTerms.appendResourceWithSpans(
                R.string.send_money_internationally_fraud_agreement_terms_and_conditions,
                spannableBuilderTerms.createColorSpan(R.color.UiEmphasis),
                spannableBuilderTerms.createTypefaceSpan(context?.let { context ->
                    AppFonts.getRegularFont(
                        context
                    )
                })
            )

            contentDescriptionTermsAndConditions.setText(spannableBuilderTerms)

            contentDescriptionTermsAndConditions.setOnClickListener { view -> onTermsClick(view) }
            contentDescriptionReportFraud.setOnClickListener { view -> onFraudLinkClick(view) }
        }

    }

    /**
     * The dialog message repeats the hotline sentence and number as plain text, without the color
     * or font spans.
     */
    private fun onHotlineClick(view: View) {
        val spannableBuilder = SpannableBuilder(context)

        spannableBuilder.appendString(R.string.send_money_internationally_fraud_agreement_victim_of_fraud_fraud_hotline)
            .appendString(R.string.unicode_space)
            .appendString(R.string.send_money_internationally_fraud_agreement_victim_of_fraud_phone_number)
            .appendString(R.string.unicode_period)
        showCallDialog(spannableBuilder)
    }

    /**
     * Dials the same string resource that is shown as the hotline number, so the number displayed
     * and the number dialed cannot drift apart.
     */
    private fun startPhoneCall() =
        dialResource(context, R.string.send_money_internationally_fraud_agreement_victim_of_fraud_phone_number)

    private fun onTermsClick(view: View) {
        openUrl(getString(R.string.send_money_internationally_fraud_agreement_terms_and_conditions_link))
    }

    private fun onFraudLinkClick(view: View) {
        openUrl(getString(R.string.send_money_internationally_fraud_agreement_fraud_link))
    }

    private fun openUrl(url: String) {
        openUrl(
            context,
            url
        )
    }

    private fun onContinueClick(button: View) {
        goToTorbeTiaGlobalSite()
    }

    private fun goToTorbeTiaGlobalSite() {
        navigate(NavigationTarget.WU_SEND)
    }

    /**
     * Pads and enables the wrapped checkbox, ties its checked state to the continue button, and
     * makes the label active, recolored and clickable. The method can run on every scroll event
     * that lands at the end, and each run repeats all of these steps.
     */
    private fun enableFraudCheckbox() {
        val fAgreementBinding = binding
        val checkboxWrapper = fAgreementBinding.checkbox
        val resources = checkboxWrapper.resources
        checkboxWrapper.applyBottomPadding(resources)
        checkboxWrapper.enableCheckBox()
        val checkBox = checkboxWrapper.checkBox
        // When the wrapper has no checkbox, no listener links it to continue, and only the label
        // is enabled.
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                updateContinueEnabled(
                    fAgreementBinding,
                    buttonView,
                    isChecked
                )
            }
        }
        fAgreementBinding.checkboxText.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            setOnClickListener {
                toggleAgreementCheckbox(fAgreementBinding, it)
            }
        }
    }

    /**
     * Setting isChecked fires the change listener registered in enableFraudCheckbox, so tapping
     * the label also updates continue. Nothing happens when the checkbox is null.
     */
    private fun toggleAgreementCheckbox(binding: FragmentPrineZaBinding, view: View) {
        with(binding.checkbox.checkBox) {
            if (this != null) isChecked = !isChecked
        }
    }

    private fun updateContinueEnabled(
        binding: FragmentPrineZaBinding,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Continue stays enabled exactly while the agreement box is checked.
        with(binding) { continueButton.isEnabled = isChecked }
    }
}
