package payments

/** A contact added for international transfers: the key the bank gave it. */
data class AddContactResult(val recipientKey: String)
