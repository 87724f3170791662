package app.auth.model

import com.google.gson.annotations.SerializedName

/** The answer to the password-reset challenge: the completion confirmation code. */
class ConfirmationCodeBody(@SerializedName("completion_confirmation") val completionConfirmation: String)
