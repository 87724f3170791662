/*
 * Reads an OkHttp response body as UTF-8 JSON and decodes it with Gson into the requested class,
 * returning null when the body is missing or reading fails.
 */
package app.errors6

import com.google.gson.Gson
import app.log.Logger2
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.ResponseBody

object ResponseBodyParser {
    @JvmStatic
    fun <T> parseBody(responseBody: ResponseBody?, classType: Class<T>): T? {
        responseBody ?: return null

        var result: T? = null

        val gson = Gson()

        try {
            val source = responseBody.source()
            // Buffers the whole body, and clone reads from a copy so the buffer itself is left
            // intact.
            source.request(Long.MAX_VALUE)
            result = source
                .buffer
                .clone()
                .readString(StandardCharsets.UTF_8)
                .run {
                    gson.fromJson(this, classType)
                }
        } catch (e: IOException) {
            Logger2.e(e)
        } finally {
            // The body is closed on every path. Only IOException is caught, so a Gson parse
            // exception still propagates after the close.
            responseBody.close()
        }
        return result
    }
}
