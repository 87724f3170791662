/*
 * Collects query parameters through chained calls and joins them as key=value pairs separated by
 * '&'. Every with-method goes through addParam, which stores into one map, so setting a key twice
 * keeps only the last value. Only the ref and token values are URL-encoded as UTF-8. build emits
 * entries in HashMap iteration order, not in the order the calls were made.
 */
package app.hardstop

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class QueryBuilder {

    private val params = HashMap<String, String>()

    companion object {
        private const val ENCODE_FORMAT = "UTF-8"
    }

    @Suppress("SpellCheckingInspection")
    fun withXChannelId(xChannelId: String) = addParam("xChannelID", xChannelId)

    @Suppress("SpellCheckingInspection")
    fun withXApplication(xApplication: String) = addParam("xApplication", xApplication)

    fun withAmlTrigger(amlTrigger: String) = addParam("amlTrigger", amlTrigger)

    fun withLanguage(language: String) = addParam("language", language)

    fun withPreferredEnvironment(preferredEnvironment: String) =
        addParam("preferredEnvironment", preferredEnvironment)

    @Throws(UnsupportedEncodingException::class)
    fun withReferenceKey(referenceKey: String) =
        addParam("ref", URLEncoder.encode(referenceKey, ENCODE_FORMAT))

    @Throws(UnsupportedEncodingException::class)
    fun withToken(token: String) =
        addParam("token", URLEncoder.encode(token, ENCODE_FORMAT))

    fun withReturnUri(returnUri: String) = addParam("returnURI", returnUri)

    /**
     * Rejects a null or empty key with IllegalArgumentException and stores the value unchanged, so
     * callers must encode it themselves.
     */
    fun addParam(key: String?, value: String): QueryBuilder {
        require(!key.isNullOrEmpty()) { "key cannot be null or empty" }
        params[key] = value
        return this
    }

    private fun encodeEntry(entry: MutableMap.MutableEntry<String, String>) = run {
        val key = entry.key
        val value = entry.value
        "$key=$value"
    }

    /**
     * Writes the first entry and then puts '&' before each later one, so there is no trailing
     * separator. With no parameters the result is an empty string.
     */
    fun build(): String {
        val builder = StringBuilder()
        val itr: MutableIterator<MutableMap.MutableEntry<String, String>> = params.iterator()
        if (itr.hasNext()) {
            builder.append(encodeEntry(itr.next()))
            while (itr.hasNext()) {
                builder.append('&')
                builder.append(encodeEntry(itr.next()))
            }
        }
        return builder.toString()
    }
}
