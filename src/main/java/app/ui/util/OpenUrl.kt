package app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the link in whichever app views it (usually the browser). Without a context nothing
 * happens.
 */
fun openUrl(context: Context?, url: String) {
    context?.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
