/*
 * Broadcasts TrackedEvent values posted from any thread to the current subscribers of events; the
 * PublishSubject replays nothing to later subscribers.
 */
package app.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {

    private val eventBus = PublishSubject.create<TrackedEvent>().toSerialized()

    val events: Observable<TrackedEvent> = eventBus

    fun post(postAuthEvent: TrackedEvent) {
        eventBus.onNext(postAuthEvent)
    }
}
