/*
 * Each test builds the messaging service under Robolectric and hands it one push made of data
 * pairs. It then checks two things: the notifications now held by the system notification manager,
 * and the events the service posted on the shared event bus while handling that push. A push with
 * no pairs at all is expected to produce neither.
 */
package com.mivaria.nova.common.push

import android.app.NotificationManager
import android.content.Context
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui2.VerificationState
import com.google.firebase.messaging.RemoteMessage
import com.mivaria.nova.common.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AndroidHost

/**
 * Alerts and notification settings, the push side: the messaging service turns a push into a
 * notification (a chatbot reply only while the app is in the background and signed out; the
 * bank's ENP alerts always) and hands a complete one to the app's event bus.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    /**
     * Providers start first. The bus subscription is open only around the single onMessageReceived
     * call, so the list holds just the events this push caused. Disposing it before returning
     * keeps later pushes from adding to an earlier list.
     */
    private fun receive(vararg data: Pair<String, String>): List<TrackedEvent> {
        AndroidHost.startProviders()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val posted = mutableListOf<TrackedEvent>()
        val subscription = EventBus.events.subscribe { posted += it }
        service.onMessageReceived(RemoteMessage.Builder("bank@push").setData(mapOf(*data)).build())
        subscription.dispose()
        return posted
    }

    /**
     * Read anew on each access from the shadow of the application's notification manager, so it
     * counts every notification posted in the test so far, not only the latest push's.
     */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aChatbotReplyInTheBackgroundIsNotifiedAndHandedToTheApp() {
        // The chatbot push carries its text under "message". It is expected on the CHATBOT channel
        // with that text, and as one TWO_SV_PN event whose single parameter is a VerificationState
        // holding the same text.
        val posted = receive("purpose" to "PN_CHATBOT", "title" to "Chat", "message" to "We answered your question")

        val shown = notifications.single()
        assertEquals("CHATBOT", shown.channelId)
        assertEquals("We answered your question", shown.extras.getCharSequence("android.text").toString())
        val event = posted.single()
        assertEquals(EventType.TWO_SV_PN, event.type)
        assertEquals("We answered your question", (event.params.single() as VerificationState).message)
    }

    @Test
    fun anAlertIsAlwaysNotifiedButAnIncompleteOneIsNotHandedOn() {
        // This alert carries "body" instead of "message". It is still posted on the ENP channel,
        // but no event reaches the bus.
        val posted = receive("appType" to "ENP", "purpose" to "PN_2SV", "title" to "Sign-in request", "body" to "enc")

        assertEquals("ENP", notifications.single().channelId)
        assertTrue(posted.isEmpty())
        // A push with no data posts no event, and the count staying at one shows it posted no
        // notification either.
        assertTrue(receive().isEmpty())
        assertEquals(1, notifications.size)
    }
}
