/*
 * Presents the add-contact flow: it turns form input into an add-contact request, runs it off the
 * main thread through the repository, and posts loading, success and error states to the view.
 * Errors go to the shared error handler, whose four callbacks choose the view method that shows
 * them. It also updates the TorviDex toggle display and opens the confirmation step, recording
 * analytics along the way. Subscriptions live in one CompositeDisposable cleared in onDestroy.
 */
package emt.contact

import app.payments.di.EmtAnalytics
import app.config3.FeatureFlags
import contacts.EmtRecipient
import io.reactivex.disposables.CompositeDisposable
import app.errors4.ErrorActions
import app.errors4.ErrorHandler
import app.format.PhoneNumberFormatter
import app.requests.AddContactInfo
import app.requests.AddContactRequest
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import app.transactions2.RecipientsResponse
import app.ui2.BasePresenter
import app.scheduler.MainThreadScheduler
import java.util.Locale

class EmtAddContactViewModel(
    private val emtRepository: EmtAddContactRepository,
    private val emtManageAnalytics: EmtAnalytics,
    private val featureFlags: FeatureFlags,
    private val phoneNumberFormat: PhoneNumberFormatter,
    private val handleAddContactErrorUseCase: ErrorHandler
) : BasePresenter<EmtAddContactView>() {

    /**
     * Set on each onAddContactInfo call and shown in the success message; readable from outside.
     */
    var displayName: String? = null
        private set
    private val disposables = CompositeDisposable()

    fun onAddContactInfo(result: AddContactInfo) {
        // Show the legal name when there is one, otherwise the alias
        displayName = if (result.legalName.isNullOrEmpty()) {
            result.alias
        } else {
            result.legalName
        }
        emtManageAnalytics.trackAddContactComplete(result.notificationType.lowercase(Locale.getDefault()))

        post {
            view.showLoading()
        }
        // Only imported contacts are formatted here; both paths are then stripped of formatting
        // when the request is built.
        val phoneNumber =
            if (result.isImportedContact) {
                phoneNumberFormat.formatPhoneNumber(result.phone)
            } else {
                result.phone
            }
        if (result.isImportedContact) {
            emtManageAnalytics.trackImportContactAddContact(result.isFromSendFragment)
        }
        // The legal name is used only for display and is not sent in the request.
        val emtRecipientInfo = emtRepository.addContact(
            AddContactRequest(
                alias = result.alias,
                notificationType = result.notificationType,
                email = result.email,
                phone = phoneNumberFormat.stripPhoneFormatting(phoneNumber),
                ownershipType = result.ownershipType
            )
        )
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.mainThread())

        disposables.add(
            emtRecipientInfo.subscribe(
                {
                    // Runs only on success, on the main thread because of observeOn above.
                    JsonCache.remove(RecipientsResponse::class.java)
                    post {
                        view.hideLoading()
                        view.showContactAdded(displayName, it.recipientKey)
                    }
                },
                {
                    handleAddContactError(it, result.isFromSendFragment)
                }
            )
        )
    }

    private fun handleAddContactError(error: Throwable, isFromSendFragment: Boolean) {
        // Called directly rather than through post, since the error callback already runs on the
        // main thread.
        view.hideLoading()
        handleAddContactErrorUseCase.handle(
            error,
            isFromSendFragment,
            ErrorActions(
                { exception, shouldForwardResponseCode ->
                    if (shouldForwardResponseCode) {
                        // shouldForwardResponseCode picks the dictionary error screen; otherwise
                        // showErrorDictionary from BaseView is used with -1.
                        post { view.showDictionaryError(exception) }
                    } else {
                        post { view.showErrorDictionary(exception, -1) }
                    }
                },
                { errorMessage ->
                    post { view.showErrorMessage(errorMessage.orEmpty()) }
                },
                { errorId, errorDetails ->
                    if (errorDetails == null) {
                        // A null ErrorEntry shows only the title resource; otherwise title and
                        // details are shown together.
                        post { view.showErrorResId(errorId) }
                    } else {
                        post {
                            view.showErrorWithDetails(
                                errorTitle = errorId,
                                errorDetails = errorDetails
                            )
                        }
                    }
                },
                { publicKey, isFromSend ->
                    post { view.showRecipientKeyDialog(publicKey, isFromSend) }
                }
            )
        )
    }

    fun onTorviDexChanged(torviDexEnabled: Boolean?) {
        // A null flag is treated like false and shows the disabled state.
        if (torviDexEnabled == true) {
            post {
                view.showTorviDexEnabled()
            }
        } else {
            post {
                view.showTorviDexDisabled()
            }
        }
        // The info callout is added on top of either state, only when its feature flag is on.
        if (featureFlags.isTorviDexInfoEnabled()) {
            post {
                view.showTorviDexInfo()
            }
        }
        // The review event is tracked on every call, whatever the toggle value.
        emtManageAnalytics.trackAddContactReview()
    }

    fun confirmDetails(details: EmtRecipient, isFromSendFragment: Boolean) {
        if (details.isImportedContact) {
            emtManageAnalytics.trackImportContactEdit(isFromSendFragment)
        }
        post {
            // Confirmation opens with no error; the edit event above fires only for imported
            // contacts.
            view.showConfirmation(details, isFromSendFragment, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes any in-flight request, so its callbacks no longer reach the destroyed
        // view.
        disposables.clear()
    }
}
