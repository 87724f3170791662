package rdc2

import rdc.deposit.RdcDeposits as Deposits

/**
 * [RdcSessionCache] is a temporary in-memory storage object that is used between different moments in the RDC flow.
 */
object RdcSessionCache {
    var frontImage: ByteArray? = null
    var backImage: ByteArray? = null
    var frontThumbnail: ByteArray? = null
    var backThumbnail: ByteArray? = null
    var rdcResponse: Deposits? = null
    var submitted: Boolean = false

    /**
     * Clears every field, submitted included, so the next flow starts with no images or response
     * from the previous one.
     */
    fun reset() {
        rdcResponse = null
        frontImage = null
        backImage = null
        frontThumbnail = null
        backThumbnail = null
        submitted = false
    }
}
