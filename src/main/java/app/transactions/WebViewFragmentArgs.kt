/*
 * Holds the navigation arguments for the web view screen and rebuilds them from a Bundle.
 * fromBundle requires a non-null pageType and throws IllegalArgumentException when it is missing
 * or null. akyceUrl and postData are optional.
 */
package app.transactions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.mivaria.nova.navigator.params.LoginRecoveryType

import java.io.Serializable

data class WebViewFragmentArgs(
    val pageType: LoginRecoveryType,
    val akyceUrl: String?,
    val postData: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Setting the class loader lets the bundle unmarshal LoginRecoveryType, which it reads
            // back as a Parcelable or Serializable value.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("pageType")) {
                throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(LoginRecoveryType::class.java)
                && !Serializable::class.java.isAssignableFrom(LoginRecoveryType::class.java)
            ) {
                throw UnsupportedOperationException(
                    LoginRecoveryType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A stored value of any other type fails this cast with a ClassCastException
                // before the null check runs.
                val pageType: LoginRecoveryType? = bundle.get("pageType") as LoginRecoveryType?
                if (pageType == null) {
                    throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
                } else {
                    val akyceUrl: String?
                    val postData: String?
                    if (bundle.containsKey("akyceUrl")) {
                        akyceUrl = bundle.getString("akyceUrl")
                    } else {
                        akyceUrl = null
                    }
                    if (bundle.containsKey("postData")) {
                        postData = bundle.getString("postData")
                    } else {
                        postData = null
                    }
                    return WebViewFragmentArgs(pageType, akyceUrl, postData)
                }
            }
        }
    }
}
