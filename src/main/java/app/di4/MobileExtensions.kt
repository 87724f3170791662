package app.di4

import android.app.Application

/**
 * The process-wide holder of the application for the mobile SDK extensions registered at start.
 * initialize is called once, from BankingApplication.onCreate, after the SDK core has started.
 */
class MobileExtensions private constructor() {

    var application: Application? = null
        private set

    fun initialize(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = MobileExtensions()

        @JvmStatic
        fun getInstance(): MobileExtensions = instance
    }
}
