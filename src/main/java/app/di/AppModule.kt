/*
 * Hands out app-wide objects built from one BankingApplication: the application itself, an
 * AppSettings created from its application context, the process-wide CookieManager, and the
 * SessionState and ExpiryTimeCalculator singleton objects, which are returned as they are.
 */
package app.di

import android.app.Application
import android.webkit.CookieManager
import app.session4.SessionState
import app.ui2.ExpiryTimeCalculator
import app.ui3.AppSettings
import com.mivaria.nova.BankingApplication

class AppModule(
    private val bankingApplication: BankingApplication
) {

    fun getApplication(): Application {
        return bankingApplication
    }

    fun provideCacheStore(application: Application): AppSettings {
        return AppSettings.create(application.applicationContext)
    }

    fun provideCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    fun provideAppConfig(): SessionState {
        return SessionState
    }

    fun provideFeatureToggles(): ExpiryTimeCalculator {
        return ExpiryTimeCalculator
    }
}
