package app.ui.util

import android.content.Context
import androidx.annotation.StringRes

/** [openUrl] with the url in a string resource. */
fun openUrlResource(context: Context?, @StringRes url: Int) {
    context?.let { openUrl(it, it.getString(url)) }
}
