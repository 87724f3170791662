/*
 * Checked exception for encryption failures, built either from a message or by wrapping an
 * underlying cause.
 */
package com.mivaria.nova.wallet.encryption;

public class EncryptionException extends Exception {

    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(Throwable cause) {
        super(cause);
    }
}
