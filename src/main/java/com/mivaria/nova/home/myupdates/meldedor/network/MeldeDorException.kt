/*
 * Exception() is given no message, so message is null; only analyticsCode is readable, and
 * subclasses may override it.
 */
package com.mivaria.nova.home.myupdates.meldedor.network

open class MeldeDorException(private val errorCode: String,
                               private val errorMessage: String,
                               open val analyticsCode: String) : Exception()
