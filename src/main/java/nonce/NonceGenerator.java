package nonce;

import java.util.UUID;

/**
 * Makes the one-time value an e-Transfer session sends with its calls.
 */
public final class NonceGenerator {

    private NonceGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
