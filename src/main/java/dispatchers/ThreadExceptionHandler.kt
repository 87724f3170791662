package dispatchers

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ThreadExceptionHandler : AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key
), CoroutineExceptionHandler {

    // Caches the looked-up getUncaughtExceptionPreHandler method; `this` means it has not been looked up yet.
    @Volatile
    private var _preHandler: Any? = this

    /**
     * The first result is cached, even a null one, so a failed lookup is never retried. Concurrent
     * first calls may each look up before the cache is written.
     */
    private fun findPreHandler(): Method? {
        _preHandler.let {
            if (it !== this) {
                return it as Method?
            }
        }
        // Only a public static method is accepted. Any reflection failure yields null.
        var result = runCatching {
            Thread::class.java
                .getDeclaredMethod("getUncaughtExceptionPreHandler")
                .takeIf { m ->
                    Modifier.isPublic(m.modifiers) && Modifier.isStatic(m.modifiers)
                }
        }.getOrNull()
        _preHandler = result
        return result
    }

    // On Android 8.x (API 26 and 27), hands the exception to the thread's uncaught exception pre-handler, if any.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Outside API 26–27 the exception is not forwarded anywhere by this handler.
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) return
        val handler: Thread.UncaughtExceptionHandler? =
            findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler
        handler?.uncaughtException(Thread.currentThread(), exception)
    }
}
