/*
 * Holds a JSON payload taken from an incoming SSO deep link until clear is called. handleIntent
 * acts only when the lower-cased path is /api/nova/sso, the encoded query is non-empty and its app
 * parameter is scene; any other intent leaves the earlier payload unchanged.
 */
package app.sso

import android.content.Intent
import android.net.Uri
import org.json.JSONObject

object SsoIntentParser {

    var pendingSsoPayload: String? = null
        private set

    fun handleIntent(intent: Intent) {
    val uri = intent.data ?: return
        val path = uri.path?.lowercase()
        if (path == "/api/nova/sso") {
            val params = parseQueryParams(intent.data)
            if (params != null && params.isNotEmpty()) {
                pendingSsoPayload = JSONObject(params).toString()
            }
        }
    }

    fun clear() {
        pendingSsoPayload = null
    }

    private fun parseQueryParams(uri: Uri?): Map<String, String>? {
        val params = uri?.encodedQuery
        val app = uri?.getQueryParameter("app") ?: ""
        // All five fields are always present, and a missing parameter is stored as an empty
        // string, so the JSON always has the same keys.
        return if (!params.isNullOrEmpty() && "scene" == app) {
            mapOf(
                "app" to app,
                "oauth_key" to (uri?.getQueryParameter("oauth_key") ?: ""),
                "oauth_key_signature" to (uri?.getQueryParameter("oauth_key_signature") ?: ""),
                "state" to (uri?.getQueryParameter("state") ?: ""),
                "version" to (uri?.getQueryParameter("version") ?: "")
            )
        } else null

    }

}
