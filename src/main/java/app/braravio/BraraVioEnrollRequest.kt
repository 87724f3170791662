package app.braravio

import com.google.gson.annotations.SerializedName

/**
 * Class that matches enroll quick balance backend request contract
 */
data class BraraVioEnrollRequest(@SerializedName("accounts") val accounts: List<EnrollAccount>)
