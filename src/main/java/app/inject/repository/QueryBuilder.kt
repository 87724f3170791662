/*
 * Collects key/value pairs in a HashMap and joins them into an "&"-separated query body. A
 * repeated key keeps its last value. Only the SSO token is URL-encoded; the language is added as
 * given.
 */
package app.inject.repository

import app.log.Logger2
import java.net.URLEncoder

class QueryBuilder {

    private val params = hashMapOf<String, String>()

    private fun put(key: String, value: String): QueryBuilder {
        params[key] = value
        return this
    }

    private fun encodeEntry(entry: Map.Entry<String, String>): String {
        return entry.key + "=" + entry.value
    }

    /**
     * Pairs come out in HashMap iteration order, not call order. An empty builder returns "".
     */
    fun build(): String {
        val sb = StringBuilder()
        val it = params.entries.iterator()
        if (it.hasNext()) {
            sb.append(encodeEntry(it.next()))

            while (it.hasNext()) {
                sb.append("&").append(encodeEntry(it.next()))
            }
        }
        return sb.toString()
    }

    // A token that cannot be encoded is logged and left out of the query.
    fun setSsoToken(ssoToken: String?): QueryBuilder {
        try {
            // URLEncoder.encode turns, for example, "a b" into "a+b". A null token makes encode
            // throw, and the catch drops the pair.
            return put(INTERFACE_RECORD_KEY, URLEncoder.encode(ssoToken, "UTF-8"))
        } catch (e: Exception) {
            Logger2.e(e)
        }
        return this
    }

    fun setLanguage(language: String): QueryBuilder {
        return put(LANGUAGE_KEY, language)
    }

    companion object {
        private const val LANGUAGE_KEY = "language"
        private const val INTERFACE_RECORD_KEY = "interfaceRecord"
    }
}
