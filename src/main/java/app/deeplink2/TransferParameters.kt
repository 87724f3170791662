/*
 * Deep link parameters that can be parceled and turned into a map.
 */
package app.deeplink2

import android.os.Parcelable

interface TransferParameters : Parcelable {

    fun toParameterMap(): Map<String, String?>

    val deepLinkSource: String?
}
