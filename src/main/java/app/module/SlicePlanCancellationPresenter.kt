/*
 * Drives cancelling an instalment plan. cancelSlicePlan checks connectivity and inputs, shows
 * loading, calls the repository on the IO scheduler and handles the result on the main thread as
 * success or error. Other methods show a dictionary error message, forward loaded plan details, or
 * dismiss loading on retry.
 */
package app.module

import android.annotation.SuppressLint
import app.accounts3.SliceAnalyticsTracker
import app.config3.FeatureFlags
import app.di.mapper.SliceRepository
import app.errors3.ErrorCode
import app.errors3.ErrorViewModel
import app.errors6.ErrorDictionary
import app.scheduler.MainThreadScheduler
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.slice.ui.InstallmentDetails
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

class SlicePlanCancellationPresenter(
		private val sliceRepository: SliceRepository,
		private val analytics: SliceAnalyticsTracker,
		private val sliceErrorHandler: ErrorViewModel,
		private val errorDictionaryMapper: ErrorDictionary,
		private val connectivityChecker: ConnectivityChecker,
		private val stringResourceProvider: ResourceStringProvider,
		private val featureFlags: FeatureFlags
) : ViewPresenter<SlicePlanCancellationView>() {
	/**
	 * The Disposable returned by subscribe is not kept, which is why the CheckResult lint warning
	 * is suppressed here.
	 */
	@SuppressLint("CheckResult")
	fun cancelSlicePlan(
			accountId : String,
			transactionKey : String,
			acceptanceId : String
	) {

		// Checks run in this order, so with no connection the empty-id check is skipped and no
		// loading is shown.
		if (!connectivityChecker.isConnected()) {
			postUiAction { view.onNoConnection() }
			return
		}

		// For example, an empty acceptanceId reports failure without showing loading or calling
		// the repository.
		if (accountId.isEmpty() || transactionKey.isEmpty() || acceptanceId.isEmpty()) {
			postUiAction { view.onSlicePlanCalculationFailure() }
			return
		}

		postUiAction { view.showLoading() }

		analytics.trackSlideToCancel()

		sliceRepository.cancelInstallmentPlan(
						accountId = accountId,
						transactionKey = transactionKey,
						acceptanceId = acceptanceId
				)
				.subscribeOn(AppSchedulers.ioScheduler())
				.observeOn(MainThreadScheduler.mainThread())
				.subscribe({
					// This runs on the main thread because of observeOn, so the loading dialog is
					// dismissed directly before the posted success calls.
					view.dismissLoadingDialog()
					postUiAction {
						view.onSlicePlanCalculationSuccess()
						view.onCancelledSliceResultReceived(it)
					}

				}, { handleCancelError(it)}
				)
	}

	private fun handleCancelError(e: Throwable) {
				postUiAction { view.dismissLoadingDialog() }
				postUiAction { view.onSlicePlanCalculationFailure() }
				// Dictionary-backed errors go to the shared error handler; any other throwable
				// shows the generic error title and message.
				if (e is NovaErrorFromDictionaryException) {
					sliceErrorHandler.handleError(e)
				} else {
					postUiAction { view.showInfoDialog(
							title = stringResourceProvider.getString(R.string.error_generic_title),
							message = stringResourceProvider.getString(R.string.error_generic_message),
							dialogId = null
					) }
				}
	}

	fun onRetryClicked() {
		postUiAction { view.dismissLoading() }
	}

	fun loadSlicePlanDetails() {
		// A missing entry passes a null title and message to the view.
		val errorDictionary = errorDictionaryMapper.getErrorEntry(ErrorCode.SPW004.value)
		postUiAction { view.showErrorMessage(
			title = errorDictionary?.title,
			message = errorDictionary?.message
		)
		}
	}

	@SuppressLint("CheckResult")
	fun onSlicePlanLoaded(installmentDetails: InstallmentDetails?) {
		// Null details produce neither the analytics event nor the view update.
		installmentDetails?.let {
			postUiAction {
				analytics.trackCancelPlanStart()
				view.onSlicePlanLoaded(it)
			}
		}
	}

	fun getSliceErrorHandler() = sliceErrorHandler

}
