/*
 * Lazily builds a ThemeResolver bound to this Context on first access.
 */
@file:JvmName("ThemeResolverFactory")

package app.context

import android.content.Context

fun Context.createLazyResolver() = lazy {
    ThemeResolver(this)
}
