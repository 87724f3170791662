/*
 * Lays out one to four account actions inside a view flipper. A single action fills a standalone
 * card, while two to four fill the matching slots of a shared quick-actions row.
 * setupAccountActions is the only entry point and picks a path by list size. The larger paths
 * build on the smaller ones, so four actions run the two-, three- and four-slot setup in turn.
 * buildAccessibilityDescription supplies the spoken text for every card and slot, and each click
 * listener invokes the model's callback.
 */
package com.mivaria.nova.details.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.contacts.DebouncedClickListener
import app.ui.binding.AccountActionsBinding
import accountdetails.AccountActionModel
import com.mivaria.banking.R

class AccountActionsComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The binding is attached to this layout when it is inflated (the true argument), so the bound
     * views are children of this component from construction on.
     */
    private val binding = AccountActionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * An empty list hides the whole component and returns before touching the flipper. Sizes one
     * to four each pick one path, and a list of five or more matches no branch, so the views stay
     * as they were. For example, three actions run setupThreeActions, which fills slots one to
     * three of the quick-actions row.
     */
    fun setupAccountActions(accountActionList: List<AccountActionModel>) {
        when {
            accountActionList.isEmpty() -> {
                visibility = View.GONE
                return
            }

            else -> when (accountActionList.size) {
                1 -> setupQuickActionCard(accountActionList[0])
                2 -> setupTwoActions(accountActionList)
                3 -> setupThreeActions(accountActionList)
                4 -> setupFourActions(accountActionList)
            }
        }
    }

    private fun setupQuickActionCard(accountAction: AccountActionModel) {
        // The two-to-four paths switch the flipper to the quick actions row instead.
        binding.flipper.displayedChild = 1 // quick action card
        val card = binding.quickActionCard
        card.setQuickActionCardDescription(accountAction.title)
        card.contentDescription = buildAccessibilityDescription(accountAction)
        card.setQuickActionCardIcon(accountAction.iconRes)
        // Clearing any touch listener keeps an earlier one from consuming touches before the click
        // listener runs.
        card.setOnTouchListener(null)
        card.setOnClickListener(
            DebouncedClickListener { view ->
                performSingleAction(accountAction, view)
            }
        )
        // On the single card the badge follows the model's visible flag.
        card.setBadgeVisibility(if (accountAction.visible) View.VISIBLE else View.GONE)
    }

    private fun setupTwoActions(accountActionList: List<AccountActionModel>) {
        // The row is found by its position among the flipper's children rather than by a fixed
        // index, so it is shown wherever it sits in the layout.
        binding.flipper.displayedChild = binding.flipper.indexOfChild(binding.accountActionsBase.root) // quick actions row
        setupFirstQuickAction(accountActionList[0])
        setupSecondQuickAction(accountActionList[1])
    }

    private fun setupFirstQuickAction(accountAction: AccountActionModel) {
        // Only this slot's container is shown here; slots beyond the list size are not touched and
        // keep whatever visibility they already have.
        binding.accountActionsBase.firstActionContainer.visibility = View.VISIBLE
        val quickAction = binding.accountActionsBase.firstActionButton
        quickAction.setTitle(accountAction.title.toString())
        quickAction.contentDescription = buildAccessibilityDescription(accountAction)
        quickAction.setIcon(accountAction.iconRes)
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener { view ->
                performFirstAction(accountAction, view)
            }
        )
        // The subtitle follows the visible flag and the badge follows the enabled flag, so
        // visible=true with enabled=false shows the subtitle and hides the badge.
        quickAction.setSubtitleVisibility(if (accountAction.visible) View.VISIBLE else View.GONE)
        quickAction.setBadgeVisibility(if (accountAction.enabled) View.VISIBLE else View.GONE)
    }

    private fun setupSecondQuickAction(accountAction: AccountActionModel) {
        binding.accountActionsBase.secondActionContainer.visibility = View.VISIBLE
        val quickAction = binding.accountActionsBase.secondActionButton
        quickAction.setTitle(accountAction.title.toString())
        quickAction.contentDescription = buildAccessibilityDescription(accountAction)
        quickAction.setIcon(accountAction.iconRes)
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener { view ->
                performSecondAction(accountAction, view)
            }
        )
        quickAction.setSubtitleVisibility(if (accountAction.visible) View.VISIBLE else View.GONE)
        quickAction.setBadgeVisibility(if (accountAction.enabled) View.VISIBLE else View.GONE)
    }

    private fun setupThreeActions(accountActionList: List<AccountActionModel>) {
        // Runs the two-slot path first, so the flipper switch and slots one and two are in place
        // before slot three.
        setupTwoActions(accountActionList)
        setupThirdQuickAction(accountActionList[2])
    }

    private fun setupThirdQuickAction(accountAction: AccountActionModel) {
        binding.accountActionsBase.thirdActionContainer.visibility = View.VISIBLE
        val quickAction = binding.accountActionsBase.thirdActionButton
        quickAction.setTitle(accountAction.title.toString())
        quickAction.contentDescription = buildAccessibilityDescription(accountAction)
        quickAction.setIcon(accountAction.iconRes)
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener { view ->
                performThirdAction(accountAction, view)
            }
        )
        quickAction.setSubtitleVisibility(if (accountAction.visible) View.VISIBLE else View.GONE)
        quickAction.setBadgeVisibility(if (accountAction.enabled) View.VISIBLE else View.GONE)
    }

    private fun setupFourActions(accountActionList: List<AccountActionModel>) {
        setupThreeActions(accountActionList)
        setupFourthQuickAction(accountActionList[3])
    }

    private fun setupFourthQuickAction(accountAction: AccountActionModel) {
        binding.accountActionsBase.fourthActionContainer.visibility = View.VISIBLE
        val quickAction = binding.accountActionsBase.fourthActionButton
        quickAction.setTitle(accountAction.title.toString())
        quickAction.contentDescription = buildAccessibilityDescription(accountAction)
        quickAction.setIcon(accountAction.iconRes)
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener { view ->
                performFourthAction(accountAction, view)
            }
        )
        quickAction.setSubtitleVisibility(if (accountAction.visible) View.VISIBLE else View.GONE)
        quickAction.setBadgeVisibility(if (accountAction.enabled) View.VISIBLE else View.GONE)
    }

    /**
     * The view argument is not used; every perform method only invokes the model's callback.
     */
    private fun performSingleAction(accountAction: AccountActionModel, view: View) {
        accountAction.accountActionCallback.invoke()
    }

    private fun performFirstAction(accountAction: AccountActionModel, view: View) {
        accountAction.accountActionCallback.invoke()
    }

    private fun performSecondAction(accountAction: AccountActionModel, view: View) {
        accountAction.accountActionCallback.invoke()
    }

    private fun performThirdAction(accountAction: AccountActionModel, view: View) {
        accountAction.accountActionCallback.invoke()
    }

    private fun performFourthAction(accountAction: AccountActionModel, view: View) {
        accountAction.accountActionCallback.invoke()
    }

    /**
     * Prefers the model's own contentDescription and formats the account_action_accessibility
     * string with the title only when that is null. A null description with the title Transfer
     * yields that string with Transfer filled in.
     */
    private fun buildAccessibilityDescription(accountAction: AccountActionModel): String {
        return accountAction.contentDescription
            ?: context.getString(R.string.account_action_accessibility, accountAction.title.toString())
    }
}
