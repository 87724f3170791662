package app.saml

import app.json.JsonName

/**
 * Serialized under the key full_account_number; the field itself is private.
 */
class AccountRequest(@JsonName("full_account_number") private val fullAccountNumber: String)
