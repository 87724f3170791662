package app.auth.model

import com.google.gson.annotations.SerializedName

/** The decoded value of the two-step polling challenge: seconds to wait before asking again. */
class PollingStatus(@SerializedName("polling_interval") val pollingInterval: String?)
