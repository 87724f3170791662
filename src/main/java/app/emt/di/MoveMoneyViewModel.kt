/*
 * Starts the money-transfer flows from a move-money entry point and reports the results through
 * LiveData. routeToFlow works out the account type. For combo accounts it posts
 * MoveMoneyTabParams; for other accounts it calls one start method per tab. Each start method
 * turns on loading, runs a service call on the io scheduler, caches the response in JsonCache and
 * posts a FlowNavigation to the EMT target. Failures from all four start methods go to
 * handleError, which can send the user to registration instead.
 */
package app.emt.di

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deeplink2.MoneyTransferParameters
import emt.register.EmtRegisterDirections
import app.mfa.EmtNavDirections
import app.navigator.destination.FlowNavigation
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler as UiSchedulers
import app.session4.SessionState
import app.storage.JsonCache
import app.transactions2.AccountsResponse2
import app.transactions2.LegacyProfileResponse
import app.transactions2.LimitsResponse
import app.transactions2.RecipientsResponse
import app.transactions2.SessionResponse
import app.transactions2.TransferDetailsResponse
import app.ui.util.SingleEventLiveData
import com.google.gson.Gson
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.domain.emt.EmtService
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository
import com.mivaria.nova.navigator.params.EmtRegisterFlow
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

class MoveMoneyViewModel(private val emtService: EmtService, private val emtPendingService: EmtPendingRepository) {

    /**
     * Each start method posts here only after its request succeeds, and handleError posts here
     * only for the two registration error codes.
     */
    private val _navigation = SingleEventLiveData<FlowNavigation>()
    val navigation: LiveData<FlowNavigation> = _navigation
    private val _isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _isLoading
    /**
     * Also stores the pending combo request, which onOwnershipClicked reads back later; if nothing
     * was posted, that callback does nothing.
     */
    private val _comboNavigation = SingleEventLiveData<MoveMoneyTabParams>()
    val comboParams: LiveData<MoveMoneyTabParams> = _comboNavigation
    val errorEvents = SingleEventLiveData<Throwable>()

    fun routeToFlow(acctType: String?, accountId: String?, emtTab: MoveMoneyFlow, emtParameters: MoneyTransferParameters? = null) {
        // A null or empty acctType falls back to SessionState.selectedAccountId; for example,
        // acctType "" with a selected id of "CHQ" routes as "CHQ".
        var accountType = if (acctType != null && acctType.isNotEmpty()) acctType else SessionState.selectedAccountId
        if (accountType != null && accountType.isNotEmpty()) {
            // Combo accounts start no request here. The recipients cache is cleared and the params
            // are posted with onOwnershipClicked as their callback, so routing runs again once a
            // concrete account type is chosen.
            if (accountType == "COMBO") {
                JsonCache.remove(RecipientsResponse::class.java)
                _comboNavigation.value = MoveMoneyTabParams(accountId, emtTab, emtParameters, ::onOwnershipClicked)
            } else {
                // Only the five tabs listed here start a flow; any other MoveMoneyFlow value
                // leaves loading and navigation unchanged.
                when (emtTab) {
                    MoveMoneyFlow.INTERAC_SEND -> startSendMoney(accountType, accountId, emtParameters)
                    MoveMoneyFlow.INTERAC_REQUEST -> startRequest(accountType, accountId, emtParameters)
                    MoveMoneyFlow.INTERAC_MANAGE -> startManage(accountType, accountId)
                    MoveMoneyFlow.INTERAC_MANAGE_CONTACTS -> startContacts(accountType, MoveMoneyFlow.INTERAC_MANAGE_CONTACTS)
                    MoveMoneyFlow.INTERAC_MANAGE_ADD_CONTACT -> startContacts(accountType, MoveMoneyFlow.INTERAC_MANAGE_ADD_CONTACT)
                    else -> {
                        // do nothing
                    }
                }
            }
        } else {
            errorEvents.clear()
        }
    }

    // Re-routes the pending combo request with the account type the user picked
    private fun onOwnershipClicked(accountType: String) {
        // Reuses the stored accountId, tab and parameters and swaps in only the chosen account
        // type; if that type is "COMBO" again, the combo params are simply posted again.
        _comboNavigation.value?.apply { routeToFlow(accountType, accountId, emtTab, parameters) }
    }

    @SuppressLint("WrongConstant", "CheckResult")
    private fun startSendMoney(accountType: String, accountId: String?, parameters: MoneyTransferParameters?) {
        // Drops any cached profile, session and transfer details before a new send, so later reads
        // of these types cannot return data from an earlier flow.
        JsonCache.remove(LegacyProfileResponse::class.java)
        JsonCache.remove(SessionResponse::class.java)
        JsonCache.remove(TransferDetailsResponse::class.java)
        _isLoading.value = true
        // In RxJava the position of subscribeOn in the chain does not matter. The call runs on the
        // io scheduler and both handlers run on the main thread, which LiveData.setValue requires.
        emtService.createEmtSend(accountType, parameters?.deepLinkSource)
            .observeOn(UiSchedulers.mainThread())
            .subscribeOn(AppSchedulers.io())
            .subscribe({ response ->
                JsonCache.save(LimitsResponse::class.java, response)
                _isLoading.value = false
                // Gson turns null parameters into the string "null". Here the JSON is the third
                // direction argument, while startRequest passes it as the fourth.
                _navigation.value = FlowNavigation(app.navigator.destination.NavigationTarget.EMT, EmtNavDirections.toEmtAction(accountType, accountId, Gson().toJson(parameters), null, false, MoveMoneyFlow.INTERAC_SEND.ordinal))
            }, { throwable -> handleError(throwable, accountType, accountId) })
    }

    @SuppressLint("CheckResult")
    private fun startContacts(accountType: String, participant: MoveMoneyFlow) {
        JsonCache.remove(RecipientsResponse::class.java)
        _isLoading.value = true
        emtService.getEmtContacts(accountType)
            .subscribeOn(AppSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribe({ response ->
                JsonCache.save(RecipientsResponse::class.java, response)
                _isLoading.value = false
                // The flow is sent as its enum ordinal, so one EMT action opens either contacts or
                // add-contact; reordering MoveMoneyFlow changes these numbers.
                _navigation.value = FlowNavigation(app.navigator.destination.NavigationTarget.EMT, EmtNavDirections.toEmtAction(accountType, null,null,null,false, participant.ordinal))
            }, { handleError(it, accountType, null) })
    }

    private fun startRequest(accountType: String, accountId: String?, parameters: MoneyTransferParameters?) {
        _isLoading.value = true
        emtService.createEmtRequestV3(accountType)
            .observeOn(UiSchedulers.mainThread())
            .subscribeOn(AppSchedulers.io())
            .subscribe({ response ->
                JsonCache.save(AccountsResponse2::class.java, response)
                _isLoading.value = false
                _navigation.value = FlowNavigation(app.navigator.destination.NavigationTarget.EMT, EmtNavDirections.toEmtAction(accountType, accountId,null, Gson().toJson(parameters), false, MoveMoneyFlow.INTERAC_REQUEST.ordinal))
            }, { throwable -> handleError(throwable, accountType, accountId) })
    }

    private fun startManage(accountType: String, accountId: String?) {
        _isLoading.value = true
        // The pending data is discarded; only whether the call succeeds decides if navigation
        // happens.
        emtPendingService.getPendingDataFiltered(accountType, null, null)
            .observeOn(UiSchedulers.mainThread())
            .subscribeOn(AppSchedulers.io())
            .subscribe({
                _isLoading.value = false
                _navigation.value = FlowNavigation(app.navigator.destination.NavigationTarget.EMT, EmtNavDirections.toEmtAction(accountType, accountId,null,null,false, MoveMoneyFlow.INTERAC_MANAGE.ordinal))
            }, { throwable -> handleError(throwable, accountType, accountId) })
    }

    /**
     * Every failure stops loading; any throwable not matched below is posted as an error event.
     */
    private fun handleError(error: Throwable, accountType: String, accountId: String?) {
        // Runs first, so loading stops on every error branch, including the ones that navigate.
        _isLoading.value = false
        when (error) {
            is GenericServiceUnavailableException -> {
                // Service-unavailable errors clear errorEvents instead of posting to it, so
                // observers get no error event for them.
                errorEvents.clear()
            }
            is NovaErrorFromDictionaryException -> {
                // A null code becomes "", which matches neither case and is posted as an error.
                // Both codes open send-money registration whichever tab failed, and they differ
                // only in the last flag: false for EMS004, true for EMS002.
                when(error.code ?: "") {
                    "EMS004" -> _navigation.value = FlowNavigation(app.navigator.destination.NavigationTarget.EMT_REGISTER, EmtRegisterDirections.buildDirections(accountId, accountType, EmtRegisterFlow.SEND_MONEY, false))
                    "EMS002" -> _navigation.value = FlowNavigation(app.navigator.destination.NavigationTarget.EMT_REGISTER, EmtRegisterDirections.buildDirections(accountId, accountType, EmtRegisterFlow.SEND_MONEY, true))
                    else -> errorEvents.value = error // pass up the chain
                }
            }
            else -> errorEvents.value = error
        }
    }
}
