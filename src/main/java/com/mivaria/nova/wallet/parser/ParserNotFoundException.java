package com.mivaria.nova.wallet.parser;

/**
 * Checked exception. The wallet's card data could not be read by any parser.
 */
public class ParserNotFoundException extends Exception {

    public ParserNotFoundException(String message) {
        super(message);
    }

    public ParserNotFoundException(Throwable cause) {
        super(cause);
    }
}
