package app.auth2

/** The keys a biometric registration hands back: the user key and the authenticator key sent on later sign-ins. */
interface BiometricKeys {
    val userKey: String?
    val authKey: String?
}
