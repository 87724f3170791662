/*
 * Presents one contact's details to an EmtView. loadContactDetails fetches them on the io
 * scheduler and delivers them on the main thread to bindDetails, which stores the response data
 * and fills the view. updateContactDetails calls deleteContact and, on success, dismisses the view
 * and shows a message with the stored display name. Both requests share one CompositeDisposable
 * that onDestroy clears. Failures go through one of two handlers that map exception types to view
 * calls and then log.
 */
package app.factory.emt

import io.reactivex.disposables.CompositeDisposable
import app.payments.di.EmtAnalytics
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.functions.Consumer
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.domain.emt.EmtService
import com.mivaria.nova.domain.emt.errors.manage.BaseAddContactException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.config3.FeatureFlags
import app.log.Logger2
import app.model.NotificationMethod
import app.ui2.BasePresenter
import app.transactions2.RecipientDetailsResponse
import app.scheduler.MainThreadScheduler
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class ContactDetailsPresenter(
    private val contactDetailsService: EmtService,
    private val featureFlags: FeatureFlags,
    private val emtManageAnalytics: EmtAnalytics
) :
    BasePresenter<EmtView>() {

    /**
     * Holds both request subscriptions. clear() disposes pending requests but leaves the container
     * usable, so later loads can still be added.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by bindDetails and null until a load succeeds. While it is null, every email and
     * phone check below returns false.
     */
    private var contactDetails: RecipientDetailsResponse.RecipientDetails? = null

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Each of these three tracking methods only forwards to one analytics call, and run just
     * returns that call's result.
     */
    fun trackScreenView() = run {
        emtManageAnalytics.trackDeleteModalCancel()
    }

    fun trackEditStart() = run {
        emtManageAnalytics.trackContactProfileDelete()
    }

    fun trackEditEnd() = run {
        emtManageAnalytics.trackContactProfileEditContact()
    }

    /**
     * Loading is shown before subscribing. Both ids pass through unchanged and may be null.
     * Success goes to bindDetails and failure to the details error handler.
     */
    fun loadContactDetails(resourceId: String?, resourceId2: String?) {
        withView { view.showLoading() }
        disposables.add(
            contactDetailsService.getContactDetails(resourceId, resourceId2)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(this::bindDetails,
                    createDetailsErrorHandler())
        )
    }

    /**
     * The analytics event is recorded before the request starts. The success message reads
     * contactDetails from the last load, so it gets a null name if no load has completed.
     */
    fun updateContactDetails(resourceId: String?, resourceId2: String?) {
        emtManageAnalytics.trackDeleteModalDelete()
        withView { view.showLoading() }
        disposables.add(
            contactDetailsService.deleteContact(resourceId, resourceId2)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    {
                        withView {
                            view.dismiss()
                            view.showMessage(contactDetails?.displayName)
                        }
                    },
                    createUpdateErrorHandler()
                        )
        )
    }

    /**
     * The fields are cleared before any are shown, so values from an earlier load don't remain.
     * The label is chosen from the same checks that gate the email and phone lines, so the label
     * always agrees with what is visible.
     */
    private fun bindDetails(detailsResponse: RecipientDetailsResponse) {
        emtManageAnalytics.trackContactProfile()
        this.contactDetails = detailsResponse.data
        // If the response data is null, no field is touched, but the title is still set with null
        // and the view is dismissed.
        this.contactDetails?.let { it ->
            withView {
                view.clearFields()
                view.showReference(it.displayName)
            }
            if (canShowEmail())
                withView { view.showAmount(it.email) }
            if (canShowPhoneNumber())
                withView { view.showDate(it.phone) }
            withView { view.showErrorRes(getNotifyByLabelRes(canShowEmail(), canShowPhoneNumber())) }
            // When this flag is set, the legal name and showRetry replace the security question.
            // Otherwise showRetry appears only when the question has no usable value.
            if (it.torviDexDetails.torviDexEnabled) {
                withView { view.showError(it.torviDexDetails.legalName) }
                withView { view.showRetry() }
            } else {
                withView { view.showSuccess() }
                if (hasValue(it.securityQuestion))
                    withView { view.showName(it.securityQuestion) }
                else
                    withView { view.showRetry() }
            }
            withView { view.showEmpty() }
            // The question is filtered by hasValue, so "N/A" or an empty string reaches
            // showDetails as null.
            if (featureFlags.isContactDetailsEnabled()) {
                withView {
                    view.showDetails(
                        it.displayName,
                        it.email,
                        it.phone,
                        if (hasValue(it.securityQuestion)) it.securityQuestion else null
                    )
                }
            }
        }
        updateTitle(contactDetails)
        withView { view.dismiss() }
    }

    /**
     * Dictionary errors are shown with -1, service-unavailable only hides loading, and anything
     * else gets the generic message. Every throwable is logged after the view call.
     */
    private fun createDetailsErrorHandler(): Consumer<Throwable> {
        return Consumer { throwable: Throwable? ->
            // The loading indicator is dismissed once the request fails
            withView { view.dismiss() }
            when (throwable) {
                is NovaErrorFromDictionaryException -> {
                    withView { view.showErrorDictionary(throwable, -1) }
                }
                is GenericServiceUnavailableException -> {
                    withView { view.hideLoading() }
                }
                else -> {
                    withView { view.showTitleRes(R.string.error_generic_message) }
                }
            }
            Logger2.e(throwable)
        }
    }

    /**
     * The checks are the same as in the details handler, plus BaseAddContactException, which shows
     * its own messageResId.
     */
    private fun createUpdateErrorHandler(): Consumer<Throwable> {
        return Consumer { throwable: Throwable? ->
            // The loading indicator is dismissed once the request fails
            withView { view.dismiss() }
            when (throwable) {
                is NovaErrorFromDictionaryException -> {
                    withView { view.showErrorDictionary(throwable, -1) }
                }
                is BaseAddContactException -> {
                    withView { view.showTitleRes(throwable.messageResId) }
                }
                is GenericServiceUnavailableException -> {
                    withView { view.hideLoading() }
                }
                else -> {
                    withView { view.showTitleRes(R.string.error_generic_message) }
                }
            }
            Logger2.e(throwable)
        }
    }

    private fun isEmailNotifyAllowed(): Boolean {
        // Matches ignoring case, so the handle type's capitalisation from the service doesn't
        // matter. A null handle type yields false.
        return NotificationMethod.EMAIL.type.equals(
            contactDetails?.notificationHandleType,
            ignoreCase = true
        ) ||
                NotificationMethod.EMAIL_SMS.type.equals(
                    contactDetails?.notificationHandleType,
                    ignoreCase = true
                )
    }

    private fun hasEmail(): Boolean {
        // Both the address and the notification handle type must be non-empty; null counts as
        // missing.
        return (contactDetails?.email?.isNotEmpty() == true && contactDetails?.notificationHandleType?.isNotEmpty() == true)
    }

    private fun hasPhoneNumber(): Boolean {
        return (contactDetails?.phone?.isNotEmpty() == true && contactDetails?.notificationHandleType?.isNotEmpty() == true)
    }

    private fun isSmsNotifyAllowed(): Boolean {
        return NotificationMethod.SMS.type.equals(
            contactDetails?.notificationHandleType,
            ignoreCase = true
        ) ||
                NotificationMethod.EMAIL_SMS.type.equals(
                    contactDetails?.notificationHandleType,
                    ignoreCase = true
                )
    }

    private fun canShowEmail(): Boolean {
        return hasEmail() && isEmailNotifyAllowed()
    }

    private fun canShowPhoneNumber(): Boolean {
        return hasPhoneNumber() && isSmsNotifyAllowed()
    }

    /**
     * The first matching branch wins. For example, email true and phone true gives notify_by_all,
     * only phone true gives notify_by_text, and neither gives the em dash.
     */
    private fun getNotifyByLabelRes(
        canShowEmail: Boolean,
        canShowPhoneNumber: Boolean
    ): Int {
        return when {
            canShowEmail && canShowPhoneNumber -> R.string.contact_details_notify_by_all
            canShowEmail -> R.string.contact_details_notify_by_email
            canShowPhoneNumber -> R.string.contact_details_notify_by_text
            else -> R.string.unicode_emdash
        }
    }

    private fun updateTitle(details: RecipientDetailsResponse.RecipientDetails?) {
        withView { view.showAccount(details?.displayName) }
    }

    /**
     * A null value, an empty string and "n/a" in any case all count as absent. A blank string such
     * as " " counts as a value.
     */
    private fun hasValue(question: String?): Boolean {
        return question != null && !question.isEmpty() && !question.equals("n/a", ignoreCase = true)
    }
}
