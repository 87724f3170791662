/*
 * Shows a transaction's details as a RecyclerView list of typed rows: a header, section titles,
 * key/value rows, dividers, a show/hide card, a download link, an error card and merchant info.
 * Callers build a list of DetailItem subclasses and assign it to items. Each item carries a
 * ViewType, and that ViewType's ordinal becomes the adapter's view type. onCreateViewHolder turns
 * that ordinal back into a ViewType and builds a matching view and holder, either in code or from
 * a layout. onBindViewHolder then casts the holder according to the item's class and pushes the
 * item's fields into it. Section titles, detail rows and the download link also play a fall-down
 * entry animation the first time they appear further down the list.
 */
package app.transactions.details

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.BottomSheetMessageCard
import app.contacts2.ExpandableDetailsCard
import app.fonts.AppFonts
import app.model.MerchantInfoData
import app.transactions.details.TransactionDetailsAdapter.DetailItem.RowType
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import views.DetailRowView
import views.MerchantInfoView
import views.TransactionRowView

/**
 * Receives the two strings that a MerchantInfoView link tap reports; every merchant info row
 * shares this one callback through the inner holder class.
 */
class TransactionDetailsAdapter(
    private val onMerchantLinkClickListener: (String, String) -> Unit
) : RecyclerView.Adapter<TransactionDetailsAdapter.BaseViewHolder>() {

    /**
     * Assigned when the adapter is attached, and stays null until then; its context is used to
     * load the entry animation.
     */
    var recyclerView: RecyclerView? = null
        private set

    /**
     * Assigning a new list does not notify the adapter, so the caller must also call a notify
     * method before the RecyclerView rebinds. Each item's class must match the holder built for
     * its viewType, because binding casts the holder without checking.
     */
    var items: List<DetailItem> = emptyList()

    /**
     * Keeps the attached RecyclerView so playEntryAnimation has a context to load resources from.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    // region ---- Adapter ----

    private var lastAnimatedPosition = -1

    /**
     * Animates a row only when its position is higher than the highest position animated so far,
     * so rows that scroll back into view do not fall again. Example: once positions 0 to 5 have
     * animated, rebinding position 3 does nothing, while binding 6 animates that row and raises
     * the mark to 6.
     */
    private fun playEntryAnimation(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            val falling: Animation = AnimationUtils.loadAnimation(recyclerView?.context, R.anim.item_fall_down)
            view.startAnimation(falling)
            lastAnimatedPosition = position
        }
    }

    /**
     * Chooses the binding by the item's class. Header, hide/show, error and merchant rows bind
     * without animation. Divider items match no branch, so nothing is bound for them.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        if (item is DetailItem.HeaderItem) {
            val bindHolder: HeaderViewHolder = holder as HeaderViewHolder
            bindHolder.bind(
                item.drawable,
                item.amount,
                item.isCreditTransaction,
                item.from,
                item.description
            )
        } else if (item is DetailItem.SectionTitleItem) {
            val bindHolder = holder as TextViewHolder
            bindHolder.bindTitle(item.title)
            playEntryAnimation(holder.itemView, position)
        } else if (item is DetailItem.DetailRowItem) {
            val bindHolder = holder as TransactionRowViewHolder
            bindHolder.bind(
                item.key,
                item.value,
                item.valueContentDescription,
                item.notes,
                item.dmmRowType,
                item.onClickListener,
                item.accessibilityClickable
            )
            playEntryAnimation(holder.itemView, position)
        } else if (item is DetailItem.HideShowItem) {
            val bindHolder = holder as HideShowViewHolder
            bindHolder.bind(item.showDetailsClickListener, item.hideDetailsClickListener)
        } else if (item is DetailItem.DownloadCtaItem) {
            val bindHolder = holder as TextViewHolder
            // Section titles and the download link share TextViewHolder; only the download link
            // passes a drawable and a click listener.
            bindHolder.bindTitle(item.title, item.drawableRes, item.downloadCtaClickListener)
            playEntryAnimation(holder.itemView, position)
        } else if (item is DetailItem.ErrorItem) {
            val bindHolder = holder as ErrorViewHolder
            bindHolder.bind(item.titleRes, item.messageRes)
        } else if (item is DetailItem.MerchantInfoItem) {
            val bindHolder = holder as MerchantInfoViewHolder
            // Copies the item's fields into MerchantInfoData in constructor order: name, street,
            // city, country, postal code, phone, website.
            bindHolder.bind(
                MerchantInfoData(
                    item.name,
                    item.street,
                    item.city,
                    item.country,
                    item.postalCode,
                    item.phone,
                    item.website
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        // Relies on getItemViewType returning a ViewType ordinal, which values()[viewType] maps
        // back. Because this when is an expression over the enum, adding a ViewType requires a new
        // branch here.
        return when (DetailItem.ViewType.values()[viewType]) {
            DetailItem.ViewType.HEADER -> {
                val headerView = TransactionRowView(context)
                // Views built in code have no layout params, so each full-width row sets
                // MATCH_PARENT width and WRAP_CONTENT height itself.
                headerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                HeaderViewHolder(headerView)
            }
            DetailItem.ViewType.SECTION_TITLE -> {
                val titleTextView =
                    CanvasTextView(context).apply {
                        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX;
                        // this keeps the size from being scaled a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_12))
                        setTextColor(context.resources.getColor(R.color.MediumEmphasis))
                        setPadding(
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
                        )
                        typeface = AppFonts.getTypeface(context)
                    }

                TextViewHolder(titleTextView)
            }
            DetailItem.ViewType.TRANSACTION_DETAIL_ROW -> {
                val transactionDetailRow =
                    DetailRowView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setPadding(
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
                        )
                    }

                TransactionRowViewHolder(transactionDetailRow)
            }
            DetailItem.ViewType.DIVIDER -> {
                // Passing parent with attachToRoot false lets the layout's root params resolve
                // against the RecyclerView without attaching the view, since RecyclerView adds it
                // itself.
                val dividerView = layoutInflater.inflate(R.layout.view_transaction_detail_divider, parent, false)

                BaseViewHolder(dividerView)
            }
            // Both divider types use the plain BaseViewHolder because onBindViewHolder has no
            // branch for them.
            DetailItem.ViewType.GROUP_DIVIDER -> {
                val dividerView = LayoutInflater.from(context).inflate(R.layout.view_group_divider, parent, false)

                BaseViewHolder(dividerView)
            }
            DetailItem.ViewType.HIDE_SHOW_TRANSACTION_DETAILS -> {
                val expandableDetailsCard = ExpandableDetailsCard(context)
                expandableDetailsCard.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                HideShowViewHolder(expandableDetailsCard)
            }
            DetailItem.ViewType.DOWNLOAD_CTA -> {
                val downloadCtaTextView =
                    CanvasTextView(context).apply {
                        // Uses the same pixel-unit sizing as the section title, but with font_16.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.zenrivik.R.dimen.font_16))
                        setTextColor(context.resources.getColor(R.color.button_slice_blue))
                        setPadding(
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                            context.resources.getDimensionPixelOffset(R.dimen.margin_26),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                            context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
                        )
                        typeface = AppFonts.getTypeface(context)
                    }

                TextViewHolder(downloadCtaTextView)
            }
            DetailItem.ViewType.ERROR -> {
                val bottomSheetMessageCard = BottomSheetMessageCard(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                ErrorViewHolder(bottomSheetMessageCard)
            }
            DetailItem.ViewType.MERCHANT_INFO -> {
                val merchantInfoView = MerchantInfoView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                MerchantInfoViewHolder(merchantInfoView)
            }
        }
    }

    /**
     * Counts every item, dividers and error rows included.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the ordinal of the item's ViewType, which onCreateViewHolder reverses. For example,
     * a DetailRowItem yields TRANSACTION_DETAIL_ROW's ordinal, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    // endregion

    // region ---- Item ----

    sealed class DetailItem(val viewType: ViewType) {
        /**
         * Fields go to HeaderViewHolder.bind unchanged; isCreditTransaction is nullable and is
         * passed through as is.
         */
        class HeaderItem(
            val drawable: Drawable,
            val amount: String,
            val isCreditTransaction: Boolean?,
            val from: String,
            val description: CharSequence
        ) : DetailItem(ViewType.HEADER)

        /**
         * The title is shown in a padded text view with no click action.
         */
        class SectionTitleItem(val title: String) : DetailItem(ViewType.SECTION_TITLE)

        /**
         * Selects the styling and icon of a detail row; a null RowType gives the plain row.
         */
        enum class RowType {
            CATEGORY,
            NOTES
        }

        /**
         * The defaults give a plain row: empty value and content description, no notes, no row
         * type, a no-op click listener and no accessibility click. onClickListener only reaches
         * the row when dmmRowType is CATEGORY or NOTES.
         */
        class DetailRowItem(
            val key: String,
            val value: String? = "",
            val valueContentDescription: String? = "",
            val notes: String? = null,
            val dmmRowType: RowType? = null,
            val onClickListener: () -> Unit = {},
            val accessibilityClickable: Boolean = false,
        ) : DetailItem(ViewType.TRANSACTION_DETAIL_ROW)

        /**
         * Carries no data; its view comes from view_transaction_detail_divider.
         */
        class DividerItem : DetailItem(ViewType.DIVIDER)

        class GroupDividerItem : DetailItem(ViewType.GROUP_DIVIDER)

        /**
         * Callbacks that are wrapped into the card's show and hide listeners on each bind.
         */
        class HideShowItem(
            val showDetailsClickListener: () -> Unit,
            val hideDetailsClickListener: () -> Unit
        ) : DetailItem(ViewType.HIDE_SHOW_TRANSACTION_DETAILS)

        /**
         * drawableRes is drawn at the end of the text, and passing it is what makes the text
         * clickable.
         */
        class DownloadCtaItem(
            val title: String,
            @DrawableRes val drawableRes: Int,
            val downloadCtaClickListener: () -> Unit
        ) : DetailItem(ViewType.DOWNLOAD_CTA)

        class ErrorItem : DetailItem(ViewType.ERROR) {
            @StringRes
            val titleRes = 0

            @StringRes
            val messageRes = 0
        }

        class MerchantInfoItem : DetailItem(ViewType.MERCHANT_INFO) {
            val name: String? = null
            val street: String? = null
            val city: String? = null
            val country: String? = null
            val postalCode: String? = null
            val phone: String? = null
            val website: String? = null
        }

        /**
         * Ordinals double as RecyclerView view type ids, so this order defines the ids used for
         * recycling. Each constant needs a creation branch and, unless its view is static, a
         * binding branch.
         */
        enum class ViewType {
            HEADER,
            SECTION_TITLE,
            TRANSACTION_DETAIL_ROW,
            DIVIDER,
            GROUP_DIVIDER,
            HIDE_SHOW_TRANSACTION_DETAILS,
            DOWNLOAD_CTA,
            ERROR,
            MERCHANT_INFO
        }
    }

    // endregion

    // region ---- ViewHolders ----

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(private val header: TransactionRowView): BaseViewHolder(header) {
        fun bind(
            drawable: Drawable,
            amount: String,
            isCreditTransaction: Boolean?,
            from: String,
            description: CharSequence
        ) {
            // Maps the item's from string to the row's description, and the item's description to
            // descriptionLines.
            header.bindTransaction(
                drawable,
                amount,
                isCreditTransaction = isCreditTransaction,
                description = from,
                descriptionLines = description,
                component = "emt"
            )
        }
    }

    inner class TextViewHolder(private val textView: CanvasTextView) : BaseViewHolder(textView) {
        fun bindTitle(title: String, @DrawableRes drawable: Int? = null, downloadCtaClickListener: (() -> Unit)? = null) {
            textView.text = title

            // Only a non-null drawable sets the click listener, the padding and the end icon.
            // Section titles never pass one, and SECTION_TITLE and DOWNLOAD_CTA are separate view
            // types, so their holders are never reused for each other.
            drawable?.let {
                textView.setOnClickListener { downloadCtaClickListener?.invoke() }

                textView.compoundDrawablePadding =
                    textView.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
                // The relative variant puts the icon on the end side, so it follows layout
                // direction in right-to-left locales.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, it, 0)
            }
        }
    }

    inner class TransactionRowViewHolder(private val row: DetailRowView) : BaseViewHolder(row) {
        fun bind(
            detailKey: String,
            value: String?,
            valueContentDescription: String?,
            notes: String?,
            rowType: RowType?,
            onClickListener: () -> Unit,
            accessibilityClickable: Boolean,
        ) {
            // CATEGORY and NOTES both use the UiEmphasis color and forward the click listener.
            // CATEGORY adds the chevron icon, while NOTES passes the notes text and a leading
            // notes icon. Any other case, including null, binds only the key, value, content
            // description and accessibility flag.
            when (rowType) {
                RowType.CATEGORY -> {
                    row.bindDetails(
                        detailKey, value, valueContentDescription, null,null,"emt",
                        accessibilityClickable, R.color.UiEmphasis,
                        R.drawable.icon_chevron_right_purple, onClickListener = onClickListener
                    )
                }
                RowType.NOTES -> {
                    row.bindDetails(
                        detailKey, value, valueContentDescription, null, notes,"emt",
                        accessibilityClickable, R.color.UiEmphasis,
                        drawableLeft = R.drawable.ic_transaction_notes, onClickListener = onClickListener
                    )
                }
                else -> {
                    row.bindDetails(detailKey, value, valueContentDescription,null, null,"emt",
                        accessibilityClickable
                    )
                }
            }
        }
    }

    inner class HideShowViewHolder(private val component: ExpandableDetailsCard) : BaseViewHolder(component) {
        fun bind(showDetailsClickListener: () -> Unit, hideDetailsClickListener: () -> Unit) {
            // Runs on every bind, before the current item's show and hide callbacks are attached.
            component.initClickListeners()
            component.setShowDetailsClickListener { showDetailsClickListener() }
            component.setHideDetailsClickListener { hideDetailsClickListener() }
        }
    }

    inner class ErrorViewHolder(private val component: BottomSheetMessageCard) : BaseViewHolder(component) {
        fun bind(@StringRes titleRes: Int, @StringRes messageRes: Int) {
            // Resource ids are resolved through the card's own context at bind time.
            component.setTitle(component.context.getString(titleRes))
            component.setMessage(component.context.getString(messageRes))
        }
    }

    inner class MerchantInfoViewHolder(private val component: MerchantInfoView) : BaseViewHolder(component) {
        fun bind(merchantInfoData: MerchantInfoData) {
            // Reaches the adapter's link callback through the inner-class reference, so every
            // merchant row reports to the same listener.
            component.bindMerchantInfo(merchantInfoData, onMerchantLinkClickListener)
        }
    }

    // endregion

}
