package app.auth.model

import com.google.gson.annotations.SerializedName

/** The answer to the KYC refresh challenge: the code the customer typed. */
class ConfirmationCodeRequest(@SerializedName("confirmation_code") val confirmationCode: String)
