package app.braravio

import w3.c_2

/**
 * Class that matches enroll quick balance backend request contract
 */
data class BraraVioEnrollRequest(@c_2("accounts") val accounts: List<EnrollAccount>)
