package app.ui2

import android.os.Handler
import android.os.Looper

/**
 * Holds the view between attach and detach. View work is handed in as actions: each runs on the
 * main thread, at once while a view is attached, otherwise it waits in order until the next
 * attach. onDestroy drops what still waits.
 */
abstract class BasePresenter<V : Any> {
    lateinit var view: V

    protected val attachedView: V
        get() = view

    private var viewAttached = false
    private val pendingActions = ArrayDeque<Runnable>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun isViewAttached() = viewAttached

    fun attachView(view: Any) = attach(view)

    @Suppress("UNCHECKED_CAST")
    open fun attach(view: Any) {
        this.view = view as V
        viewAttached = true
        onViewAttached()
        while (viewAttached && pendingActions.isNotEmpty()) {
            pendingActions.removeFirst().run()
        }
    }

    open fun detachView() = detach()

    open fun detach() {
        viewAttached = false
    }

    protected open fun onViewAttached() {}

    open fun initialize() {}

    open fun start() {}

    /** The screen is stopped: view work waits from here until onStart attaches the view again. */
    open fun stop() {
        viewAttached = false
        onStop()
    }

    open fun onStop() {}

    open fun resume() {}

    open fun pause() {}

    /** The screen is paused: its view is let go (a subclass also releases its work). */
    open fun onCleared() = detach()

    open fun onDestroy() {
        pendingActions.clear()
    }

    fun runOnView(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(action)
        } else {
            mainHandler.post { deliver(action) }
        }
    }

    private fun deliver(action: Runnable) {
        if (viewAttached) action.run() else pendingActions.addLast(action)
    }

    /** runOnView with the view as the action's receiver. */
    fun runOnView(action: V.() -> Unit) = runOnView(Runnable { view.action() })

    // Other names the presenters use for runOnView.
    fun runInBase(action: Runnable) = runOnView(action)
    fun runOnUiThread(action: Runnable) = runOnView(action)
    fun view(action: Runnable) = runOnView(action)
    fun withView(action: Runnable) = runOnView(action)
    fun onView(action: Runnable) = runOnView(action)
    fun post(action: Runnable) = runOnView(action)
    fun postAction(action: Runnable) = runOnView(action)
    fun postToView(action: Runnable) = runOnView(action)
    fun postUiAction(action: Runnable) = runOnView(action)
    fun defer(action: Runnable) = runOnView(action)
    fun execute(action: Runnable) = runOnView(action)
    fun executeOnView(action: Runnable) = runOnView(action)
    fun runOnUi(action: Runnable) = runOnView(action)
    fun runOnMainThread(action: Runnable) = runOnView(action)
    fun runOnMain(action: Runnable) = runOnView(action)
    fun runOnPresenter(action: Runnable) = runOnView(action)
    fun runAction(action: Runnable) = runOnView(action)
    fun dispatch(action: Runnable) = runOnView(action)
    fun dispatchAction(action: Runnable) = runOnView(action)
    fun showView(action: Runnable) = runOnView(action)
    fun whenAttached(action: Runnable) = runOnView(action)
    fun whenViewAttached(action: Runnable) = runOnView(action)
    fun whenViewReady(action: Runnable) = runOnView(action)
    fun postEvent(action: Runnable) = runOnView(action)
    fun runWhenReady(action: Runnable) = runOnView(action)
    fun fresh(action: Runnable) = runOnView(action)

    // Forms the sign-in presenter uses: an action with the view as receiver, and a plain function.
    fun notifyView(action: V.() -> Unit) = runOnView { view.action() }
    fun postToViewWithRetry(action: () -> Unit) = runOnView { action() }
    fun ifViewAttached(action: Runnable) = runOnView(action)

    /** The Java presenters call this run; Kotlin keeps that name for its scope function. */
    @JvmName("run")
    fun runFromJava(action: Runnable) = runOnView(action)
}
