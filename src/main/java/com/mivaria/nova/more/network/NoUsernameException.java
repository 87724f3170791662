package com.mivaria.nova.more.network;

/**
 * Checked exception with a fixed message that reports no username was found.
 */
public class NoUsernameException extends Exception {

    public NoUsernameException() {
        super("No Username found");
    }
}
