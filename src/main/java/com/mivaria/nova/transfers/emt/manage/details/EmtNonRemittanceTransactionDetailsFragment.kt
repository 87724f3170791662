/*
 * Renders one transfer's details as a list and routes the user to the category and note editors.
 * The fragment takes the current Transaction from FlowRegistry and accountType from its navigation
 * arguments, and passes both to presenter.loadDetails. Through TransactionDetailsView it renders
 * items or an error panel, or navigates to an editor. Results from the category and note editors
 * come back through result LiveData. Each result is stored on the presenter, and then the details
 * are reloaded. Tapping a social-media item opens a bottom-sheet promo card that reports tracking
 * events.
 */
package com.mivaria.nova.transfers.emt.manage.details

import accountdetails2.CategoryListAdapter
import accounts.ui.EmtNonRemittanceTransactionDetailsAdapter
import accounts.ui.EmtNonRemittanceTransactionDetailsFragmentArgs
import accounts.ui.ListItem
import accounts.ui.TransactionDetailsPresenter2
import accounts.ui.TransactionDetailsView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BottomSheetDialogFactory
import app.fonts.AppFonts
import app.history.Transaction
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigation3.getResultLiveData
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.ui.ItemSpacingDecoration
import app.ui.PromoCardView
import app.ui.util.openUrl
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.EmtNonRemittanceDetailsBinding as FragmentEmtNonRemittanceTransactionDetailsBinding
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType
import android.os.Bundle

class EmtNonRemittanceTransactionDetailsFragment : BaseViewModelFragment<TransactionDetailsPresenter2, FragmentEmtNonRemittanceTransactionDetailsBinding>(), TransactionDetailsView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmtNonRemittanceTransactionDetailsBinding
        get() = FragmentEmtNonRemittanceTransactionDetailsBinding::inflate

    override val presenterClass: Class<TransactionDetailsPresenter2>
        get() = TransactionDetailsPresenter2::class.java

    /**
     * Handed to every adapter built in setupItems. The dialog is shown before the selection is
     * reported, and accountType is null when the fragment has no arguments.
     */
    private val socialMediaCallback: ((String, String) -> Unit) =
        { url, socialMediaType ->
            showSocialMediaDialog(url, socialMediaType)
            val accountType = arguments?.let {
                EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
            }
            presenter.onSocialMediaSelected(accountType, socialMediaType)
        }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives from the change-category screen under this key. Each emission stores
        // the category and reloads the details. Observing through viewLifecycleOwner stops
        // delivery once the view is destroyed.
        getResultLiveData<CategoryListAdapter.Category?>("emtTransactionDetail")
            ?.observe(viewLifecycleOwner) { category ->
                applyCategory(category)
            }

        // The edited note text comes back from the modify-notes screen.
        getResultLiveData<String>("notesModified")
            ?.observe(viewLifecycleOwner) { note ->
                saveNotes(note)
            }
        setupTitleBar()
        val accountType = arguments?.let {
            EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
        }
        // FlowRegistry may return null here, since the navigation methods below check for it. The
        // presenter receives whatever is registered.
        presenter.loadDetails(FlowRegistry.get(Transaction::class.java), accountType)
    }

    private fun setupItems(items: List<ListItem>) {
        binding.emtNonRemittanceDetailsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // setupItems runs on every showItems, so once after each reload. Without this guard,
            // each reload would add another spacing decoration, and the gaps would keep growing.
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemSpacingDecoration(context))
            }
            // A new adapter replaces the whole list on each call rather than updating the existing
            // one.
            adapter = EmtNonRemittanceTransactionDetailsAdapter(items, socialMediaCallback)
        }
    }

    private fun showSocialMediaDialog(merchantLinkUrl: String, socialMediaType: String) {

        val accountType = arguments?.let {
            EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
        }
        // The promo card takes its title text from the presenter's default message and its
        // description from the default title. A null title becomes an empty string.
        val message = presenter.getDefaultMessage()
        val defaultTitle = presenter.getDefaultTitle().orEmpty()
        val merchantType = socialMediaType
        val dialog = BottomSheetDialogFactory.create(requireContext())
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.appendTextWithSpan(
            message,
            spannableBuilder.createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
        )

        val promoCardView = PromoCardView(requireContext())
        promoCardView.setTitle(spannableBuilder)
        promoCardView.setDescription(defaultTitle)
        promoCardView.setOnCloseClickListener {
            // Close, action and show events are tracked only for the "weblink" type. For any other
            // type the dialog simply opens the URL or dismisses without tracking.
            if (merchantType == "weblink") {
                presenter.trackSearchClick(accountType)
            }
            dialog.dismiss()
        }
        promoCardView.setOnActionClickListener {
            if (merchantType == "weblink") {
                presenter.trackLinkClick(accountType)
            }
            // The URL is opened before the dismiss call, using the card's context.
            openUrl(promoCardView.context, merchantLinkUrl)
            dialog.dismiss()
        }
        dialog.setContentView(promoCardView)
        (promoCardView.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        // The merchant-click event is tracked each time the sheet becomes visible, not when it is
        // built.
        dialog.setOnShowListener {
            if (merchantType == "weblink") {
                presenter.trackMerchantClick(accountType)
            }
        }
        dialog.show()
    }

    private fun applyCategory(category: CategoryListAdapter.Category?) {
        // The override must be set before loadDetails, so that the reload reflects the chosen
        // category. A null category is passed through as is.
        presenter.setOverrides(category)
        val accountType = arguments?.let {
            EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
        }
        presenter.loadDetails(FlowRegistry.get(Transaction::class.java), accountType)
    }

    private fun saveNotes(notes: String) {
        // The note is stored on the presenter before the reload, in the same order as
        // applyCategory.
        presenter.setNotes(notes)
        val accountType = arguments?.let {
            EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
        }
        presenter.loadDetails(FlowRegistry.get(Transaction::class.java), accountType)
    }

    private fun setupTitleBar() {
        binding.emtNonRemittanceTransactionDetailsTitleBar.apply {
            setTitleBarTextRes(R.string.transaction_details)
            announceTitle()
        }
    }

    override fun showEmptyState() {
        // The error panel is made visible, but the list is left untouched and is not hidden.
        binding.serviceDownComponent.apply {
            setTitleText(getString(R.string.sorry_we_couldnt_complete_your_request))
            setDescriptionText(getString(R.string.error_generic_message))
            setImageResource(R.drawable.ic_under_construction_service_unavailable)
            visibility = View.VISIBLE
        }
    }

    override fun showMerchantDetails(
        selectedCategoryCode: String?,
        merchantName: String,
        cleanDescription: String
    ) {
        val transaction = FlowRegistry.get(Transaction::class.java)
        val accountId = arguments?.let {
            EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
        }
        // Navigation happens only when a transaction is registered, because its key becomes the
        // route. Otherwise the call does nothing. The accountId sent on is the accountType
        // argument.
        if (transaction != null) {
            navigateTo(
                NavigationTarget.CHANGE_CATEGORY,
                Directions.factory.actionToChangeCategory(
                    route = transaction.key,
                    selectedCategoryCode = selectedCategoryCode,
                    merchantName = merchantName,
                    cleanDescription = cleanDescription,
                    accountId = accountId,
                )
            )
        }
    }

    override fun showNote(note: String?) {
        val accountType = arguments?.let {
            EmtNonRemittanceTransactionDetailsFragmentArgs.fromBundle(it).accountType
        }
        val transaction = FlowRegistry.get(Transaction::class.java)
        if (transaction != null) {
            // A missing accountType is sent as an empty string. A null note is passed through
            // unchanged.
            navigateTo(
                NavigationTarget.MODIFY_NOTES,
                Directions.factory.actionToModifyNotes(
                    accountType ?: "",
                    NoteTransactionType.D2D_NOTE,
                    note,
                    transaction.key
                )

            )
        }
    }

    /**
     * The presenter's items are rendered by rebuilding the list.
     */
    override fun showItems(listItems: List<ListItem>) {
        setupItems(listItems)
    }
}
