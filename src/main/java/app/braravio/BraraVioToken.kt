package app.braravio

import w3.c_2

/**
 * The token is nullable, so callers must handle its absence.
 */
class BraraVioToken(@c_2("quick_balance_token") val braraVioToken: String?)
