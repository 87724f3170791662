/*
 * Extension properties that reach the CoreComponent held by the application object from any
 * Context or Activity.
 */
@file:JvmName("CoreComponentKt")

package app.core

import android.app.Activity
import android.content.Context

/**
 * Delegates to the Context version, so it uses the application context, not the Activity.
 */
val Activity.coreComponent: CoreComponent get() = applicationCoreComponent

val Context.applicationCoreComponent: CoreComponent
    get() {
        // Fails with an IllegalStateException carrying this message, instead of a bare
        // ClassCastException.
        check(applicationContext is CoreProvider) {
            "the application context you passed doesn't implement CoreProvider"
        }
        return (applicationContext as CoreProvider).coreComponent
    }
