package app.password

import w3.c_2

/**
 * value is nullable, so a request can be built without one.
 */
data class UpdatePasswordRequest(
    @c_2("value")
    val value: String?,
)
