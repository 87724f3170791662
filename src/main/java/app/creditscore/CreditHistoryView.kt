/*
 * Shows a credit history chart with two label and value rows, filled from a CreditHistoryUiModel
 * through setData, which calls the private show methods in a fixed order over shared binding
 * views. Each row is written twice: first from its label pair, then by the six-month or one-year
 * value when that is present, so the later call wins.
 */
package app.creditscore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MeldeDorScoreHistoryGraphBinding
import chart.ChartItem
import com.mivaria.banking.R

class CreditHistoryView(context: Context) : FrameLayout(context) {

    /**
     * Inflated and attached to this FrameLayout at construction, so every bound view exists before
     * setData runs.
     */
    private val binding: MeldeDorScoreHistoryGraphBinding = MeldeDorScoreHistoryGraphBinding.inflate(LayoutInflater.from(context), this, true)

    data class CreditHistoryUiModel(
        val chartItems: List<ChartItem>? = null,
        val firstLabel: Pair<String, String>? = null,
        val secondLabel: Pair<String, String>? = null,
        val sixMonthsLabelValue: String? = null,
        val oneYearLabelValue: String? = null
    ) {
        override fun toString(): String {
            return "CreditHistoryGraphUiModel(chartItems=" + chartItems + ", firstLabel=" + firstLabel +
                ", secondLabel=" + secondLabel + ", sixMonthsLabelValue=" + sixMonthsLabelValue +
                ", oneYearLabelValue=" + oneYearLabelValue + ")"
        }
    }

    companion object {
        private val sixMonthsRange = IntRange(6, 11)
        private val oneYearRange = IntRange(3, 5)
    }

    /**
     * Null data leaves the layout untouched. Both label pairs are always shown, even when null,
     * which leaves empty text. Example: firstLabel = ("Jan", "700") and sixMonthsLabelValue =
     * "710" end with the six-months-ago string over "710" in the first row.
     */
    fun setData(data: CreditHistoryUiModel?) {
        data?.run {
            showFirstLabelPair(firstLabel?.first, firstLabel?.second)
            showSecondLabelPair(secondLabel?.first, secondLabel?.second)
            chartItems?.run {
                showChart(this)
            }
            sixMonthsLabelValue?.run {
                showSixMonthsLabel(this)
            }
            oneYearLabelValue?.run {
                showOneYearLabel(this)
            }
        }
    }

    private fun showFirstLabelPair(first: String?, second: String?) {
        binding.firstScoreLabel.apply {
            visibility = View.VISIBLE
            text = first
        }
        binding.firstScoreValue.apply {
            text = second
            visibility = View.VISIBLE
        }
    }

    private fun showSecondLabelPair(first: String?, second: String?) {

        binding.secondScoreLabel.apply {
            visibility = View.VISIBLE
            text = first
        }
        binding.secondScoreValue.apply {
            text = second
            visibility = View.VISIBLE
        }
    }

    private fun showChart(items: List<ChartItem>) {

        binding.creditHistoryChart.apply {
            visibility = View.VISIBLE
            enableBlueBubbles()
            setChartData(items)
        }
    }

    private fun showSixMonthsLabel(value: String) {

        binding.firstScoreLabel.apply {
            // Replaces any label text written by showFirstLabelPair with the fixed six-months-ago
            // string resource.
            text = context.getString(R.string.trans_union_credit_history_six_months_ago)
            visibility = View.VISIBLE
        }
        binding.firstScoreValue.apply {
            text = value
            visibility = View.VISIBLE
        }
    }

    private fun showOneYearLabel(value: String) {

        binding.secondScoreLabel.apply {
            // Likewise overwrites the second row's label set by showSecondLabelPair.
            text = context.getString(R.string.trans_union_credit_history_one_year_ago)
            visibility = View.VISIBLE
        }
        binding.secondScoreValue.apply {
            visibility = View.VISIBLE
            text = value
        }
    }
}
