/*
 * Shows a card that lists mutual funds, one MutualFundComponent row per option, with a bottom
 * sheet of quick actions for each fund. populateOptions rebuilds the rows and, for editable funds
 * that have business functions, wires the row's more-actions button to open that sheet. Only
 * function names that map to a title resource become sheet items. Picking one dismisses the sheet
 * and fires one of the two public callbacks, which do nothing until the host assigns them.
 */
package com.mivaria.nova.details.investments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import accountdetails.AccountActionModel
import app.ui.card.ItemListCard
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.investment.MutualFundsOptions
import app.dialog.BottomSheetDialogFactory

@StabilityInferred(parameters = 0)
class MutualFundInvestmentComponent(context: Context, attrs: AttributeSet?) :
    InvestmentComponent(context, attrs) {

    /**
     * Holds the rows added by populateOptions so toggleDetails can update each one. populateOptions
     * clears this list along with the container, so it holds only the current rows.
     */
    private val detailViews = mutableListOf<MutualFundComponent>()
    /**
     * Both default to an empty lambda, so picking an action before a host assigns them only closes
     * the sheet.
     */
    var addToMutualFundClickEventCallback: () -> Unit = {}
    var switchMutualFundClickEventCallback: () -> Unit = {}

    /**
     * A new bottom sheet is created on every tap, so each opening starts with a freshly built list
     * of actions.
     */
    private fun showMutualFundOptionsMenu(mutualFundOption: MutualFundsOptions.MutualFund, anchor: View) {
        val moreActionsBottomSheet = BottomSheetDialogFactory.createWithTheme(context)
        showActionsDialog(buildQuickActions(mutualFundOption.businessFunctions, moreActionsBottomSheet), moreActionsBottomSheet)
    }

    /**
     * Builds one item per recognised function: given ADD_TO_MUTUAL_FUND and an unknown name, only
     * the first yields an item, because the unknown name maps to NO_RESOURCE and is skipped. Each
     * item's click dismisses the sheet before it dispatches the function name.
     */
    private fun buildQuickActions(businessFunctions: List<BusinessFunction>, moreActionsBottomSheet: BottomSheetDialog): MutableList<AccountActionModel> {
        return mutableListOf<AccountActionModel>().apply {
            businessFunctions.forEach {
                (getActionImageRes(it.functionName) to getActionTitleRes(it.functionName)).let { (imageRes, quickActionTitleRes) ->
                    if (quickActionTitleRes != NO_RESOURCE) {
                        add(
                            AccountActionModel(
                                context.getString(quickActionTitleRes),
                                null,
                                imageRes,
                                {
                                    moreActionsBottomSheet.dismiss()
                                    handleAccountAction(it.functionName)
                                })
                        )
                    }
                }
            }
        }
    }

    private fun getActionImageRes(action: String): Int {
        return when (action) {
            "ADD_TO_MUTUAL_FUND" -> R.drawable.icon_make_contribution
            "SWITCH_MUTUAL_FUND" -> R.drawable.icon_switch_mutual_funds
            else -> NO_RESOURCE
        }
    }

    /**
     * Maps the same two names as getActionImageRes, so the title check in buildQuickActions also
     * filters out every name that has no icon.
     */
    private fun getActionTitleRes(action: String): Int {
        return when (action) {
            "ADD_TO_MUTUAL_FUND" -> R.string.investment_make_a_contribution
            "SWITCH_MUTUAL_FUND" -> R.string.investment_account_action_switch_mutual_fund
            else -> NO_RESOURCE
        }
    }

    /**
     * Names other than the two known ones are ignored here, and buildQuickActions never creates
     * items for them.
     */
    private fun handleAccountAction(action: String) {
        when (action) {
            "ADD_TO_MUTUAL_FUND" -> {
                addToMutualFundClickEventCallback.invoke()
            }

            "SWITCH_MUTUAL_FUND" -> {
                switchMutualFundClickEventCallback.invoke()
            }
        }
    }

    /**
     * The card's close button dismisses the same sheet that the items dismiss.
     */
    private fun showActionsDialog(
        items: MutableList<AccountActionModel>,
        moreActionsBottomSheet: BottomSheetDialog
    ) {
        ItemListCard(context).apply {
            setItems(items)
            setCloseCallback {
                dismissDialog(moreActionsBottomSheet)
            }
        }.also {
            // setContentView must come first, because the card has no parent until it is placed in
            // the sheet, and the next line sets that parent's background to transparent.
            moreActionsBottomSheet.setContentView(it)
            (it.parent as View).setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            moreActionsBottomSheet.show()
        }
    }


    private fun dismissDialog(moreActionsBottomSheet: BottomSheetDialog) {
        moreActionsBottomSheet.dismiss()
    }

    /**
     * Only the first row's amount is hidden; an empty container is left alone.
     */
    fun refreshFirstDetails(){
        if (detailsContainer.childCount != 0) {
            (detailsContainer.getChildAt(0) as MutualFundComponent).hideAmount()
        }
    }

    /**
     * Clears the container and detailViews together so they stay in step; a null option still gets
     * a row, bound with null, but never an actions button.
     */
    fun populateOptions(options: List<MutualFundsOptions.MutualFund?>, balanceVisible: Boolean, readOnly: Boolean) {
        detailsContainer.removeAllViews()
        detailViews.clear()
        options.forEach { mutualFund ->
            MutualFundComponent(context, null).also {
                it.bindMutualFundDetails(mutualFund, balanceVisible)

                // Add click listener if the mutual fund has business functions
                if(!readOnly && mutualFund != null && !mutualFund.businessFunctions.isNullOrEmpty()){
                    // Read-only mode suppresses the button even for funds that have business
                    // functions.
                    it.titleActions.showMoreActions()
                    it.titleActions.setOnClickListener {
                            anchor -> showMutualFundOptionsMenu(mutualFund, anchor)
                    }
                }
                detailsContainer.addView(it)
                detailViews.add(it)
            }
        }
    }

    /**
     * After the base toggle, each current row asks its title actions to expand their touch target
     * later.
     */
    override fun toggleDetails() {
        super.toggleDetails()

        detailViews.forEach { it.titleActions.expandTouchTargetLater() }
    }

    /** As the GIC card does: the first fund's title takes the accessibility focus. */
    fun performFirstChildTitleAction() {
        (detailsContainer.getChildAt(0) as? BaseDetailsComponent)?.performTitleAction()
    }

    /**
     * Sends a focus accessibility event to the title actions view, if present.
     */
    fun announceTitleActions() {
        findViewById<View>(R.id.investments_details_title_actions)?.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
    }

    companion object {
        /**
         * Android never assigns resource ID 0, so this value marks a function name with no
         * matching icon or title.
         */
        private const val NO_RESOURCE = 0
    }
}
