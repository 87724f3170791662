/*
 * Exception exposing its error code, which also serves as its message.
 */
package com.mivaria.nova.login.dcv.model

class DcvLockedException(val errorCode: String) : Exception(errorCode)
