/*
 * Shows the saved usernames and cards in a list and switches between a view mode and an edit mode
 * in which rows can be selected and deleted. onViewCreated builds the adapter around the
 * presenter, then wires the toolbar, the buddy tip and the new sign-in button. Each toolbar tap is
 * routed by the adapter's selection state. When every row is selected, deletion waits for a
 * confirmation dialog whose positive action is attached in handleDialogFragment. The presenter
 * calls back through onUserSwitched and onCurrentUserRemoved.
 */
package com.mivaria.nova.login.multiuser

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth4.BaseAuthenticatorFragment
import errors.ErrorDialogFragment
import app.fonts.AppFonts
import app.inject.profile.UsernamesAndCardsAdapter
import app.inject.profile.UsernamesAndCardsPresenter
import app.inject.profile.UsernamesAndCardsView
import app.text.SpannableBuilder
import app.ui.binding.UsernameAndCardsBinding
import com.mivaria.banking.R
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider
import app.log.Logger2

class UsernameAndCardsFragment: BaseAuthenticatorFragment<UsernamesAndCardsPresenter, UsernameAndCardsBinding>(), UsernamesAndCardsView {
  override val screenTitle = "signin-usernames and cards"
  override val presenterClass get() = UsernamesAndCardsPresenter::class.java
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UsernameAndCardsBinding get() = UsernameAndCardsBinding::inflate

  @Suppress("UNCHECKED_CAST")
  private val selectionTitle get() =
      "${(binding.recyclerView.adapter as UsernamesAndCardsAdapter).getSelectedCount()}" +
      "/${(binding.recyclerView.adapter as UsernamesAndCardsAdapter).itemCount} " +
      getString(R.string.usernames_and_cards_selected)

  /**
   * Reverses everything showEditMode changes, so the two always leave the toolbar, button, tip and
   * adapter in matching states.
   */
  private fun showViewMode() {
    with(binding.toolbar) {
      setNavigationIcon(R.drawable.icon_back_arrow_grey)
      menu.findItem(R.id.action_edit).isVisible = true
      menu.findItem(R.id.action_delete).isVisible = false
      title = getString(R.string.usernames_and_cards_title)
    }
    binding.newSignInButton.visibility = View.VISIBLE
    (binding.recyclerView.adapter as UsernamesAndCardsAdapter).setSelectionMode(false)
    binding.cardsBuddyTip.visibility = View.VISIBLE
  }


  private fun showEditMode() {
    with(binding.toolbar) {
      setNavigationIcon(R.drawable.icon_close_black)
      menu.findItem(R.id.action_edit).isVisible = false
      menu.findItem(R.id.action_delete).isVisible = true
      // Later selection changes keep this count current through the listener set in onViewCreated.
      title = selectionTitle
    }

    binding.newSignInButton.visibility = View.GONE
    (binding.recyclerView.adapter as UsernamesAndCardsAdapter).setSelectionMode(true)
    binding.cardsBuddyTip.visibility = View.GONE
  }

  private fun setupBuddyTip() {
    // The first string is set in the regular typeface, followed by a space and then the rest of
    // the tip.
    val description = SpannableBuilder(context)
    description.appendTextWithSpan(
        resources.getString(R.string.usernames_and_cards_buddy_tip_create_username),
        description.createTypefaceSpan(AppFonts.getRegularFont(requireContext())))
      .appendText(resources.getString(R.string.unicode_space))
      .appendText(resources.getString(R.string.usernames_and_cards_buddy_tip))
    with(binding.cardsBuddyTip) {
      setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
      setDescription(description)
    }
  }

  private fun setupToolbar(adapter: UsernamesAndCardsAdapter) {
    with(binding.toolbar) {
      setNavigationIcon(R.drawable.icon_back_arrow_grey)
      setNavigationOnClickListener { handleBack() }

      inflateMenu(R.menu.menu_multi_user)
      // Clearing right after inflating means the only items are the two added below, ordered by
      // 100 and 200.
      menu.clear()
      menu.add(0, R.id.action_edit, 100, getString(R.string.usernames_and_cards_edit))
        .setIcon(R.drawable.icon_edit)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      menu.add(0, R.id.action_delete, 200, getString(R.string.usernames_and_cards_delete))
        .setIcon(R.drawable.icon_trash)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      // Delete starts hidden because the screen opens in view mode.
      menu.findItem(R.id.action_delete).isVisible = false

      // The tap is always consumed, and the branch depends on adapter state, not on the item id.
      // In view mode only edit is visible, so any tap enters edit mode. With 3 of 3 selected, 3 -
      // 3 = 0 opens the confirmation. With 1 of 3 selected, -2 deletes at once and returns to view
      // mode.
      setOnMenuItemClickListener { true.also {
        when {
          (!adapter.isSelectionMode()) -> showEditMode()
          (adapter.getSelectedCount() - adapter.itemCount) == 0 -> {
            // They're clicking the delete icon after having selected all usernames - show big dialog
            showDeleteConfirmation()
          }
          else -> {
            // they are deleting specific usernames
            adapter.deleteSelected()
            showViewMode()
          }
        }
      } }
    }
  }

  private fun showDeleteConfirmation() {
    val dialog =
    ErrorDialogFragment.Builder().run {
      // This id must equal remove_dialog_id in handleDialogFragment, or the positive button gets
      // no delete action.
      setDialogId(1)
      setTitle(getString(R.string.usernames_and_cards_delete_confirmation_title))
      setMessage(getString(R.string.usernames_and_cards_delete_confirmation_primary_msg))
      setNegativeButton(getString(R.string.cancel))
      setPositiveButton(getString(R.string.usernames_and_cards_delete_confirmation_remove))

      build()
    }

    // The positive action is attached here, before the dialog is shown.
    handleDialogFragment(dialog)
    dialog.show(childFragmentManager, dialog::class.java.canonicalName)
  }

  /**
   * A first back press in edit mode only leaves edit mode; navigating up happens only from view
   * mode.
   */
  fun handleBack() {
    (binding.recyclerView.adapter as UsernamesAndCardsAdapter).apply {
      if (isSelectionMode()) {
        showViewMode()
      } else {
        navController.navigateUp()
      }
    }
  }

  override fun handleDialogFragment(fragment: DialogFragment) {
    super.handleDialogFragment(fragment)
    val remove_dialog_id = 1

    if (fragment is ErrorDialogFragment) {
      // Matching the id keeps other error dialogs from getting the delete action.
      if (fragment.dialogId == remove_dialog_id) {
        fragment.setPositiveAction {
          (binding.recyclerView.adapter as UsernamesAndCardsAdapter).deleteSelected()
          showViewMode()
          // The session restarts only on this path, where all rows were selected and deleted.
          authenticator.restartSession()
        }
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The id read here is the one the new sign-in button writes back into the arguments below, so
    // it reaches the presenter when this view is created again.
    presenter.setLastUserId(arguments?.getString("previously_selected_user"))
    val adapter = UsernamesAndCardsAdapter(presenter)

    // Need access to adapter to set title
    adapter.setOnSelectionChanged {
      if (adapter.isSelectionMode()) {
        binding.toolbar.title = selectionTitle
      }
    }

    with(binding.recyclerView) {
      this.adapter = adapter
      this.layoutManager = LinearLayoutManager(context)
    }

    setupToolbar(adapter)
    setupBuddyTip()
    presenter.onUsernamesAndCardsShown()

    binding.newSignInButton.setOnClickListener({
      presenter.onSignInWithAnotherCard()

      // The first selected row is taken; if none is selected, the stored id becomes null.
      val currentUser = (binding.recyclerView.adapter as? UsernamesAndCardsAdapter)?.getItems()?.firstOrNull { it.usernamesAndCards.isSelected }

      arguments?.putString("previously_selected_user", currentUser?.usernamesAndCards?.uuid)
      authenticator.navigateToLogin()
      })
  }

  override fun onUserSwitched() {
    authenticator.navigateBack()
    // Navigates back first, then restarts the session.
    authenticator.restartSession()
  }

  override fun onCurrentUserRemoved() {
    // Skipped when the fragment has no context. Otherwise an update broadcast goes to the widget
    // provider carrying every widget id registered for it.
    context?.also { ctx ->
      // Ask the quick balance widgets to refresh
      val intent = Intent(ctx.applicationContext, NovaAppWidgetProvider::class.java)
      intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
      val appWidgetMgr = AppWidgetManager.getInstance(ctx)
      val ids = appWidgetMgr.getAppWidgetIds(ComponentName(ctx, NovaAppWidgetProvider::class.java))
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
      Logger2.info("Calling Context.sendBroadcast in ${UsernameAndCardsFragment::class.java}")
      ctx.sendBroadcast(intent)
    }
  }

  companion object
}
