/*
 * Deletes a contact through the repository and shows progress and outcome on the attached
 * ContactView. The delete runs on the io scheduler and its result is observed on the main thread.
 * Success and failure each hide the loading indicator before showing their result. Failures of the
 * dictionary error type go to handleWuErrorUseCase, and any other failure shows a generic error.
 */
package app.contact.presenter

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import deletion.DeleteWesternUnionContactRequest as DeleteContactRequest
import torbetia.TorbeTiaRepository
import app.ui2.BasePresenter
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.log.Logger2
import app.scheduler.AppSchedulers
import app.errors7.ErrorViewModel as HandleWuErrorUseCase
import app.scheduler.MainThreadScheduler

@StabilityInferred(parameters = 0)
class ContactPresenter(
    private val repo: TorbeTiaRepository,
    val handleWuErrorUseCase: HandleWuErrorUseCase) : BasePresenter<ContactView>() {

    /**
     * The subscription returned by subscribe is not kept, which is what this suppression silences.
     */
    @SuppressLint("CheckResult")
    fun submitContact(contactKey: String) {
        execute { view.showLoading() }
        // The same contact key is passed on its own and again inside the request body.
        repo.deleteContact(
            contactKey,
            DeleteContactRequest(contactKey)
        )
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({
                execute { view.hideLoading()
                    view.showSuccess()
                }

            }, {
                handleError(it)
            })

    }
    private fun handleError(e: Throwable) {
        Logger2.e(e)
        execute { view.hideLoading() }

        if (e is NovaErrorFromDictionaryException) {
            handleWuErrorUseCase.handleError(e)
        }
        else {
            execute { view.showGenericError() }
        }
    }
    fun onMessageReceived(msg: String?) {
        // Null messages are dropped without touching the view.
        msg?.let {
            execute { view.showMessage(it) }
        }
    }
}
