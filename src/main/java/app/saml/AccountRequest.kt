/*
 * Gson request body carrying one full account number under full_account_number.
 */
package app.saml

import com.google.gson.annotations.SerializedName

class AccountRequest(@SerializedName("full_account_number") private val fullAccountNumber: String)
