/*
 * Lazily builds an AppIconStorage on first access, backed by the core component's featureFlags
 * store.
 */
package app.icon

import android.content.Context
import app.core.applicationCoreComponent

fun Context.provideAppIconStorage(): Lazy<AppIconStorage> = lazy {
    AppIconStorage(applicationCoreComponent.featureFlags)
}
