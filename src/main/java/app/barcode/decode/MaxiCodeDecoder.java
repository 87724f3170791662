/*
 * Reads a MaxiCode symbol's codewords from a bit matrix, repairs them in place with Reed-Solomon
 * correction, and passes the data codewords to the bit-stream parser. The primary block is
 * repaired first because the mode read from it sets the sizes of the secondary block.
 */
package app.barcode.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MaxiCodeDecoder {
    /**
     * Shared by every correctBlocks call; it works over the 64-element field the library defines
     * for MaxiCode.
     */
    private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    private void correctBlocks(byte[] bytes, int start, int dataCodewords, int ecCodewords, int mode)
            throws ChecksumException {
        int length = dataCodewords + ecCodewords;
        // Mode 0 takes every codeword. Mode 1 takes the even offsets and mode 2 the odd ones, and
        // each half is corrected on its own with half the check codewords.
        int size = mode == 0 ? 1 : 2;
        int[] blockWords = new int[length / size];
        for (int i = 0; i < length; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                blockWords[i / size] = bytes[i + start] & 0xFF;
            }
        }
        try {
            // For example, 84 data plus 40 check codewords in mode 1 give a 62-word block with 20
            // check words. A decoding failure is rethrown as a ChecksumException.
            rsDecoder.decode(blockWords, ecCodewords / size);
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // Only data positions are written back; the check codewords keep the values that were
        // read.
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                bytes[i + start] = (byte) blockWords[i / size];
            }
        }
    }

    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        byte[] codewords = parser.readCodewords();
        correctBlocks(codewords, 0, 10, 10, 0);
        int mode = codewords[0] & 0x0F;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                correctBlocks(codewords, 20, 84, 40, 1);
                correctBlocks(codewords, 20, 84, 40, 2);
                datawords = new byte[94];
                break;
            case 5:
                correctBlocks(codewords, 20, 68, 56, 1);
                correctBlocks(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        System.arraycopy(codewords, 0, datawords, 0, 10);
        // Skips the primary block's ten check codewords at offsets 10 to 19. The output is the 10
        // primary data words followed by 84 or 68 secondary ones.
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return DecodedBitStreamParser.decode(datawords, mode);
    }
}
