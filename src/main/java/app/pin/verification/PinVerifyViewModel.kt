/*
 * Sends an encrypted PIN to the backend call that matches the current verification flow and
 * reports the result through callbacks. configure must run first to set the flow, the public key
 * and the callbacks. submitPin then checks the PIN, encrypts it, shows loading and dispatches to
 * one of five private submit methods. Each of those runs its request on the io scheduler, delivers
 * the result on the main thread and keeps its subscription in one CompositeDisposable, which
 * clear() empties.
 */
package app.pin.verification

import app.bills.provider.BillsRepository
import app.storage.JsonCache
import com.mivaria.nova.navigator.params.PinVerificationFlow
import com.mivaria.nova.navigator.params.PinVerificationFlow.BILL_PAYEE
import com.mivaria.nova.navigator.params.PinVerificationFlow.EMT_ADD_CONTACT
import com.mivaria.nova.navigator.params.PinVerificationFlow.EMT_EDIT_CONTACT
import com.mivaria.nova.navigator.params.PinVerificationFlow.IMM_CONTACT
import com.mivaria.nova.navigator.params.PinVerificationFlow.UNKNOWN
import com.mivaria.nova.navigator.params.PinVerificationFlow.WU_CONTACT
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import io.reactivex.disposables.CompositeDisposable
import emt.contact.EmtAddContactRepository
import cards2.ImmViewModel
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.factory.transfers.PinEncryptor
import app.transactions2.RecipientsResponse
import app.scheduler.AppSchedulers
import torbetia.TorbeTiaRepository

class PinVerifyViewModel(
    private val addEditContactRepository: EmtAddContactRepository,
    private val createPinEncryptionPayloadUseCase: PinEncryptor,
    private val torbeTia: TorbeTiaRepository,
    private val immRepository: ImmViewModel,
    private val billsRepository: BillsRepository,
) {

    private val disposables = CompositeDisposable()

    /**
     * The callbacks are read when a response arrives, not when the request starts, so a later
     * configure call redirects the results of requests already in flight.
     */
    private var onSuccess: (String) -> Unit = {}
    private var onError: (Throwable) -> Unit = {}
    private var pinFlow = UNKNOWN
    private var publicKey = ""

    /**
     * clear() disposes pending requests but, unlike dispose(), leaves the composite usable, so
     * later submits are still tracked.
     */
    fun clear() = disposables.clear()

    fun configure(
        pinFlow: PinVerificationFlow,
        publicKey: String,
        onSuccess: (key: String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        this.pinFlow = pinFlow
        this.publicKey = publicKey
        this.onSuccess = onSuccess
        this.onError = onError
    }

    fun submitPin(
        pin: String, showEmptyPin: () -> Unit,
        showUnknown: () -> Unit,
        showLoading: () -> Unit
    ) {
        // Any PIN shorter than four characters, an empty one included, stops here. For example,
        // "123" calls showEmptyPin, and nothing is encrypted or sent.
        if (pin.length < 4) {
            showEmptyPin()
            return
        }

        val pinBlock = createPinEncryptionPayloadUseCase.encryptPin(publicKey, pin, showUnknown)
        // encryptPin is given showUnknown. A null block ends the submit before showLoading runs,
        // so no loading state is shown.
        if (pinBlock == null) return

        showLoading()

        // A flow without a branch here, such as the default UNKNOWN, only writes a log line.
        when (pinFlow) {
            EMT_ADD_CONTACT -> submitAddContact(pinBlock)
            EMT_EDIT_CONTACT -> submitEditContact(pinBlock)
            WU_CONTACT -> submitTorbeTia(pinBlock)
            IMM_CONTACT -> submitVallaLor(pinBlock)
            BILL_PAYEE -> submitDalnoTo(pinBlock)
            else -> Logger2.d("Reached not implemented flow!!")
        }
    }

    private fun submitTorbeTia(pinBlock: PinBlock) {
        torbeTia.addContactVerify(pinBlock)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ detailResponse ->
                detailResponse.newContactKey?.let { onSuccess.invoke(it) }
            }, { error ->
                onError(error)
            })
            .also { disposables.add(it) }
    }

    private fun submitAddContact(pinBlock: PinBlock) {
        addEditContactRepository.addContactWithPin(pinBlock)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ addContactResponse ->
                JsonCache.remove(RecipientsResponse::class.java)
                // On success this first removes the cached RecipientsResponse entry from
                // JsonCache, then passes the new recipientKey to onSuccess.
                onSuccess(addContactResponse.recipientKey)
            }, { onError(it) })
            .also { disposables.add(it) }
    }

    private fun submitDalnoTo(pinBlock: PinBlock) {
        billsRepository.addPayeeWithPin(pinBlock)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ detailResponse ->
                onSuccess(detailResponse.key)
            }, { error ->
                onError(error)
            })
            .also { disposables.add(it) }
    }

    private fun submitVallaLor(pinBlock: PinBlock) {
        immRepository.addContactVerify(pinBlock)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ detailResponse ->
                onSuccess.invoke(detailResponse.recipientKey)
            }, { error ->
                onError(error)
            })
            .also { disposables.add(it) }
    }

    private fun submitEditContact(pinBlock: PinBlock) {
        // Unlike the other flows, edit-contact passes the contact's display name to onSuccess
        // instead of a key.
        val disposable = addEditContactRepository.updateContactWithPin(pinBlock)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ detailResponse ->
                onSuccess.invoke(detailResponse.data.displayName)
            }, { onError(it) })

        disposables.add(disposable)
    }
}
