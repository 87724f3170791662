/*
 * A fragment that shows credit details for a CreditDetailsPresenter, which it hands to
 * BaseFragment by class along with a binding inflater. On view creation it calls load with the
 * navigation args key, balance and processingDate. The presenter then calls back into the show and
 * hide methods. These switch between the payment list (flipper child 0), the empty state (child 1)
 * and an offline scroll. The dialog's primary action and the offline retry both call load again
 * with the same args.
 */
package com.mivaria.nova.details.credit.realtime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.ui.binding.TorriVexViewBinding
import app.dialog.InfoDialogFragment
import modalerror.ErrorEntry
import app.offers.Options
import app.torrivex.CreditDetailsPresenter
import app.torrivex.ItemAdapter
import app.torrivex.TorriVexArgs
import app.torrivex.TorriVexView
import app.ui2.BaseFragment

class TorriVexFragment : BaseFragment<CreditDetailsPresenter, TorriVexViewBinding>(),
    TorriVexView {

    companion object

    /**
     * A stateless singleton that implements the function type, so every read of bindingInflater
     * returns the same instance, which forwards to the generated inflate.
     */
    private object BindingInflater:
        Function3<LayoutInflater, ViewGroup?, Boolean, TorriVexViewBinding> {
        override fun invoke(
            inflater: LayoutInflater, parent: ViewGroup?,
            attachToParent: Boolean
        ): TorriVexViewBinding {
            return TorriVexViewBinding.inflate(inflater, parent, attachToParent)
        }

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TorriVexViewBinding
        get() = BindingInflater

    override val presenterClass: Class<CreditDetailsPresenter>
        get() = CreditDetailsPresenter::class.java

    /**
     * navArgs reads the fragment's arguments lazily on first access and throws if the fragment has
     * no arguments.
     */
    private val args: TorriVexArgs by navArgs()

    /**
     * Each call builds a new adapter over the given options, using the app main component's cache,
     * and replaces whatever adapter was there before.
     */
    override fun showPaymentList(statements: List<Options>) {
        val mainComponent = BankingApplication.from(requireContext()).mainComponent
        val adapter = ItemAdapter(
            statements,
            context,
            mainComponent.cache
        )
        binding.statementsPaymentsList.paymentsList.layoutManager =
            LinearLayoutManager(this.context)
        binding.statementsOfflineScroll.visibility = View.GONE
        binding.statementsScrollView.visibility = View.VISIBLE
        binding.statementsPaymentsList.paymentsList.adapter = adapter
        binding.torriVexFlipper.displayedChild = 0
        binding.torriVexListContainer.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        binding.statementsOfflineScroll.visibility = View.GONE
        binding.statementsScrollView.visibility = View.VISIBLE
        // Child 1 holds the no-recent-activity view, whose title and description come from string
        // resources.
        binding.torriVexFlipper.displayedChild = 1
        binding.torriVexListContainer.visibility = View.VISIBLE
        binding.statementsNoRecentActivity.title.text = getString(R.string.realtime_credit_statement_payments_no_recent_title)
        binding.statementsNoRecentActivity.description.setText(R.string.realtime_credit_statement_payments_no_recent_description)
    }


    /**
     * This shows the balance container, which showTitle also shows, and puts the given string in
     * the balance field.
     */
    override fun showMessage(balance: String) {
        binding.torriVexBalanceContainer.visibility = View.VISIBLE
        binding.torriVexBalance.text = balance
    }

    /**
     * The primary action reloads data from the presenter. The secondary action only switches to
     * the empty state and sends no request.
     */
    override fun showDialog(title: String, entry: ErrorEntry) {
        val infoDialog =
            InfoDialogFragment.Builder.create(context)
                .setType(1)
                .setTitle(title)
                .setErrorEntry(entry)
                .setPrimaryAction {
                    onConfirmPayments()
                }
                .setSecondaryAction {
                    onNoRecentRetry()
                }
                .build()
        // The dialog's canonical class name serves as its fragment tag.
        infoDialog.show(childFragmentManager, infoDialog.javaClass.canonicalName)
    }


    private fun onNoRecentRetry() {
        showEmptyState()
    }

    /**
     * Hides the content scroll, shows the offline scroll and wires its retry button to reload with
     * the same args.
     */
    override fun hideDialog() {
        binding.statementsScrollView.visibility = View.GONE
        binding.statementsOfflineScroll.visibility = View.VISIBLE
        binding.torriVexComponent.setRetryClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View?) {
        presenter.load(args.key, args.balance, args.processingDate)
    }

    private fun onConfirmPayments() {
        presenter.load(args.key, args.balance, args.processingDate)
    }
    /**
     * The back icon navigates up. The list child is displayed before the first load so a view is
     * in place while data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.torriVexTitleBar.leftIconBackListener = {
            navController.navigateUp()
        }
        binding.statementsScrollView.visibility = View.VISIBLE
        binding.torriVexFlipper.displayedChild = 0
        presenter.load(args.key, args.balance, args.processingDate)
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
        // This raises the spinner above its sibling views so it covers the content while it is
        // showing.
        binding.contentBlockingSpinner.bringToFront()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Shows the balance container and formats the given title into the pending confirmation string
     * resource.
     */
    override fun showTitle(title: String) {
        binding.torriVexBalanceContainer.visibility = View.VISIBLE
        binding.torriVexDue.text = getString(R.string.pending_confirmation_cart_title, title)
    }

}
