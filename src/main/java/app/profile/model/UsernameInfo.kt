/*
 * Gson model holding a username read from JSON; only username can be read from outside.
 */
package app.profile.model

import com.google.gson.annotations.SerializedName

class UsernameInfo {
    @SerializedName("username")
    var username: String? = null
        private set

    @SerializedName("maskedUsername")
    private var maskedUsername: String? = null
}
