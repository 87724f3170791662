/*
 * An exception whose message is exactly the error code passed to its constructor.
 */
package com.mivaria.nova.common.tmx

class TMXProfileSDKException(errorCode: String) : Exception(errorCode)
