package com.mivaria.nova.details.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.InfoDialogFragment
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.fonts.AppFonts
import app.navigation3.setResultAndUpdate
import app.text.SpannableBuilder
import app.ui.binding.ChangeCategoryBinding
import app.ui.feedback.SnackBarMessage
import app.ui2.BaseViewModelFragment
import accountdetails2.CategoryListAdapter
import accountdetails2.ChangeCategoryFragmentArgs
import accountdetails2.TransactionCategoryPresenter
import accountdetails2.TransactionCategoryView
import com.mivaria.banking.R
import com.mivaria.nova.ui.components.TitleBarComponent
import modalerror.ErrorEntry

class ChangeCategoryFragment :
    BaseViewModelFragment<TransactionCategoryPresenter, ChangeCategoryBinding>(),
    TransactionCategoryView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChangeCategoryBinding
        get() = ChangeCategoryBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        // The args delegate is declared locally in each method that needs it, so every call reads
        // the fragment's arguments itself.
        val args: ChangeCategoryFragmentArgs by navArgs()
        presenter.buildCategoryItems(args.categoryCodeKey)
    }

    /**
     * code below will add all category items to the list
     * user selects one of the categories and clicks the save button
     */
    override fun showCategories(
        categories: List<CategoryListAdapter.Category>
    ) {
        binding.categoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            /**
             * to control the row that is checked by default we pass in the
             * category code of the first category flagged as selected.
             * If no category is flagged, null is passed and no row is checked.
             */
            adapter = CategoryListAdapter(
                items = categories.toMutableList(),
                currentlySelectedCategory = categories
                    .firstOrNull { it.isSelected() }?.categoryCode,
                enableUpdate = {
                    enableSaveButton()
                }
            )
        }
        // Collect user input by use the Update Changes button
        binding.updateCategoryButton.setOnClickListener { saveSelectedCategory() }

    }

    private fun saveSelectedCategory() {
        // The spinner stays up until the presenter calls hideLoading.
        binding.contentBlockingSpinner.show()
        // If the adapter is missing or no row is selected, the category code sent to the presenter
        // is null.
        val categoriesListAdapter = binding.categoryRecyclerView.adapter as? CategoryListAdapter
        val args: ChangeCategoryFragmentArgs by navArgs()
        // A null account type is sent as an empty string.
        presenter.submitCategory(
            transactionKey = args.transactionKey,
            category = categoriesListAdapter?.findSelectedCategory()?.categoryCode,
            cleanDescription = args.cleanDesc,
            isCreditTransaction = args.isCreditTransaction,
            isApplyToAllTransaction = isSaveAllowed(categoriesListAdapter),
            accountType = args.accountType ?: "",
        )
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * once the category is saved, navigate back, hand the selected
     * category back as a result for the Transaction detail Page
     * and show a confirmation snackbar
     */
    override fun onSaveSuccess() {
        // The adapter is read once here and used for both the navigation result and the snackbar
        // text; with no adapter or no selected row, no result is set.
        val categoriesListAdapter = binding.categoryRecyclerView.adapter as? CategoryListAdapter
        navController.navigateUp()
        categoriesListAdapter?.findSelectedCategory()?.let {
            setResultAndUpdate(it, "emtTransactionDetail", true)
        }

        // The message is the success text, a space, then the selected category's name in the
        // regular font.
        val builderMsg = SpannableBuilder(context)
        builderMsg
            .appendString(R.string.transaction_change_category_success_message_1)
            .appendString(R.string.unicode_space)
            .appendTextWithSpan(
                categoriesListAdapter?.findSelectedCategory()?.categoryName,
                builderMsg.createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
            )
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = builderMsg
                )
            )
        )
    }

    override fun showError(errorEntry: ErrorEntry?) {
        val infoDialogFragment = InfoDialogFragment.Builder()
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .setErrorEntry(errorEntry)
            .build()
        // The dialog is passed to handleDialogFragment before it is shown.
        handleDialogFragment(infoDialogFragment)
        infoDialogFragment.show(childFragmentManager, infoDialogFragment.javaClass.canonicalName)
    }

    // "apply to all" only counts when a clean description was passed in
    private fun isSaveAllowed(changeCategoryAdapter: CategoryListAdapter?): Boolean {
        val args: ChangeCategoryFragmentArgs by navArgs()
        // "Apply to all" is forced to false when no clean description was passed or the list has
        // no CategoryListAdapter, whatever the checkbox shows.
        return if (args.cleanDesc.isNullOrEmpty() || changeCategoryAdapter == null)
            false
        else
            changeCategoryAdapter.isApplyToAllChecked()
    }

    private fun enableSaveButton() {
        // The button is enabled on any selection change, and nothing in this class disables it
        // again.
        binding.updateCategoryButton.isEnabled = true
    }

    override val presenterClass: Class<TransactionCategoryPresenter>
        get() = TransactionCategoryPresenter::class.java

    private fun setupTitleBar(): TitleBarComponent = binding.titleBar.apply {
        titleBarTextRes = R.string.credit_card_transaction_edit_category_title
        announceTitle()
    }

}
