/*
 * Sends an account opt-in or opt-out change to the repository on an I/O thread and reports the
 * outcome through callbacks on the main thread. On success the callback gets the requested flag
 * and a prebuilt success snackbar. On failure it gets the error and the same flag. Each
 * subscription is held in a composite disposable until clear is called.
 */
package app.di.network

import account.prefetch.InsightsRepository
import app.contacts.support.HtmlTextFormatter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import snackbar.SnackBarState
import ui.compose.toAnnotatedString
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable

class AccountOptInViewModel(
    private val repository: InsightsRepository,
    private val markdownProcessor: HtmlTextFormatter,
    private val stringResourceProvider: ResourceStringProvider
) {

    private val disposables = CompositeDisposable()

    /**
     * Once disposed, the composite disposes anything added later, so updateAccount does no work
     * after clear.
     */
    fun clear() {
        disposables.dispose()
    }

    /**
     * This is built once during construction, so the formatter and string provider are used before
     * any update runs.
     */
    private val successMessage = SnackBarState.IconTextState(
        R.drawable.icon_check_mark,
        text = markdownProcessor.formatMarkdown(stringResourceProvider.getString(R.string.ssm_account_opt_in_success_message)).toAnnotatedString()
    )

    fun updateAccount(
        accountKey: String,
        optIn: Boolean,
        updateAccount: (Boolean, SnackBarState) -> Unit,
        showError: (Throwable, Boolean) -> Unit
    ) {
        disposables.add(
            repository.updateAccount(accountKey, optIn)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    {
                        updateAccount.invoke(optIn, successMessage)
                    },
                    {
                        showError.invoke(it, optIn)
                    }
                )
        )
    }
}
