/*
 * Turns a fixed list of ListItem entries into the rows of a transaction details screen in a
 * RecyclerView. getItemViewType reports each item's ViewType ordinal, onCreateViewHolder turns
 * that ordinal back into a ViewType and builds the matching holder subtype, and onBindViewHolder
 * matches on the item's subtype and casts the holder to the subtype it expects. Each item's
 * viewType must therefore agree with its subtype, or the cast in onBindViewHolder fails. The
 * adapter keeps two pieces of state: the RecyclerView captured in onAttachedToRecyclerView, whose
 * context loads the fall-down animation, and lastAnimatedPosition, which runItemAnimation raises
 * so that rows animate only once.
 */
package accounts.ui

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

import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.BudgetInfoViewHolder
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.BuddyTipViewHolder
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.DividerViewHolder
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.HeaderViewHolder
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.MerchantInfoViewHolder
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.SectionTitleViewHolder
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder.TransactionDetailRowViewHolder

/**
 * The item list is read by position and never changed here, and the adapter sends no change
 * notifications. onMerchantLinkClickListener goes only to merchant info holders, which receive it
 * when they are created.
 */
class EmtNonRemittanceTransactionDetailsAdapter(
    private val emtNonRemittanceTransactionDetailItems: List<ListItem>,
    private val onMerchantLinkClickListener: (link: String, caption: String) -> Unit
) : RecyclerView.Adapter<EmtNonRemittanceTransactionDetailsAdapter.EmtNonRemittanceTransactionDetailsViewHolder>() {
    /**
     * Stays null until onAttachedToRecyclerView runs. It is used only as the context for loading
     * the item animation.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Starts at -1 so that position 0 passes the greater-than check on its first bind. Section
     * titles and detail rows share this one counter.
     */
    private var lastAnimatedPosition = -1

    override fun onBindViewHolder(holder: EmtNonRemittanceTransactionDetailsViewHolder, position: Int) {
        // For the header, a description that is null or only whitespace becomes "-", and
        // descriptionLines that are null or only whitespace become null. For example, "  " trims
        // to empty, so the header shows "-" and gets no second line.
        when (val item = emtNonRemittanceTransactionDetailItems[position]) {
            is ListItem.TransactionItem -> {
                (holder as EmtNonRemittanceTransactionDetailsViewHolder.HeaderViewHolder).bind(
                    drawable = item.drawable,
                    amount = item.amount,
                    amountContentDescription = item.amountContentDescription,
                    isCreditTransaction = item.isCreditTransaction,
                    description = item.description.takeIf { it?.trim()?.isNotEmpty() == true } ?: "-",
                    contentDescription = item.descriptionContentDescription,
                    descriptionLines = item.descriptionLines.takeIf { it?.trim()?.isNotEmpty() == true },
                    descriptionLinesContentDescription = item.descriptionLinesContentDescription
                )
            }
            is ListItem.SectionTitleItem -> {
                (holder as EmtNonRemittanceTransactionDetailsViewHolder.SectionTitleViewHolder)
                    .bindTitle(item.title)
                // Only section titles and detail rows call runItemAnimation. Headers, dividers,
                // merchant info, tips and budget rows always appear without animating.
                runItemAnimation(holder.itemView, position)
            }
            is ListItem.TransactionDetailRowItem -> {
                (holder as EmtNonRemittanceTransactionDetailsViewHolder.TransactionDetailRowViewHolder)
                    .bind(
                        detailKey = item.key,
                        detailValue = item.value,
                        detailValueContentDescription = item.valueContentDescription,
                        additionalInfo = item.additionalInfo,
                        notes = item.notes,
                        detailValueColor = item.valueColor,
                        drawableRight = item.drawableRight,
                        drawableLeft = item.drawableLeft,
                        onClickListener = item.onClickListener,
                        accessibilityClickable = item.accessibilityClickable
                    )
                // Goes through the same runItemAnimation check as section titles, so a detail row
                // animates only if its position is above every position animated so far.
                runItemAnimation(holder.itemView, position)
            }
            is ListItem.MerchantInfoItem -> {
                (holder as EmtNonRemittanceTransactionDetailsViewHolder.MerchantInfoViewHolder)
                    .bind(
                        MerchantInfoData(
                            name = item.name,
                            address = item.address,
                            logoUrl = item.logoUrl,
                            merchantWebsiteLink = item.merchantWebsiteLink,
                            facebookLink = item.facebookLink,
                            twitterLink = item.twitterLink,
                            chatLink = item.chatLink
                        )
                    )
            }
            is ListItem.BuddyTipItem -> {
                (holder as EmtNonRemittanceTransactionDetailsViewHolder.BuddyTipViewHolder).bind(item.description)
            }
            is ListItem.BudgetInfoItem -> bindBudgetInfo(holder, item)
            // Other items need no binding.
            else -> Unit
        }
    }

    /**
     * Passes no click callback, so the holder's default empty lambda is what runs when the budget
     * row is clicked.
     */
    private fun bindBudgetInfo(
        holder: EmtNonRemittanceTransactionDetailsViewHolder,
        item: ListItem.BudgetInfoItem
    ) {
        (holder as EmtNonRemittanceTransactionDetailsViewHolder.BudgetInfoViewHolder).bind(
            budgetedAmount = item.budgetedAmount,
            budgetUsed = item.budgetUsed,
            subLabel = item.subLabel,
            progress = item.progress,
            progressDrawableId = item.progressDrawableId
        )
    }

    /**
     * values()[viewType] relies on getItemViewType returning an ordinal of ListItem.ViewType. The
     * when covers every enum constant, so each type produces a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmtNonRemittanceTransactionDetailsViewHolder {
        val context = parent.context
        return when (ListItem.ViewType.values()[viewType]) {
            // Built in code rather than inflated, so MATCH_PARENT width and WRAP_CONTENT height
            // are set here by hand.
            ListItem.ViewType.HEADER -> HeaderViewHolder(TransactionRowView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            // Inflated with attachToRoot false so the XML root's layout params are resolved
            // against the list without attaching the view. The plain divider and the group divider
            // both use DividerViewHolder, which is never bound.
            ListItem.ViewType.DIVIDER -> DividerViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_transaction_detail_divider, parent, false)
            )
            ListItem.ViewType.GROUP_DIVIDER -> DividerViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_group_divider, parent, false)
            )
            // A text view built in code. It gets no layout params here.
            ListItem.ViewType.SECTION_TITLE -> SectionTitleViewHolder(
                CanvasTextView(context).apply {
                    // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX. Passing
                    // SP would scale the size a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_12))
                    setTextColor(ContextCompat.getColor(context, R.color.MediumEmphasis))
                    // Padding is left, top, right, bottom: 24 on both sides, with a larger top
                    // (18) than bottom (12) to separate the title from the rows above it.
                    setPadding(
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
                    )
                    // The app font is applied after the text settings.
                    typeface = AppFonts.getTypeface(context)
                }
            )
            // Built in code like the header, with the list width set explicitly.
            ListItem.ViewType.TRANSACTION_DETAIL_ROW -> TransactionDetailRowViewHolder(
                DetailRowView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Unlike section titles, detail rows have even vertical padding (12 top and 12
                    // bottom) inside the 24 side margins.
                    setPadding(
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
                    )
                }
            )
            // The adapter's link callback is stored in the holder here, so every merchant view
            // reports link clicks to the same lambda.
            ListItem.ViewType.MERCHANT_INFO -> MerchantInfoViewHolder(
                MerchantInfoView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                },
                onMerchantLinkClickListener
            )
            // Inflated with the parent, like BUDGET_INFO, so the root's XML layout params are
            // resolved against the list.
            ListItem.ViewType.BUDDY_TIP -> BuddyTipViewHolder(
                TransactionDetailBuddyTipBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            // Inflated through the generated binding with attachToRoot false, in the same way as
            // BUDDY_TIP.
            ListItem.ViewType.BUDGET_INFO -> {
                val binding = TransactionDetailBudgetInfoBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                BudgetInfoViewHolder(binding)
            }
        }
    }

    /**
     * The size of the fixed list handed to the constructor.
     */
    override fun getItemCount() = emtNonRemittanceTransactionDetailItems.size

    /**
     * Returns the enum ordinal, which onCreateViewHolder converts back with values().
     */
    override fun getItemViewType(position: Int): Int = emtNonRemittanceTransactionDetailItems[position].viewType.ordinal

    /**
     * Keeps the RecyclerView so runItemAnimation has a context even though it receives only the
     * row view.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // Animates each row only the first time it is shown.
    private fun runItemAnimation(view: View, position: Int) {
        // Because the counter only rises, scrolling back never replays the animation. For example,
        // binding positions 0 to 5 animates each one and leaves the counter at 5, so a later bind
        // of position 3 is skipped and a bind of position 6 animates.
        if (position > lastAnimatedPosition) {
            // The animation is loaded from the attached RecyclerView's context on every call that
            // passes the check.
            val an = AnimationUtils.loadAnimation(recyclerView?.context, R.anim.item_fall_down)
            view.startAnimation(an)
            lastAnimatedPosition = position
        }
    }

    /**
     * Sealed base for all row holders; each subtype wraps exactly one root view, and
     * DividerViewHolder adds no binding.
     */
    sealed class EmtNonRemittanceTransactionDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class HeaderViewHolder(
            private val component: TransactionRowView
        ) : EmtNonRemittanceTransactionDetailsViewHolder(component) {
            fun bind(
                drawable: Drawable,
                amount: String,
                amountContentDescription: String,
                isCreditTransaction: Boolean?,
                description: String?,
                contentDescription: String?,
                descriptionLines: String?,
                descriptionLinesContentDescription: String?
            ) {
                // Forwards every field unchanged and adds the fixed tag "emt" as the last
                // argument.
                component.bindTransaction(
                    drawable,
                    amount,
                    amountContentDescription,
                    isCreditTransaction,
                    description,
                    contentDescription,
                    descriptionLines,
                    descriptionLinesContentDescription,
                    "emt"
                )
            }
        }

        class SectionTitleViewHolder(
            private val textView: CanvasTextView
        ) : EmtNonRemittanceTransactionDetailsViewHolder(textView) {
            /**
             * Overwrites the text on each bind, so a recycled title never shows an old value.
             */
            fun bindTitle(title: String) {
                textView.text = title
            }
        }

        class TransactionDetailRowViewHolder(
            private val component: DetailRowView
        ) : EmtNonRemittanceTransactionDetailsViewHolder(component) {
            fun bind(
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
                // The fixed "emt" tag goes in sixth position, between notes and
                // accessibilityClickable, matching the parameter order bindDetails expects.
                component.bindDetails(
                    detailKey,
                    detailValue,
                    detailValueContentDescription,
                    additionalInfo,
                    notes,
                    "emt",
                    accessibilityClickable,
                    detailValueColor,
                    drawableRight,
                    drawableLeft
                )
                // The click listener is replaced on every bind, so a recycled row calls the
                // current item's callback instead of the previous one's.
                component.setOnClickListener { onClickListener() }
            }
        }

        /**
         * Dividers have no data, so the view is only held.
         */
        class DividerViewHolder(component: View) : EmtNonRemittanceTransactionDetailsViewHolder(component)

        class MerchantInfoViewHolder(
            private val component: MerchantInfoView,
            private val onMerchantLinkClickListener: (link: String, caption: String) -> Unit
        ) : EmtNonRemittanceTransactionDetailsViewHolder(component) {
            fun bind(merchantInfoData: MerchantInfoData) {
                // The link callback stored at creation is passed again on each bind, together with
                // the new data.
                component.bindMerchantInfo(merchantInfoData, onMerchantLinkClickListener)
            }
        }

        class BuddyTipViewHolder(
            private val binding: TransactionDetailBuddyTipBinding
        ) : EmtNonRemittanceTransactionDetailsViewHolder(binding.root) {
            /**
             * The adapter passes only the description, so the click listener set below runs the
             * empty default.
             */
            fun bind(description: SpannableStringBuilder, onBuddyTipClickListener: () -> Unit = {}) {
                val buddyTip = binding.tip
                // The icon is reset on every bind, although it is always the same bell drawable.
                buddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bell)
                buddyTip.setDescription(description)
                buddyTip.setOnClickListener { onBuddyTipClickListener() }
            }
        }

        class BudgetInfoViewHolder(
            private val binding: TransactionDetailBudgetInfoBinding
        ) : EmtNonRemittanceTransactionDetailsViewHolder(binding.root) {
            fun bind(
                budgetedAmount: String,
                budgetUsed: String,
                subLabel: String,
                progress: Int,
                @DrawableRes progressDrawableId: Int,
                onBudgetInfoClickListener: () -> Unit = {}
            ) {
                // subLabel goes into the budgetRemaining view, not into a separate label.
                binding.budgetTotal.text = budgetedAmount
                binding.budgetSpent.text = budgetUsed
                binding.budgetRemaining.text = subLabel
                binding.budgetProgressBar.progress = progress
                // The progress drawable is set on every bind because progressDrawableId can differ
                // between items. It is resolved from the root view's context.
                binding.budgetProgressBar.progressDrawable =
                    AppCompatResources.getDrawable(binding.root.context, progressDrawableId)
                // Set on the whole root, so a tap anywhere on the budget row runs the callback.
                binding.root.setOnClickListener { onBudgetInfoClickListener() }
            }
        }
    }
}
