/*
 * Shows a credit score history screen as a passive view: once the view exists it wires the close
 * icon and asks the presenter to load the history, and from then on the presenter drives the
 * screen only through the callbacks below. Those callbacks show or hide a blocking spinner, fill a
 * chart and two label/value rows, or leave for a feature-unavailable destination. The first row is
 * written by both showLatestScoreValue and showScoreAndDate, and the second by both
 * showLastPayment and showScoreRange, so whichever the presenter calls last decides what the row
 * shows.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.BaseViewModelFragment
import chart.ChartItem
import com.mivaria.banking.R
import app.ui.binding.MeldeDorCreditScoreHistoryBinding
import app.navigator.destination.NavigationTarget
import app.ui.GenericFeatureUnavailableDirections
import service.factories.MeldeDorCreditHistoryPresenter
import service.factories.MeldeDorCreditHistoryView

/**
 * Passive view for the credit history screen. The presenter decides what to show and calls back
 * through MeldeDorCreditHistoryView.
 */
class MeldeDorCreditScoreHistoryFragment : BaseViewModelFragment<MeldeDorCreditHistoryPresenter, MeldeDorCreditScoreHistoryBinding>(), MeldeDorCreditHistoryView {

    /**
     * Gives the base class the generated inflate function, which it uses to create binding for
     * this screen.
     */
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> MeldeDorCreditScoreHistoryBinding
        get() = MeldeDorCreditScoreHistoryBinding::inflate

    /**
     * Tells the base class which presenter type to obtain; presenter is read from the base class
     * after that.
     */
    override val presenterClass: Class<MeldeDorCreditHistoryPresenter> =
        MeldeDorCreditHistoryPresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon only pops this screen off the back stack.
        binding.titleBar.setRightIcon(onClickListener = { navController.navigateUp() })
        // Loading starts after the title bar is wired, so the close icon already works while the
        // presenter fetches.
        presenter.loadCreditHistory()
    }

    /**
     * A null list becomes empty and null items are dropped, so [a, null, b] plots a and b; the
     * chart is made visible even when nothing is left to plot.
     */
    override fun showChart(chartItems: List<ChartItem?>?) {
        with(binding.meldeDorChart) {
            visibility = View.VISIBLE
            setChartData(chartItems.orEmpty().filterNotNull())
        }
    }

    /**
     * Replaces the screen with the shared feature-unavailable destination using generic error
     * texts; only the title and description differ from showServiceError.
     */
    override fun showGenericError() {
        navigate(
            NavigationTarget.FEATURE_UNAVAILABLE,
            GenericFeatureUnavailableDirections.create(
                titleBarRes = R.string.trans_union_credit_history,
                titleRes = R.string.error_generic_title,
                descRes = R.string.error_generic_message,
                drawableRes = R.drawable.visual_under_construction
            )
        )
    }

    /**
     * Fills the second row and uses a fixed label from a string resource, whatever label was there
     * before.
     */
    override fun showLastPayment(lastPayment: String) {
        binding.run {
            scoreSecondLabel.text = getString(R.string.trans_union_credit_history_one_year_ago)
            scoreSecondValue.text = lastPayment
        }
    }

    /**
     * Fills the first row and uses a fixed label from a string resource.
     */
    override fun showLatestScoreValue(latestScore: String) {
        binding.run {
            scoreFirstLabel.text = getString(R.string.trans_union_credit_history_six_months_ago)
            scoreFirstValue.text = latestScore
        }
    }

    /**
     * Both arguments may be null, and a null sets that text view's text to null.
     */
    override fun showScoreAndDate(score: String?, date: String?) {
        binding.run {
            scoreFirstLabel.text = score
            scoreFirstValue.text = date
        }
    }

    override fun showScoreRange(label: String, value: String) {
        binding.run {
            scoreSecondLabel.text = label
            scoreSecondValue.text = value
        }
    }

    /**
     * Pairs with showLoading; both act on the same content-blocking spinner.
     */
    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showServiceError() {
        navigate(
            NavigationTarget.FEATURE_UNAVAILABLE,
            GenericFeatureUnavailableDirections.create(
                titleBarRes = R.string.trans_union_credit_history,
                titleRes = R.string.generic_service_unavailable_dialog_title,
                descRes = R.string.generic_service_unavailable_dialog_message,
                drawableRes = R.drawable.visual_under_construction
            )
        )
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }
}
