/*
 * Keeps the app icon in line with the feature-flag icon variant by switching which of two
 * components is enabled, StartupAlias or StartupPrideAlias. It acts only when the application
 * lifecycle state is NONE, or STOPPED with no authenticated user. When the stored variant differs
 * from the flag, it logs the new variant, stores it, disables one alias and enables the other,
 * using DONT_KILL_APP. The job reports itself finished at once and asks for a reschedule only when
 * nothing was changed.
 */
package com.mivaria.nova.startup

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.pm.PackageManager
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.BankingApplication.LifecycleState
import app.core.applicationCoreComponent
import app.icon.provideAppIconStorage
import app.icon.AppIconVariant
import app.log.Logger2
import app.contacts.support.nullToEmptyString

class StartupIconManageJobService : JobService() {

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        var isIconUpdated = false

        val applicationContext = applicationContext

        val featureFlags = applicationContext.applicationCoreComponent.featureResolver

        val firebaseEventLogger = applicationCoreComponent
            .appConfig

        // The icon storage is lazy; it is created on first access to value.
        val iconStoreLazy = applicationContext.provideAppIconStorage()

        val oAuthStateManager = applicationCoreComponent
            .clock

        val lifecycleState = BankingApplication.state

        val currentVariant = iconStoreLazy.value.getAppIconVariant()
        // Example: if the state is STOPPED and the user is authenticated, this is false, the icon
        // stays as it is, and the job asks to be rescheduled.
        val canUpdateIcon = (lifecycleState == LifecycleState.NONE) ||
                (lifecycleState == LifecycleState.STOPPED && !oAuthStateManager.isAuthenticated)
        if (canUpdateIcon) {
            // A null flag value becomes an empty string before it is converted.
            val newVariant = AppIconVariant.fromString(
                featureFlags.appIconVariant.nullToEmptyString()
            )

            if (currentVariant != newVariant) {
                Logger2.log("StartupIconManageJobService::Updating icon to: $newVariant")
                firebaseEventLogger.logAppIconVariant(newVariant.name)
                // The new variant is stored before the component switch, so the next run compares
                // against it.
                iconStoreLazy.value.setAppIconVariant(newVariant)
                when (newVariant) {
                    AppIconVariant.Pride -> {
                        // The other alias is disabled before this one is enabled, so both aliases
                        // are never enabled at the same moment.
                        applicationContext.packageManager
                            .setComponentEnabledSetting(
                                ComponentName(
                                    applicationContext,
                                    StartupAlias::class.java,
                                ),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )
                        applicationContext.packageManager
                            .setComponentEnabledSetting(
                                ComponentName(applicationContext, StartupPrideAlias::class.java),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP
                            )
                    }

                    else -> {
                        // Every variant other than Pride maps back to StartupAlias, again
                        // disabling before enabling.
                        applicationContext.packageManager
                            .setComponentEnabledSetting(
                                ComponentName(applicationContext, StartupPrideAlias::class.java),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )
                        applicationContext.packageManager
                            .setComponentEnabledSetting(
                                ComponentName(applicationContext, StartupAlias::class.java),
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP
                            )
                    }
                }
                isIconUpdated = true
            }
        }

        // Ask for a reschedule when the app icon wasn't updated.
        this.jobFinished(jobParameters, !isIconUpdated)

        // Mirrors the reschedule flag passed to jobFinished.
        return !isIconUpdated
    }

    // Returning true asks the system to reschedule the stopped job.
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return true
    }

    companion object
}
