/*
 * Decodes UTF-8 bytes to measure text in UTF-16 units, and adds small okio and hex helpers.
 * utf16Length hands off to countUtf16Units, which walks the bytes one code point at a time. It
 * stops once codePointCount code points have been read, and returns -1 at the first malformed
 * sequence or rejected character before that point. The file-level Suppress lets writeBufferRange
 * reach okio's internal byte array. hexDigitValue and HEX_DIGITS map between hex characters and
 * their values 0 to 15.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text.codec

import okio.Buffer
import okio.ByteString

/**
 * Returns the UTF-16 length of the first codePointCount code points. If the bytes hold fewer code
 * points it returns the full length, and it returns -1 if a rejected sequence comes first.
 */
internal fun utf16Length(
    bytes: ByteArray,
    codePointCount: Int
): Int = countUtf16Units(bytes, codePointCount)

/**
 * Each branch bumps consumedCodePoints and returns the running count when it equals
 * codePointCount, before it validates that code point, so bytes past the limit are never checked.
 * Rejected input is bad or overlong encodings, surrogates, values above 0x10FFFF, controls below a
 * space other than newline and carriage return, 0x7F to 0x9F, and U+FFFD. Example: bytes 61 C3 A9
 * with codePointCount 1 return 1; with codePointCount 5 they return 2.
 */
private fun countUtf16Units(
    s: ByteArray,
    codePointCount: Int,
): Int {
    val beginIndex = 0
    var utf16Count = 0
    var consumedCodePoints = 0
    var i = beginIndex
    val limit = s.size
    while (i < limit) {
        val c: Int = s[i].toInt()

        if (c >= 0) {
            // 1-byte UTF-8 sequence.
            if (consumedCodePoints++ == codePointCount) return utf16Count
            if (c != '\n'.code && c != '\r'.code && c in 0 until ' '.code || c in '\u007f'.code..'\u009f'.code ||
                c == '\ufffd'.code
            ) {
                return -1
            }

            utf16Count += if (c < 0x10000) 1 else 2
            // After this byte, the inner loop eats a following run of ASCII bytes without going
            // back through the lead-byte tests, and applies the same limit check and character
            // filter to each.
            i++

            while (i < limit && s[i] >= 0) {
                val b: Int = s[i].toInt()
                i++
                if (consumedCodePoints++ == codePointCount) return utf16Count
                if (b != '\n'.code && b != '\r'.code && b in 0 until ' '.code || b in '\u007f'.code..'\u009f'.code ||
                    b == '\ufffd'.code
                ) {
                    return -1
                }
                utf16Count += if (b < 0x10000) 1 else 2
            }
        } else if (c shr 5 == -2) {
            // 2-byte UTF-8 sequence.
            if (limit <= i + 1) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            val b1: Int = s[i + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            // c is a sign-extended byte, so shr 5 == -2 matched a 110xxxxx lead; the xor with
            // 0xF80 cancels the sign bits and the 10 marker of b1. Example: C3 A9 gives c =
            // 0xFFFFFFC3 and c shl 6 = 0xFFFFF0C0; xor with b1 0xFFFFFFA9 gives 0xF69, and xor
            // with 0xF80 gives 0xE9.
            val cp = c shl 6 xor b1 xor 0x00000f80
            // Values below 0x80 fit in one byte, so this two-byte form is overlong.
            if (cp < 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            } else {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                if (cp != '\n'.code && cp != '\r'.code && cp in 0 until ' '.code || cp in '\u007f'.code..'\u009f'.code ||
                    cp == '\ufffd'.code
                ) {
                    return -1
                }
                utf16Count++
                i += 2
            }
        } else if (c shr 4 == -2) {
            // 3-byte UTF-8 sequence.
            if (limit <= i + 2) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            val b1: Int = s[i + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            val b2: Int = s[i + 2].toInt()
            if (b2 and 0xc0 != 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            // Same cancellation for a 1110xxxx lead and two continuation bytes; the constant
            // clears the leftover sign bits and both 10 markers.
            val cp = c shl 12 xor (b1 shl 6) xor b2 xor 0xfffe1f80.toInt()
            // Below 0x800 a two-byte form would have sufficed, so the sequence is overlong.
            if (cp < 0x800) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            } else if (cp in 0xd800..0xdfff) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                // surrogate code points are not valid on their own
                return -1
            } else {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                if (cp != '\n'.code && cp != '\r'.code && cp in 0 until ' '.code || cp in '\u007f'.code..'\u009f'.code ||
                    cp == '\ufffd'.code
                ) {
                    return -1
                }
                utf16Count += if (cp < 0x10000) 1 else 2
                i += 3
            }
        } else if (c shr 3 == -2) {
            // 4-byte UTF-8 sequence.
            if (limit <= i + 3) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            val b1: Int = s[i + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            val b2: Int = s[i + 2].toInt()
            if (b2 and 0xc0 != 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            val b3: Int = s[i + 3].toInt()
            if (b3 and 0xc0 != 0x80) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1
            }
            // For an 11110xxx lead, the sign-extended bits of the four shifted bytes cancel in
            // pairs, and the constant clears the remaining marker bits.
            val cp = c shl 18 xor (b1 shl 12) xor (b2 shl 6) xor b3 xor 0x381f80
            if (cp > 0x10ffff) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                // code point beyond code space range
                return -1
            } else if (cp in 0xd800..0xdfff) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                // surrogate code points are not valid on their own
                return -1
            } else if (cp < 0x10000) {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                return -1 // overlong: 4 bytes used for a non-supplementary code point
            } else {
                if (consumedCodePoints++ == codePointCount) return utf16Count
                if (cp != '\n'.code && cp != '\r'.code && cp in 0 until ' '.code || cp in '\u007f'.code..'\u009f'.code ||
                    cp == '\ufffd'.code
                ) {
                    return -1
                }
                utf16Count += if (cp < 0x10000) 1 else 2
                i += 4
            }
        } else {
            // Not a valid lead byte.
            if (consumedCodePoints++ == codePointCount) return utf16Count
            return -1
        }
    }
    return utf16Count
}

// Writes byteCount bytes of the source's data, starting at startOffset, into the buffer.
internal fun writeBufferRange(
    source: ByteString,
    buffer: Buffer,
    startOffset: Int,
    byteCount: Int
) {
    // Passes okio's internal array straight to Buffer.write; startOffset and byteCount are not
    // checked here, so bounds checking is left to Buffer.write.
    buffer.write(source.internalArray(), startOffset, byteCount)
}

/**
 * Maps one hex character of either case to 0 to 15, for example 'B' to 11; any other character
 * throws IllegalArgumentException.
 */
internal fun Char.hexDigitValue(): Int =
    when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }

/**
 * Lowercase hex characters indexed by nibble value, so HEX_DIGITS[11] is 'b'; hexDigitValue
 * reverses this mapping.
 */
internal val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
