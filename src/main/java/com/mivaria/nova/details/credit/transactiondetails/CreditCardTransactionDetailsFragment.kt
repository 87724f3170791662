/*
 * Shows one credit transaction's details as a list of rows and routes user actions to the
 * presenter and navigation. On view creation it sets the title and asks the presenter to load
 * details for the Transaction held in FlowRegistry, with a product label derived from navigation
 * args. It also observes two navigation results, each of which updates presenter state and
 * reloads. The RowListView overrides build the list, open the notes or change-category screens, or
 * show a service-down panel. Social links in rows open a bottom sheet and fire tracking events.
 */
package com.mivaria.nova.details.credit.transactiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import accountdetails2.CategoryListAdapter.Category
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.ui.binding.CreditCardTransactionDetailsBinding
import app.navigator.destination.NavigationTarget
import app.details.CreditCardTransactionDetailsAdapter
import app.details.CreditCardTransactionDetailsFragmentArgs
import app.details.DetailRow
import app.details.RowListView
import app.details.TransactionDetailsPresenter
import app.dialog.BottomSheetDialogFactory
import app.mfa.Directions
import app.fonts.AppFonts
import app.history.Transaction
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import navigation.navigateTo
import app.text.SpannableBuilder
import app.ui.util.openUrl
import app.ui.ItemSpacingDecoration
import app.ui.PromoCardView

class CreditCardTransactionDetailsFragment :
    BaseFragment<TransactionDetailsPresenter, CreditCardTransactionDetailsBinding>(), RowListView {

    private val navArgs: CreditCardTransactionDetailsFragmentArgs by navArgs()

    /**
     * Recomputed from navArgs on every access and passed to each load and tracking call. For
     * example, LOC_NON_CARDED_NOTE gives "line of credit-non carded" and CC_NOTE gives "credit
     * card".
     */
    private val noteTypeLabel: String
        get() { return when (noteTransactionType) {
                NoteTransactionType.LOC_CARDED_NOTE -> "line of credit"
                NoteTransactionType.LOC_NON_CARDED_NOTE -> "line of credit-non carded"
                else -> "credit card"
            }
        }

    override val presenterClass = TransactionDetailsPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CreditCardTransactionDetailsBinding =
        CreditCardBindingInflater

    /**
     * Read from FlowRegistry on every access and may be null. When it is null, loadDetails
     * receives null, and showMessage and showErrorDialog do nothing.
     */
    private val serviceLocator: Transaction?
        get() = FlowRegistry.get(Transaction::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitleBar()
        presenter.loadDetails(serviceLocator, noteTypeLabel)

        // Keys must match the ones the returning screens set. Observers are tied to
        // viewLifecycleOwner so they stop with the view. If no LiveData is returned, nothing is
        // observed.
        getResultLiveData<Category>("emtTransactionDetail")?.observe(viewLifecycleOwner, this::onEmtTransactionDetailChanged)
        getResultLiveData<String>("notesModified")?.observe(viewLifecycleOwner, this::handleNotesModified)
    }

    private val noteTransactionType: NoteTransactionType
        get() {
            return when {
                // Only a BORROWING account with one of two exact, case-sensitive type strings
                // becomes a line-of-credit note. For example, BORROWING plus "Visa LOC" gives
                // LOC_CARDED_NOTE, while BORROWING with any other type, or any other category,
                // gives CC_NOTE.
                AccountCategory.fromString(navArgs.accountCategory) == AccountCategory.BORROWING -> when {
                    navArgs.accountType == "ScotiaLineOfCredit" -> NoteTransactionType.LOC_NON_CARDED_NOTE
                    navArgs.accountType == "Visa LOC" -> NoteTransactionType.LOC_CARDED_NOTE
                    else -> NoteTransactionType.CC_NOTE
                }
                else -> NoteTransactionType.CC_NOTE
            }
        }

    /**
     * The sheet opens for every link type, but trackSocialShare runs only for non-weblink types.
     * Weblink taps are tracked inside showSocialLinkSheet instead.
     */
    private val socialMediaClickListener: (String, String) -> Unit = { merchantLinkUrl, socialMediaType ->
        showSocialLinkSheet(merchantLinkUrl, socialMediaType)
        when (socialMediaType) {
            "weblink" -> {}
            else -> presenter.trackSocialShare(socialMediaType, noteTypeLabel)
        }
    }

    private fun setupRecyclerView(listItems: List<DetailRow>): RecyclerView = binding.creditScoreReportDetailsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // This runs on every showRows, so the count check keeps the spacing decoration from
            // stacking on reloads. The layout manager and adapter are replaced each time.
            if (itemDecorationCount == 0) addItemDecoration(ItemSpacingDecoration(context))
            adapter = CreditCardTransactionDetailsAdapter(listItems, socialMediaClickListener)
        }

    private fun setupTitleBar() = binding.creditCardTransactionDetailsTitleBar.apply {
            setTitleBarTextRes(R.string.credit_card_transaction_details)
            announceTitle()
        }

    /**
     * The sheet's title is the presenter's transaction status in the regular font, and its
     * description is the transaction type.
     */
    private fun showSocialLinkSheet(merchantLinkUrl: String, socialMediaType: String) {
        val transactionStatus = presenter.getTransactionStatus()
        val transactionType = presenter.getTransactionType()
        val modalBottomSheet = BottomSheetDialogFactory.createWithTheme(requireContext())
        val descriptionTransactionStatus = SpannableBuilder(context).apply {
            appendTextWithSpan(transactionStatus,
                    createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
        }

        PromoCardView(requireContext()).apply {
                    setTitle(descriptionTransactionStatus)
                    setDescription(transactionType)
                    // Both buttons dismiss the sheet. For weblink, close tracks the secondary
                    // event, and the action tracks the tertiary event before opening the URL.
                    setOnCloseClickListener {
                        when (socialMediaType) {
                            "weblink" -> presenter.trackSecondaryEvent(noteTypeLabel)
                        }
                        modalBottomSheet.dismiss()
                    }
                    setOnActionClickListener {
                        when (socialMediaType) {
                            "weblink" -> presenter.trackTertiaryEvent(noteTypeLabel)
                        }
                        openUrl(context, merchantLinkUrl)
                        modalBottomSheet.dismiss()
                    }
                    // The view gets a parent only once it is set as content, so the cast to View
                    // must come after this call.
                    modalBottomSheet.setContentView(this)
                    (parent as View)
                        .setBackgroundColor(
                            ContextCompat.getColor(requireContext(), android.R.color.transparent))
                }
        modalBottomSheet.show()

        // For weblink, the primary event fires once, when the sheet is shown.
        when (socialMediaType) {
            "weblink" -> presenter.trackPrimaryEvent(noteTypeLabel)
            else -> {}
        }
    }

    override fun showRows(listItems: List<DetailRow>) {
        setupRecyclerView(listItems)
    }

    /**
     * Navigates to the change-category screen with the transaction key, selected category,
     * merchant and cleaned description. The chosen category returns through the
     * "emtTransactionDetail" result.
     */
    override fun showErrorDialog(selectedCategoryCode: String, merchantName: String, cleanDescription: String) {
        serviceLocator?.let {
            navigateTo(NavigationTarget.CHANGE_CATEGORY,
                    Directions.actionToChangeCategory(it.key, selectedCategoryCode, merchantName,
                            cleanDescription, "credit card", true))
        }
    }

    /**
     * Presenter state is updated before the reload so the rebuilt rows include the new notes.
     */
    private fun handleNotesModified(notes: String) {
        presenter.setNotes(notes)
        presenter.loadDetails(serviceLocator, noteTypeLabel)
    }

    /**
     * Stores the returned category, which may be null, and then reloads so the rows reflect it.
     */
    fun onEmtTransactionDetailChanged(category: Category?) {
        presenter.setSelectedCategory(category)
        presenter.loadDetails(serviceLocator, noteTypeLabel)
    }

    /**
     * Passes the derived note type so the notes screen knows the product. The edited text comes
     * back through "notesModified".
     */
    override fun showMessage(notes: String?) {
        serviceLocator?.let {
            navigateTo(NavigationTarget.MODIFY_NOTES,
                    Directions.actionToModifyNotes(noteTransactionType = noteTransactionType, notes = notes, transactionKey = it.key))
        }
    }

    // Shows the service-down error state.
    override fun hideProgress() {
        // Texts and image are set before the component is made visible, so it never appears
        // half-filled.
        binding.serviceDownComponent.apply {
            setTitleText(getString(R.string.sorry_we_couldnt_complete_your_request))
            setDescriptionText(getString(R.string.error_generic_message))
            setImageResource(R.drawable.ic_under_construction_service_unavailable)
            visibility = View.VISIBLE
        }
    }
}
