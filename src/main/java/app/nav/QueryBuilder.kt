/*
 * Collects query parameters in a map and joins them into key=value pairs separated by &. Keys must
 * be non-empty, a repeated key keeps only its last value, and HashMap iteration gives the pairs no
 * fixed order.
 */
package app.nav

import java.net.URLEncoder

class QueryBuilder {

    private val params = HashMap<String, String>()

    fun addParam(key: String?, value: String): QueryBuilder = apply {
        require(!key.isNullOrEmpty()) { "key cannot be null or empty" }
        params[key] = value
    }

    /**
     * An empty builder returns an empty string. Otherwise the first pair is written bare and each
     * later pair gets a leading &, so there is never a trailing or leading separator.
     */
    fun build(): String {
        val builder = StringBuilder()
        with(params.entries.iterator()) {
            if (hasNext()) {
                builder.append(formatEntry(next()))
                while (hasNext()) {
                    builder.append("&").append(formatEntry(next()))
                }
            }
        }
        return builder.toString()
    }

    private fun formatEntry(entry: Map.Entry<String, String>) =
        "${entry.key}=${entry.value}"

    fun withLanguage(language: String) =
        addParam(LANGUAGE_KEY, language)

    /**
     * Only the SAML token is URL-encoded as UTF-8 here. addParam and withLanguage store their
     * values exactly as given.
     */
    fun withSamlResponse(samlToken: String) =
        addParam(
            SAML_RESPONSE_KEY,
            URLEncoder.encode(samlToken, "UTF-8")
        )

    companion object {
        private const val SAML_RESPONSE_KEY = "SAMLResponse"
        private const val LANGUAGE_KEY = "language"
    }
}
