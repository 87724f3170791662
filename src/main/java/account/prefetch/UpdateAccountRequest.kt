package account.prefetch

/**
 * As a data class, equality and hashCode depend only on isOptIn.
 */
data class UpdateAccountRequest(@w3.c_2("opt_in") private val isOptIn: Boolean)
