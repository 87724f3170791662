package app.base64

/**
 * Every method takes the android.util.Base64 flag bitmask, so any implementation must read flags
 * the same way, e.g. NO_WRAP omits line breaks from the output.
 */
public interface Base64Codec {

  /**
   * Encode the given bytes to a Base64-encoded string, with the specified encoding options.
   *
   * @param bytes The data to encode.
   * @param flags Bitmask of `android.util.Base64` encoding flags.
   */
  public fun encodeToString(bytes: ByteArray, flags: Int): String

  /**
   * Decode the specified Base64-encoded string to the decoded bytes, with the specified options.
   *
   * @param str The Base64-encoded string to decode.
   * @param flags Bitmask of `android.util.Base64` decoding flags.
   */
  public fun decodeToBytes(str: String, flags: Int): ByteArray

  /**
   * Encode the given bytes to a Base64-encoded byte array, with the specified encoding options.
   *
   * @param bytes The data to encode.
   * @param flags Bitmask of `android.util.Base64` encoding flags.
   */
  public fun encodeToBytes(bytes: ByteArray, flags: Int): ByteArray
}
