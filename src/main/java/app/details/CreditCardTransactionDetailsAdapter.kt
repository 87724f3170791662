/*
 * Shows a fixed list of DetailRow items for one credit card transaction in a RecyclerView. Each
 * row reports the ordinal of its RowViewType as its view type. onCreateViewHolder turns that
 * ordinal back into the enum and builds the matching holder subclass. onBindViewHolder then casts
 * the holder to the subclass that fits the row's class, so a row's class and its viewType must
 * always agree. Section titles and detail rows play a fall-down animation the first time their
 * position is reached, using the context of the RecyclerView saved on attach. Merchant link clicks
 * are passed on to the two-string callback given to the constructor.
 */
package app.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fonts.AppFonts
import app.model.MerchantInfoData
import app.ui.binding.TransactionDetailBuddyTipBinding
import app.ui.binding.TransactionDetailBudgetInfoBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import views.DetailRowView
import views.MerchantInfoView
import views.TransactionRowView

/**
 * The adapter reads rows by position from this list and never changes it, so the item count and
 * every view type come from whatever the list holds when RecyclerView asks.
 */
class CreditCardTransactionDetailsAdapter(private val creditTransactionDetailItems: List<DetailRow>,
                                          private val onMerchantLinkClickListener: (String, String) -> Unit)
    : RecyclerView.Adapter<CreditCardTransactionDetailsAdapter.CreditCardTransactionDetailsViewHolder>() {

    /**
     * Null until onAttachedToRecyclerView runs; only startItemAnimation reads it, to get a context
     * for loading the animation.
     */
    private var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int = creditTransactionDetailItems.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type so onCreateViewHolder can index RowViewType.values() with
        // it. For example, a row whose viewType is BUDGET_INFO gets a BudgetInfoViewHolder, which
        // the BudgetInfoRow branch of onBindViewHolder then casts to.
        return creditTransactionDetailItems[position].viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardTransactionDetailsViewHolder {
        val context = parent.context
        // The when covers every enum constant, so it needs no else branch, and adding a constant
        // to RowViewType forces a new branch here.
        return when (DetailRow.RowViewType.values()[viewType]) {
            DetailRow.RowViewType.HEADER -> {
                createHeaderViewHolder(context)
            }
            DetailRow.RowViewType.SECTION_TITLE -> {
                createSectionTitleViewHolder(context)
            }
            DetailRow.RowViewType.TRANSACTION_DETAIL_ROW -> {
                createTransactionDetailRowViewHolder(context)
            }
            DetailRow.RowViewType.DIVIDER -> {
                // Both divider kinds are inflated from XML against the parent with attachToRoot
                // false, so the layout params come from the XML and RecyclerView does the
                // attaching; the code-built views below set their params by hand instead.
                createDividerViewHolder(context, parent)
            }
            DetailRow.RowViewType.GROUP_DIVIDER -> {
                createGroupDividerViewHolder(context, parent)
            }
            DetailRow.RowViewType.BUDDY_TIP -> {
                createBuddyTipViewHolder(context, parent)
            }
            DetailRow.RowViewType.MERCHANT_INFO -> {
                createMerchantInfoViewHolder(context)
            }
            DetailRow.RowViewType.BUDGET_INFO -> {
                createBudgetInfoViewHolder(context, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: CreditCardTransactionDetailsViewHolder, position: Int) {
        val item = creditTransactionDetailItems[position]
        // A header description that is null or blank shows as "-", and blank description lines
        // become null. For example, "  " turns into null through ifBlank and then into "-" through
        // the elvis operator. Rows matched by no branch, such as the two divider kinds whose
        // holders have nothing to bind, fall to else and keep their inflated look.
        when (item) {
            is DetailRow.HeaderRow -> {
                (holder as CreditCardTransactionDetailsViewHolder.HeaderViewHolder).bindHeader(
                    item.drawable,
                    item.amount,
                    item.amountContentDescription,
                    item.isCreditTransaction,
                    item.description?.ifBlank { null } ?: "-",
                    item.descriptionContentDescription,
                    item.descriptionLines?.ifBlank { null },
                    item.descriptionLinesContentDescription
                )
            }
            is DetailRow.SectionTitleRow -> {
                (holder as CreditCardTransactionDetailsViewHolder.SectionTitleViewHolder).setTitle(item.title)
                // Only section titles and detail rows animate. The header, merchant, tip and
                // budget rows never call startItemAnimation.
                startItemAnimation(holder.itemView, position)
            }
            is DetailRow.TransactionDetailRow -> {
                (holder as CreditCardTransactionDetailsViewHolder.TransactionDetailRowViewHolder).bindRow(
                    item.key,
                    item.value,
                    item.valueContentDescription,
                    item.additionalInfo,
                    item.notes,
                    item.valueColor,
                    item.drawableRight,
                    item.drawableLeft,
                    item.onClickListener,
                    item.accessibilityClickable
                )
                // The animation starts after bindRow, so the row already shows its new content
                // when it falls in.
                startItemAnimation(holder.itemView, position)
            }
            is DetailRow.MerchantInfoRow -> {
                (holder as CreditCardTransactionDetailsViewHolder.MerchantInfoViewHolder).bindMerchantInfo(
                    MerchantInfoData(
                        item.name,
                        item.address,
                        item.logoUrl,
                        item.merchantWebsiteLink,
                        item.facebookLink,
                        item.twitterLink,
                        item.chatLink
                    ),
                    onMerchantLinkClickListener
                )
            }
            is DetailRow.BuddyTipRow -> {
                (holder as CreditCardTransactionDetailsViewHolder.BuddyTipViewHolder).bindDescription(item.description)
            }
            is DetailRow.BudgetInfoRow -> {
                // The budget branch goes through a helper that does the cast and passes named
                // arguments. It leaves the click listener at its no-op default.
                bindBudgetInfoViewHolder(holder, item)
            }
            else -> Unit
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    /**
     * Holds the highest position animated so far. It starts at NO_POSITION, which is -1, so
     * position 0 passes the first check.
     */
    private var lastAnimatedPosition = RecyclerView.NO_POSITION

    private fun startItemAnimation(viewToAnimate: View, position: Int) {
        // Animate each item only the first time it is shown
        if (position > lastAnimatedPosition) {
            // For example, if the first layout binds positions 1 to 6, each one animates and this
            // ends at 6. Scrolling back and rebinding position 3 skips the animation, because 3 is
            // not greater than 6. The context comes from the attached RecyclerView, not from the
            // view being animated.
            val animation = AnimationUtils.loadAnimation(
                this@CreditCardTransactionDetailsAdapter.recyclerView?.context,
                R.anim.item_fall_down
            )
            viewToAnimate.startAnimation(animation)
            // This runs only after the animation has started, so one position can never start it
            // twice.
            lastAnimatedPosition = position
        }
    }

    /**
     * Inflating against the parent with attachToRoot false keeps the layout params from the XML
     * and leaves attaching to RecyclerView; the budget holder below does the same.
     */
    private fun createBuddyTipViewHolder(context: Context, parent: ViewGroup): CreditCardTransactionDetailsViewHolder {
        val binding =
            TransactionDetailBuddyTipBinding.inflate(LayoutInflater.from(context), parent, false)

        return CreditCardTransactionDetailsViewHolder.BuddyTipViewHolder(binding)
    }

    private fun createBudgetInfoViewHolder(context: Context, parent: ViewGroup): CreditCardTransactionDetailsViewHolder {
        val binding =
            TransactionDetailBudgetInfoBinding.inflate(LayoutInflater.from(context), parent, false)

        return CreditCardTransactionDetailsViewHolder.BudgetInfoViewHolder(binding)
    }

    /**
     * The cast holds because BUDGET_INFO rows always get a BudgetInfoViewHolder from
     * onCreateViewHolder.
     */
    private fun bindBudgetInfoViewHolder(holder: CreditCardTransactionDetailsViewHolder, item: DetailRow.BudgetInfoRow) {
        with(holder as CreditCardTransactionDetailsViewHolder.BudgetInfoViewHolder) {
            bindBudget(
                budgetedAmount = item.budgetedAmount,
                budgetUsed = item.budgetUsed,
                subLabel = item.subLabel,
                progress = item.progress,
                progressDrawableId = item.progressDrawableId
            )
        }
    }

    private fun createDividerViewHolder(context: Context, parent: ViewGroup): CreditCardTransactionDetailsViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_divider, parent, false)
        return CreditCardTransactionDetailsViewHolder.DividerViewHolder(view)
    }

    private fun createGroupDividerViewHolder(context: Context, parent: ViewGroup): CreditCardTransactionDetailsViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_group_divider, parent, false)
        // The group divider reuses DividerViewHolder because neither divider binds data; only the
        // inflated layout differs.
        return CreditCardTransactionDetailsViewHolder.DividerViewHolder(view)
    }

    private fun createHeaderViewHolder(context: Context): CreditCardTransactionDetailsViewHolder {
        val headerView = TransactionRowView(context)
        // The view is built in code with no parent, so it gets explicit params: full width and a
        // height that fits its content.
        headerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CreditCardTransactionDetailsViewHolder.HeaderViewHolder(headerView)
    }

    private fun createMerchantInfoViewHolder(context: Context): CreditCardTransactionDetailsViewHolder {
        val merchantInfoView = MerchantInfoView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CreditCardTransactionDetailsViewHolder.MerchantInfoViewHolder(merchantInfoView)
    }

    private fun createSectionTitleViewHolder(context: Context): CreditCardTransactionDetailsViewHolder {
        val sectionTitleView = CanvasTextView(context).apply {
            // getDimension already returns pixels scaled for the display, so COMPLEX_UNIT_PX keeps
            // the size from being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_12))
            setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
            // Horizontal padding is margin_24 on both sides. The top uses margin_18 and the bottom
            // margin_12, which leaves more space above a title than below it.
            setPadding(
                context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18),
                context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)

            )
            typeface = AppFonts.getTypeface(context)
        }
        return CreditCardTransactionDetailsViewHolder.SectionTitleViewHolder(sectionTitleView)
    }

    private fun createTransactionDetailRowViewHolder(context: Context):
            CreditCardTransactionDetailsViewHolder {
        val detailRowView = DetailRowView(context)
        detailRowView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Detail rows share the title's horizontal padding of margin_24 and use margin_12 above
        // and below.
        detailRowView.setPadding(
            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12),
            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
        )
        return CreditCardTransactionDetailsViewHolder.TransactionDetailRowViewHolder(detailRowView)
    }

    /**
     * The private constructor means only the classes nested here can extend this holder. That
     * keeps the casts in onBindViewHolder limited to the subclasses listed below.
     */
    abstract class CreditCardTransactionDetailsViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class DividerViewHolder(view: View) :
            CreditCardTransactionDetailsViewHolder(view)

        class HeaderViewHolder(private val header: TransactionRowView) : CreditCardTransactionDetailsViewHolder(header) {

            fun bindHeader(
                drawable: Drawable,
                amount: String,
                amountContentDescription: String,
                isCreditTransaction: Boolean?,
                description: String?,
                contentDescription: String?,
                descriptionLines: String?,
                descriptionLinesContentDescription: String?
            ) {
                // The header always passes the fixed component name "credit_card" on to the view,
                // next to the data from the row.
                header.bindTransaction(
                    drawable = drawable,
                    amount = amount,
                    amountContentDescription = amountContentDescription,
                    isCreditTransaction = isCreditTransaction,
                    description = description,
                    descriptionContentDescription = contentDescription,
                    descriptionLines = descriptionLines,
                    descriptionLinesContentDescription = descriptionLinesContentDescription,
                    component = "credit_card"
                )
            }
        }

        class SectionTitleViewHolder(private val textView: CanvasTextView) : CreditCardTransactionDetailsViewHolder(textView) {

            fun setTitle(title: String) {
                textView.text = title
            }
        }

        class TransactionDetailRowViewHolder(private val row: DetailRowView) : CreditCardTransactionDetailsViewHolder(row) {

            fun bindRow(
                detailKey: String,
                detailValue: String?,
                detailValueContentDescription: String?,
                additionalInfo: String?,
                notes: String?,
                detailValueColor: Int?,
                drawableRight: Int?,
                drawableLeft: Int?,
                onClickListener: () -> Unit,
                accessibilityClickable: Boolean
            ) {
                // The arguments go in the order bindDetails expects, with "credit_card" in sixth
                // place and the flag, colour and the two drawable ids after it.
                row.bindDetails(
                    detailKey, detailValue, detailValueContentDescription,
                    additionalInfo, notes, "credit_card",
                    accessibilityClickable, detailValueColor, drawableRight, drawableLeft
                )

                // The listener is set again on every bind, so a recycled row calls the current
                // row's callback and not one left over from an earlier row.
                row.setOnClickListener { onClickListener() }
            }
        }

        class MerchantInfoViewHolder(private val merchantInfoView: MerchantInfoView) : CreditCardTransactionDetailsViewHolder(merchantInfoView) {

            fun bindMerchantInfo(
                merchantInfoData: MerchantInfoData,
                onMerchantLinkClickListener: (String, String) -> Unit
            ) {
                merchantInfoView.bindMerchantInfo(merchantInfoData, onMerchantLinkClickListener)
            }
        }

        class BuddyTipViewHolder(private val binding: TransactionDetailBuddyTipBinding)
            : CreditCardTransactionDetailsViewHolder(binding.root) {

            /**
             * The adapter calls this without a listener, so the tip gets a no-op click listener.
             * The icon and the description are set again on each bind.
             */
            fun bindDescription(description: SpannableStringBuilder, onBuddyTipClickListener: () -> Unit = {}) {
                binding.tip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bell)
                binding.tip.setDescription(description)
                binding.tip.setOnClickListener { onBuddyTipClickListener() }
            }
        }

        class BudgetInfoViewHolder(private val binding: TransactionDetailBudgetInfoBinding) : CreditCardTransactionDetailsViewHolder(binding.root) {

            fun bindBudget(
                budgetedAmount: String,
                budgetUsed: String,
                subLabel: String,
                progress: Int,
                @DrawableRes
                progressDrawableId: Int,
                onBudgetInfoClickListener: () -> Unit = {}
            ) {
                binding.budgetTotal.text = budgetedAmount
                binding.budgetSpent.text = budgetUsed
                binding.budgetRemaining.text = subLabel

                binding.budgetProgressBar.progress = progress
                // The progress drawable is loaded from its resource id on each bind, so a recycled
                // bar takes the colour of the current row. AppCompatResources can also load vector
                // drawables.
                binding.budgetProgressBar.progressDrawable = AppCompatResources.getDrawable(binding.root.context, progressDrawableId)
                // The adapter never passes a listener, so the default makes a click on the budget
                // card do nothing.
                binding.root.setOnClickListener { onBudgetInfoClickListener() }
            }
        }
    }
}
