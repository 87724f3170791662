/*
 * Base screen for an agreement step: a title bar, terms content added by subclasses, a checkbox
 * and a Continue button. Subclasses supply the presenter type and the title and agreement text.
 * Once the view is created, the presenter calls setupPrineZa, and later calls
 * enablePrineZaCheckbox to make the checkbox usable. Checking the box enables Continue, and a
 * Continue tap goes back to the presenter's onContinueClicked.
 */
package app.velrotia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.ui.binding.PrineZaBinding2
import app.ui2.BaseFragment
import app.ui2.applyBottomPadding
import app.ui2.disableCheckBox
import app.ui2.enableCheckBox
import com.mivaria.banking.R

abstract class PrineZaFragment<T : PrineZaPresenter> :
    BaseFragment<T, PrineZaBinding2>(),
    PrineZaView {

    /**
     * Tells BaseFragment how to inflate this screen's binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PrineZaBinding2
        get() = PrineZaBinding2::inflate

    abstract val titleText: String

    abstract val agreementText: String

    override fun setupPrineZa() {
        binding.prineZaTitleBar.apply {
            titleBarText = titleText
            // Goes through the presenter, which calls back navigateBack on the view.
            leftIconBackListener = { presenter.onNavigateBack() }
            announceTitle()
        }
        // The checkbox starts disabled, and Continue only follows it once
        // enablePrineZaCheckbox attaches the listener.
        binding.prineZaCheckbox.disableCheckBox()
        binding.apply {
            prineZaCheckboxText.setText(agreementText)
            // The click handler does not look at the checkbox; only the button's enabled state,
            // driven by updateContinueButton, gates it.
            prineZaContinueButton.setOnClickListener { handleContinueClick(it) }
        }
    }

    override fun enablePrineZaCheckbox() {
        binding.prineZaCheckbox.run {
            applyBottomPadding(resources)
            enableCheckBox()
            // If checkBox is null, no listener is attached and Continue never follows the box.
            checkBox?.setOnCheckedChangeListener { button, isChecked ->
                updateContinueButton(button, isChecked)
            }
        }
        binding.prineZaCheckboxText.run {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            // Tapping the label flips the checkbox, which fires the listener above and so updates
            // Continue.
            setOnClickListener { toggleCheckBox(it) }
        }
    }

    override fun hideBlockingSpinner() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showLoading() {
        // This progress bar belongs to the terms area only, unlike the full-screen blocking
        // spinner.
        binding.prineZaTermsContainerProgressbar.visibility = View.VISIBLE
    }

    override fun showBlockingSpinner() {
        binding.contentBlockingSpinner.apply {
            show()
            // Raises the spinner above its sibling views so that it covers the content.
            bringToFront()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter starts only after the base setup, so the binding exists when
        // setupPrineZa runs.
        presenter.onViewReady()
    }

    override fun hideLoading() {
        binding.prineZaTermsContainerProgressbar.visibility = View.GONE
    }

    /**
     * Subclasses call this to place their terms views inside the terms container.
     */
    protected fun addContent(view: View) {
        binding.prineZaTermsContainer.addView(view)
    }

    private fun toggleCheckBox(view: View) {
        binding.prineZaCheckbox.checkBox?.apply {
            // Does nothing when the checkbox widget is null.
            isChecked = !isChecked
        }
    }

    private fun handleContinueClick(view: View) {
        presenter.onContinueClicked()
    }

    private fun updateContinueButton(button: CompoundButton, isChecked: Boolean) {
        // Continue's enabled state mirrors the checkbox: for example, unchecking the box disables
        // the button again.
        binding.prineZaContinueButton.isEnabled = isChecked
    }

}
