/*
 * Fills up to three quick-action buttons in a header from a list of account actions. Each button
 * gets the model's title and icon, a spoken label and a click listener that runs the model's
 * callback. setupAccountActions is the sole entry point and decides how many slots to fill. The
 * three per-slot setup methods differ only in which container and button they use.
 */
package com.mivaria.nova.details.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.contacts.DebouncedClickListener
import app.ui.binding.ViewAccountActionsBinding
import accountdetails.AccountActionModel
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.QuickActionButtonV2

class AccountActionsInHeaderComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding = ViewAccountActionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * An empty list hides this component. Otherwise slot one is always filled, and slots two and
     * three are filled only when the list is long enough, so items past the third are ignored. For
     * example, two actions fill slots one and two and leave the third container as the layout set
     * it.
     */
    fun setupAccountActions(accountActionList: List<AccountActionModel>) {
        when {
            accountActionList.isEmpty() -> {
                visibility = View.GONE
                return
            }

            else -> {
                setupFirstQuickAction(accountActionList[0])
                if (accountActionList.size >= 2) setupSecondQuickAction(accountActionList[1])
                if (accountActionList.size >= 3) setupThirdQuickAction(accountActionList[2])
            }
        }
    }

    private fun setupFirstQuickAction(accountAction: AccountActionModel) {
        binding.firstActionContainer.visibility = VISIBLE
        val quickAction: QuickActionButtonV2 = binding.firstActionButton
        quickAction.setTitle(accountAction.title.toString())
        // The spoken label joins the title, a space string resource and a button-suffix resource.
        // Title Pay becomes Pay, then the space, then the suffix. The model's own
        // contentDescription is not consulted here.
        quickAction.contentDescription = "${accountAction.title}${quickAction.context.getString(R.string.unicode_space)}${quickAction.context.getString(R.string.accessibility_button_suffix)}"
        quickAction.setIcon(accountAction.iconRes)
        // Removing any touch listener keeps an earlier one from consuming touches before the click
        // listener runs.
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener {
                performFirstAction(accountAction, it)
            }
        )
        // The colour is resolved through ContextCompat against the button's own context, from the
        // CardSecondary colour resource.
        quickAction.setTextColor(ContextCompat.getColor(quickAction.context, R.color.CardSecondary))
    }

    private fun setupSecondQuickAction(accountAction: AccountActionModel) {
        binding.secondActionContainer.visibility = VISIBLE
        val quickAction: QuickActionButtonV2 = binding.secondActionButton
        quickAction.setTitle(accountAction.title.toString())
        quickAction.contentDescription = "${accountAction.title}${quickAction.context.getString(R.string.unicode_space)}${quickAction.context.getString(R.string.accessibility_button_suffix)}"
        quickAction.setIcon(accountAction.iconRes)
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener {
                performSecondAction(accountAction, it)
            }
        )
        quickAction.setTextColor(ContextCompat.getColor(quickAction.context, R.color.CardSecondary))
    }

    private fun setupThirdQuickAction(accountAction: AccountActionModel) {
        binding.thirdActionContainer.visibility = VISIBLE
        val quickAction: QuickActionButtonV2 = binding.thirdActionButton
        quickAction.setTitle(accountAction.title.toString())
        quickAction.contentDescription = "${accountAction.title}${quickAction.context.getString(R.string.unicode_space)}${quickAction.context.getString(R.string.accessibility_button_suffix)}"
        quickAction.setIcon(accountAction.iconRes)
        quickAction.setOnTouchListener(null)
        quickAction.setOnClickListener(
            DebouncedClickListener {
                performThirdAction(accountAction, it)
            }
        )
        quickAction.setTextColor(ContextCompat.getColor(quickAction.context, R.color.CardSecondary))
    }

    /**
     * The view parameter is unused; each of these only invokes the model's callback.
     */
    private fun performFirstAction(accountAction: AccountActionModel, view: View) = accountAction.accountActionCallback.invoke()
    private fun performSecondAction(accountAction: AccountActionModel, view: View) = accountAction.accountActionCallback.invoke()
    private fun performThirdAction(accountAction: AccountActionModel, view: View) = accountAction.accountActionCallback.invoke()
}
