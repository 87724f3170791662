/*
 * Turns the JSON string stored in an Intent extra under "keplerToast" into a SnackBarMessage. Gson
 * parses it into a message object. Its text becomes a spannable with the medium font applied, and
 * its type string picks the snackbar type. Missing, empty or unparsable input is logged and yields
 * null.
 */
package app.di.accounts

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import app.fonts.AppFonts
import app.profile.model.MessageContent as KeplerToastEvent
import app.text.TypefaceSpan
import app.ui.feedback.SnackBarMessage
import app.ui.feedback.SnackBarType
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import app.log.Logger2
import java.io.IOException

fun Intent.parseKeplerToast(context: Context): SnackBarMessage? {
    val toastData = getStringExtra("keplerToast")
    val adapter: TypeAdapter<KeplerToastEvent> = Gson().getAdapter(KeplerToastEvent::class.java)
    var snackBarMessage: SnackBarMessage? = null
    try {
        // require throws IllegalArgumentException on a null or empty extra, and the catch below
        // turns that into a null result.
        require(!toastData.isNullOrEmpty())
        val keplerMessage: KeplerToastEvent = requireNotNull(adapter.fromJson(toastData))

        if(keplerMessage.message.isNullOrEmpty()) {
            throw IllegalArgumentException("snack bar message is empty or null")
        }

        val confirmMessage = SpannableStringBuilder(keplerMessage.message)
        // For each styled range, a span runs from index 0 to that element's length, not from the
        // range's own start.
        keplerMessage.styledRanges?.forEach { s ->
            confirmMessage.setSpan(TypefaceSpan(AppFonts.getMediumFont(context)), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Matching is exact and case-sensitive, so "Error" and "warning" both map to TYPE_UNKNOWN.
        snackBarMessage = SnackBarMessage(
            when (keplerMessage.type) {
                "success" -> SnackBarType.TYPE_SUCCESS
                "info" -> SnackBarType.TYPE_INFO
                "error" -> SnackBarType.TYPE_ERROR
                else -> SnackBarType.TYPE_UNKNOWN
            },
            confirmMessage
        )
    } catch (e: IOException) {
        Logger2.e(e)
    } catch (e: IllegalArgumentException) {
        Logger2.e(e)
    } catch (e: JsonParseException) {
        Logger2.e(e)
    }
    return snackBarMessage
}
