/*
 * Loads a RenriRia record and turns its subscription status into a navigation target for the
 * screen. fetchRenriRia raises the loading flag and runs the repository call on the io scheduler.
 * Results are delivered on the main thread, where handleAlertsResponse stores the response in
 * FlowRegistry, lowers the loading flag and emits the target. On an error, the error is logged and
 * loading is turned off, but no target is emitted. All subscriptions are collected in one
 * disposable bag.
 */
package app.lorlevex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.log.Logger2 as Logger
import app.navigation3.FlowRegistry
import app.navigator.destination.FlowNavigation
import app.navigator.destination.NavigationTarget
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.ui.util.SingleEventLiveData
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia

class RenriRiaViewModel(private val renriRiaService: RenriRiaRepository) {

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val alertStateSource = SingleEventLiveData<FlowNavigation>()
    val alertState: LiveData<FlowNavigation> = alertStateSource

    private val logoutEventSource = SingleEventLiveData<Void>()
    val logoutEvent: LiveData<Void> = logoutEventSource

    private val disposables = DisposableBag()

    fun fetchRenriRia() {
        loadingState.value = true
        val observable = renriRiaService.fetchRenriRia()
            .subscribeOn(AppSchedulers.ioScheduler())
            .observeOn(MainThreadScheduler.get())
        disposables.add(observable
            .subscribe(this::handleAlertsResponse) {
                Logger.e(it)
                loadingState.value = false
                logoutEventSource.clear()
            })
    }

    private fun handleAlertsResponse(response: RenriRia) {
        val state = response.data?.subscriptionStatus
        // The response is stored before the target is emitted, so it is already in the registry
        // when observers react.
        FlowRegistry.put(RenriRia::class.java, response)
        loadingState.value = false
        // A null or unmatched status emits nothing, so the only visible effect is that loading
        // turns off. Example: "INACTIVE" and "ELIGIBLE" both lead to the organic subscribe target.
        when (state) {
            "INACTIVE",
            "ELIGIBLE" -> alertStateSource.value =
                FlowNavigation(NavigationTarget.INFO_ALERTS_SUBSCRIBE_ORGANIC)
            "ACTIVE" -> alertStateSource.value =
                FlowNavigation(NavigationTarget.MANAGE_INFO_ALERTS)
            "INELIGIBLE" -> alertStateSource.value =
                FlowNavigation(NavigationTarget.INFO_ALERTS_INELIGIBLE)
        }
    }
}
