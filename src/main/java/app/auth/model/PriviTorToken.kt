package app.auth.model

import com.google.gson.annotations.SerializedName

/** The answer to the 2SV token challenge: the trusted token this device holds for the user. */
class PriviTorToken(@SerializedName("token") val token: String?)
