/*
 * Creates a new AndroidBase64Codec on each call, returned as a Base64Codec.
 */
package app.matcher

import app.base64.AndroidBase64Codec
import app.base64.Base64Codec

class MatcherFactory {
    public fun createMatcher(): Base64Codec {
        return AndroidBase64Codec()
    }
}
