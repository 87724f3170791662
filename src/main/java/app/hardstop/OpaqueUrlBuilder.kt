package app.hardstop

import java.net.URLEncoder

/**
 * The form the profile verification page is opened with (the recovery web view posts it to the
 * page): the customer's opaque token, the language, where the page sends the customer back, and
 * for a retail customer the source and channel. Built as "name=value&..." in the order set, each
 * value URL-encoded.
 */
class OpaqueUrlBuilder {

    private val params = LinkedHashMap<String, String>()

    fun retailToken(token: String) = add("opaqueToken", token)

    fun businessToken(token: String) = add("businessToken", token)

    fun sourceId(sourceId: String) = add("sourceId", sourceId)

    fun language(language: String) = add("language", language)

    fun closeUrl(closeUrl: String) = add("closeURL", closeUrl)

    fun environmentUrl(environmentUrl: String) = add("environmentURL", environmentUrl)

    fun channel(channel: String) = add("channel", channel)

    fun subChannel(subChannel: String) = add("subChannel", subChannel)

    private fun add(key: String, value: String) = apply { params[key] = value }

    fun build(): String =
        params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
}
