/*
 * Implemented by the application context so applicationCoreComponent can fetch its component.
 */
package app.core

interface CoreProvider {
    val coreComponent: CoreComponent
}
