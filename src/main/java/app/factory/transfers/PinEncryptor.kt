/*
 * Turns a PIN and a base64 public key into a PinBlock. It decodes the key, encrypts the PIN's
 * UTF-8 bytes with PinBlockFactory, and base64-encodes the encrypted block and the wrapped key
 * into the builder fields. The lengths come straight from the factory's PinFields and are not
 * recomputed. If encryption fails with EncryptionException, it logs the error, runs the error
 * callback and returns null, so callers must treat null as "already reported".
 */
package app.factory.transfers

import app.base64.Base64Codec
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import com.mivaria.nova.sharedmodels.models.wallet.UniqueData
import com.mivaria.nova.sharedmodels.models.wallet.WrappedPinKey
import com.mivaria.nova.wallet.encryption.EncryptionException
import app.log.Logger2
import app.wallet.encryption.PinBlockFactory
import app.wallet.encryption.PinFields

class PinEncryptor(private val base64Encoder: Base64Codec) {
    fun encryptPin(
        publicKey: String,
        pin: String,
        showInvalidPinError: () -> Unit
    ): PinBlock? {
        // Only EncryptionException is caught; any other exception from decoding, encrypting or
        // building reaches the caller, and the callback is not run.
        return try {
            val epkResponseBytes: ByteArray = base64Encoder.decodeToBytes(publicKey, 2)
            val pinBytes: ByteArray = pin.toByteArray(Charsets.UTF_8)
            // The PinFields result is the only source for the block, the wrapped key and both
            // lengths copied below.
            val pinFields: PinFields = PinBlockFactory.encryptPin(
                pinBytes,
                epkResponseBytes,
                "000000000000"
            )
            PinBlock.PinBlockBuilder()
                .setEncryptedPinBlock(base64Encoder.encodeToString(pinFields.pinBlock, 2))
                .setEncryptedPinBlockLength(pinFields.pinBlockLength)
                .setWrappedPinEncryptionKey(
                    WrappedPinKey.WrappedPinKeyBuilder()
                        .setEncryptedData(base64Encoder.encodeToString(pinFields.encryptedKey, 2))
                        .setLength(pinFields.encryptedKeyLength)
                        .build()
                )
                .setUniqueData(
                    UniqueData.UniqueDataBuilder()
                        .setData("AAAAAAAA")
                        .setLength(12)
                        .build()
                )
                .build()
        } catch (e: EncryptionException) {
            // The callback runs before null is returned, so the UI error appears even though the
            // caller only gets null.
            Logger2.e(e)
            showInvalidPinError()
            null
        }
    }
}
