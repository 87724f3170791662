/*
 * Receives Firebase Cloud Messaging pushes, turns each one's data map into a VerificationState,
 * may show it as a system notification, and then forwards valid ones to the app's EventBus. The
 * service also observes the process lifecycle, so it knows whether the app has a started activity;
 * chatbot pushes are shown only while it has none. onMessageReceived drives the flow:
 * parsePayload, then the display decision and showNotification, then validateAndDispatch and
 * postToEventBus. The started flag and the chatbotManager reference set in onCreate are the only
 * state kept between pushes.
 */
package com.mivaria.nova.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mivaria.banking.R
import com.mivaria.nova.login.RedirectActivity
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationPNException
import app.core.applicationCoreComponent
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.log.Logger2
import auth.oauth.OAuthStateManager
import app.ui2.VerificationState

class NotificationService : FirebaseMessagingService(), DefaultLifecycleObserver {

    /**
     * Stays null until onCreate assigns it; the chatbot branch in onMessageReceived reads it
     * through a safe call.
     */
    private var chatbotManager: OAuthStateManager? = null
    /**
     * True from the process lifecycle's ON_START to its ON_STOP, that is while at least one
     * activity of the app is started. ProcessLifecycleOwner sends ON_STOP with a short delay after
     * the last activity stops.
     */
    private var started = false

    override fun onCreate() {
        super<FirebaseMessagingService>.onCreate()
        // Registering replays the events up to the current state. If the app is already in the
        // foreground, onStart runs here at once, so started is correct before the first push
        // arrives.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        chatbotManager = applicationCoreComponent.clock
    }

    override fun onDestroy() {
        super<FirebaseMessagingService>.onDestroy()
        // Unregistering stops the process-wide lifecycle from calling back into a destroyed
        // service.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        started = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object represents the message received from FCM.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The result is null when the data map is empty or cannot be parsed, and states that
        // hasContent rejects are dropped too; in both cases the push is ignored.
        val verificationState = parsePayload(remoteMessage)
            ?.takeIf(VerificationState::hasContent)
            ?: return
        // At most one branch runs. An ENP push that is not a chatbot push is always shown, on a
        // channel named by its appType, which is "ENP". A chatbot push is shown on the CHATBOT
        // channel only while no activity is started and isAuthenticated returns false. If
        // chatbotManager is null, the comparison null == false fails and nothing is shown.
        when {
            "ENP" == verificationState.appType && "PN_CHATBOT" != verificationState.pushType -> showNotification(
                verificationState.appType.orEmpty(),
                verificationState
            )
            "PN_CHATBOT" == verificationState.pushType && !started && chatbotManager?.isAuthenticated() == false -> showNotification(
                "CHATBOT",
                verificationState,
                deepLink = "/settings/chatbot".toUri()
            )
        }
        // This runs for every parsed push, whether or not a notification was shown just above.
        validateAndDispatch(verificationState)
    }

    override fun onNewToken(token: String) {
        // The new token is only passed to the superclass; nothing here stores or sends it.
        super.onNewToken(token)
    }

    /**
     * Chatbot pushes need title and message. Every other type needs title, body and metadata (the
     * 2SV push's encrypted body and signed payload, as SignInPresenter reads them).
     * Otherwise the push is logged and not posted.
     */
    private fun validateAndDispatch(
        verificationState: VerificationState
    ) = with(verificationState) {
        // For example, a PN_CHATBOT push with title "Hi" and an empty message is logged and never
        // reaches the bus, and a 2SV push that lacks only metadata is rejected the same way.
        if (pushType == "PN_CHATBOT") {
            if (title.isNullOrEmpty().not() && message.isNullOrEmpty().not()) {
                postToEventBus(verificationState)
            } else {
                Logger2.error(TwoStepVerificationPNException("Invalid Chatbot push notification data"))
            }
        } else {
            if (title.isNullOrEmpty().not() && body.isNullOrEmpty().not() && metadata.isNullOrEmpty().not()) {
                postToEventBus(verificationState)
            } else {
                Logger2.error(TwoStepVerificationPNException("Invalid 2SV push notification data"))
            }
        }
    }

    /**
     * Posting event in event bus
     */
    private fun postToEventBus(verificationState: VerificationState) {
        Logger2.log(
            "Calling GlobalEventBus.send in %s",
            NotificationService::class.java.name
        )
        // Chatbot and 2SV pushes both go out as TWO_SV_PN events; the attached state's pushType is
        // what tells them apart.
        EventBus.post(
            TrackedEvent(
                EventType.TWO_SV_PN,
                verificationState
            )
        )
    }

    private fun showNotification(
        channelId: String,
        verificationState: VerificationState,
        extra: Bundle? = null,
        deepLink: Uri? = null
    ) {
        // 1. Setup intent and pending intent
        val intent = Intent(this, RedirectActivity::class.java).apply {
            // Both calls in onMessageReceived leave extra null, and only the chatbot call passes a
            // deepLink.
            if (extra != null)
                putExtras(extra)
            if (deepLink != null)
                this.data = "/settings/chatbot".toUri()
            // If RedirectActivity is already in the task, the activities above it are finished
            // before it comes to the front.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Each notification gets its own request code. FLAG_ONE_SHOT lets its intent fire once.
        // FLAG_IMMUTABLE is required when targeting Android 12 and up.
        val pendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // 2. Set notification builder
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo_scotia_red)
            .setContentTitle(verificationState.title)
            .setContentText(verificationState.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(verificationState.message))
            .setColor(Color.RED)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        // Priority governs display only before Android 8.0; from then on the channel's
        // IMPORTANCE_HIGH, set below, decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.priority = NotificationCompat.PRIORITY_HIGH
        }
        // The as? cast gives null instead of throwing; every later use is null-safe, so in that
        // case nothing is posted.
        val notificationManager: NotificationManager? =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Channels exist from Android 8.0. Calling createNotificationChannel again with an
        // existing id updates only the name and description, so lights, vibration and badge
        // settings keep the values they had when the channel was first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    applicationContext.getString(R.string.info_alerts_onboarding_renriria),
                    NotificationManager.IMPORTANCE_HIGH
                )

            notificationChannel.description =
                applicationContext.getString(R.string.info_alerts_onboarding_renriria)
            notificationChannel.setShowBadge(true)
            notificationChannel.canShowBadge()
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // The values alternate off and on times in milliseconds: wait 100, vibrate 200, wait
            // 300, vibrate 400, wait 500.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // Long.toInt keeps the low 32 bits of the millisecond clock. Two notifications posted in
        // the same millisecond share an id, and the second replaces the first.
        val notificationId = System.currentTimeMillis().toInt()
        notificationManager?.notify(notificationId, builder.build())
    }

    /**
     * Parse notification payload data into [VerificationState] model.
     *
     * @param message Object represents the message received from FCM.
     *
     * @return Instance of [VerificationState] or null if cannot be parsed.
     */
    private fun parsePayload(message: RemoteMessage?): VerificationState? {
        // A null message and an empty data map both leave the result null.
        val payloadData: Map<String, String>? = message?.data
        val gson = Gson()
        var verificationState: VerificationState? = null
        try {
            if ((payloadData != null) && payloadData.isNotEmpty()) {
                // The string map is written to JSON and read back, so Gson copies each data key
                // onto the VerificationState field with the matching serialized name and ignores
                // keys that match no field.
                verificationState = gson.fromJson(
                    gson.toJson(payloadData),
                    VerificationState::class.java
                )
            }
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here; the result stays null and the caller drops
            // the push.
            Logger2.error(e)
        }
        return verificationState
    }

    private companion object
}
