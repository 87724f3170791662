/*
 * Holds one user's stored tokens and ids; Gson maps it by the SerializedName keys, and Parcelize
 * lets it travel in Android parcels.
 */
package accountmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BraraVioUserInfo(
    @field:SerializedName("accountsToken")
    var accountsToken: String?,
    @field:SerializedName("tokenCredentialId")
    var tokenCredentialId: String?,
    @field:SerializedName("sessionId")
    var sessionId: String?,
) : Parcelable
