/*
 * Builds a vertical list of installment rows and draws a step marker beside each, with a connector
 * between consecutive markers. setSteps fills booleanArray with each step's charged flag and adds
 * one row per step through addEntry in the same order, so flag i belongs to child i. onDraw relies
 * on that pairing: it picks a green check or grey oval per row and colours a connector green only
 * when both of its ends are charged. Rows show a formatted date, or the unavailable text when the
 * date is empty or cannot be parsed, next to a formatted amount.
 */
package timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.payments.model.DoubleAmount
import app.slice.ui.InstallmentPlanScheduleUiModel
import app.ui.binding.SliceAmountChargedBinding
import app.util.toCanadianLocale
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.log.Logger2
import java.text.ParseException
import java.util.Locale

/* The Step Timeline refers to a vertical set of steps and their connectors.
 * Each step includes an icon, a date and an amount.
 *
 * The list of steps are passed in and then drawn to the screen.
 */
@StabilityInferred(parameters = 0)
class StepTimelineView(context: Context) : LinearLayout(context) {

    /**
     * Charged flag per child row by index; onDraw reads it for every child and the one after, so
     * it needs an entry for each child.
     */
    var booleanArray: ArrayList<Boolean> = ArrayList()

    /**
     * Set once in init before any draw; blackPaint draws plain connectors, greenPaint those
     * joining two charged steps.
     */
    lateinit var blackPaint: Paint
    lateinit var greenPaint: Paint

    /**
     * Looked up from mainComponent on first use, when the first row formats its amount.
     */
    private val amountFormat: CurrencyFormatter by lazy { BankingApplication.from(this@StepTimelineView.context).mainComponent.getStateStore() }
    private val apiResponseDateFormat: IsoDateFormat by lazy { BankingApplication.from(this@StepTimelineView.context).mainComponent.getTracker() }
    private val shortDateFormat: LocalizedDateFormat by lazy { BankingApplication.from(this@StepTimelineView.context).mainComponent.getSecurityPolicy() }

    /**
     * Inflates one row without a parent and appends it, so rows appear in call order.
     */
    private fun addEntry(date: String?, amount: DoubleAmount?) {
        val itemView = SliceAmountChargedBinding.inflate(LayoutInflater.from(context))
        if (date.isNullOrEmpty()) {
            itemView.amountChargedDate.text = itemView.amountChargedDate.resources.getString(R.string.common_unavailable)
            itemView.amountChargedDate.contentDescription = itemView.amountChargedDate.resources.getString(R.string.common_talkback_unavailable)
        } else {
            try {
                // The date is parsed twice, once for the short visible text and once for the
                // long-month talkback text; a ParseException from either lands in the catch.
                itemView.amountChargedDate.text = shortDateFormat.setLocale(
                    apiResponseDateFormat.parse(date),
                    Locale.getDefault().toCanadianLocale()
                )
                itemView.amountChargedDate.contentDescription =
                    shortDateFormat.formatLongMonth(apiResponseDateFormat.parse(date))

            } catch (parseException: ParseException) {
                // A bad date is logged and shown as unavailable, like an empty one, and the row is
                // still added.
                Logger2.log(parseException)
                itemView.amountChargedDate.text = itemView.amountChargedDate.resources.getString(R.string.common_unavailable)
                itemView.amountChargedDate.contentDescription = itemView.amountChargedDate.resources.getString(R.string.common_talkback_unavailable)
            }
        }
        // A null amount passes null value and currency to the formatter.
        itemView.amountChargedValue.text =
            amountFormat.formatNullableCurrency(amount?.value, amount?.currency)
        addView(itemView.root)
    }

    init {
        init(context, null, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        orientation = VERTICAL
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A ViewGroup skips onDraw by default; without this the markers and connectors would not
        // appear.
        setWillNotDraw(false)
        blackPaint = Paint()
        blackPaint.style = Paint.Style.STROKE
        blackPaint.strokeWidth = 1.5f.dpToPx()
        blackPaint.color =
            ResourcesCompat.getColor(resources, R.color.HighEmphasis, null)
        greenPaint = Paint()
        greenPaint.style = Paint.Style.STROKE
        greenPaint.strokeWidth = 1.5f.dpToPx()
        greenPaint.color =
            ResourcesCompat.getColor(resources, R.color.CanvasGreen, null)
    }

    /**
     * Converts dp to pixels by display density, e.g. 18 dp at density 2.0 gives 36 px.
     */
    fun Number.dpToPx() = this.toFloat() * context.resources.displayMetrics.density

    companion object {
        private const val ICON_SIZE_DP = 18
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {

            val size = this@StepTimelineView.childCount
            for (i in 0 until size) {
                val icon = resources.getDrawable(R.drawable.icon_subway_grey_oval, null)
                // Each marker is an ICON_SIZE_DP square at x 0 level with the child's top, e.g. at
                // density 3.0 it spans top to top + 54 px.
                if (booleanArray[i]) {
                    val updatedIcon =
                        resources.getDrawable(R.drawable.icon_subway_check_green, null)
                    updatedIcon.setBounds(
                        0,
                        this@StepTimelineView.getChildAt(i).top,
                        (ICON_SIZE_DP.toFloat()).dpToPx().toInt(),
                        this@StepTimelineView.getChildAt(i).top + (ICON_SIZE_DP.toFloat()).dpToPx().toInt()
                    )
                    updatedIcon.draw(this)
                } else {

                    icon.setBounds(
                        0,
                        this@StepTimelineView.getChildAt(i).top,
                        (ICON_SIZE_DP.toFloat()).dpToPx().toInt(),
                        this@StepTimelineView.getChildAt(i).top + (ICON_SIZE_DP.toFloat()).dpToPx().toInt()
                    )
                    icon.draw(this)
                }
                // No connector follows the last row.
                if (i != this@StepTimelineView.childCount - 1) {
                    var paint = blackPaint
                    // Green only when this step and the next are both charged.
                    if (booleanArray[i + 1] && booleanArray[i]) {
                        paint = greenPaint
                    }
                    //If the current step is green don't show any spacing
                    var spaceAdjustment = 0.0f
                    if (booleanArray[i]) {
                        spaceAdjustment = -1.5f.dpToPx()
                    }
                    // Runs down the marker's centre x (9 dp) to 0.5 dp below the next child's top,
                    // e.g. at density 2.0 x is 18 px and the end is that top + 1 px.
                    this.drawLine(
                        (ICON_SIZE_DP / 2.0f).dpToPx(),
                        //Bottom of current step
                        this@StepTimelineView.getChildAt(i).top + (ICON_SIZE_DP.toFloat()).dpToPx()
                            .toInt() + spaceAdjustment,
                        (ICON_SIZE_DP / 2.0f).dpToPx(),
                        //Top of next step
                        this@StepTimelineView.getChildAt(i + 1).top + 2f.dpToPx() - 1.5f.dpToPx(),
                        paint
                    )
                }
            }
        }
    }

    /**
     * A null charged value counts as not charged. Earlier steps' flags and rows are cleared first,
     * so a null list leaves none.
     */
    fun setSteps(steps: List<InstallmentPlanScheduleUiModel>?) {
        booleanArray.clear()
        removeAllViews()
        steps?.forEach { step ->
            if (step.isCharged != null) {
                booleanArray.add(step.isCharged!!)
            } else {
                booleanArray.add(false)
            }
        }

        // All flags are added before any row, so every row added already has its flag in place for
        // onDraw.
        steps?.forEach { step -> addEntry(step.installmentDate, step.installmentAmount) }
    }
}
