/*
 * Shows a credit score report list and sends user actions to a presenter, which calls back through
 * the CreditScoreReportView methods. On first creation it gives the presenter the
 * CreditReportUiModel held in FlowRegistry, along with the last-updated value from the navigation
 * arguments. displayList builds and installs the list adapter, and showItems only swaps items into
 * that adapter, so displayList must run first. Tapping an account goes to the presenter, whose
 * showCreditAccountDetails call stores the chosen model in FlowRegistry and then navigates. That
 * registry is the hand-off both into and out of this screen.
 */
package com.mivaria.nova.home.myupdates.meldedor.creditscorereport

import app.scorereport.ScoreReportItem
import adapter.TransUnionCreditScoreReportAdapterV1
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.statement.factory.CreditAccountListener
import app.statement.factory.CreditScoreDirections
import app.statement.factory.MeldeDorCreditScoreReportFragmentV2Args
import app.statement.factory.CreditScoreReportPresenter
import app.statement.factory.CreditScoreReportView
import app.ui.binding.MeldeDorCreditScoreReportBinding
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.credit.CreditAccountUiModel
import app.credit.CreditReportUiModel
import app.navigation3.FlowRegistry

class MeldeDorCreditScoreReportFragmentV2 : BaseFragment<CreditScoreReportPresenter, MeldeDorCreditScoreReportBinding>(), CreditScoreReportView {

    override val presenterClass: Class<CreditScoreReportPresenter> = CreditScoreReportPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MeldeDorCreditScoreReportBinding
        get() = MeldeDorCreditScoreReportBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitlebar()

        // The navArgs delegate reads the fragment's arguments lazily, when lastUpdated is first
        // accessed below.
        val args: MeldeDorCreditScoreReportFragmentV2Args by navArgs()

        // The report is loaded only while the list has no adapter, so once displayList has
        // installed one this whole branch, tracking included, is skipped.
        if (binding.creditScoreReportDetailsRecyclerView.adapter == null) {
            presenter.updateCreditReport(
                    creditReport = FlowRegistry.get(CreditReportUiModel::class.java),
                    lastUpdate = args.lastUpdated
            )

            // Summary tracking sits inside the same branch, so it fires only together with a load.
            presenter.trackAccountSummary()
        }
    }

    private fun setupTitlebar() {
        // A help tap first navigates to the help link and then records the tooltip event.
        binding.meldeDorCreditScoreReportTitleBar.setupHelp {
            navigate(
                    flowState = NavigationTarget.SEARCH_HELP,
                    directions = Directions.toHelpLink(
                            description = getString(R.string.meldedor_learn_about_credit_score_link)
                    )
            )
            presenter.trackToolTip()
        }
    }

    override fun showCreditAccountDetails(creditAccountUiModel: CreditAccountUiModel, lastUpdated: String?) {
        // The model must be stored before navigate, so the details screen can read it from
        // FlowRegistry by its class key.
        FlowRegistry.put(CreditAccountUiModel::class.java, creditAccountUiModel)

        navigate(
                flowState = NavigationTarget.MELDEDOR_CREDIT_DETAILS,
                directions = CreditScoreDirections.toCreditScoreReport(
                        lastUpdated = lastUpdated
                )
        )
    }

    override fun showItems(items: List<ScoreReportItem>) {
        // This cast fails when no adapter is set yet, that is, before displayList, or when an
        // adapter of another type is installed.
        val adapter = (binding.creditScoreReportDetailsRecyclerView.adapter as TransUnionCreditScoreReportAdapterV1)
        adapter.setScoreReportItems(items)
        // The adapter gets no per-row change information, so every visible row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun displayList(items: List<ScoreReportItem>,
                             scrollToPosition: Int,
                             amountFormat: CurrencyFormatter,
                             accountNumberFormat: AccountNumberFormatter) {
        with(binding.creditScoreReportDetailsRecyclerView) {
            // Each call replaces any earlier adapter outright, dropping its items and listener.
            adapter = TransUnionCreditScoreReportAdapterV1(
                    scoreReportItems = items,
                    creditAccountListener = object : CreditAccountListener {
                        override fun onAccountLoaded(creditAccountUiModel: CreditAccountUiModel) {
                            // A loaded account is handed back to the presenter instead of being
                            // acted on here.
                            presenter.onCreditAccountClicked(creditAccountUiModel)
                        }
                    },
                    amountFormatter = amountFormat,
                    accountFormatter = accountNumberFormat
            )
            // The scroll is animated and starts only once the new adapter has laid out its rows.
            smoothScrollToPosition(scrollToPosition)
        }
    }

    companion object
}
