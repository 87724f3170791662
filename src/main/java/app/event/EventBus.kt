package app.event

import io.reactivex.l_2
import subject.EventSubject

/**
 * One shared instance for the process; post and events use the same subject.
 */
object EventBus {

    private val eventBus = EventSubject.create<TrackedEvent>()

    val events: l_2<TrackedEvent> = eventBus

    fun post(postAuthEvent: TrackedEvent) {
        eventBus.onNext(postAuthEvent)
    }
}
