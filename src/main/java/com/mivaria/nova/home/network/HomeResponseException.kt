/*
 * Exception that carries a possibly null error code, which is also used as its message.
 */
package com.mivaria.nova.home.network

class HomeResponseException(val errorCode: String?) : Exception(errorCode)
