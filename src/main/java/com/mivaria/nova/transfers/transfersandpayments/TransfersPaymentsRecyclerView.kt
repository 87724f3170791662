/*
 * Shows a mixed list of group titles, dividers, transfer and payment rows, a buddy tip, pad rows
 * and an error row inside one RecyclerView. A caller passes a list of TransfersPaymentsItem to
 * setItems, which wraps it in a new ItemsAdapter together with two click callbacks. The adapter
 * reports each item's ViewType ordinal as its view type, turns that int back into the enum to
 * inflate the matching binding and holder, then casts the holder by item subclass to bind it. Each
 * item subclass fixes its own ViewType, and that pairing is what keeps the cast in
 * onBindViewHolder valid.
 */
package com.mivaria.nova.transfers.transfersandpayments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivaria.banking.R
import app.ui.binding.BuddyTipBinding
import app.ui.binding.PadItemBinding
import app.ui.binding.TransferPaymentsItemBinding
import app.ui.binding.TransfersPaymentsDividerBinding
import app.ui.binding.TransfersPaymentsErrorItemBinding
import app.ui.binding.TransfersPaymentsGroupDividerBinding
import app.ui.binding.TransfersPaymentsGroupTitleBinding
import app.fonts.AppFonts
import pad.PadDetailsUiModel
import app.factories.presenter.PendingBillsUiModel
import app.text.SpannableBuilder
import app.transfer.model.PendingTransferUiModel
import java.util.UUID

/**
 * A specific RecyclerView that shows a list of different types of items and is able to
 * set this list as the items to be shown in the RecyclerView. This is based on a sealed class
 * of [TransfersPaymentsItem] to keep each different RecyclerView item with its own view type
 * and view holder.
 */
class TransfersPaymentsRecyclerView : RecyclerView {

    /**
     * Two-argument constructor used when the view is inflated from XML; it passes a default style
     * attribute of 0 to the three-argument form.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    /**
     * Hands all three arguments to RecyclerView unchanged; this class adds no attributes of its
     * own.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Sets the given [items] as items to be shown. Also takes a [clickListener] responsible for handling
     * clicks on transfer items and the buddy tip, and a [padItemClickListener] for clicks on pad items.
     */
    fun setItems(
        items: List<TransfersPaymentsItem>,
        clickListener: (TransfersPaymentsItem.ViewType, TransfersPaymentsRecyclerItem?) -> Unit,
        padItemClickListener: (PadRecyclerItem) -> Unit
    ) {
        // Each call installs a brand new adapter instead of updating the old one, so every row is
        // created and bound again. The list is kept by reference, so the caller should not change
        // it after this call.
        adapter = ItemsAdapter(items, clickListener, padItemClickListener)
    }

    /**
     * An adapter that provides the [items] to the [TransfersPaymentsRecyclerView]
     * with a given [clickListener].
     */
    open inner class ItemsAdapter(
        private val items: List<TransfersPaymentsItem>,
        private val clickListener: (TransfersPaymentsItem.ViewType, TransfersPaymentsRecyclerItem?) -> Unit,
        private val padItemClickListener: (PadRecyclerItem) -> Unit
    ) :
        Adapter<PlainViewHolder>() {

        /**
         * The viewType int here is always a value returned by getItemViewType, so it is a valid
         * ordinal of ViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlainViewHolder {
            // Inflates with the RecyclerView's own context rather than the parent's.
            val inflater = LayoutInflater.from(context)
            // Converts the ordinal back to the enum constant, e.g. 2 becomes ITEM. The when covers
            // every constant, so adding a ViewType will not compile until it gets a branch here.
            return when (TransfersPaymentsItem.ViewType.values()[viewType]) {
                TransfersPaymentsItem.ViewType.GROUP_TITLE -> {
                    GroupTitleViewHolder(
                        TransfersPaymentsGroupTitleBinding.inflate(
                            inflater,
                            parent,
                            false
                        )
                    )
                }
                // Dividers have nothing to bind, so a PlainViewHolder holding only the inflated
                // root is enough.
                TransfersPaymentsItem.ViewType.GROUP_DIVIDER -> {
                    PlainViewHolder(
                        TransfersPaymentsGroupDividerBinding.inflate(
                            inflater,
                            parent,
                            false
                        ).root
                    )
                }
                // Only transfer rows and the buddy tip receive clickListener; pad rows get the
                // separate padItemClickListener.
                TransfersPaymentsItem.ViewType.ITEM -> {
                    TransferViewHolder(
                        TransferPaymentsItemBinding.inflate(
                            inflater,
                            parent,
                            false
                        ),
                        clickListener
                    )
                }

                TransfersPaymentsItem.ViewType.DIVIDER -> {
                    PlainViewHolder(
                        TransfersPaymentsDividerBinding.inflate(
                            inflater,
                            parent,
                            false
                        ).root
                    )
                }

                TransfersPaymentsItem.ViewType.BUDDY_TIP -> {
                    BuddyTipViewHolder(
                        BuddyTipBinding.inflate(inflater, parent, false),
                        clickListener
                    )
                }

                // Pad rows report clicks through padItemClickListener, which takes a
                // PadRecyclerItem rather than a view type.
                TransfersPaymentsItem.ViewType.PAD_ITEM -> {
                    PadViewHolder(
                        PadItemBinding.inflate(
                            inflater, parent, false
                        ), padItemClickListener
                    )
                }

                // The error row takes no listener and is not clickable.
                TransfersPaymentsItem.ViewType.ERROR -> {
                    ErrorViewHolder(
                            TransfersPaymentsErrorItemBinding.inflate(
                                    inflater,
                                    parent,
                                    false
                            )
                    )
                }
            }
        }

        /**
         * The casts below only hold because each item subclass sets its ViewType and
         * onCreateViewHolder creates the matching holder for it. For example, TransferItem uses
         * ITEM, which has ordinal 2, which produces a TransferViewHolder. Pairing a subclass with
         * a different ViewType would throw ClassCastException here.
         */
        override fun onBindViewHolder(holder: PlainViewHolder, position: Int) {
            val item = items[position]
            // One branch for each subclass of the sealed class. Dividers need no binding, so their
            // branches are empty.
            when (item) {
                is TransfersPaymentsItem.GroupTitleItem -> {
                    (holder as GroupTitleViewHolder).setTitle(item.title)
                }
                is TransfersPaymentsItem.GroupDividerItem -> {
                    // Nothing needs to be done
                }
                is TransfersPaymentsItem.TransferItem -> {
                    (holder as TransferViewHolder).bindItem(item.item)
                }
                is TransfersPaymentsItem.BuddyTipItem -> {
                    (holder as BuddyTipViewHolder).bindBuddyTip()
                }
                is TransfersPaymentsItem.DividerItem -> {

                }

                is TransfersPaymentsItem.PadItem -> {
                    (holder as PadViewHolder).bindPad(item.item)
                }

                is TransfersPaymentsItem.ErrorItem -> {
                    (holder as ErrorViewHolder).getViewType()
                }
            }
        }

        /**
         * The enum ordinal is the view type, e.g. GROUP_TITLE gives 0 and DIVIDER gives 6. Holders
         * are reused only between rows with the same ordinal.
         */
        override fun getItemViewType(position: Int) = items[position].viewType.ordinal

        override fun getItemCount() = items.size
    }

    /**
     * Defines the different types of [TransfersPaymentsItem]s that can be shown in
     * the [TransfersPaymentsRecyclerView]. Each [TransfersPaymentsItem] is characterized by its
     * [viewType] and a unique identifier.
     */
    sealed class TransfersPaymentsItem(
        val viewType: ViewType,
        private val id: String = UUID.randomUUID().toString()
    ) {
        /**
         * Every subclass passes a fixed ViewType to the parent, so one subclass always maps to one
         * layout and one holder.
         */
        class GroupTitleItem(val title: String) : TransfersPaymentsItem(ViewType.GROUP_TITLE)

        class GroupDividerItem : TransfersPaymentsItem(ViewType.GROUP_DIVIDER)

        class DividerItem : TransfersPaymentsItem(ViewType.DIVIDER)

        class BuddyTipItem() : TransfersPaymentsItem(ViewType.BUDDY_TIP)

        class ErrorItem() : TransfersPaymentsItem(ViewType.ERROR)

        /**
         * Wraps the data for a single transfer or payment row. That data is handed to
         * clickListener when the row is tapped.
         */
        class TransferItem(val item: TransfersPaymentsRecyclerItem) :
            TransfersPaymentsItem(ViewType.ITEM)

        class PadItem(val item: PadRecyclerItem) : TransfersPaymentsItem(ViewType.PAD_ITEM)


        /**
         * The order of these constants sets the ints used as view types. Both the conversion to
         * int and the conversion back use this same enum, so reordering it keeps the mapping
         * consistent.
         */
        enum class ViewType {
            GROUP_TITLE,
            BUDDY_TIP,
            ITEM,
            PAD_ITEM,
            ERROR,
            GROUP_DIVIDER,
            DIVIDER
        }
    }

    /**
     * A default [ViewHolder] with no extra properties or methods.
     */
    open inner class PlainViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * A [PlainViewHolder] that shows a transfer or payment item and notifies
     * its [clickListener] when the item is clicked.
     */
    inner class TransferViewHolder(
        private val binding: TransferPaymentsItemBinding,
        private val clickListener: (TransfersPaymentsItem.ViewType, TransfersPaymentsRecyclerItem?) -> Unit
    ) : PlainViewHolder(binding.root) {

        /**
         * Sets every view on each call, because a recycled holder still shows the previous row's
         * dates, colours, frequency and listener.
         */
        fun bindItem(item: TransfersPaymentsRecyclerItem) {
            itemView.context.getString(R.string.transfers_payments_from)

            // Declared without a value and assigned in exactly one of the two branches below.
            val directionTag: String?

            binding.transferMonth.text = item.month
            binding.transferDate.text = item.date

            // A type of exactly 1 selects the payment styling and the fixed direction string. Any
            // other value, including null, since type is Int?, falls to the else branch, which
            // uses item.directionTag and the transfer styling.
            if (item.type == 1) {
                directionTag = itemView.context.getString(R.string.transfers_payments_to)
                binding.dateLayout.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.background_payments_date)
                binding.transferMonth.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.payments_date
                    )
                )
                binding.transferDate.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.payments_date
                    )
                )
            } else {
                // May be null, because directionTag is String? in TransfersPaymentsRecyclerItem.
                directionTag = item.directionTag
                binding.dateLayout.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.background_transfers_date)
                binding.transferMonth.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.UiEmphasis
                    )
                )
                binding.transferDate.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.UiEmphasis
                    )
                )
            }
            // Builds the row label in four spanned pieces: the direction tag, the display name and
            // a space, all in the regular typeface, then the account number in the semi-bold
            // typeface with a medium-emphasis colour.
            binding.scheduleItemName.apply {
                SpannableBuilder(itemView.context).run {
                    appendTextWithSpan(
                        directionTag,
                        createTypefaceSpan(regularTypeface)
                    )
                    appendTextWithSpan(
                        item.displayName,
                        createTypefaceSpan(regularTypeface)
                    )
                    appendResourceWithSpan(
                        R.string.unicode_space,
                        createTypefaceSpan(regularTypeface)
                    )
                    // The view's text is set to the value returned by this last append, so it has
                    // to come after the other three.
                    text = appendTextWithSpans(
                        item.formattedAccountNumber,
                        createTypefaceSpan(semiBoldTypeface),
                        createColorSpan(R.color.MediumEmphasis)
                    )
                }
                // Sets the content description separately from the spans, so accessibility
                // services read item.description instead of the styled label.
                contentDescription = item.description
            }

            // The badge shows the amount and carries its own spoken description.
            binding.reversibleBadge.run {
                text = item.amount
                contentDescription = item.amountDescription
            }

            if (item.isRecurring && item.frequency != null && item.frequency != "\u2014") {
                binding.frequencyType.text = item.frequency
                binding.frequencyIcon.visibility = View.VISIBLE
                binding.frequencyType.visibility = View.VISIBLE
            } else {
                // The GONE branch is needed so a recycled row does not keep a frequency left over
                // from an earlier recurring item.
                binding.frequencyIcon.visibility = View.GONE
                binding.frequencyType.visibility = View.GONE
            }

            // The listener is replaced on each bind and captures the current item, so a recycled
            // row reports the item it now shows.
            binding.root.setOnClickListener {
                clickListener.invoke(TransfersPaymentsItem.ViewType.ITEM, item)
            }
        }
    }

    /**
     * A [PlainViewHolder] that shows the title of a group of items.
     */
    inner class GroupTitleViewHolder(private val binding: TransfersPaymentsGroupTitleBinding) :
        PlainViewHolder(binding.root) {

        /**
         * Only replaces the title text; group titles have no click handling.
         */
        fun setTitle(title: String) {
            binding.txtGroupTitle.text = title
        }
    }

    /**
     * A [PlainViewHolder] that shows the buddy tip and notifies its [clickListener]
     * when the tip is clicked.
     */
    inner class BuddyTipViewHolder(
        private val binding: BuddyTipBinding,
        private val clickListener: (TransfersPaymentsItem.ViewType, TransfersPaymentsRecyclerItem?) -> Unit,
    ) : PlainViewHolder(binding.root) {

        /**
         * Joins two string resources with different colours and fonts: the prompt uses the default
         * font and the link text uses the regular font in the brand colour.
         */
        fun bindBuddyTip() {
            binding.tip.run {
                val spannableBuilder = SpannableBuilder(context)

                spannableBuilder.apply {
                    appendResourceWithSpans(
                        R.string.stop_pre_authorized_payment_or_cheque,
                        createColorSpan(R.color.HighEmphasis),
                        createTypefaceSpan(AppFonts.getDefaultFont(context))
                    )

                    appendResourceWithSpans(
                        R.string.account_info_stop_payment_description_link,
                        createColorSpan(R.color.canvascore_brand_blue),
                        createTypefaceSpan(AppFonts.getRegularFont(context))
                    )
                }

                // Hands the builder to the tip view, which shows the description next to the
                // announcement icon.
                setDescription(spannableBuilder)
                setBuddyTipIcon(R.drawable.icon_announcement)

                // Sends BUDDY_TIP with a null item, since the tip carries no row data; the
                // receiver tells it apart by the view type.
                setOnClickListener {
                    clickListener.invoke(TransfersPaymentsItem.ViewType.BUDDY_TIP, null)
                }
            }
        }
    }

    /**
     * A PlainViewHolder for a pad row that shows a badge, name and last payment, and passes its
     * PadRecyclerItem to clickListener when tapped.
     */
    inner class PadViewHolder(
        private val binding: PadItemBinding,
        private val clickListener: (PadRecyclerItem) -> Unit
    ) : PlainViewHolder(binding.root) {

        fun bindPad(item: PadRecyclerItem) {
            binding.apply {
                initials.run {
                    // Uses the first character of padName as the badge initial. An empty name
                    // gives "" through take(1), and a null name falls back to "".
                    setInitials(item.padName?.take(1) ?: "")
                    setBadgeBackgroundColour(item.badgeColor)
                }

                // Sets padName directly, so a null name leaves the text empty while the badge
                // still gets its colour.
                nameText.text = item.padName
                lastPaymentAmount.text = item.lastPayment

                root.setOnClickListener {
                    clickListener.invoke(item)
                }
            }
        }
    }

    /**
     * A PlainViewHolder whose only job is to fill in the error row's title text.
     */
    inner class ErrorViewHolder(private val binding: TransfersPaymentsErrorItemBinding) :
            PlainViewHolder(binding.root) {

        /**
         * Despite its name, it returns nothing and only builds the error title: a semi-bold,
         * high-emphasis lead string followed by a regular-weight string. It uses the outer
         * RecyclerView's context.
         */
        fun getViewType() {
            binding.errorTitle.run {
                text = SpannableBuilder(this@TransfersPaymentsRecyclerView.context).apply {
                    appendResourceWithSpans(
                            R.string.transfers_payments_transfer_display_error,
                            createColorSpan(R.color.HighEmphasis),
                            createTypefaceSpan(semiBoldTypeface)
                    )
                    appendResourceWithSpan(
                            R.string.transfers_payments_transfer_display_error_transfer_and_payments,
                            createTypefaceSpan(regularTypeface)
                    )
                }
            }
        }
    }

    /**
     * Data for a transfer or payment row. Most fields are nullable display strings that bindItem
     * puts into views as they are. The two associated models are not read by bindItem and are
     * carried along for the click receiver.
     */
    data class TransfersPaymentsRecyclerItem(
        val directionTag: String?,
        val displayName: String?,
        val formattedAccountNumber: String?,
        val amount: String?,
        val isRecurring: Boolean,
        val frequency: String?,
        val month: String?,
        val date: String?,
        val description: String?,
        val amountDescription: String?,
        val type: Int?,
        val associatedTransfersUiModel: PendingTransferUiModel?,
        val associatedPaymentsUiModel: PendingBillsUiModel?
    )

    /**
     * Data for a pad row. badgeColor is the only field that cannot be null; it is passed to
     * setBadgeBackgroundColour.
     */
    data class PadRecyclerItem(
        val padName: String?,
        val lastPayment: String?,
        val badgeColor: Int,
        val associatedPadUiModel: PadDetailsUiModel?
    )

    companion object

}
