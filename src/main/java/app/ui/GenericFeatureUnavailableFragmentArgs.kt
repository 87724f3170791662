/*
 * Holds the feature-unavailable screen's arguments and rebuilds them from a Bundle. Each missing
 * key falls back to a default, so a partial or empty bundle still yields a complete set of
 * arguments.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class GenericFeatureUnavailableFragmentArgs(
    val titleBarRes: Int = 0,
    val titleRes: Int = 0,
    val descRes: Int = 0,
    val title: String = "",
    val buttonTextRes: Int = 0,
    val drawableRes: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericFeatureUnavailableFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(GenericFeatureUnavailableFragmentArgs::class.java.classLoader)
            val titleBarRes: Int = if (bundle.containsKey("titleBarRes")) bundle.getInt("titleBarRes") else 0
            val titleRes: Int = if (bundle.containsKey("titleRes")) bundle.getInt("titleRes") else 0
            val descRes: Int = if (bundle.containsKey("descRes")) bundle.getInt("descRes") else 0
            // A title key that is present but holds null throws, while an absent key falls back to
            // the empty string. For example, an empty bundle gives title "" and all resource ids
            // 0.
            val title: String = if (bundle.containsKey("title")) {
                bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val buttonTextRes: Int = if (bundle.containsKey("buttonTextRes")) bundle.getInt("buttonTextRes") else 0
            val drawableRes: Int = if (bundle.containsKey("drawableRes")) bundle.getInt("drawableRes") else 0
            return GenericFeatureUnavailableFragmentArgs(
                titleBarRes,
                titleRes,
                descRes,
                title,
                buttonTextRes,
                drawableRes
            )
        }
    }
}
