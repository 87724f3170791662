/*
 * Holds the navigation arguments for the product-application screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn, falls back to the constructor default when a key is
 * absent, and passes the results to the constructor by position.
 */
package app.apply

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mivaria.nova.navigator.params.ProdAppsFlow
import java.io.Serializable

/**
 * Only accountCategory is nullable; every other string defaults to "" and rejects null when read
 * from a bundle.
 */
data class ProdAppsArgs(

    val flow: ProdAppsFlow = ProdAppsFlow.DEFAULT,

    val accountId: String = "",

    val certificateNumber: String = "",

    val uri: String = "",

    val productCategory: String = "",

    val accountCategory: String? = "",

    val postData: String = "",

    val sceneUrl: String = "",

    val extraQueryParam: String = ""

) : NavArgs {

    override fun toString() = StringBuilder().apply {
        // The label differs from the class name, so logged output reads ProdAppsFragmentArgs.
        append("ProdAppsFragmentArgs")
        append("(")
        append("flow=$flow, ")
        append("accountId=$accountId, ")
        append("certificateNumber=$certificateNumber, ")
        append("uri=$uri, ")
        append("productCategory=$productCategory, ")
        append("accountCategory=$accountCategory, ")
        append("postData=$postData, ")
        append("sceneUrl=$sceneUrl, ")
        append("extraQueryParam=$extraQueryParam")
        append(")")
    }.toString()

    companion object ProdAppsArgsFactory {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProdAppsArgs {
            // The bundle's class loader is set before reading so that a parcelled or serialized
            // flow value can be rebuilt with this app's classes.
            bundle.classLoader = ProdAppsArgs::class.java.classLoader
            val __flow: ProdAppsFlow
            if (bundle.containsKey("flow")) {
                // The check depends only on the ProdAppsFlow type, so every call takes the same
                // branch. If that type were neither Parcelable nor Serializable, any bundle
                // holding a flow key would throw.
                if (Parcelable::class.java.isAssignableFrom(ProdAppsFlow::class.java) || Serializable::class.java.isAssignableFrom(ProdAppsFlow::class.java)) {
                    // A flow key present with a null value throws, while a missing key gives
                    // ProdAppsFlow.DEFAULT below.
                    __flow = bundle.get("flow") as ProdAppsFlow? ?: throw java.lang.IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                } else {
                    throw java.lang.UnsupportedOperationException(ProdAppsFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __flow = ProdAppsFlow.DEFAULT
            }
            val __accountId: String
            if (bundle.containsKey("accountId")) {
                // Every non-null string follows this rule. A bundle without accountId yields "",
                // but a bundle holding accountId mapped to null throws IllegalArgumentException.
                __accountId = bundle.getString("accountId") ?: throw java.lang.IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
            } else {
                __accountId = ""
            }
            val __certificateNumber: String
            if (bundle.containsKey("certificateNumber")) {
                __certificateNumber = bundle.getString("certificateNumber") ?: throw java.lang.IllegalArgumentException("Argument \"certificateNumber\" is marked as non-null but was passed a null value.")
            } else {
                __certificateNumber = ""
            }
            val __uri: String
            if (bundle.containsKey("uri")) {
                __uri = bundle.getString("uri") ?: throw java.lang.IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
            } else {
                __uri = ""
            }
            val __productCategory: String
            if (bundle.containsKey("productCategory")) {
                __productCategory = bundle.getString("productCategory") ?: throw java.lang.IllegalArgumentException("Argument \"productCategory\" is marked as non-null but was passed a null value.")
            } else {
                __productCategory = ""
            }
            // accountCategory breaks the pattern: a key present with null keeps null, an absent
            // key gives "", and no exception is thrown.
            val accountCategoryBundle: String? = bundle.getString("accountCategory")
            val __accountCategory: String? = when (bundle.containsKey("accountCategory")) {
                true -> accountCategoryBundle
                else -> ""
            }
            val __postData: String
            if (bundle.containsKey("postData")) {
                __postData = bundle.getString("postData") ?: throw java.lang.IllegalArgumentException("Argument \"postData\" is marked as non-null but was passed a null value.")
            } else {
                __postData = ""
            }
            val __sceneUrl: String
            if (bundle.containsKey("sceneUrl")) {
                __sceneUrl = bundle.getString("sceneUrl") ?: throw java.lang.IllegalArgumentException("Argument \"sceneUrl\" is marked as non-null but was passed a null value.")
            } else {
                __sceneUrl = ""
            }
            val __extraQueryParam: String
            if (bundle.containsKey("extraQueryParam")) {
                __extraQueryParam = bundle.getString("extraQueryParam") ?: throw java.lang.IllegalArgumentException("Argument \"extraQueryParam\" is marked as non-null but was passed a null value.")
            } else {
                __extraQueryParam = ""
            }
            // Arguments are positional, so their order must match the constructor's parameter
            // order; swapping two strings would compile without error.
            return ProdAppsArgs(__flow, __accountId, __certificateNumber, __uri, __productCategory, __accountCategory, __postData, __sceneUrl, __extraQueryParam)
        }
    }
}
