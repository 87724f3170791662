package app.auth2

import com.google.gson.annotations.SerializedName

/** The ids a session reply carries for the signed-in card. */
class CardIds {
    @SerializedName("x_auth_sid")
    var xAuthSid: String? = null

    @SerializedName("rmm_id")
    var rmmId: String? = null

    @SerializedName("rme_id")
    var rmeId: String? = null

    @SerializedName("profile_id")
    var profileId: String? = null
}
