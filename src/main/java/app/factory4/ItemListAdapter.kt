/*
 * Renders a mixed list of rows from one list of ListItem values: section and subsection titles, a
 * search box, transaction rows, view-more and view-older links, a call-us line, a loading spinner,
 * dividers, and empty, no-results, error and reached-end states. Each ListItem subclass fixes its
 * ItemViewType. getItemViewType hands out that enum's ordinal. onCreateViewHolder turns the
 * ordinal back into the enum and builds the matching view in code. onBindViewHolder matches the
 * item's subclass and casts the holder to push text and click callbacks into it. Two pieces of
 * state are shared: the items list, which callers replace and must then notify about, and the
 * RecyclerView captured on attach, which the reached-end row reads to measure scrolling.
 */
package app.factory4

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivaria.banking.R as BankingR
import com.mivaria.canvascore.inputs.Search
import com.mivaria.canvascore.views.CanvasLoadingIndicator
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.common.ui.GenericQuickActionCard
import com.mivaria.nova.common.ui.ReachedEndComponent
import com.zenrivik.R
import app.fonts.AppFonts
import app.ui.inputs.TransactionView
import java.util.UUID
import app.contacts.support.italicizeSubstring
import app.text.SpannableBuilder
import transactions.TransactionUiModel
import ui.view.BottomImageCard
import ui.view.ClickableRowView
import ui.view.DescriptionView
import app.views3.setImeOptions2

/**
 * Every holder is an inner class, which lets ReachedEndViewHolder read the adapter's recyclerView
 * field. All sizes, colours, margins and fonts are set once in onCreateViewHolder, while binding
 * only sets content and listeners.
 */
class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.BaseViewHolder>() {

    /**
     * Each subclass fixes its viewType in the super call, and that pairing is what keeps the
     * holder casts in onBindViewHolder valid. id defaults to a fresh random UUID per instance, so
     * two separately built items never share an id. The view-more, view-older, no-search-results
     * and reached-end items take their id from the caller instead, and ReachedEndItem may pass
     * null.
     */
    sealed class ListItem(
        val viewType: ItemViewType,
        val id: String? = UUID.randomUUID().toString()
    ) {

        /**
         * Carries no data; both divider kinds fall through to the empty else branch of
         * onBindViewHolder.
         */
        class DividerItem : ListItem(ItemViewType.DIVIDER)
        /**
         * Same as DividerItem, but the line is drawn without the start inset.
         */
        class FullSizeDividerItem : ListItem(ItemViewType.FULL_SIZE_DIVIDER)
        /**
         * Both title kinds share TextViewHolder: this one resolves a string resource at bind time,
         * while SubsectionTitleItem passes literal text.
         */
        class SectionTitleItem(@StringRes val titleRes: Int) : ListItem(ItemViewType.SECTION_TITLE)
        class SubsectionTitleItem(val title: String) : ListItem(ItemViewType.SUBSECTION_TITLE)
        class ManageContactsItem(val onClick: () -> Unit) : ListItem(ItemViewType.MANAGE_CONTACTS)
        /**
         * onFocus runs when the search field is clicked; a null hint makes the holder fall back to
         * the search_contacts string.
         */
        class SearchItem(val hint: CharSequence?, val onFocus: () -> Unit) :
            ListItem(ItemViewType.SEARCH)

        class TransactionItem(
            val transaction: TransactionUiModel,
            val onClick: () -> Unit
        ) : ListItem(ItemViewType.TRANSACTION)

        /**
         * The caller's viewMoreId becomes the item id; only the click callback reaches the holder.
         */
        class ViewMoreTransactionsItem(val onClick: () -> Unit, private val viewMoreId: String) :
            ListItem(ItemViewType.VIEW_MORE_TRANSACTIONS, viewMoreId)

        class ViewOlderTransactionsItem(
            val onClick: () -> Unit,
            private val viewOlderTransactionId: String
        ) : ListItem(ItemViewType.VIEW_OLDER_TRANSACTIONS, viewOlderTransactionId)

        class CallUsItem(val onClick: () -> Unit) : ListItem(ItemViewType.CALL_US_CTA)
        class ViewMoreLoadingItem : ListItem(ItemViewType.VIEW_MORE_TRANSACTIONS_LOADING)
        /**
         * descriptionRes is handed to NoResultsViewHolder, which runs it through buildDescription.
         */
        class NoResultsItem(
            @StringRes val descriptionRes: Int,
            @StringRes val italicizedSubStringRes: Int
        ) : ListItem(ItemViewType.NO_RESULTS)

        /**
         * titleRes is used as a format string with query as its argument; onClick may be null, in
         * which case clicks on the row do nothing.
         */
        class NoSearchResultsItem(
            @StringRes val titleRes: Int,
            val query: String?,
            @StringRes val italicizedSubStringRes: Int,
            val onClick: (() -> Unit)?,
            private val viewId: String
        ) : ListItem(ItemViewType.NO_SEARCH_RESULTS, viewId)

        /**
         * Every field is nullable; a null title or description is skipped when binding, so that
         * slot of the card keeps whatever it last showed.
         */
        class FullPageEmptyItem(
            @StringRes val title: Int?,
            @StringRes val description: Int?,
            @StringRes val italicizedSubString: Int?
        ) : ListItem(ItemViewType.FULL_PAGE_EMPTY)

        /**
         * Same null handling as FullPageEmptyItem, plus an optional drawable that becomes the
         * card's bottom image.
         */
        class ErrorItem(
            @StringRes val title: Int?,
            @StringRes val description: Int?,
            @DrawableRes val icon: Int?
        ) : ListItem(ItemViewType.ERROR)

        /**
         * onEndScroll is optional; reachedEndId, which may be null, becomes the item id.
         */
        class ReachedEndItem(val onEndScroll: (() -> Unit)?, reachedEndId: String?) :
            ListItem(ItemViewType.REACHED_END, reachedEndId)

        /**
         * The ordinals of these constants are the integer view types given to RecyclerView and
         * decoded again in onCreateViewHolder, so reordering them keeps both sides consistent. A
         * new constant needs its own branch there, because that when expression must cover every
         * value. For example, TRANSACTION has ordinal 4, and values()[4] builds a
         * TransactionViewHolder.
         */
        enum class ItemViewType {
            SECTION_TITLE,
            SUBSECTION_TITLE,
            MANAGE_CONTACTS,
            SEARCH,
            TRANSACTION,
            VIEW_MORE_TRANSACTIONS,
            VIEW_OLDER_TRANSACTIONS,
            CALL_US_CTA,
            VIEW_MORE_TRANSACTIONS_LOADING,
            DIVIDER,
            FULL_SIZE_DIVIDER,
            NO_RESULTS,
            NO_SEARCH_RESULTS,
            FULL_PAGE_EMPTY,
            ERROR,
            REACHED_END
        }
    }

    /**
     * Used directly for both divider kinds, which need no binding; the other holders extend it to
     * share buildDescription.
     */
    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        protected fun buildDescription(
            context: Context,
            @StringRes text: Int
        ): CharSequence {
            // Builds the text from the string resource, then hands it, with the localized
            // company-name string, to italicizeSubstring.
            val spannableBuilder = SpannableBuilder(context).appendString(text)
            val companyName = context.getString(BankingR.string.emt_interac_company_name)
            // When italicizeSubstring returns null, the method yields an empty CharSequence rather
            // than null, so callers can always set the result.
            return spannableBuilder.italicizeSubstring(companyName) ?: ""
        }
    }

    /**
     * Text is replaced on every bind, so a recycled holder never shows a previous row's title.
     */
    inner class TextViewHolder(private val textView: CanvasTextView) : BaseViewHolder(textView) {
        fun bindTitleRes(@StringRes titleRes: Int) {
            textView.text = textView.context.getString(titleRes)
        }

        fun bindTitle(title: String) {
            textView.text = title
        }
    }

    inner class ManageContactsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bindOnClick(onClick: () -> Unit) {
            // A View keeps a single click listener, so this replaces the one from any earlier bind
            // of a recycled card.
            itemView.setOnClickListener { onClick() }
        }
    }

    inner class TransactionViewHolder(private val component: TransactionView) :
        BaseViewHolder(component) {
        fun bindTransaction(transaction: TransactionUiModel, onClick: () -> Unit) {
            // The whole row is clickable. Replacing the listener on each bind means a recycled row
            // calls only the current item's callback.
            component.bindTransaction(transaction)
            component.setOnClickListener { onClick() }
        }
    }

    inner class ViewMoreViewHolder(private val viewMoreButton: CanvasTextView) :
        BaseViewHolder(viewMoreButton) {

        fun bindOnClick(viewMoreTransactionsOnClick: () -> Unit) {
            viewMoreButton.setOnClickListener {
                // Before the callback runs, the text is set to the view-more string, the same text
                // onCreateViewHolder gave the button.
                viewMoreButton.text =
                    viewMoreButton.resources.getString(BankingR.string.manage_transactions_view_more_transactions)
                viewMoreTransactionsOnClick.invoke()
            }
        }
    }

    inner class ViewOlderViewHolder(private val viewOlderButton: CanvasTextView) :
        BaseViewHolder(viewOlderButton) {

        fun bindOnClick(viewOlderTransactionsOnClick: () -> Unit) {
            viewOlderButton.setOnClickListener {
                // Same pattern as ViewMoreViewHolder: the text is set to the view-older string,
                // then the callback runs.
                viewOlderButton.text =
                    viewOlderButton.resources.getString(BankingR.string.emt_search_view_older_transactions)
                viewOlderTransactionsOnClick.invoke()
            }
        }
    }

    inner class CallUsViewHolder(private val callUsText: CanvasTextView) :
        BaseViewHolder(callUsText) {

        /**
         * Builds the call-us sentence with one clickable region. The call word inside it gets a
         * regular typeface, a click handler and a blue colour, all over the same character range.
         */
        fun bindCallAction(callClickAction: () -> Unit) {
            val spannableBuilder =
                SpannableBuilder(callUsText.context)
                    .appendText(callUsText.resources.getString(BankingR.string.emt_search_call_us))

            val callText = callUsText.resources.getString(BankingR.string.emt_search_call)

            // The call word must occur inside the sentence, or indexOf returns -1 and every span
            // starts at -1. For example, with the sentence "Please call us" and the call word
            // "call", callIndex is 7 and the spans cover [7, 11).
            val callIndex = spannableBuilder.toString().indexOf(callText)
            // A new span is built on each bind, so its underline state starts off again whenever
            // the row is rebound.
            val callSpan = object : ClickableSpan() {

                var underlined = false

                override fun onClick(widget: View) {
                    // The flag only changes here; the word shows an underline from the next redraw
                    // of the span onward.
                    underlined = true
                    callClickAction.invoke()
                }

                // super.updateDrawState is not called, so the default link colour and underline
                // are not applied. The colour comes from the separate colour span, and the
                // underline only from the flag.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = underlined
                }
            }

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end out of the span; all
            // three spans share the same start and end.
            spannableBuilder.setSpan(
                spannableBuilder.createTypefaceSpan(
                    Typeface.create(
                        AppFonts.getRegularFont(callUsText.context),
                        Typeface.NORMAL
                    )
                ), callIndex, callIndex + callText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableBuilder.setSpan(
                callSpan,
                callIndex,
                callIndex + callText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableBuilder.setSpan(
                spannableBuilder.createColorSpan(BankingR.color.CanvasBlue),
                callIndex,
                callIndex + callText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            callUsText.setText(spannableBuilder)
            // LinkMovementMethod is what routes touches on the text to the ClickableSpan; without
            // it, onClick would never fire.
            callUsText.movementMethod = LinkMovementMethod.getInstance()
            // Sets the colour for the rest of the sentence; the colour span still decides the
            // colour of the call word.
            callUsText.setTextColor(
                callUsText.resources.getColor(BankingR.color.HighEmphasis)
            )

            // Puts the info icon at the left of the text, spaced from it by margin_10.
            callUsText.setCompoundDrawablesWithIntrinsicBounds(BankingR.drawable.icon_info, 0, 0, 0)
            callUsText.compoundDrawablePadding =
                callUsText.resources.getDimensionPixelOffset(
                    R.dimen.margin_10
                )
        }
    }

    inner class LoadingViewHolder(viewMoreSpinner: CanvasLoadingIndicator) :
        BaseViewHolder(viewMoreSpinner) {
        private val spinner = viewMoreSpinner

        // Nothing to bind.
        fun getViewType() {
        }
    }

    inner class SearchViewHolder(private val searchComponent: Search) :
        BaseViewHolder(searchComponent) {

        fun bindSearch(hint: CharSequence?, onFocus: () -> Unit) {
            // Drops any focus the field kept from an earlier use of this recycled view before the
            // hint and listener are reset.
            searchComponent.getInputField().clearFocus()
            // The hint is set in both branches, so a recycled view never keeps an older row's
            // hint.
            if (hint != null) {
                searchComponent.setHint(hint)
            } else {
                searchComponent.setHint(searchComponent.context.getString(BankingR.string.search_contacts))
            }
            // The input field isn't focusable, so clicks on it are forwarded to the consumer.
            searchComponent.getInputField().setOnClickListener {
                onFocus.invoke()
            }
        }
    }

    inner class ReachedEndViewHolder(private val reachedEndComponent: ReachedEndComponent) :
        BaseViewHolder(reachedEndComponent) {

        /**
         * The comparison is strict. With a height of 800 px, a range of 1700 passes (1600 < 1700),
         * but a range of exactly 1600 does not.
         */
        private fun isScrollRangeLarge(recyclerView: RecyclerView) = (recyclerView.height * 2) < recyclerView.computeVerticalScrollRange()

        /**
         * Invokes [onEndScroll] once the scroll range is more than twice the list's height.
         */
        fun bindOnEndScroll(onEndScroll: (() -> Unit)?) {
            // Does nothing until onAttachedToRecyclerView has stored the list. The check runs on
            // every bind of the reached-end row, so the callback fires again each time the row is
            // rebound while the range stays large.
            recyclerView?.let { recyclerView ->
                if (isScrollRangeLarge(recyclerView)) {
                    onEndScroll?.invoke()
                }
                // The message is hidden whether or not the threshold was met, but only once the
                // list is known.
                reachedEndComponent.hideMessage()
            }
        }
    }

    inner class NoResultsViewHolder(private val noResultsComponent: DescriptionView) :
        BaseViewHolder(noResultsComponent) {
        fun bindNoResults(
            @StringRes descriptionRes: Int
        ) {
            // The description goes through buildDescription, so the company-name string in it is
            // passed to italicizeSubstring.
            noResultsComponent.setDescription(
                buildDescription(
                    noResultsComponent.context,
                    descriptionRes
                )
            )
        }
    }

    inner class NoSearchResultsViewHolder(private val noSearchResultsComponent: ClickableRowView) :
        BaseViewHolder(noSearchResultsComponent) {

        fun bindNoSearchResults(
            @StringRes titleRes: Int,
            query: String?,
            onClick: (() -> Unit)?
        ) {
            // getString substitutes query into the title format. For a %s placeholder, Java's
            // formatter writes a null query as the text null.
            noSearchResultsComponent.setTitle(
                noSearchResultsComponent.context.getString(
                    titleRes,
                    query
                )
            )
            // When onClick is null, the listener does nothing, so a recycled holder keeps no
            // earlier row's action.
            noSearchResultsComponent.setClickListener {
                onClick?.invoke()
            }
        }
    }

    inner class FullPageEmptyViewHolder(private val fullEmptyComponent: BottomImageCard) :
        BaseViewHolder(fullEmptyComponent) {

        fun bindFullEmpty(
            @StringRes title: Int?,
            @StringRes description: Int?
        ) {
            // A null title or description leaves that slot untouched, which on a recycled holder
            // means text from an earlier bind stays visible.
            title?.let {
                fullEmptyComponent.setTitle(
                    buildDescription(
                        fullEmptyComponent.context,
                        title
                    )
                )
            }
            description?.let {
                fullEmptyComponent.setDescription(
                    buildDescription(
                        fullEmptyComponent.context,
                        description
                    )
                )
            }
        }
    }

    inner class ErrorViewHolder(private val errorComponent: BottomImageCard) :
        BaseViewHolder(errorComponent) {

        fun bindError(
            @StringRes title: Int?,
            @StringRes description: Int?,
            @DrawableRes icon: Int?
        ) {
            // Title and description follow the same null-skipping rule as FullPageEmptyViewHolder.
            title?.let {
                errorComponent.setTitle(
                    buildDescription(
                        errorComponent.context,
                        title
                    )
                )
            }
            description?.let {
                errorComponent.setDescription(
                    buildDescription(
                        errorComponent.context,
                        description
                    )
                )
            }
            // The drawable is loaded against the card's context; a null icon leaves the bottom
            // image as it was.
            icon?.let {
                errorComponent.setBottomImage(
                    ContextCompat.getDrawable(errorComponent.context, icon))
            }
        }
    }

    /**
     * Assigning this list does not notify RecyclerView. The caller must call a notify method
     * afterwards so that counts and positions match what is shown.
     */
    var items: List<ListItem> = emptyList()

    /**
     * Null until onAttachedToRecyclerView runs; only the adapter writes it, and
     * ReachedEndViewHolder reads it.
     */
    var recyclerView: RecyclerView? = null
        private set

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // Each cast relies on the item's subclass matching the holder that onCreateViewHolder
        // built for its viewType. Both title kinds use TextViewHolder, and the two divider items
        // reach the empty else branch.
        when (item) {
            is ListItem.SubsectionTitleItem -> (holder as TextViewHolder).bindTitle(item.title)
            is ListItem.SectionTitleItem -> (holder as TextViewHolder).bindTitleRes(item.titleRes)
            is ListItem.ManageContactsItem -> (holder as ManageContactsViewHolder).bindOnClick(
                item.onClick
            )
            is ListItem.TransactionItem -> (holder as TransactionViewHolder).bindTransaction(
                item.transaction,
                item.onClick
            )
            is ListItem.ViewMoreTransactionsItem -> (holder as ViewMoreViewHolder).bindOnClick(item.onClick)
            is ListItem.ViewOlderTransactionsItem -> (holder as ViewOlderViewHolder).bindOnClick(item.onClick)
            is ListItem.CallUsItem -> (holder as CallUsViewHolder).bindCallAction(item.onClick)
            is ListItem.ViewMoreLoadingItem -> (holder as LoadingViewHolder).getViewType()
            is ListItem.SearchItem -> (holder as SearchViewHolder).bindSearch(
                item.hint,
                item.onFocus
            )
            is ListItem.ReachedEndItem -> (holder as ReachedEndViewHolder).bindOnEndScroll(item.onEndScroll)
            is ListItem.NoResultsItem -> (holder as NoResultsViewHolder).bindNoResults(
                item.descriptionRes
            )
            is ListItem.NoSearchResultsItem -> (holder as NoSearchResultsViewHolder).bindNoSearchResults(
                item.titleRes,
                item.query,
                item.onClick
            )
            is ListItem.FullPageEmptyItem -> (holder as FullPageEmptyViewHolder).bindFullEmpty(
                item.title,
                item.description
            )
            is ListItem.ErrorItem -> (holder as ErrorViewHolder).bindError(
                item.title,
                item.description,
                item.icon
            )
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        // Decodes the ordinal produced by getItemViewType; a number outside the enum's range would
        // throw ArrayIndexOutOfBoundsException.
        return when (ListItem.ItemViewType.values()[viewType]) {
            ListItem.ItemViewType.SECTION_TITLE -> {
                val newTextView = CanvasTextView(context).apply {
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX stops setTextSize
                    // from scaling the size a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_16))
                    setTextColor(context.resources.getColor(BankingR.color.HighEmphasis))
                    // A margin_24 inset on both sides, plus a margin_6 bottom padding under the
                    // title; subsection titles below get no bottom padding.
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(BankingR.dimen.margin_6)
                    )
                    typeface = AppFonts.getRegularFont(context)
                }
                TextViewHolder(newTextView)
            }
            ListItem.ItemViewType.SUBSECTION_TITLE -> {
                val newTextView = CanvasTextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(BankingR.dimen.font_12))
                    setTextColor(context.resources.getColor(BankingR.color.MediumEmphasis))
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        0
                    )
                    typeface = AppFonts.getRegularFont(context)
                }
                TextViewHolder(newTextView)
            }
            ListItem.ItemViewType.MANAGE_CONTACTS -> {
                val newCard = GenericQuickActionCard(context).apply {
                    setQuickActionCardDescription(BankingR.string.emt_manage_contacts)
                    setQuickActionCardIcon(BankingR.drawable.icon_manage_contacts)
                    strokeWidth =
                        context.resources.getDimension(BankingR.dimen.global_stroke_width).toInt()
                    radius =
                        resources.getDimension(BankingR.dimen.canvascore_border_radius_300)
                    elevation = context.resources.getDimension(BankingR.dimen.cloned_card_elevation)
                    // These params are ConstraintLayout ones. RecyclerView's layout manager
                    // converts any margin-carrying params into its own type and keeps the margins.
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_8)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_8)
                        topMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_8)
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_8)
                    }
                }
                ManageContactsViewHolder(newCard)
            }
            ListItem.ItemViewType.SEARCH -> {
                val newSearchComponent = Search(context).apply {
                    setFilled()
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_12)
                        marginStart =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                    }
                    // IME_NULL is passed through setImeOptions2, and both focus flags are cleared.
                    // The field therefore only reports clicks instead of taking focus and opening
                    // input here.
                    setImeOptions2(EditorInfo.IME_NULL)
                    getInputField().isFocusableInTouchMode = false
                    getInputField().isFocusable = false
                }
                SearchViewHolder(newSearchComponent)
            }
            ListItem.ItemViewType.TRANSACTION -> {
                val newTransactionView = TransactionView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Horizontal padding of margin_24 only, so the transaction view fills the
                    // width with its content inset.
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        0
                    )
                }
                TransactionViewHolder(newTransactionView)
            }
            ListItem.ItemViewType.VIEW_MORE_TRANSACTIONS -> {
                // The end padding is 0, and the text starts as the view-more string in UiEmphasis.
                // The view-older branch below differs only in its text and colour.
                val newViewMoreTransactionsButton = CanvasTextView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15),
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15)
                    )
                    text = resources.getString(BankingR.string.manage_transactions_view_more_transactions)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.font_16)
                    )
                    setTextColor(context.resources.getColor(BankingR.color.UiEmphasis))
                    typeface = AppFonts.getRegularFont(context)
                }
                ViewMoreViewHolder(newViewMoreTransactionsButton)
            }
            ListItem.ItemViewType.VIEW_OLDER_TRANSACTIONS -> {
                val newViewMoreTransactionsButton = CanvasTextView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15),
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15)
                    )
                    text = resources.getString(BankingR.string.emt_search_view_older_transactions)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.font_16)
                    )
                    setTextColor(context.resources.getColor(BankingR.color.transactions_action_blue))
                    typeface = AppFonts.getRegularFont(context)
                }
                ViewOlderViewHolder(newViewMoreTransactionsButton)
            }
            ListItem.ItemViewType.CALL_US_CTA -> {
                // Only layout and padding are set here; text, spans, icon and click handling come
                // from bindCallAction.
                val newCallUsTextView = CanvasTextView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15)
                    )
                }
                CallUsViewHolder(newCallUsTextView)
            }
            ListItem.ItemViewType.VIEW_MORE_TRANSACTIONS_LOADING -> {
                // Nothing is bound to this row later, so its look is fixed entirely here.
                val newViewMoreSpinner = CanvasLoadingIndicator(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15),
                        0,
                        context.resources.getDimensionPixelOffset(R.dimen.margin_15)
                    )
                }
                LoadingViewHolder(newViewMoreSpinner)
            }
            ListItem.ItemViewType.DIVIDER -> {
                // The LinearLayout carries the vertical margins around a single line view, whose
                // height comes from wallet_pin_unselected_line_height and whose colour is
                // CardKeyline.
                val newLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The start inset of margin_24 has no matching end margin, so the line
                        // runs to the right edge; FULL_SIZE_DIVIDER drops the inset.
                        marginStart = context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_18)
                        topMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_18)
                    }

                    val lineView = View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.resources.getDimensionPixelOffset(BankingR.dimen.wallet_pin_unselected_line_height)
                        )
                        setBackgroundColor(context.resources.getColor(BankingR.color.CardKeyline))
                    }
                    addView(lineView)
                }
                // A plain BaseViewHolder, because divider items are never bound.
                BaseViewHolder(newLayout)
            }
            ListItem.ItemViewType.FULL_SIZE_DIVIDER -> {
                val newLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_18)
                        topMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_18)
                    }

                    val lineView = View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.resources.getDimensionPixelOffset(BankingR.dimen.wallet_pin_unselected_line_height)
                        )
                        setBackgroundColor(context.resources.getColor(BankingR.color.CardKeyline))
                    }
                    addView(lineView)
                }
                BaseViewHolder(newLayout)
            }
            ListItem.ItemViewType.NO_RESULTS -> {
                // Content comes later from bindNoResults; the no-search-results row below uses the
                // same margins.
                val newNoResultsComponent = DescriptionView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin =
                            context.resources.getDimensionPixelOffset(BankingR.dimen.margin_6)
                        marginStart =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_12)
                    }
                }
                NoResultsViewHolder(newNoResultsComponent)
            }
            ListItem.ItemViewType.NO_SEARCH_RESULTS -> {
                val newNoSearchResultsComponent =
                    ClickableRowView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin =
                                context.resources.getDimensionPixelOffset(BankingR.dimen.margin_6)
                            marginStart =
                                context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                            marginEnd =
                                context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                            bottomMargin =
                                context.resources.getDimensionPixelOffset(R.dimen.margin_12)
                        }
                    }
                NoSearchResultsViewHolder(newNoSearchResultsComponent)
            }
            ListItem.ItemViewType.FULL_PAGE_EMPTY -> {
                // The empty and error cards both ask for MATCH_PARENT height, so in a vertical
                // list each fills the list's height.
                val newFullEmptyCard = BottomImageCard(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        topMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        marginStart =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_12)
                    }
                }
                FullPageEmptyViewHolder(newFullEmptyCard)
            }
            ListItem.ItemViewType.ERROR -> {
                val newErrorCard = BottomImageCard(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        topMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        marginStart =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        marginEnd =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
                        bottomMargin =
                            context.resources.getDimensionPixelOffset(R.dimen.margin_12)
                    }
                }
                ErrorViewHolder(newErrorCard)
            }
            ListItem.ItemViewType.REACHED_END -> {
                // Content and the end-of-scroll check come from bindOnEndScroll, which reads the
                // adapter's recyclerView.
                val newReachedEndComponent =
                    ReachedEndComponent(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                ReachedEndViewHolder(newReachedEndComponent)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the ordinal of the item's enum; a TransactionItem, for example, yields 4.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stores the list so that ReachedEndViewHolder can compare the list's height with its
        // scroll range.
        this.recyclerView = recyclerView
    }

    companion object
}
