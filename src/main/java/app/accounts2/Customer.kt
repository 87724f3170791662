package app.accounts2

import w3.c_2

/**
 * The first name defaults to empty when not passed, but the type still allows null.
 */
data class Customer(
    @c_2("first_name") val firstName: String? = "",
)
