/*
 * Checked exception that holds the HTTP status code of a failed campaign call, built by
 * PigeonRepository from an HttpException.
 */
package com.mivaria.nova.pigeon.network;

public class PigeonResponseException extends Exception {

    private final int statusCode;

    public PigeonResponseException(int statusCode) {
        this.statusCode = statusCode;
    }
}
