/*
 * Drives the balances customization screen. It loads accounts for one account type, pushes titles
 * and rows to the view, keeps a list of account keys with their preference entries, flips the
 * exclude flag on those entries and saves the list. loadAccounts must succeed before the include,
 * exclude and save calls are useful, because only a successful load fills the list they read and
 * change. Network work runs on the io scheduler, results are handled on the main thread, and every
 * view call goes through withView.
 */
package app.accounts6

import app.accounts2.CustomerAccounts
import android.annotation.SuppressLint
import app.balances.CustomizeAccountsUiModel
import app.balances.MyBalancesAccountUiModel
import app.balances.SaveMyBalancesAccounts
import app.storage.JsonCache
import com.mivaria.banking.R
import app.format.TransferAccountLabels
import app.scheduler.MainThreadScheduler
import app.ui2.ViewPresenter
import app.network.ConnectivityChecker
import app.lookup.MyBalancesRepository
import app.util.ResourceStringProvider
import app.session4.SessionState
import io.reactivex.schedulers.Schedulers

class MyBalancesPresenter(
        private val myBalancesRepository: MyBalancesRepository,
        private var connectivityChecker: ConnectivityChecker,
        private val analytics: MyBalancesAnalytics,
        private val accountTypeFormat: TransferAccountLabels,
        private val stringResourceProvider: ResourceStringProvider

) : ViewPresenter<MyBalancesView>() {

    /**
     * Entries are added in collectVisibleAccounts and changed in place by the include and exclude
     * methods. The preference objects are mutated directly, so the saved list carries those
     * changes.
     */
    private val accountList: ArrayList<SaveMyBalancesAccounts.SaveMyBalancesAccount?> = ArrayList()

    @SuppressLint("CheckResult")
    fun loadAccounts(accountType: String?) {
        withView { view.showSaveSuccess() }
        withView { view.hideProgress() }
        if (connectivityChecker.isConnected()) {
            myBalancesRepository.getMyBalancesAccounts(accountType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe({ response -> handleAccountsLoaded(response, accountType)

                    }) { resetAccountViews() }
        } else {
            withView { view.showErrorState() }
            withView { view.showProgress()  }
        }
    }

    fun resolveAccountType(type: String?): Int =
        accountTypeFormat.getAccountTypeLabel(type)


    private fun handleAccountsLoaded(accounts: CustomizeAccountsUiModel, accountType: String?) {
        withView {
            view.showProgress()
        }
        applyAccountTypeTitle(accountType)
        // Only "RETAIL" and "BUSINESS" pick a list. Any other type, including null, still sets the
        // title but adds no rows and no saved entries.
        if ("RETAIL" == accountType) {
            // The saved list is filled before rows are posted, and both steps read the same
            // account list.
            collectVisibleAccounts(accounts.personalAccounts)
            postAccountRows(accounts.personalAccounts)

        } else if ("BUSINESS" == accountType) {
            collectVisibleAccounts(accounts.businessAccounts)
            postAccountRows(accounts.businessAccounts)
        }
    }

    /**
     * Accounts with children become grouped rows and count their hidden, changeable children.
     * Childless accounts become single rows if shown, or add to the count if hidden and
     * changeable. Example: a parent with children [hidden+changeable, hidden+fixed] plus a lone
     * hidden, changeable account give a count of 2.
     */
    private fun postAccountRows(accounts: List<MyBalancesAccountUiModel>?) {
        var accountsHidden = 0
        var i = 0
        accounts?.forEach { account ->
            val mpsaAccounts = account.childAccounts
            // An empty child list is handled the same as a null one.
            if (mpsaAccounts != null && mpsaAccounts.isNotEmpty()) {
                withView {
                    view.addAccountRow(account.displayName, account.type, account.shortAccountNumber,
                            account.shortAccountNumberTalkBack, mpsaAccounts)
                }
                for (mpsaAccount in mpsaAccounts) {
                    if (mpsaAccount.accountHidden && mpsaAccount.changeable) {
                        accountsHidden++
                    }
                }
            } else {
                if (!account.accountHidden) {
                    withView {
                        view.addHiddenAccountRow(account.displayName, account.type, account.shortAccountNumber,
                                account.shortAccountNumberTalkBack, account.accountKey, account.accountPreferences.orEmpty(), account.accountTracked, account.changeable)
                    }

                } else if (account.accountHidden && account.changeable) {
                    accountsHidden++
                }
            }
            // i tracks the position because forEach gives none. The condition holds for each
            // non-hidden account except the last one in the list.
            if (accounts.size - 1 != i && !account.accountHidden) {
                withView { view.showLoadError() }
            }
            i++
        }
        // The count is only reported when it is above zero.
        if (accountsHidden > 0) {
            withView {
                view.showHiddenAccountsCount(accountsHidden)
            }
        }
    }

    // Total equity plan accounts are not saved themselves; their other child accounts are.
    private fun collectVisibleAccounts(accounts: List<MyBalancesAccountUiModel>?) {
        // A null list adds nothing. For a plan account, only its direct children are visited, and
        // children whose type also contains the plan marker are skipped. Example: a plan with
        // children [chequing, plan-typed] adds only the chequing key.
        accounts?.forEach { account ->
            if (account.type?.contains("ScotiaTotalEquityPlan") != true) {
                // This branch is also reached when the type is null, since null?.contains yields
                // null and null != true holds.
                accountList.add(SaveMyBalancesAccounts.SaveMyBalancesAccount(account.accountKey, account.accountPreferences))
            } else {
                account.childAccounts?.forEach { childAccount ->
                    if (childAccount.type?.contains("ScotiaTotalEquityPlan") != true) {
                        accountList.add(SaveMyBalancesAccounts.SaveMyBalancesAccount(childAccount.accountKey, childAccount.accountPreferences))
                    }
                }
            }
        }
    }

    /**
     * Sets "excludeFromCal" to "true" on every saved entry whose key matches, duplicates included.
     * A null accountKey matches entries whose key is null, because String?.equals treats null as
     * equal to null. Entries lacking that preference are left unchanged.
     */
    fun excludeAccountFromCalc(accountKey: String?) {
        var i = 0
        accountList.forEach { account ->
            if (account?.accountKey.equals(accountKey)) {
                accountList[i]?.preferences?.forEach {
                    // The value is written into the existing preference object, so no preference
                    // is added when the key is absent.
                    if (it.key == "excludeFromCal") {
                        it.value = "true"
                    }
                }
            }
            i++
        }
    }

    /**
     * Mirrors excludeAccountFromCalc with the same matching rules, but writes "false".
     */
    fun includeAccountInCalc(accountKey: String?) {
        var i = 0
        accountList.forEach { account ->
            if (account?.accountKey.equals(accountKey)) {
                accountList[i]?.preferences?.forEach {
                    if (it.key == "excludeFromCal") {
                        it.value = "false"
                    }
                }
            }
            i++
        }
    }

    @SuppressLint("CheckResult")
    fun saveAccountSelections() {
        analytics.trackCustomizeSave()
        withView { view.showSaveSuccess() }
        withView { view.hideProgress() }
        if (connectivityChecker.isConnected()) {
            myBalancesRepository.saveMyBalancesAccounts(ArrayList(accountList.filterNotNull()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(
                            {
                                finalizeHiddenState()
                            },
                            {
                                refreshAccountsFlow()
                            })
        } else {
            withView { view.showErrorState() }
            withView { view.showProgress() }
        }
    }

    private fun applyAccountTypeTitle(accountType: String?) {
        // A "COMBO" selection gets a per-type title, and any other selected id gets the single
        // title whatever the accountType. In combo mode, a type other than RETAIL or BUSINESS sets
        // no title at all.
        if (SessionState.selectedAccountId == "COMBO") {
            if (accountType == "RETAIL") {
                withView { view.setPersonalTitle(stringResourceProvider.getString(R.string.customize_accounts_combo_personal_title)) }
            } else if (accountType == "BUSINESS") {
                withView { view.setBusinessTitle(stringResourceProvider.getString(R.string.customize_accounts_combo_business_title)) }
            }
        } else {
            withView { view.setSingleTitle(stringResourceProvider.getString(R.string.customize_accounts_single_title)) }
        }
    }

    private fun resetAccountViews() {
        withView { view.showProgress() }
        withView { view.showRetryPrompt() }
    }

    private fun refreshAccountsFlow() {
        withView { view.showProgress() }
        withView { view.showEmptyState() }
    }

    private fun finalizeHiddenState() {
        // This runs only after a successful save, so the cache entry stays in place if the save
        // fails.
        JsonCache.remove(CustomerAccounts::class.java)
        withView { view.showProgress() }
        var hiddenAccountsCounter = 0
        // Counts matching preferences, not accounts, so an entry holding two such preferences
        // counts twice. Example: three entries each excluded once give 3, which equals the list
        // size.
        accountList.forEachIndexed { i, _ ->
            accountList[i]?.preferences?.forEach { pref ->
                if (pref.key == "excludeFromCal" && pref.value == "true") {
                    hiddenAccountsCounter++
                }
            }
        }

        // Every saved account is excluded from the total
        if (hiddenAccountsCounter == accountList.size) {
            // An empty list also reaches this, since a counter of 0 equals a size of 0.
            withView { view.showHideGuidance() }
        }
        // finish is called whether or not the guidance was shown.
        withView { view.finish() }
    }
}
