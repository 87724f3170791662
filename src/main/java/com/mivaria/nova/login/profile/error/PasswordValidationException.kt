/*
 * Password validation failure carrying an error code, string resource and message.
 */
package com.mivaria.nova.login.profile.error

import androidx.annotation.StringRes

class PasswordValidationException(
    val errorCode: String,
    @StringRes val resourceId: Int,
    override val message: String?
) : Exception(errorCode)
