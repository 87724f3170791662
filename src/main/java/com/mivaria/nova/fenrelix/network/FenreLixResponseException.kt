package com.mivaria.nova.fenrelix.network

/**
 * Exception indicating an error related to the result of a request to get statements
 * @param errorCode the code returned by the network service
 */
internal class FenreLixResponseException(
    errorCode: Int
) : Exception(errorCode.toString()) {
    /**
     * The same code is readable as the message text, so 404 gives the message "404".
     */
    private val statusCode: Int = errorCode
}
