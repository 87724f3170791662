/*
 * Bundles the inputs of one cheque image upload.
 */
package rdc.cheque

internal class ChequeUploadRequest(
    val chequeByteImage: ByteArray?,
    val docType: String,
    val depositKey: String?,
    val frontImageSize: IntArray?
)
