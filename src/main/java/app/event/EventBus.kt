package app.event

import io.reactivex.Observable
import subject.EventSubject

/**
 * One shared instance for the process; post and events use the same subject.
 */
object EventBus {

    private val eventBus = EventSubject.create<TrackedEvent>()

    val events: Observable<TrackedEvent> = eventBus

    fun post(postAuthEvent: TrackedEvent) {
        eventBus.onNext(postAuthEvent)
    }
}
