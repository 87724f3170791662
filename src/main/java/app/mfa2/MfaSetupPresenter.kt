/*
 * Submits the answered security questions through the repository and maps the asynchronous result
 * onto MfaSetupView. The flow decides whether resetMfa or setupMfa is called. The work is
 * subscribed on the io scheduler and observed on the main thread. On success the presenter hides
 * progress, tracks the event and shows success with the response nonce. On failure it hides
 * progress and chooses a message by exception type.
 */
package app.mfa2

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.mfasetup.MfaSetupRepository
import app.ui2.ViewPresenter
import com.mivaria.nova.common.oauth.error.AuthSessionTimedOutException
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.navigator.params.MfaSetupFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import security.questions.SecurityQuestion
import securityquestions.MachineResponse

class MfaSetupPresenter constructor(
    private val mfaService: MfaSetupRepository,
    private val analytics: MfaAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
    private val featureFlags: FeatureFlags
) : ViewPresenter<MfaSetupView>() {

    /**
     * The lint check is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun submitAnswers(
        accessToken: String?,
        deviceToken: String?,
        key: String?,
        isFirstSetup: Boolean,
        questionsAnswersList: List<SecurityQuestion>?,
        mfaSetupFlow: MfaSetupFlow?
    ) {
        postToView { view.showSetupStarted() }
        // A null flow is treated as MFA_SETUP, and every flow except MFA_RESET goes to setupMfa.
        when (mfaSetupFlow ?: MfaSetupFlow.MFA_SETUP) {
            MfaSetupFlow.MFA_RESET -> {
                // If the repository returns null, the safe calls skip the subscription, so neither
                // handler runs after showSetupStarted.
                mfaService
                    .resetMfa(
                        accessToken,
                        deviceToken,
                        key,
                        questionsAnswersList
                    )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe(
                        {
                            handleSetupResponse(it, isFirstSetup)
                        },
                        {
                            handleError(it)
                        }
                    )
            }
            else -> {
                mfaService
                    .setupMfa(
                        accessToken,
                        deviceToken,
                        key,
                        questionsAnswersList
                    )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe(
                        {
                            handleSetupResponse(it, isFirstSetup)
                        },
                        {
                            handleError(it)
                        }
                    )
            }
        }
    }

    private fun handleSetupResponse(mfaSetupExecuteResponse: MachineResponse, isFirstSetup: Boolean) {
        postToView { view.hideProgress() }
        analytics.trackReviewSubmit()
        postToView {
            // A null data or a null nonce becomes an empty string before it reaches the view.
            view.showSetupSuccess(
                mfaSetupExecuteResponse.data?.nonce.orEmpty(),
                isFirstSetup
            )
        }
    }

    /**
     * Session timeouts and service-unavailable errors get their own messages. Any other throwable
     * hides progress and shows the generic error message.
     */
    private fun handleError(throwable: Throwable) {
        // Progress is hidden before branching, so every error path hides it.
        postToView { view.hideProgress() }
        if (throwable is AuthSessionTimedOutException) {
            // A timeout posts two separate actions in order: timeout(), then the message looked up
            // by the exception's errorCode. The looked-up entry may be null.
            postToView {
                view.timeout()
            }
            postToView {
                view.showTimeoutMessage(
                    errorDictionaryMapper.getErrorEntry(
                        throwable.errorCode
                    )
                )
            }
        } else if (throwable is GenericServiceUnavailableException) {
            postToView {
                view.showServiceUnavailable()
            }
        } else {
            postToView {
                view.showGenericError()
            }
        }
    }

    fun trackPageLeave() {
        analytics.trackReviewView()
    }

    fun trackPageView() {
        analytics.trackReviewBack()
        // Besides the analytics event, this method also posts the retry dialog to the view.
        postToView {
            view.showRetryDialog()
        }
    }
}
