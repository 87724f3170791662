/*
 * Builds the rows of a RecyclerView for managing transfer contacts: an add-contact card, a search
 * field, contact rows, and placeholder rows for no search results, an empty list and a load error.
 * Each ManageTransfersItem fixes a view type. getItemViewType hands RecyclerView that enum's
 * ordinal, and onCreateViewHolder turns the ordinal back into the enum to build the matching view
 * in code and wire the constructor callbacks to it. onBindViewHolder fills in only the contact,
 * no-results, empty and error rows; the add-contact and search rows are fully set up when created.
 * Text typed in the search row is kept in searchTerm and later shown by the no-results row, so the
 * two rows share that state through the adapter.
 */
package app.bundle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.format.PhoneNumberFormatter
import app.bundle.ManageTransfersContactUiModel as TransferContactUiModel
import app.ui.inputs.EmptySearchView
import app.ui.inputs.RetryView
import app.ui.inputs.TitleBodyView
import app.ui.toContactItem
import app.views3.setImeOptions2
import app.views3.setOnFocusListener
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.Search
import com.mivaria.nova.common.ui.GenericQuickActionCard
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.ui.components.transfers.emt.RecipientAccountItemView

/**
 * Adapter for the list of contacts
 */
class ManageTransfersAdapter(
    var items: List<ManageTransfersItem>,
    private val transferType: ManageTransferType,
    private val addContactOnClick: () -> Unit,
    private val searchOnFocus: () -> Unit,
    private val searchOnInputListener: (String) -> Unit,
    private val contactOnClick: (TransferContactUiModel) -> Unit,
    private val retryOnClick: () -> Unit,
    private val phoneNumberFormat: PhoneNumberFormatter
) : RecyclerView.Adapter<ManageTransfersAdapter.ItemViewHolder>() {

    /**
     * Read only in onCreateViewHolder, to pick the body text of the empty-state row.
     */
    enum class ManageTransferType {
        IMM, WU, EMT
    }

    /**
     * Each subclass fixes its own viewType, so one kind of row always maps to one view type and
     * one holder class; the casts in onBindViewHolder rely on this.
     */
    sealed class ManageTransfersItem(
        val viewType: ManageTransfersViewType
    ) {
        class AddContactItem : ManageTransfersItem(
            viewType = ManageTransfersViewType.ADD_CONTACT
        )

        class SearchItem : ManageTransfersItem(
            viewType = ManageTransfersViewType.SEARCH,
        )

        class ContactItem(val contact: TransferContactUiModel) : ManageTransfersItem(
            viewType = ManageTransfersViewType.CONTACT,
        )

        class NoResultsItem : ManageTransfersItem(
            viewType = ManageTransfersViewType.NO_RESULTS,
        )

        class EmptyItem : ManageTransfersItem(
            viewType = ManageTransfersViewType.EMPTY,
        )

        /**
         * error may be null; bindErrorMessage then passes a null message to the RetryView.
         */
        class ErrorItem(val error: Throwable? = null) : ManageTransfersItem(
            viewType = ManageTransfersViewType.ERROR,
        )

        /**
         * The ordinal of each constant is the int view type given to RecyclerView, and
         * onCreateViewHolder indexes values() with it, so both directions must use this same enum
         * order.
         */
        enum class ManageTransfersViewType {
            ADD_CONTACT,
            SEARCH,
            CONTACT,
            NO_RESULTS,
            EMPTY,
            ERROR
        }
    }

    /**
     * Used directly for the add-contact, search, empty and error rows, whose views need no
     * per-position data beyond what onBindViewHolder does with itemView.
     */
    open inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shared by every holder of this adapter and holds the last text typed into the search row. It
     * starts empty, so a no-results row bound before any input shows an empty term.
     */
    private var searchTerm = ""

    inner class ContactViewHolder(
        private val recipientAccountItem: RecipientAccountItemView,
        private val onClick: (TransferContactUiModel) -> Unit
    ) :
        ItemViewHolder(recipientAccountItem) {

        fun bind(contact: TransferContactUiModel) {
            // The formatter is passed so that toContactItem can format the contact's phone text.
            recipientAccountItem.bind(contact.toContactItem(phoneNumberFormat))
            // The listener is set again on every bind, so a recycled view reports the contact now
            // at its position rather than an earlier one.
            recipientAccountItem.setOnClickListener { onClick.invoke(contact) }
        }
    }

    inner class NoResultsViewHolder(private val emptySearchView: EmptySearchView) :
        ItemViewHolder(emptySearchView) {

        fun bindSearchTerm(searchTerm: String) {
            emptySearchView.setSearchTerm(searchTerm)
        }

    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // For example, a ContactItem gives CONTACT.ordinal, which is 2.
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val manageTransfersItem = items[position]

        // The add-contact and search rows fall to else and keep what they were given at creation.
        when (manageTransfersItem) {
            is ManageTransfersItem.ContactItem -> (holder as ContactViewHolder).bind(manageTransfersItem.contact)
            is ManageTransfersItem.NoResultsItem -> (holder as NoResultsViewHolder).bindSearchTerm(
                searchTerm
            )
            is ManageTransfersItem.EmptyItem -> holder.itemView.post { expandToParentBottom(holder.itemView) }
            is ManageTransfersItem.ErrorItem -> {
                // Posted so that it runs after layout, when view.bottom and the parent's height
                // hold real values; run at once, both could still be zero and nothing would
                // stretch.
                holder.itemView.post { expandToParentBottom(holder.itemView) }
                bindErrorMessage(manageTransfersItem, holder)
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {

        val context = parent.context
        // Reverses getItemViewType, so values()[2] is CONTACT. An int outside 0..5 would throw
        // ArrayIndexOutOfBoundsException.
        val itemViewType = ManageTransfersItem.ManageTransfersViewType.values()[viewType]

        return when (itemViewType) {
            ManageTransfersItem.ManageTransfersViewType.ADD_CONTACT -> {
                val cardView = GenericQuickActionCard(context).apply {
                    setQuickActionCardDescription(R.string.emt_add_contact)
                    setQuickActionCardIcon(R.drawable.icon_add_contact)
                    setRadius(this.resources.getDimension(R.dimen.canvascore_border_radius_300))
                    setElevation(context.resources.getDimension(R.dimen.cloned_card_elevation))
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The same margin_8 offset is used on all four sides of the card.
                        marginStart = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
                        marginEnd = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
                        topMargin = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
                        bottomMargin = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_8)
                    }
                    // A tap on the card goes straight to the constructor callback.
                    setOnClickListener { addContactOnClick.invoke() }
                }
                ItemViewHolder(cardView)
            }
            ManageTransfersItem.ManageTransfersViewType.SEARCH -> {
                val searchInput = Search(context).apply {
                    setFilled()
                    setHint(this.context.getString(R.string.search_contacts))
                    setOnFocusListener(searchOnFocus)
                    // The text is stored before it is forwarded, so a no-results row bound after
                    // the list updates shows the term that produced it.
                    setOnInputListener {
                        searchTerm = it
                        searchOnInputListener(it)
                    }
                    setImeOptions2(EditorInfo.IME_NULL)
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                        marginEnd = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24)
                        bottomMargin = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12)
                    }
                    setClearButtonContentDescription(context.getString(R.string.clear))
                }
                ItemViewHolder(searchInput)
            }
            ManageTransfersItem.ManageTransfersViewType.CONTACT -> {
                val recipientAccountItem = RecipientAccountItemView(context)
                // The click callback is given to the holder, which attaches it to the current
                // contact in bind.
                ContactViewHolder(recipientAccountItem, contactOnClick)
            }
            ManageTransfersItem.ManageTransfersViewType.NO_RESULTS -> {
                val emptySearchView = EmptySearchView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                    )
                }
                // The search term is set later in onBindViewHolder, not here, because it changes
                // while the view is reused.
                NoResultsViewHolder(emptySearchView)
            }
            ManageTransfersItem.ManageTransfersViewType.EMPTY -> {
                val titleBodyView = TitleBodyView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                    )
                    setTitle(context.getString(R.string.imm_manage_no_contacts_title))
                    // The when on the enum is exhaustive, so any new ManageTransferType needs its
                    // own body string here.
                    when (transferType) {
                        ManageTransferType.IMM -> setBody(
                            body = context.getString(R.string.imm_manage_no_contacts_description)
                        )
                        ManageTransferType.WU -> setBody(
                            body = context.getString(R.string.manage_contacts_no_wu_contacts)
                        )
                        ManageTransferType.EMT -> setBody(
                            body = context.getString(R.string.manage_contacts_no_interac_contacts)
                        )
                    }
                }
                ItemViewHolder(titleBodyView)
            }
            ManageTransfersItem.ManageTransfersViewType.ERROR -> {
                val retryView = RetryView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                        context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24),
                    )
                    // The retry tap goes straight to retryOnClick; the error text is applied
                    // separately in bindErrorMessage.
                    onRetryClicked = retryOnClick
                }
                ItemViewHolder(retryView)
            }
        }
    }

    /**
     * The id is just the position, so position 3 gives 3L; it follows the slot in the list, not
     * the contact in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Stretches the view so that its bottom reaches the bottom of its parent
    private fun expandToParentBottom(view: View) {
        (view.parent as? View)?.let {
            // For example, a parent 800 px tall with the view's bottom at 500 and its height at
            // 200 gives diff 300 and a new height of 500, so the bottom lands at 800. If diff is
            // zero or less, nothing changes, so the view is never shrunk.
            val diff = it.height - view.bottom
            if (diff > 0) {
                val layoutParams = view.layoutParams
                layoutParams.height = view.height + diff
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Only a NovaErrorFromDictionaryException yields a message, read from its error's message. Any
     * other throwable, or a null error, gives null. If the holder's view is not a RetryView,
     * nothing is set.
     */
    private fun bindErrorMessage(errorItem: ManageTransfersItem.ErrorItem, holder: ItemViewHolder) {
        val error = errorItem.error
        val message =
            ((error as? NovaErrorFromDictionaryException)?.error)
                ?.message
        (holder.itemView as? RetryView)?.accept(message)
    }

}
