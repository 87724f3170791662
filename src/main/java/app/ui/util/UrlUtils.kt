package app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

/** Opens the url in the browser (or the app that takes it). Without a context nothing happens. */
fun openUrl(context: Context?, url: String) {
    context?.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** [openUrl] with the url in a string resource. */
fun openUrlResource(context: Context?, @StringRes url: Int) {
    context?.let { openUrl(it, it.getString(url)) }
}
