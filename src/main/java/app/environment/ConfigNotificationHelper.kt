/*
 * Builds the environment URL source and, when the flavor check passes, posts a persistent
 * notification that opens settings. urlProvider is created on first read and picks either the
 * resource-backed EnvironmentUrlProvider or a UatOverrideUrlProvider wrapped around it, depending
 * on performDebugCheck. The notification work runs in init, so simply constructing this class
 * posts it. The channel and the builder share the id "default".
 */
package app.environment

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.config3.BuildFlavor
import app.resources.AppResources
import app.resources.DrawableIds
import app.settings.SettingsActivity

class ConfigNotificationHelper(context: Context) {

    /**
     * This is lazy, so neither provider is built and performDebugCheck does not run until the
     * first read; the chosen provider is then cached for this instance.
     */
    val urlProvider: EnvironmentUrls by lazy {
        val urlProvider = EnvironmentUrlProvider(context)
        if (performDebugCheck()) {
            UatOverrideUrlProvider(context, urlProvider)
        } else {
            urlProvider
        }
    }

    // Queries the current flavor, but the UAT override is never enabled
    private fun performDebugCheck(): Boolean {
        return BuildFlavor.fromName().isInternal() && false
    }

    init {
        if (BuildFlavor.APP_SEC.isProd()) {
            // NotificationChannel exists only from API 26; on older versions the builder's channel
            // id is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                val name = "Config"
                val descriptionText = context.getString(AppResources.config_notification_text)
                val importance = NotificationManager.IMPORTANCE_LOW
                // The id "default" must match the id given to NotificationCompat.Builder below, or
                // on API 26 and above the notification has no channel to post to.
                val mChannel = NotificationChannel("default", name, importance)
                mChannel.description = descriptionText
                // Register the channel with the system
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }

            val intent = Intent(context, SettingsActivity::class.java)
            // FLAG_IMMUTABLE is required when targeting API 31 and above.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            val builder = NotificationCompat.Builder(context, "default")
                .setSmallIcon(DrawableIds.id)
                .setContentTitle(context.getString(AppResources.config_notification_title))
                .setContentText(context.getString(AppResources.config_notification_text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setContentIntent(pendingIntent)

            with(NotificationManagerCompat.from(context)) {
                // The id is fixed at 1, so a later construction replaces the shown notification
                // instead of adding another.
                notify(1, builder.build())
            }
        }
    }
}
