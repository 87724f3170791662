package app.di.network

import account.prefetch.InsightsRepository
import budget.ui.AccountsEligibility

class DmmAccountsViewModel(private val repository: InsightsRepository) {

    private val disposables = yp.a_2()

    fun clear() {
        disposables.d()
    }

    /**
     * Results come back only through the two callbacks; nothing is returned.
     */
    fun loadAccounts(
        showAccounts: (AccountsEligibility) -> Unit,
        onGetDmmAccountsError: (Throwable) -> Unit
    ) {
        disposables.c(
            repository.accounts
                .z(sq.a_2.b())
                .r(xp.a_2.a())
                .x(
                    {
                        showAccounts.invoke(it)
                    },
                    {
                        // Runs before the caller's error callback, which gets the same throwable.
                        hs.a_2.e(it)
                        onGetDmmAccountsError.invoke(it)
                    }
                )
        )
    }
}
