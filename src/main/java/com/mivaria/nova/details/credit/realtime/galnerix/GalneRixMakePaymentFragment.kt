/*
 * Shows the payment choices for one account and sends the chosen amount to the presenter. The
 * screen reads `accountId`, `totalPayment` and `statementBalance` from its navigation arguments,
 * converts the two values to `Amount`s and passes them to the presenter. The presenter then calls
 * back the view methods that fill the rows, toggle the spinner or report failure. Tapping a row
 * routes through `makePayment`, which pairs that row's amount with the account id. `showAccount`
 * pops this screen and opens the between-accounts transfer screen, passing the amount as JSON.
 */
package com.mivaria.nova.details.credit.realtime.galnerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import galnerix.GalneRixMakePaymentFragmentArgs
import galnerix.GalneRixMakePaymentView
import com.mivaria.banking.R
import app.ui.binding.FragmentGalneRixMakePaymentBinding
import app.navigator.destination.NavigationTarget
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import modalerror.ErrorEntry
import app.payment.Amount
import app.payment.toAmount
import app.payment.asJson
import app.text.SpannableBuilder
import bwa.navigation.BwaFragmentDirections
import app.ui.util.dialResource

class GalneRixMakePaymentFragment :
    BaseFragment<GalneRixMakePaymentPresenter, FragmentGalneRixMakePaymentBinding>(),
    GalneRixMakePaymentView {

    /**
     * Singleton function object that inflates the generated binding; the fragment hands it to
     * `BaseFragment` through `bindingInflater`.
     */
    object PaymentFragmentInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentGalneRixMakePaymentBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): FragmentGalneRixMakePaymentBinding {
            return FragmentGalneRixMakePaymentBinding.inflate(
                inflater,
                container,
                attachToParent
            )
        }
    }

    /**
     * Lazily read from the fragment's arguments by `navArgs`, so it is only valid once those
     * arguments are set.
     */
    private val args: GalneRixMakePaymentFragmentArgs by navArgs()

    override val presenterClass: Class<GalneRixMakePaymentPresenter> = GalneRixMakePaymentPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGalneRixMakePaymentBinding = PaymentFragmentInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values go through `toAmount` before rendering; the presenter decides which show
        // methods run afterwards.
        presenter.render(args.totalPayment.toAmount(), args.statementBalance.toAmount())
        with(binding) {
            closeButton.setOnClickListener {
                navController.navigateUp()
            }
            // Sends a focus event so that accessibility focus lands on the title when the screen
            // opens.
            title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun showError() {
        binding.scrollView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding.apply {
            other.setText(getString(R.string.card_linking_make_payment_other))
            // This row carries no amount, so a tap sends `null` to the presenter.
            other.setOnClickListener { makePayment(null) }
        }
    }

    override fun hideLoading() {
        binding.apply {
            statementBalance.visibility = View.GONE
        }
    }

    override fun showPaymentScheduled(amount: Amount?, balance: String?, balanceDescription: String?) {
        binding.apply {
            // Builds the label followed by the balance in the default font span; `balance` is
            // passed through as given, even when null.
            val minPaymentText = SpannableBuilder(context)
            minPaymentText.appendString(R.string.card_linking_make_payment_total_payment_due)
                .appendTextWithSpan(
                    balance,
                    minPaymentText.createTypefaceSpan(AppFonts.getDefaultFont(requireContext()))
                )

            minPayment.setText(minPaymentText)
            // Screen readers get the sentence built from `balanceDescription`, not the styled
            // visual label.
            minPayment.setTextContentDescription(
                getString(
                    R.string.card_linking_make_payment_total_payment_due_description,
                    balanceDescription
                )
            )
            // The listener captures this call's amount, so a later call replaces it.
            minPayment.setOnClickListener { makePayment(amount) }
        }
    }

    override fun showPaymentConfirmation(amount: Amount?, balance: String?, balanceDescription: String?) {
        binding.apply {
            val minPaymentText = SpannableBuilder(context)
            minPaymentText.appendString(R.string.card_linking_make_payment_statement_balance)
                .appendTextWithSpan(
                    balance,
                    minPaymentText.createTypefaceSpan(AppFonts.getDefaultFont(requireContext()))
                )

            statementBalance.setText(minPaymentText)
            // Spoken text comes from `balanceDescription`, not from the spanned label.
            statementBalance.setTextContentDescription(
                getString(
                    R.string.card_linking_make_payment_statement_balance_description,
                    balanceDescription
                )
            )
            statementBalance.setOnClickListener { makePayment(amount) }
        }
    }

    override fun showFailure(errorEntry: ErrorEntry?) {
        // The positive button dials the contact resource; the negative handler is attached after
        // `build` because it needs the built dialog to dismiss it.
        val errorDialog = InfoDialogFragment.Builder()
            .setTitle(getString(R.string.card_linking_make_payment_error_title))
            .setMessage(getString(R.string.card_linking_make_payment_error_message))
            .setNegativeButtonText(getString(R.string.cancel))
            .setPositiveButtonText(getString(R.string.card_linking_make_payment_error_call_us))
            .setErrorEntry(errorEntry)
            .setOnPositiveButtonClick {
                dialResource(context, R.string.card_linking_make_payment_error_contact)
            }
            .build()

        // Dismisses the dialog first, then leaves this screen.
        errorDialog.setOnNegativeButtonClick {
            errorDialog.dismiss()
            navController.navigateUp()
        }

        errorDialog.show(childFragmentManager, errorDialog.javaClass.canonicalName)
    }

    override fun showPaymentSuccess() {
        binding.minPayment.visibility = View.GONE
    }

    /**
     * Every payment row ends here; the account id always comes from the navigation arguments, and
     * only the amount varies.
     */
    private fun makePayment(amount: Amount?) {
        presenter.linkCard(args.accountId, amount)
    }

    override fun navigateBack() {
        binding.contentBlockingSpinner.hide()
    }

    override fun navigateToHome() {
        with(binding) {
            contentBlockingSpinner.show()
            // Raises the spinner above its siblings so that it covers the content while shown.
            contentBlockingSpinner.bringToFront()
        }
    }

    /**
     * Logs the view, pops this screen, then opens the transfer screen with the amount serialized
     * by `asJson` and this account as the destination.
     */
    override fun showAccount(amount: Amount?) {
        presenter.logScreenView()
        navController.navigateUp()
        navigateTo(
            NavigationTarget.BETWEEN_ACCOUNTS_TRANSFER,
            BwaFragmentDirections.toBwaFragment(
                defaultAmount = amount.asJson(),
                toAccountId = args.accountId
            )
        )
    }
}
