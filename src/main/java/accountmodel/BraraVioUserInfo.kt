package accountmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import w3.c_2

/**
 * Fields are var because the storage changes them in place before writing the object back.
 */
@Parcelize
data class BraraVioUserInfo(
    @field:c_2("accountsToken")
    var accountsToken: String?,
    @field:c_2("tokenCredentialId")
    var tokenCredentialId: String?,
    @field:c_2("sessionId")
    var sessionId: String?,
) : Parcelable
