/*
 * Decodes a QR code from a binary bitmap with ZXing's Decoder. Without the PURE_BARCODE hint, a
 * Detector locates the code and yields both the sampled bits and the corner points. With the hint,
 * extractPureBits samples the image grid directly, using moduleSize to estimate the module width.
 * The decoded text and raw bytes become a Result, and byte segments, error correction level and
 * structured-append data are added when the decoder supplies them. Grid problems on the pure path
 * raise NotFoundException.
 */
package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

public class QrCodeReader implements Reader {
    /**
     * Shared empty array used as the points of a pure-path result, since no corners are located
     * there.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * Created once per reader and reused by every decode call.
     */
    private final Decoder decoder = new Decoder();

    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints select the detector path.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key matters; its value is never read.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = this.decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        } else {
            decoderResult = this.decoder.decode(extractPureBits(image.getBlackMatrix()), hints);
            points = NO_POINTS;
        }
        // Mirror correction adjusts the result points; on the pure path the array is empty, so
        // nothing changes.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List byteSegments = decoderResult.getByteSegments();
        // Each optional metadata entry is attached only when the decoder supplied it.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence number and parity are added only for a code that is part of a structured-append
        // set.
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, Integer.valueOf(decoderResult.getStructuredAppendSequenceNumber()));
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, Integer.valueOf(decoderResult.getStructuredAppendParity()));
        }
        return result;
    }

    // Samples a pure (unrotated, undistorted) barcode image module by module.
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
        // Corners of the black area; either one is null when the image has no black pixel.
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        float moduleSize = moduleSize(leftTopBlack, image);
        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        // A box with no width or no height cannot hold a code.
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        int height = bottom - top;
        // The code is taken as square, so right is rebuilt from the height: top 10, bottom 110,
        // left 20 and right 125 give height 100 and right 120, which must still lie inside the
        // image.
        if (height != right - left) {
            right = left + height;
            if (right >= image.getWidth()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        // Pixel spans include both edges, hence the +1: 101 pixels over a module size of 4.04
        // round to 25 modules.
        int matrixWidth = Math.round(((float) ((right - left) + 1)) / moduleSize);
        int matrixHeight = Math.round(((float) (height + 1)) / moduleSize);
        if (matrixWidth > 0) {
            if (matrixHeight > 0) {
                // Unequal module counts mean the box is not a square grid.
                if (matrixHeight == matrixWidth) {
                    // Half a module moves sampling from module edges toward their centres; a
                    // module size of 4.04 gives 2.
                    int nudge = (int) (moduleSize / 2.0f);
                    int sampleTop = top + nudge;
                    int sampleLeft = left + nudge;
                    // Checks whether the last sampled column lands past right: 25 modules of 4.04
                    // from sampleLeft 22 give (int)96.96 + 22 - 120 = -2, so there is no shift. An
                    // overshoot up to the nudge is pulled back, and a larger one fails.
                    int nudgedTooFarRight = ((int) (((float) (matrixWidth - 1)) * moduleSize)) + sampleLeft - right;
                    if (nudgedTooFarRight > 0) {
                        if (nudgedTooFarRight <= nudge) {
                            sampleLeft -= nudgedTooFarRight;
                        } else {
                            throw NotFoundException.getNotFoundInstance();
                        }
                    }
                    // Same check vertically for the last sampled row.
                    int nudgedTooFarDown = ((int) (((float) (matrixHeight - 1)) * moduleSize)) + sampleTop - bottom;
                    if (nudgedTooFarDown > 0) {
                        if (nudgedTooFarDown <= nudge) {
                            sampleTop -= nudgedTooFarDown;
                        } else {
                            throw NotFoundException.getNotFoundInstance();
                        }
                    }
                    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
                    for (int row = 0; row < matrixHeight; row++) {
                        // Each module is read from a single pixel at its index times the module
                        // size, truncated, plus the nudged offset.
                        int y = ((int) (((float) row) * moduleSize)) + sampleTop;
                        for (int column = 0; column < matrixWidth; column++) {
                            if (image.get(((int) (((float) column) * moduleSize)) + sampleLeft, y)) {
                                bits.set(column, row);
                            }
                        }
                    }
                    return bits;
                }
                throw NotFoundException.getNotFoundInstance();
            }
        }
        // A zero or negative module count in either direction fails.
        throw NotFoundException.getNotFoundInstance();
    }

    // Walks diagonally from the top-left corner across the finder pattern to estimate the module size.
    private static float moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        // Starting on the top-left black pixel, the walk steps one pixel down-right and counts
        // colour changes. Across a finder pattern's 1:1:3:1:1 diagonal, the fifth change falls 7
        // modules out, so that distance divided by 7 is the module size; 28 pixels gives 4.0.
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                transitions++;
                if (transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching the right or bottom edge before the fifth change means no full finder pattern
        // was crossed.
        if (x != width) {
            if (y != height) {
                return ((float) (x - leftTopBlack[0])) / 7.0f;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
