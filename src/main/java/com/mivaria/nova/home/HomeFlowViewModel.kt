package com.mivaria.nova.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.dashboard.DashboardPresenter
import app.product.factory.ProductFactory
import com.mivaria.nova.BankingApplication

/**
 * The home flow's state: the dashboard presenter, kept while the flow lives, and the home
 * arguments (the tab to open on) from the fragment's arguments.
 */
class HomeFlowViewModel(application: Application, private val arguments: SavedStateHandle) :
    AndroidViewModel(application) {

    val presenter: DashboardPresenter =
        BankingApplication.from(application).extensions.getPresenter(DashboardPresenter::class.java)

    /** Turns a tapped account into the navigation to its details screen. */
    val accountNavigation = ProductFactory.newInstance(presenter.preferences)

    val selectedTabIndex: Int
        get() = arguments.get<Int>("selectedTabIndex") ?: 0

    /** Reloads the accounts page from the bank (pull to refresh, retry). */
    fun refreshAccounts() {
        presenter.loadAccounts()
    }

    /** The accounts tab was chosen: its offers are shown. */
    fun handleFirstAction() {
        presenter.fetchCampaigns()
    }

    /** The updates tab was chosen: the updates and recent statements are shown. */
    fun handleSecondAction() {
        presenter.loadUpdates()
    }

    override fun onCleared() {
        presenter.onDestroy()
    }
}
