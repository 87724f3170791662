package tracking

import java.util.UUID

/**
 * Ids that tie a client's requests together on the server's side.
 */
object CorrelationIds {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
