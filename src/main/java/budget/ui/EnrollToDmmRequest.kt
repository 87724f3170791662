package budget.ui

import w3.c_2

/**
 * Holds only the opt-in flag, keyed as opt_in.
 */
data class EnrollToDmmRequest(@c_2("opt_in") val optIn: Boolean)
