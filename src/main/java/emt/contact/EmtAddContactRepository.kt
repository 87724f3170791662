/*
 * Sends add-contact and update-contact requests to the EMT service and remembers the last request,
 * so it can be resent with a PIN block attached. Both operations share one stored request, so a
 * PIN variant resends whichever payload was sent last. Calling a PIN method before any add or
 * update logs the error and returns a failing Single.
 */
package emt.contact

import com.mivaria.nova.domain.emt.EmtService
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import io.reactivex.Single
import app.log.Logger2
import app.requests.AddContactRequest
import app.transactions2.RecipientDetailsResponse
import app.transactions2.RecipientKeyResponse

class EmtAddContactRepository(private val emtService: EmtService) {
    // Last request sent, kept so it can be resent with PIN data
    private var pendingRequest: AddContactRequest? = null

    fun addContact(payload: AddContactRequest): Single<RecipientKeyResponse> {
        // Stored at call time, before the Single runs, so the request is kept even if the call
        // fails.
        pendingRequest = payload
        return emtService.addContact(payload)
    }

    fun addContactWithPin(pinBlock: PinBlock): Single<RecipientKeyResponse> {
        pendingRequest?.let {
            // Goes through addContact, so the copy carrying the PIN data becomes the stored
            // request.
            return addContact(it.copy(pinData = pinBlock))
        } ?: run {
            val addContactException = IllegalStateException("add contact payload shouldn't be null")
            Logger2.e(addContactException)
            return Single.error(addContactException)
        }
    }

    fun updateContactDetails(payload: AddContactRequest): Single<RecipientDetailsResponse> {
        pendingRequest = payload
        return emtService.updateContactDetails(payload)
    }

    fun updateContactWithPin(pinBlock: PinBlock): Single<RecipientDetailsResponse> {
        pendingRequest?.let {
            return updateContactDetails(it.copy(pinData = pinBlock))
        } ?: run {
            val updateContactException =
                IllegalStateException("add contact payload shouldn't be null")
            Logger2.e(updateContactException)
            return Single.error(updateContactException)
        }
    }
}
