/*
 * Process-wide event bus: post pushes each event only to current subscribers, and serialization
 * makes posts from several threads arrive one at a time.
 */
package app.network2

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

object NetworkEvents {
    private val subject = PublishSubject.create<NetworkEvent>().toSerialized()
    val events = subject as Observable<NetworkEvent>

    fun post(networkEvent: NetworkEvent) {
        subject.onNext(networkEvent)
    }
}
