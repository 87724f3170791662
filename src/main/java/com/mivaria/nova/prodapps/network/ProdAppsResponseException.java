/*
 * A checked exception that records a numeric status code when it is built.
 */
package com.mivaria.nova.prodapps.network;

public class ProdAppsResponseException extends Exception {

    private final int statusCode;

    public ProdAppsResponseException(int code) {
        statusCode = code;
    }

}
