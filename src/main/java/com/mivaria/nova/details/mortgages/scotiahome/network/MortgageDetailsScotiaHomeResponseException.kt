/*
 * An exception whose message is the given error code.
 */
package com.mivaria.nova.details.mortgages.scotiahome.network

class MortgageDetailsScotiaHomeResponseException(private val errorCode: String) :
    Exception(errorCode)
