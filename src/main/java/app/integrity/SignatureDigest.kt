package app.integrity

import java.security.MessageDigest

/** The digest of the app's signing certificate, with the algorithm it was taken with ("MD5", "SHA"). */
class SignatureDigest(val messageDigest: MessageDigest, val algorithm: String)
