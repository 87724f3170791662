/*
 * Reads a single named value from a Uri's query by decoding the raw query and scanning its
 * &-separated pairs.
 */
package app.views3

import android.net.Uri
import java.net.URLDecoder

fun Uri.hasEncodedQuery(): Boolean = (encodedQuery?.isNotEmpty() == true)

fun Uri.getDecodedQueryParameter(parameterName: String): String? {
    return encodedQuery?.let {
        // The whole query is decoded before splitting, so an encoded %26 inside a value becomes &
        // and splits that value.
        URLDecoder.decode(it, "UTF-8").findParamValue(parameterName)
    }
}

/** The name DeepLinkRouter reads a query parameter by. */
fun Uri.queryParameterOrNull(parameterName: String): String? = getDecodedQueryParameter(parameterName)

private fun String.findParamValue(parameterName: String): String? {
    val pairArrayString = split("&")
    if (pairArrayString.isEmpty()) return null

    // The first pair that yields a value wins; later duplicates are ignored.
    return pairArrayString
        .firstOrNull { parameter -> extractParamValue(parameter, parameterName) != null }
        ?.let { filteredParameter ->
            extractParamValue(filteredParameter, parameterName)
        }
}

private fun extractParamValue(parameter: String, parameterName: String): String? {
    // Requires a non-empty value and stops at the first ?, so for name id, "id=42?x" gives 42 and
    // "id=" gives null.
    val regex = Regex("^$parameterName=[^?]+")
    regex.find(parameter)?.let { matchResult ->
        val value = matchResult.value.split("$parameterName=")
        if (value.size > 1) return value[1]
    }
    return null
}
