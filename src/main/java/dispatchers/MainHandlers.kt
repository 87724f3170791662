package dispatchers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

// Creates a handler for this looper; an asynchronous one is obtained through reflection.
@VisibleForTesting
fun Looper.createHandler(async: Boolean): Handler {
    if (async) {
        // From API 28, Handler.createAsync is available and is called reflectively here.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null /* static */, this) as Handler
        }
        // Before API 28, the (Looper, Callback, boolean) constructor is used. If it is absent,
        // this falls back to an ordinary synchronous handler.
        val constructor = try {
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
        } catch (e: NoSuchMethodException) {
            return Handler(this)
        }
        return constructor.newInstance(this, null /* callback */, true /* async */)
    }
    return Handler(this)
}

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val mainDispatcher: MainDispatcher? = runCatching {
    HandlerContext(Looper.getMainLooper().createHandler(true))
}.getOrNull()

/**
 * Wraps this handler in a [HandlerContext] with the given [name].
 */
fun Handler.createHandlerDispatcher(name: String?): MainDispatcher =
    HandlerContext(this, name)
