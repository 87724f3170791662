/*
 * Declares a pair of callbacks for becoming active and becoming inactive.
 */
package app.ui2

interface LifecycleObserver {

    fun onActivate()


    fun onDeactivate()
}
