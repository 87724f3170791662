package app.config

/**
 * The app's client id, as the passport's authorize step sends it (auth.OAuthService); the
 * verification services take the same id.
 */
object ClientIdProvider {
    @JvmStatic
    fun getClientId(): String = "YOUR_CLIENT_ID"
}
