/*
 * Drives the saved-accounts screen. loadAccounts fetches accounts on the io scheduler and handles
 * the result on the main thread, adding rows per section and sending the view a flattened list of
 * key-and-preferences entries. include and exclude change that list's preference values in place
 * and re-show it. saveAccounts sends it to the repository; on success the cached CustomerAccounts
 * entry is dropped and the view finishes. Both network paths instead show the empty message when
 * there is no connection.
 */
package app.accounts6

import android.annotation.SuppressLint
import app.accounts2.CustomerAccounts
import app.balances.CustomizeAccountsUiModel
import app.balances.MyBalancesAccountUiModel
import app.balances.SaveMyBalancesAccounts.SaveMyBalancesAccount
import app.format.TransferAccountLabels
import app.lookup.MyBalancesRepository
import app.scheduler.MainThreadScheduler
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.session4.SessionState
import app.storage.JsonCache
import app.ui2.ViewPresenter

class SavedAccountsPresenter(
        private val myBalancesRepository: MyBalancesRepository,
        private val connectivityChecker: ConnectivityChecker,
        private val analytics: MyBalancesAnalytics,
        private val accountTypeFormat: TransferAccountLabels,
) : ViewPresenter<SavedAccountsView>() {

    /**
     * Every entry whose key equals accountKey gets both hideInSummary and excludeFromCal set to
     * "true". Other preference keys are untouched, and entries with null preferences are skipped.
     * The caller's list is mutated, not copied.
     */
    fun excludeAccountFromSummary(
            accountKey: String?,
            savedAccounts: ArrayList<SaveMyBalancesAccount>
    ) {
        savedAccounts
                .filter { it.accountKey.equals(accountKey) }
                .mapNotNull { it.preferences }
                .forEach { preference ->
                    preference.filter { it.key == "hideInSummary" || it.key == "excludeFromCal" }
                            .forEach { it.value = "true" }
                }

        // Re-sends the same list so the view reflects the changed values.
        runOnView { showSavedAccounts(savedAccounts) }
    }

    @SuppressLint("CheckResult")
    fun loadAccounts() {
        // Loading and content are shown before the connectivity check. The offline branch then
        // swaps in the empty message and hides loading.
        runOnView { showLoading() }
        runOnView { showContent() }
        if (!connectivityChecker.isConnected) {
            runOnView { showEmptyMessage() }
            runOnView { hideLoading() }
        } else {
            // Errors go to handleLoadFailure, which shows the no-connection state rather than the
            // empty message.
            myBalancesRepository.getMyBalancesAccounts(null)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(
                            { response -> handleAccountsResponse(response) },
                            { handleLoadFailure() })
        }
    }

    fun formatAccountType(type: String?) = accountTypeFormat.getAccountTypeLabel(type)

    @SuppressLint("CheckResult")
    fun saveAccounts(savedAccounts: ArrayList<SaveMyBalancesAccount>) {
        // Tracked before the connectivity check, so offline attempts are counted too.
        analytics.trackAccountSave()
        runOnView { showLoading() }
        runOnView { showContent() }

        if (!connectivityChecker.isConnected) {
            runOnView { showEmptyMessage() }
            runOnView { hideLoading() }
        } else {
            // Success runs completeSave; failure shows the retry state.
            myBalancesRepository.saveMyBalancesAccounts(savedAccounts)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe({ completeSave() }, { handleSaveFailure() })
        }
    }

    /**
     * Mirror of excludeAccountFromSummary, setting the same two keys to "false".
     */
    fun includeAccountInSummary(
            accountKey: String?,
            savedAccounts: ArrayList<SaveMyBalancesAccount>
    ) {
        savedAccounts
                .filter { it.accountKey.equals(accountKey) }
                .mapNotNull { it.preferences }
                .forEach { preference ->
                    preference.filter { it.key == "hideInSummary" || it.key == "excludeFromCal" }
                            .forEach { it.value = "false" }
                }

        runOnView { showSavedAccounts(savedAccounts) }
    }

    private fun completeSave() {
        // Reached only on a successful save, before the screen finishes.
        JsonCache.remove(CustomerAccounts::class.java)
        runOnView { hideLoading() }
        runOnView { finish() }
    }

    /**
     * Personal accounts come first, then business. Each non-null section adds its rows and
     * contributes to accountsList in that same order, and a null section is skipped. The combo
     * dialog appears after the rows and saved list, and only when the session's selected account
     * id is "COMBO".
     */
    private fun handleAccountsResponse(response: CustomizeAccountsUiModel) {
        runOnView { hideLoading() }

        val accountsList = mutableListOf<MyBalancesAccountUiModel>()
        response.personalAccounts?.let {
            accountsList.addAll(it)
            addAccountRows(it, "RETAIL")
        }
        response.businessAccounts?.let {
            accountsList.addAll(it)
            addAccountRows(it, "BUSINESS")
        }

        buildSavedAccountList(accountsList)

        if ("COMBO" == SessionState.selectedAccountId) {
            runOnView { showComboDialog() }
        }
    }

    private fun handleLoadFailure() {
        runOnView { hideLoading() }
        runOnView { showNoConnection() }
    }

    private fun handleSaveFailure() {
        runOnView { hideLoading() }
        runOnView { showRetry() }
    }

    /**
     * An account with at least one child becomes a simple row carrying its children, with no key
     * or hidden/changeable flags. Any other account, including one with an empty child list,
     * becomes a detailed row.
     */
    private fun addAccountRows(
            accounts: List<MyBalancesAccountUiModel>?,
            section: String
    ) {
        accounts?.forEachIndexed { i, account ->
            if (!account.childAccounts.isNullOrEmpty()) {
                runOnView {
                    view.addSimpleAccount(
                            account.displayName,
                            account.type,
                            account.shortAccountNumber,
                            account.shortAccountNumberTalkBack,
                            account.childAccounts,
                            section
                    )
                }
            } else {
                runOnView {
                    view.addAccountWithDetails(
                            account.displayName,
                            account.type,
                            account.shortAccountNumber,
                            account.shortAccountNumberTalkBack,
                            account.accountKey,
                            section,
                            account.accountHidden,
                            account.changeable
                    )
                }
            }

            // Fires for each changeable account except the one at the last index. Example: three
            // changeable accounts call showSection at i=0 and i=1, twice in all. If only the last
            // account is changeable, it is never called.
            if (accounts.size - 1 != i && account.changeable) {
                runOnView { showSection(section) }
            }
        }

        // Runs after the loop even for an empty list.
        if ("RETAIL" == section) {
            runOnView { showRetailOptions() }
        } else if ("BUSINESS" == section) {
            runOnView { showBusinessOptions() }
        }
    }

    /**
     * Children of an equity plan that are themselves equity plans are dropped, and a plan with
     * null children adds nothing. Example: a plan with children A, a nested plan, and C saves A
     * and C only.
     */
    private fun buildSavedAccountList(accounts: List<MyBalancesAccountUiModel>?) {
        val savedAccounts = arrayListOf<SaveMyBalancesAccount>()

        accounts?.forEach { account ->
            // Equity plan accounts are saved through their child accounts
            if (account.type.equals("ScotiaTotalEquityPlan")) {
                account.childAccounts?.let { childAccounts ->
                    childAccounts
                            .filter { !it.type.equals("ScotiaTotalEquityPlan") }
                            .forEach { secondLevelAccount ->
                                savedAccounts.add(
                                        SaveMyBalancesAccount(
                                                secondLevelAccount.accountKey,
                                                secondLevelAccount.accountPreferences
                                        )
                                )
                            }
                }
            } else {
                savedAccounts.add(
                        SaveMyBalancesAccount(account.accountKey, account.accountPreferences)
                )
            }
        }

        // Replaces whatever list the view held, including one earlier edited by include or
        // exclude.
        runOnView { showSavedAccounts(savedAccounts) }
    }
}
