package app.di4

import app.ui2.BasePresenter
import javax.inject.Provider

/**
 * Hands screens their presenters. The screen graph (AppGraph.bind) registers a provider for each
 * presenter class it can build; each request builds a new presenter.
 */
open class PresenterFactory {

    private val providers = HashMap<Class<*>, Provider<out BasePresenter<*>>>()

    fun <T : BasePresenter<*>> register(presenterClass: Class<T>, provider: Provider<T>) {
        providers[presenterClass] = provider
    }

    /**
     * Throws IllegalStateException for a presenter class the graph has not registered.
     */
    fun <T : BasePresenter<*>> createPresenter(presenterClass: Class<T>): T {
        val provider = checkNotNull(providers[presenterClass]) { "No presenter bound for ${presenterClass.name}" }
        return presenterClass.cast(provider.get())
    }

    fun <T : BasePresenter<*>> getPresenter(presenterClass: Class<T>): T = createPresenter(presenterClass)

    operator fun <T : BasePresenter<*>> get(presenterClass: Class<T>): T = createPresenter(presenterClass)
}
