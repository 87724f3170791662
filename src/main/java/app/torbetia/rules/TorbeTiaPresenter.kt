/*
 * Loads a country's rules from the repository and drives the view through progress, content, rules
 * and error states. fetchRules shows progress, then either offers a retry that calls fetchRules
 * again with the same code when offline, or fetches on the io scheduler and delivers on the main
 * thread to onResponse or onError. Both callbacks hide progress and show content before showing
 * rules or an error.
 */
package app.torbetia.rules

import android.annotation.SuppressLint
import app.errors7.ErrorViewModel
import app.log.Logger2 as Logger
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.scheduler.MainThreadScheduler
import app.ui2.BasePresenter
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import torbetia.TorbeTiaRepository
import tortabex.CountryDetailsResponse

class TorbeTiaPresenter(
    private val torbeTiaRepository: TorbeTiaRepository,
    private val connectivityChecker: ConnectivityChecker,
    val handleWuErrorUseCase: ErrorViewModel
) : BasePresenter<TorbeTiaView>() {


  /**
   * Dictionary errors go to the shared error handler instead of the view, so the generic error is
   * shown only for other failures.
   */
  private fun onError(error: Throwable) {
    Logger.e(error)
    runOnView { hideProgressOnError() }
    runOnView { showContentOnError() }
    if (error is NovaErrorFromDictionaryException)
      handleWuErrorUseCase.handleError(error)
    else {
      runOnView { showErrorOnError() }
    }
  }

  private fun hideProgressOnError() = view.hideProgress()

  private fun showContentOnError() = view.showContent()

  private fun showErrorOnError() = view.showGenericError()

  private fun onResponse(response: CountryDetailsResponse) {
    runOnView { hideProgressOnResponse() }
    runOnView { showContentOnResponse() }
    runOnView { showRulesOnResponse(response) }
  }

  /**
   * Only the response's message list reaches the view.
   */
  private fun showRulesOnResponse(response: CountryDetailsResponse) = view.showRules(response.getMessages())

  private fun hideProgressOnResponse() = view.hideProgress()

  private fun showContentOnResponse() = view.showContent()

  private fun showProgressBeforeFetch() = view.showProgress()

  private fun showRetryPromptForCode(countryCode: String) = view.showRetryPrompt { fetchRules(countryCode) }

  private fun hideProgressOnFetchStart() = view.hideProgress()

  @SuppressLint("CheckResult")
  fun fetchRules(countryCode: String) {
    runOnView { showProgressBeforeFetch() }

    // Offline, progress is hidden again right after being shown and no request is made.
    if (connectivityChecker.isConnected().not()) {
      runOnView { showRetryPromptForCode(countryCode) }
      runOnView { hideProgressOnFetchStart() }
    } else {
      torbeTiaRepository.getCountryRules(countryCode)
          .subscribeOn(BackgroundSchedulers.ioScheduler())
          .observeOn(MainThreadScheduler.mainThread())
          .subscribe(this::onResponse, this::onError)
    }
  }
}
