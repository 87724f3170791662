/*
 * Turns a list of insights into teaser UI models for a carousel. It keeps only insights whose id
 * is in the given carousel id list and picks a model type from each insight's template.
 * mapInsights is the only public entry point besides extractText. For chart templates it first
 * builds raw bar models from the chart series, then hands them to one of three private scalers.
 * Each scaler overwrites every amount in place with a pixel size measured against the largest
 * amount in its list. Pixel limits come from dimension resources that are read lazily on first
 * use.
 */
package app.insights

import android.content.Context
import app.context.createLazyResolver
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat2
import app.insights.model.InsightTeaserCard
import app.insights.model.TransactionItem
import app.model2.Insight
import app.payment.Currency
import chart.BoxInsightTeaser
import chart.Chart
import chart.ChartBar
import chart.DoubleBarChartInsightTeaser
import chart.DoubleBarChartUiModel
import chart.DoubleBox
import chart.ImageInsightTeaser
import chart.InsightTeaser
import chart.PieChartInsightTeaser
import chart.PieChartUiModel
import chart.PinChartInsightTeaser
import chart.ProgressBarUiModel
import chart.TextInsightTeaser
import chart.VerticalBarChartUiModel
import com.mivaria.banking.R
import kotlin.math.abs
import kotlin.math.roundToInt

class TeaserItemMapper(
    private val teaserDateFormat: LocalizedDateFormat2,
    private val context: Context,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,

    ) {

    /**
     * Read from resources on first access and cached for the mapper's lifetime. It is the full
     * width that the largest pin bar is scaled to.
     */
    private val pinChartMaxWidth: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.teaser_pin_chart_max_width)
    }

    private val horizontalDoubleBarChartMaxWidth: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.teaser_horizontal_double_bar_chart_max_width)
    }

    private val verticalBarsHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.teaser_vertical_bars_height)
    }

    /**
     * Every bar whose amount is zero gets this size instead of a scaled size. It applies in all
     * three scalers and to both columns of horizontal bars.
     */
    private val margin: Int by lazy {
        context.resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_2)
    }

    /**
     * Resolved through the context's lazy delegate. In this class it is only asked whether the
     * dark theme is active, inside extractText.
     */
    private val layoutHelper by context.createLazyResolver()

    // Scales both bar widths of every row against the largest amount of all rows.
    private fun scaleHorizontalBars(
        data: ArrayList<DoubleBarChartUiModel>,
        maxHorizontalBarChartWidth: Int,
    ): ArrayList<DoubleBarChartUiModel> {
        // The maximum is taken over both columns, so the first and second bars of all rows share
        // one scale. An empty list falls back to 1, but forEach then has nothing to scale.
        val maxAmount = maxOf(
            data.maxOfOrNull { it.firstAmount } ?: 1,
            data.maxOfOrNull { it.secondAmount } ?: 1).toDouble()
        // Rows are changed in place and the same list object is returned, so the caller's list
        // already holds the widths.
        data.forEach { doubleBarChartUiModel ->
            if (doubleBarChartUiModel.firstAmount != 0) {
                // Proportional width: width * amount / max. With width 300, max 200 and amount
                // 100, barWidth is 150.
                var barWidth =
                    (maxHorizontalBarChartWidth / (maxAmount / doubleBarChartUiModel.firstAmount.toDouble()))
                // Only an even amount that does not divide the rounded maximum is adjusted; barWidth then
                // becomes |width - width * (max - amount) / max|, the same proportional width. Odd amounts
                // and exact divisors keep the plain proportional width.
                if (maxAmount.roundToInt() % doubleBarChartUiModel.firstAmount != 0) {
                    if (doubleBarChartUiModel.firstAmount % 2 == 0) {
                        barWidth = abs(maxHorizontalBarChartWidth - (maxHorizontalBarChartWidth / (maxAmount / (maxAmount - doubleBarChartUiModel.firstAmount.toDouble()))))
                    }
                }
                // The double width is rounded to whole pixels. Kotlin's roundToInt rounds ties
                // toward positive infinity, so 62.5 becomes 63.
                doubleBarChartUiModel.firstBarWidth = barWidth.roundToInt()
            } else {
                // A zero first amount gets the margin size rather than a width of 0.
                doubleBarChartUiModel.firstBarWidth = margin
            }

            if (doubleBarChartUiModel.secondAmount != 0) {
                var barWidth =
                    (maxHorizontalBarChartWidth / (maxAmount / doubleBarChartUiModel.secondAmount.toDouble()))
                // Unlike the first column, the even-amount adjustment is skipped when the
                // proportional width is already 0.0, which happens when the maximum width is 0.
                if (barWidth != 0.0) {
                    // With width 300, max 200 and amount 60, the plain width is 90. 200 % 60 is 20
                    // and 60 is even, so barWidth becomes |300 - 300 * 140 / 200| = 90, which is
                    // unchanged.
                    if (maxAmount.roundToInt() % doubleBarChartUiModel.secondAmount != 0) {
                        if (doubleBarChartUiModel.secondAmount % 2 == 0) {
                            barWidth = abs(
                                maxHorizontalBarChartWidth - (maxHorizontalBarChartWidth / (maxAmount / (maxAmount - doubleBarChartUiModel.secondAmount.toDouble())))
                            )
                        }
                    }
                }
                doubleBarChartUiModel.secondBarWidth = barWidth.roundToInt()
            } else {
                doubleBarChartUiModel.secondBarWidth = margin
            }

        }
        return data
    }

    // Scales the pin bars with integer arithmetic against the largest value.
    private fun scalePinBars(
        data: ArrayList<ProgressBarUiModel>,
        maxPinChartWidth: Int,
    ): List<ProgressBarUiModel> {
        // An empty list gives 1 as the maximum. Unlike the horizontal scaler, all arithmetic here
        // is Int, so every division truncates.
        val maxAmount = data.maxOfOrNull { it.progressBarPercent } ?: 1
        data.forEach {
            if (it.progressBarPercent != 0) {
                // Integer division twice: width 200, max 100 and value 25 give 100 / 25 = 4, then
                // 200 / 4 = 50.
                val barWidth = maxPinChartWidth / (maxAmount / it.progressBarPercent)
                if (maxAmount % it.progressBarPercent == 0) {
                    // This path runs only when the value divides the maximum exactly, so the inner
                    // quotient has no remainder and only the outer division can truncate.
                    it.progressBarPercent = barWidth
                } else {
                    // The full width less the part the value falls short of the maximum, so the
                    // bar stays proportional when the value does not divide the maximum.
                    val barMarginWidth =
                        maxPinChartWidth * (maxAmount - it.progressBarPercent) / maxAmount
                    // With width 200, max 100 and value 30, the margin is 200 * 70 / 100 = 140, so
                    // the bar is 60. From here on progressBarPercent holds pixels, not a percent.
                    it.progressBarPercent = maxPinChartWidth - barMarginWidth
                }
            } else {
                // A zero value is stored as the margin size, not as 0.
                it.progressBarPercent = margin
            }
        }
        return data
    }

    private fun scaleVerticalBars(
        data: ArrayList<ChartBar>,
        maxBarChartHeight: Int,
    ): ArrayList<ChartBar> {
        // This is the maximum of this list only. mapInsights calls this once per chart, so each
        // chart in a vertical bar insight has its own scale.
        val maxAmount = data.maxOfOrNull { it.getAmount() } ?: 1
        data.forEach { it1 ->
            if (it1.getAmount() != 0) {
                // Scaled in double arithmetic and then rounded. With height 120, max 80 and amount
                // 20, the stored amount becomes 30 pixels. The bar's raw value is overwritten.
                it1.setAmount(((it1.getAmount().toDouble() / maxAmount.toDouble()) * (maxBarChartHeight.toDouble())).roundToInt())
            } else {
                it1.setAmount(margin)
            }

        }
        return data
    }

    /**
     * The result keeps the order of the input insights. A null insight list gives an empty result.
     * Every teaser receives insightContext, and each insight's category and useCaseId, unchanged.
     */
    fun mapInsights(
        insights: List<Insight>?,
        carouselIds: List<String>?,
        insightContext: String?,
    ): ArrayList<InsightTeaser> {
        val insightList = ArrayList<InsightTeaser>()
        insights?.forEach { insight ->
            if (carouselIds?.contains(insight.id) == true) {
                val data = insight.blocks
                when (insight.template) {
                    Insight.Template.VERTICAL_BAR_CHART -> {
                        val chartList = ArrayList<Chart>()
                        // A null blocks or charts value leaves chartList empty, but a teaser is
                        // still added for the insight.
                        data?.charts?.forEach {
                            val chartBarList = ArrayList<ChartBar>()
                            // Entries with a null value are dropped. The blue drawable goes to the
                            // entry at the series' last index, so if that entry's value is null,
                            // no bar in the chart is blue.
                            it.series.orEmpty().forEachIndexed { index, datum ->
                                datum.value?.let { it1 ->
                                    chartBarList.add(
                                        ChartBar(
                                            datum.label, it1, if (index == it.series.orEmpty().lastIndex) {
                                                R.drawable.vertical_bar_teaser_progress_blue
                                            } else {
                                                R.drawable.vertical_bar_teaser_progress
                                            }
                                        )
                                    )
                                }
                            }
                            val scaledChartBars = scaleVerticalBars(chartBarList, verticalBarsHeight)
                            chartList.add(Chart(it.label, scaledChartBars))
                        }
                        // This template and the horizontal bar and transaction list templates take
                        // their date from formatDate. The other templates use formatDayMonth.
                        insightList.add(
                            VerticalBarChartUiModel(
                                chartList,
                                insight.id,
                                formatDate(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId
                            )
                        )
                    }
                    Insight.Template.PIE_CHART -> {
                        val pieChartList = ArrayList<PieChartUiModel>();
                        data?.charts?.forEach {
                            // Only the first series entry is read, and a missing entry or value
                            // counts as 0. Values above 100 get the red drawable, while exactly
                            // 100 keeps the normal one. Pie values are never scaled.
                            val currValue = it.series?.firstOrNull()?.value ?: 0
                            pieChartList.add(
                                PieChartUiModel(
                                    currValue,
                                    if (currValue > 100) {
                                        R.drawable.circular_teaser_progress_red
                                    } else {
                                        R.drawable.circular_teaser_progress
                                    })
                            )
                        }
                        insightList.add(
                            PieChartInsightTeaser(
                                pieChartList,
                                insight.id,
                                teaserDateFormat.formatDayMonth(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId
                            )
                        )
                    }
                    Insight.Template.TEXT -> {
                        insightList.add(
                            TextInsightTeaser(
                                insight.id,
                                teaserDateFormat.formatDayMonth(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId
                            )
                        )
                    }
                    Insight.Template.PIN_CHART -> {
                        val progressBarList = ArrayList<ProgressBarUiModel>()
                        // The chart at index 0 gets pin_teaser_progress. Every later chart gets
                        // pin_teaser_progress_later_month. A null label becomes an empty title.
                        data?.charts?.forEachIndexed { index, chart ->
                            val title = chart.label ?: ""
                            val value: Int = chart.series?.firstOrNull()?.value ?: 0
                            progressBarList.add(
                                ProgressBarUiModel(title, value, if (index == 0) {
                                    R.drawable.pin_teaser_progress
                                } else {
                                    R.drawable.pin_teaser_progress_later_month
                                })
                            )
                        }
                        // All pins of one insight share a single maximum, unlike vertical bars,
                        // which are scaled per chart.
                        val scaledProgressBars = scalePinBars(progressBarList, pinChartMaxWidth)
                        insightList.add(
                            PinChartInsightTeaser(
                                insight.id,
                                teaserDateFormat.formatDayMonth(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId,
                                scaledProgressBars
                            )
                        )
                    }
                    Insight.Template.DOUBLE_BOX -> {
                        // A null label or value becomes an empty string. Box values are passed
                        // through as text and are not scaled.
                        val boxes = ArrayList<DoubleBox>();
                        data?.boxes?.forEach {
                            boxes.add(
                                DoubleBox(
                                    it.label ?: "", it.value ?: ""
                                )
                            )
                        }
                        insightList.add(
                            BoxInsightTeaser(
                                boxes,
                                insight.id,
                                teaserDateFormat.formatDayMonth(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId
                            )
                        )
                    }
                    Insight.Template.HORIZONTAL_BAR_CHART -> {
                        val doubleBarChartList = ArrayList<DoubleBarChartUiModel>()
                        data?.charts?.forEachIndexed { index, chart ->
                            val title = chart.label ?: ""
                            // series[0] is read as the incoming amount and series[1] as the
                            // outgoing one; a null series, a missing entry or a null value gives 0.
                            val inAmount = chart.series?.firstOrNull()?.value ?: 0
                            // Only the row at index 0 gets the distinct in and out drawables.
                            // Every later row uses the default drawable for both bars.
                            val inDrawable = if (index == 0) {
                                R.drawable.horizontal_bar_teaser_in
                            } else {
                                R.drawable.horizontal_bar_teaser_default
                            }
                            val outAmount = chart.series?.getOrNull(1)?.value ?: 0
                            val outDrawable = if (index == 0) {
                                R.drawable.horizontal_bar_teaser_out
                            } else {
                                R.drawable.horizontal_bar_teaser_default
                            }
                            doubleBarChartList.add(
                                DoubleBarChartUiModel(
                                    title,
                                    inAmount,
                                    inDrawable,
                                    outAmount,
                                    outDrawable
                                )
                            )
                        }
                        // Both columns of all rows are scaled together against one maximum taken
                        // across the whole insight.
                        val scaledBars =
                            scaleHorizontalBars(
                                doubleBarChartList,
                                horizontalDoubleBarChartMaxWidth
                            )
                        insightList.add(
                            DoubleBarChartInsightTeaser(
                                insight.id,
                                formatDate(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId,
                                scaledBars,
                            )
                        )
                    }

                    Insight.Template.TRANSACTION_LIST -> {
                        val transactionTeasers = ArrayList<TransactionItem>()
                        data?.transactionList?.forEach {
                            val header = it.merchantName ?: ""
                            // A missing amount gives an empty amount text. The currency then falls
                            // back to the name of Currency.CAD.
                            val amount = it.amount?.let { balance ->
                                amountFormat.formatCurrencyChecked(balance.getValue(), balance.getCurrency())
                            } ?: ""
                            val currency = it.amount?.getCurrency() ?: Currency.CAD.name
                            // The description joins the day-month-year date and the parenthesized
                            // account number with a " | " separator. The same date also fills
                            // rightLabel, which falls back to an empty string when formatting
                            // yields null.
                            val description =
                                "${teaserDateFormat.formatDayMonthYear(it.date)} | ${
                                    accountNumberFormat.parenthesize(
                                        it.accountNumber
                                    )
                                }"

                            val rightLabel = teaserDateFormat.formatDayMonthYear(it.date) ?: ""
                            transactionTeasers.add(
                                TransactionItem(
                                    header,
                                    amount,
                                    currency,
                                    description,
                                    rightLabel
                                )
                            )
                        }
                        // This branch adds an InsightTeaserCard carrying the transaction items,
                        // built from the same insight fields as the other teasers.
                        insightList.add(
                            InsightTeaserCard(
                                insight.id,
                                formatDate(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId,
                                transactionTeasers
                            )
                        )

                    }

                    // The first argument is the image source chosen by the current theme in
                    // extractText. The date uses formatDayMonth rather than formatDate.
                    Insight.Template.IMAGE -> {
                        insightList.add(
                            ImageInsightTeaser(
                                extractText(insight),
                                insight.id,
                                teaserDateFormat.formatDayMonth(data?.date),
                                data?.title,
                                data?.text,
                                insightContext,
                                insight.category,
                                insight.useCaseId
                            )
                        )
                    }
                    else -> {
                        /* Other templates are skipped */
                    }
                }
            }
        }
        return insightList
    }

    /**
     * Returns the image's dark source when the dark theme is active and its regular source
     * otherwise. A missing blocks, image or chosen source gives an empty string, with no fallback
     * from one variant to the other.
     */
    fun extractText(insight: Insight): String {
        return if (layoutHelper.isDarkTheme()) {
            insight.blocks?.image?.sourceDark.orEmpty()
        } else {
            insight.blocks?.image?.source.orEmpty()
        }
    }

    /**
     * If parse yields null, the result is null. Otherwise the parsed date is formatted again and
     * every period is removed from the text, so "5. Jan." would become "5 Jan".
     */
    private fun formatDate(date: String?): String? {
        return teaserDateFormat.parse(date)?.let {
            teaserDateFormat.format(it).replace(
                ".",
                ""
            )
        }
    }

}
