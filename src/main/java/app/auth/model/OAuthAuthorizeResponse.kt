package app.auth.model

/** The two values the passport's authorize redirect carries. */
class OAuthAuthorizeResponse(val oauthKey: String, val signedKey: String)
