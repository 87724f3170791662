/*
 * Base activity that reports lifecycle changes to the Adobe Mobile SDK and Crashlytics. On resume
 * it logs accessibility and display settings from the app config and then starts an analytics
 * lifecycle session. Pause ends that session, and start and stop leave breadcrumbs naming the
 * concrete subclass.
 */
package app.ui2

import androidx.appcompat.app.AppCompatActivity
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivaria.nova.BankingApplication

/**
 * Base application activity
 */
open class AppActivity : AppCompatActivity() {
    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // The cast expects the Application to be BankingApplication; any other type throws
        // ClassCastException on every resume.
        with((application as BankingApplication).coreComponent.appConfig) {
            logTalkbackState()
            logFontSize()
            logDisplaySize()
        }
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("onStart: ${javaClass.canonicalName}")
    }

    override fun onStop() {
        super.onStop()
        FirebaseCrashlytics.getInstance().log("onStop:${javaClass.canonicalName}")
    }
}
