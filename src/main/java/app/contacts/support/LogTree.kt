/*
 * Timber tree that forwards app logs to Firebase Crashlytics. Messages containing any
 * ignoredMessages substring are dropped. Other messages are sent only at priorities whose prefix
 * appears in Prefixes.LOG_LEVEL, together with any throwable and an FID key from the app session.
 */
package app.contacts.support

import android.content.Context
import android.util.Log
import app.core.getApplicationCoreComponent
import app.resources.Prefixes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class LogTree(private val context: Context) : Timber.Tree() {

  /**
   * This is a substring match, so a message mentioning "flagKey" anywhere is dropped;
   * ignoredMessages() builds a fresh list on each call.
   */
  private fun isIgnored(message: String): Boolean {
    var result = false
    if (ignoredMessages().isNotEmpty()) {
      for (ignored in ignoredMessages()) {
        if (message.contains(ignored)) {
          result = true
          break
        }
      }
    }
    return result
  }

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    try {
      if (isIgnored(nullToEmptyString(message)))
        return
      if (isLoggable(priority)) {
        FirebaseCrashlytics.getInstance().apply {
          if (t != null) {
            recordException(t)
          }
          log(priorityPrefix(priority) +
                  nullToEmptyString(tag) + " : " + message)
          setCustomKey(
            "FID",
            nullToEmptyString(
              value = context.getApplicationCoreComponent().appSession().payTrxIdPrivate
            )
          )
        }
      }
    } catch (throwable: Throwable) {
      // Uses android.util.Log rather than Timber, so a failure here cannot loop back into this
      // tree.
      Log.e("LogTree", "Failed to send log", throwable)
    }
  }

  private fun priorityPrefix(priority: Int): String = when (priority) {
    Log.VERBOSE -> "V : "
    Log.DEBUG -> "D : "
    Log.INFO -> "I : "
    Log.WARN -> "W : "
    Log.ERROR -> "E : "
    Log.ASSERT -> "A : "
    else -> ""
  }

  /**
   * For example, Log.WARN passes only if LOG_LEVEL contains "W : ", and a null LOG_LEVEL blocks
   * everything.
   */
  override fun isLoggable(priority: Int): Boolean =
    Prefixes.LOG_LEVEL?.contains(priorityPrefix(priority)) ?: false
}
