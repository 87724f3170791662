/*
 * The message getter returns the passed message, not the superclass's error code.
 */
package com.mivaria.nova.login.dcv.model

@Suppress("MemberVisibilityCanBePrivate")
class DcvInvalidConfirmationException(val errorCode: String, private val title: String?, override val message: String?) : Exception(errorCode)
