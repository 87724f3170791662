/*
 * Implements Base64Codec by passing each call and its flags unchanged to android.util.Base64, with
 * no logic of its own.
 */
package app.base64

import android.util.Base64

public class AndroidBase64Codec : Base64Codec {
  override fun encodeToString(bytes: ByteArray, flags: Int): String =
    Base64.encodeToString(bytes, flags)

  override fun decodeToBytes(str: String, flags: Int): ByteArray = Base64.decode(str, flags)

  override fun encodeToBytes(bytes: ByteArray, flags: Int): ByteArray = Base64.encode(bytes, flags)
}
