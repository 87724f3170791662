/*
 * Turns a list of sealed AccountDetailsItem values into RecyclerView rows of five kinds: detail
 * rows, maskable account-number rows, action rows, divider lines and a view-more text button. Each
 * item carries a fixed ItemType whose ordinal serves as the view type, so getItemViewType and
 * onCreateViewHolder agree through the enum order. onBindViewHolder then casts the holder to the
 * class built for that item's subclass. Each holder's bind method copies strings, resource ids and
 * click lambdas from the item into its views, and clicks are handed back to the lambdas the items
 * supply. The account-number holder keeps its own masked state between clicks.
 */
package accountdetails2

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountActionRowBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent
import app.fonts.AppFonts
import app.text.SpannableBuilder

/**
 * Adapter used in combination with a RecyclerView to display account detail items
 */
class AccountDetailsAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Account detail items to be displayed
     */
    var items: List<AccountDetailsItem> = emptyList()
    /**
     * Set in onAttachedToRecyclerView and stays null until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * The enum ordinal is the view type, which onCreateViewHolder maps back with
     * values()[viewType]. For example, a DividerItem has type DIVIDER, which gives ordinal 3. A
     * position outside items throws from the list access.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Keeps a reference to the RecyclerView this adapter was attached to.
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Uses the parent's context, so views built here take the parent's theme and resources.
        val context: Context = parent.context
        // Reverses getItemViewType: viewType is an ordinal, so 3 indexes DIVIDER. The when is an
        // expression over the enum and must be exhaustive, so a new ItemType entry cannot compile
        // without its own branch here.
        return when (AccountDetailsItem.ItemType.values()[viewType]) {
            AccountDetailsItem.ItemType.ACCOUNT_ACTION -> {
                // Inflates with attachToParent false because RecyclerView adds the row to the
                // parent itself.
                AccountActionViewHolder(
                    AccountActionRowBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            AccountDetailsItem.ItemType.ACCOUNT_DETAIL -> {
                val container = HorizontalAccountInfoRowComponent(context)
                AccountDetailViewHolder(container)
            }

            // Uses the same row component as a plain detail row. Setting the column weights to
            // 0.4f and 0.6f is the only layout difference.
            AccountDetailsItem.ItemType.ACCOUNT_DETAIL_ACCOUNT_NUMBER -> {
                val container = HorizontalAccountInfoRowComponent(context)
                container.setColumnWeights(0.4f, 0.6f)
                AccountNumberViewHolder(container)
            }

            // The divider is a full-width, wrap-height LinearLayout holding one View. That view's
            // height comes from a dimension resource and its background is the keyline color.
            // There is nothing to bind later.
            AccountDetailsItem.ItemType.DIVIDER -> {
                val container = LinearLayout(context)
                container.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val horizontalLine = View(context)
                // getDimensionPixelOffset truncates the dimension to whole pixels, so the line is
                // at least as thin as the resource.
                val lineHeight = context.resources.getDimensionPixelOffset(R.dimen.wallet_pin_unselected_line_height)
                horizontalLine.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    lineHeight
                )

                horizontalLine.setBackgroundColor(context.resources.getColor(R.color.CardKeyline))

                container.addView(horizontalLine)
                DividerViewHolder(container)
            }

            AccountDetailsItem.ItemType.VIEW_MORE_BUTTON -> {
                // The view-more row is a single centred text view, with top padding taken from a
                // margin dimension and the regular app font.
                val viewMoreView = CanvasTextView(context)
                viewMoreView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
                viewMoreView.setPadding(
                    0,
                    context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18),
                    0,
                    0
                )
                viewMoreView.gravity = Gravity.CENTER
                viewMoreView.setTextColor(context.resources.getColor(R.color.UiEmphasis))
                // getDimension already returns pixels, so the size is applied with
                // COMPLEX_UNIT_PX. This keeps it from being scaled a second time as sp.
                viewMoreView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(com.zenrivik.R.dimen.font_16)
                )
                viewMoreView.typeface = AppFonts.getRegularFont(context)
                ViewMoreViewHolder(viewMoreView)
            }
        }
    }

    /**
     * Dispatches on the item's subclass. Each cast relies on onCreateViewHolder having built the
     * holder from the same position's ItemType, which each subclass fixes in its constructor. A
     * mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        when (item) {
            is AccountDetailsItem.AccountDetailItem -> {
                val accountDetailViewHolder = holder as AccountDetailViewHolder
                accountDetailViewHolder.bind(
                    item.title, item.data, item.dataCurrency,
                    item.dataContentDescription, item.tooltipOnClick, item.toolTipDescription
                )
            }

            is AccountDetailsItem.AccountNumberItem -> {
                val accountDetailViewHolder = holder as AccountNumberViewHolder
                accountDetailViewHolder.bind(
                    item.title,
                    item.maskedAccountNumber,
                    item.maskedAccountNumberLast4Digits,
                    item.unmaskedAccountNumber,
                    item.unmaskedAccountNumberContentDescription
                )
            }

            is AccountDetailsItem.AccountActionItem -> {
                val accountActionViewHolder = holder as AccountActionViewHolder
                accountActionViewHolder.bind(item.title, item.text, item.accountActionOnClick)
            }

            is AccountDetailsItem.ViewMoreItem -> {
                val viewMoreViewHolder = holder as ViewMoreViewHolder
                viewMoreViewHolder.bind(item.text, item.viewMoreButtonClick)
            }

            // No binding for the DividerItem, we do nothing
            is AccountDetailsItem.DividerItem -> {}
        }
    }

    override fun getItemCount(): Int {
        // Every item counts as a row, dividers and the view-more button included.
        return items.size
    }

    /**
     * Class representing an account detail item
     */
    inner class AccountDetailViewHolder(
        private val accountDetailContainer: HorizontalAccountInfoRowComponent,
    ) : RecyclerView.ViewHolder(accountDetailContainer) {

        /**
         * @param title account detail title
         * @param data account detail data
         * @param dataCurrency currency used for the corresponding account data
         * @param dataContentDescription account data content description
         * @param tooltipOnClick called when the tooltip should be shown
         * @param toolTipDescription content description related to the tooltip button
         */
        fun bind(
            @StringRes title: Int,
            data: String?,
            dataCurrency: String?,
            dataContentDescription: String?,
            tooltipOnClick: (() -> Unit)?,
            toolTipDescription: String?,
        ) {
            // The title is always set, but the text and its content description change only when
            // data is non-null.
            accountDetailContainer.setTitle(title)

            data?.let { accountData ->
                val spannableBuilder = SpannableBuilder(accountDetailContainer.context).appendText(accountData)
                // Appends a space resource and the currency, both sized with the font_14
                // dimension, while the amount keeps the default size. For example, data "1,250.00"
                // with dataCurrency "USD" reads "1,250.00 USD". A null or empty currency adds no
                // suffix.
                if (!dataCurrency.isNullOrEmpty()) {
                    spannableBuilder
                        .appendResourceWithSpan(
                            R.string.unicode_space,
                            spannableBuilder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14)
                        ).appendTextWithSpan(
                            dataCurrency,
                            spannableBuilder.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14)
                        )
                }
                accountDetailContainer.setText(spannableBuilder)
                accountDetailContainer.setTextContentDescription(dataContentDescription)
            }

            // A tooltip title and click callback are installed only when a lambda is present. The
            // anonymous ClickCallback just forwards onClick to it, and toolTipDescription may be
            // null.
            tooltipOnClick?.let {
                accountDetailContainer.setTitleTooltip(toolTipDescription)
                accountDetailContainer.setClickCallback(object :
                    HorizontalAccountInfoRowComponent.ClickCallback {
                    override fun onClick() {
                        tooltipOnClick()
                    }
                })
            }
        }
    }

    /**
     * Row for an account number that switches between masked and unmasked text on each click.
     */
    inner class AccountNumberViewHolder(
        private val accountDetailContainer: HorizontalAccountInfoRowComponent,
    ) : RecyclerView.ViewHolder(accountDetailContainer) {

        /**
         * True while the masked number is shown; toggleMask reads it to decide which state to
         * switch to.
         */
        private var masked: Boolean = true

        /**
         * @param title account number title
         * @param maskedAccountNumber masked account number
         * @param maskedAccountNumberLast4Digits last 4 digits of the masked account number for the content description
         * @param unmaskedAccountNumber unmasked account number
         * @param unmaskedAccountNumberContentDescription unmasked account number content description
         */
        fun bind(
            @StringRes title: Int,
            maskedAccountNumber: String?,
            maskedAccountNumberLast4Digits: String?,
            unmaskedAccountNumber: String?,
            unmaskedAccountNumberContentDescription: String?,
        ) {
            accountDetailContainer.setTitle(title)
            // Holders are reused across positions, so every bind starts masked again. Without this
            // reset, a number revealed on one item would leave the next item bound here in the
            // wrong state.
            masked = true
            // Populate the account number
            if (maskedAccountNumber != null && maskedAccountNumberLast4Digits != null) {
                accountDetailContainer.setText(maskedAccountNumber)
                // The content description comes from a format string filled with the last four
                // digits, not from the masked text itself.
                accountDetailContainer.setTextContentDescription(accountDetailContainer.context.getString(R.string.details_account_title_description, "", maskedAccountNumberLast4Digits))
                accountDetailContainer.setMaskResource(R.drawable.icon_show)
                accountDetailContainer.setMaskContentDescription(accountDetailContainer.context.getString(R.string.details_show_full_account_number))
                // The lambda captures this bind's values, so a toggle always swaps between the
                // current item's numbers. Each bind replaces the previous listener.
                accountDetailContainer.setOnClickListener { onToggleClick(this, maskedAccountNumber,
                    maskedAccountNumberLast4Digits, unmaskedAccountNumber, unmaskedAccountNumberContentDescription, it) }
            } else {
                // With no masked number, the title string is shown as the text and talkback reads
                // an unavailable message. The mask icon is removed.
                accountDetailContainer.setText(accountDetailContainer.context.getString(title))
                accountDetailContainer.setTextContentDescription(accountDetailContainer.context.getString(R.string.common_talkback_unavailable))
                accountDetailContainer.clearMaskIcon()
                accountDetailContainer.setClickCallback(null)
            }
        }

        /**
         * Forwards a click to toggleMask on the holder passed in, which bind sets to this same
         * holder.
         */
        private fun onToggleClick(
            holder: AccountNumberViewHolder,
            maskedAccountNumber: String?,
            maskedAccountNumberLast4Digits: String?,
            unmaskedAccountNumber: String?,
            unmaskedAccountNumberContentDescription: String?,
            view: View?,
        ) {
            holder.toggleMask(
                maskedAccountNumber, maskedAccountNumberLast4Digits, unmaskedAccountNumber,
                unmaskedAccountNumberContentDescription
            )
        }

        /**
         * Toggle the mask of the account number and the icon, it change the account number content description accordingly
         *
         * @param maskedAccountNumber masked account number
         * @param maskedAccountNumberLast4Digits last 4 digits of the masked account number for the content description
         * @param unmaskedAccountNumber unmasked account number
         * @param unmaskedAccountNumberContentDescription unmasked account number content description
         */
        fun toggleMask(
            maskedAccountNumber: String?,
            maskedAccountNumberLast4Digits: String?,
            unmaskedAccountNumber: String?,
            unmaskedAccountNumberContentDescription: String?,
        ) {
            // Alternates on every call. After bind, masked is true, so the first click shows the
            // unmasked number, its description and the hide icon. The second click restores the
            // masked text, the last-four description and the show icon.
            if (masked) {
                masked = false
                accountDetailContainer.setText(unmaskedAccountNumber)
                accountDetailContainer.setTextContentDescription(unmaskedAccountNumberContentDescription)
                accountDetailContainer.setMaskResource(R.drawable.icon_hide)
                accountDetailContainer.setMaskContentDescription(accountDetailContainer.context.getString(R.string.details_hide_full_account_number))
            } else {
                masked = true
                accountDetailContainer.setText(maskedAccountNumber)
                accountDetailContainer.setTextContentDescription(accountDetailContainer.context.getString(R.string.details_account_title_description, "", maskedAccountNumberLast4Digits))
                accountDetailContainer.setMaskResource(R.drawable.icon_show)
                accountDetailContainer.setMaskContentDescription(accountDetailContainer.context.getString(R.string.details_show_full_account_number))
            }
        }
    }

    // Does not need any binding, it will just be a line
    inner class DividerViewHolder(dividerView: View) :
        RecyclerView.ViewHolder(dividerView)

    /**
     * Class representing a view more button
     */
    inner class ViewMoreViewHolder(private val viewMoreView: CanvasTextView) :
        RecyclerView.ViewHolder(viewMoreView) {

        /**
         * @param text text in the view
         * @param viewMoreButtonClick called when the view is clicked on
         */
        fun bind(
            @StringRes text: Int,
            viewMoreButtonClick: (() -> Unit)?,
        ) {
            // text is a string resource id, resolved by the view.
            viewMoreView.setText(text)
            // The listener is set on every bind, even when the lambda is null.
            viewMoreView.setOnClickListener { onClick(viewMoreButtonClick, it) }
        }

        private fun onClick(
            viewMoreButtonClick: (() -> Unit)?,
            view: View?,
        ) {
            // A null lambda makes the click do nothing.
            viewMoreButtonClick?.let {
                it()
            }
        }
    }

    /**
     * Class representing an action element
     */
    inner class AccountActionViewHolder(
        private val accountActionContainer: AccountActionRowBinding,
    ) : RecyclerView.ViewHolder(accountActionContainer.root) {

        /**
         * @param title action title
         * @param text action text
         * @param accountActionOnClick called when the action view is clicked on
         */
        fun bind(
            @StringRes title: Int,
            @StringRes text: Int,
            accountActionOnClick: (() -> Unit)?,
        ) {
            // Both ids are resolved through the root's context. The whole row, not just the text,
            // receives the click.
            accountActionContainer.actionTitle.text = accountActionContainer.root.context.getString(title)
            accountActionContainer.actionText.text = accountActionContainer.root.context.getString(text)

            accountActionContainer.root.setOnClickListener { onClick(accountActionOnClick, it) }
        }

        private fun onClick(
            accountActionOnClick: (() -> Unit)?,
            view: View?,
        ) {
            // With a null lambda, the row still takes clicks but nothing happens.
            accountActionOnClick?.let {
                it()
            }
        }
    }

    /**
     * Class representing an account details item
     */
    sealed class AccountDetailsItem(val type: ItemType) {

        /**
         * Class representing an account number item
         */
        class AccountNumberItem(
            @StringRes val title: Int,
            val maskedAccountNumber: String? = null,
            val maskedAccountNumberLast4Digits: String? = null,
            val unmaskedAccountNumber: String? = null,
            val unmaskedAccountNumberContentDescription: String? = null,
        ) : AccountDetailsItem(ItemType.ACCOUNT_DETAIL_ACCOUNT_NUMBER)

        /**
         * Class representing an account detail to be displayed
         */
        class AccountDetailItem(
            @StringRes val title: Int,
            val data: String? = null,
            val dataCurrency: String? = null,
            val dataContentDescription: String? = null,
            val tooltipOnClick: (() -> Unit)? = null,
            val toolTipDescription: String? = null,
        ) : AccountDetailsItem(ItemType.ACCOUNT_DETAIL)

        /**
         * Class representing an action to be displayed
         */
        class AccountActionItem(
            @StringRes val title: Int,
            @StringRes val text: Int = com.mivaria.banking.R.string.manage_account_view_action,
            val accountActionOnClick: (() -> Unit)?,
        ) : AccountDetailsItem(ItemType.ACCOUNT_ACTION)

        /**
         * Class representing a horizontal line between two items
         */
        class DividerItem : AccountDetailsItem(ItemType.DIVIDER)

        /**
         * Class representing a view more button to be displayed
         */
        class ViewMoreItem(
            @StringRes val text: Int,
            val viewMoreButtonClick: (() -> Unit)?,
        ) : AccountDetailsItem(ItemType.VIEW_MORE_BUTTON)

        /**
         * The entry order defines the view type numbers: ACCOUNT_DETAIL is 0,
         * ACCOUNT_DETAIL_ACCOUNT_NUMBER is 1, ACCOUNT_ACTION is 2, DIVIDER is 3 and
         * VIEW_MORE_BUTTON is 4. Each AccountDetailsItem subclass passes exactly one of them, and
         * onCreateViewHolder indexes values() with that ordinal.
         */
        enum class ItemType {
            ACCOUNT_DETAIL, ACCOUNT_DETAIL_ACCOUNT_NUMBER, ACCOUNT_ACTION, DIVIDER, VIEW_MORE_BUTTON
        }
    }
}
