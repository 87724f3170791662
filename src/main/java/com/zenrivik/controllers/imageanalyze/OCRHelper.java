package com.zenrivik.controllers.imageanalyze;

import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;

import bs.BoundariesRect;

import com.zenrivik.intent.CaptureIntent;

import org.opencv.core.Mat;

/**
 * Static helpers. calculateVideoStillMatRatio writes scaleWidth and scaleHeight as a side effect,
 * and other helpers here change CameraConfigurationManager fields.
 */
public class OCRHelper {
    private static final int VIRTUAL_WIDTH = 480;
    private static final int VIRTUAL_HEIGHT = 320;
    public static float scaleWidth;
    public static float scaleHeight;

    /**
     * Computed once when the class is initialized. Later resolution changes, including the swap
     * below, do not update it. resizeImageForImageView computes its own value at call time.
     */
    private static final float videoAR = (float) CameraConfigurationManager.videoResolutionWidth
            / (float) CameraConfigurationManager.videoResolutionHeight;
    private static Matrix tranMatrix;

    /**
     * A method to get BoundariesRect object from the bundle object.
     *
     * @param boundarieBundle bundle object includes boundaries.
     * @return BoundariesRect object.
     */
    public static BoundariesRect bundleToRect(Bundle boundarieBundle) {
        if (boundarieBundle == null) {
            return null;
        } else {
            // Bundle.getInt returns 0 for a missing key.
            return new BoundariesRect(boundarieBundle.getInt("x"), boundarieBundle.getInt("y"),
                    boundarieBundle.getInt("width"), boundarieBundle.getInt("height"));
        }
    }

    /**
     * A method to convert selected Rect (ROI) area in thumbnail to ROI in original Video Still
     * image.
     *
     * @param roiBoundary Boundaries of ROI object
     * @param displayFrameContainer Container to display thumbnail image of Click Image
     * @param frameSize Resolution of ClickImage used for OCR
     * @param displayFrameMat Original Click Image used to display thumbnail
     * @return BoundariesRect object of ROI in Click Image to be used for OCR.
     */
    public static BoundariesRect calculateVideoStillMatRatio(BoundariesRect roiBoundary,
                                                             Mat displayFrameContainer, int frameSize, Mat displayFrameMat) {
        // Returns null when roiBoundary or displayFrameContainer is null. displayFrameMat is read
        // only outside the TEST branch.
        if (roiBoundary != null && displayFrameContainer != null) {
            BoundariesRect resultBoundaryRect = new BoundariesRect();

            if (CameraManagerController.sessionType == CaptureIntent.SessionType.TEST) {
                if ((CameraManagerController.imageType == CaptureIntent.TISDocumentType.FULL_PAGE)
                        || (CameraManagerController.sessionType == CaptureIntent.SessionType.PORTRAIT)) {
                    // Make the video resolution portrait oriented.
                    if (CameraConfigurationManager.videoResolutionWidth > CameraConfigurationManager.videoResolutionHeight) {
                        // The swap changes the shared configuration, so every later reader sees a
                        // portrait resolution. It only swaps when the width is larger, so a
                        // repeated call changes nothing.
                        int tempHeight = CameraConfigurationManager.videoResolutionHeight;
                        CameraConfigurationManager.videoResolutionHeight = CameraConfigurationManager.videoResolutionWidth;
                        CameraConfigurationManager.videoResolutionWidth = tempHeight;
                    }

                    // The scale factor is ratio between MAT and the OCR source image.
                    scaleHeight = displayFrameContainer.k() * 1.0f
                            / CameraConfigurationManager.videoResolutionHeight * 1.0f;
                    scaleWidth = displayFrameContainer.x() * 1.0f
                            / CameraConfigurationManager.videoResolutionWidth * 1.0f;

                    // Ratios are used to scale up ROI from displayFrame image to original ClickImage
                    float widthRation = displayFrameContainer.x() / (frameSize * 1.0f);

                    // Resulting ROI Rect to be used for OCR is calculated by scaling up all
                    // sides of the ROI rect by the same ratio.
                    resultBoundaryRect.x = (int) (roiBoundary.x * widthRation);
                    resultBoundaryRect.y = (int) (roiBoundary.y * widthRation);
                    resultBoundaryRect.width = (int) (roiBoundary.width * widthRation);
                    resultBoundaryRect.height = (int) (roiBoundary.height * widthRation);
                } else {
                    // The scale factor is ratio between MAT and the OCR source image.
                    scaleWidth = displayFrameContainer.x() * 1.0f
                            / CameraConfigurationManager.videoResolutionHeight * 1.0f;
                    scaleHeight = displayFrameContainer.k() * 1.0f
                            / CameraConfigurationManager.videoResolutionWidth * 1.0f;
                }
                return resultBoundaryRect;
            }
            // Outside TEST the caller's own roiBoundary object is returned unchanged; only the
            // scale factors are updated.
            scaleWidth = displayFrameContainer.x() / (displayFrameMat.x() * 1.0f);
            scaleHeight = displayFrameContainer.k() / (displayFrameMat.k() * 1.0f);
            return roiBoundary;
        }
        return null;
    }

    public static Matrix getTransformationMatris() {
        return tranMatrix;
    }

    /**
     * A method to get Bundle object from the BoundariesRect object.
     *
     * @param r source BoundariesRect object.
     * @return bundle object of BoundariesRect object.
     */
    public static Bundle rectToBundle(BoundariesRect r, float[] bottomLeft, float[] bottomRight, float[] topLeft, float[] topRight) {
        // The caller's rect is changed too: x, y, width and height are overwritten with the scaled values
        // before being stored. The four corner arrays are stored as passed.
        if (r == null) {
            return null;
        } else {
            Bundle bundle = new Bundle();

            r.x = (int) (r.x * CameraConfigurationManager.screenAndVideoRatioWidth);
            bundle.putInt("x", r.x);

            r.y = (int) (r.y * CameraConfigurationManager.screenAndVideoRatioHeight);
            bundle.putInt("y", r.y);

            r.width = (int) (r.width * CameraConfigurationManager.screenAndVideoRatioWidth);
            bundle.putInt("width", r.width);

            r.height = (int) (r.height * CameraConfigurationManager.screenAndVideoRatioHeight);
            bundle.putInt("height", r.height);

            bundle.putFloatArray("INTENT_CHECK_QUADS_BOTTOM_LEFT", bottomLeft);
            bundle.putFloatArray("INTENT_CHECK_QUADS_BOTTOM_RIGHT", bottomRight);
            bundle.putFloatArray("INTENT_CHECK_QUADS_TOP_LEFT", topLeft);
            bundle.putFloatArray("INTENT_CHECK_QUADS_TOP_RIGHT", topRight);

            return bundle;
        }
    }

    /**
     * A method to resize an image to adjust to the aspect ratio of ImageView while preserving
     * resource image aspect ratio
     *
     * @return ratio of the resized image size to the screen resolution
     */
    public static Point resizeImageForImageView() {
        // Scales the screen dimension along the video's longer side, writes it back into
        // screenResolution, and derives the other side from the aspect ratio. For example, with
        // 1280×720 video, screen x 1080 and ratio 0.5, the width becomes 540 and the height 540 ×
        // 720 / 1280 = 303.
        int resizedImageWidth = -1;
        int resizedImageHeight = -1;
        float videoAR = (float)CameraConfigurationManager.videoResolutionWidth/CameraConfigurationManager.videoResolutionHeight;
        if (CameraConfigurationManager.videoResolutionHeight >
                CameraConfigurationManager.videoResolutionWidth) {
            resizedImageHeight = (int) (CameraConfigurationManager.screenResolution.y *
                    CameraConfigurationManager.screenAndVideoRatioHeight);
            CameraConfigurationManager.screenResolution.y = resizedImageHeight;
            //resize the width according to the aspect ratio
            resizedImageWidth = (int) (resizedImageHeight * videoAR);
        } else if (CameraConfigurationManager.videoResolutionWidth >
                CameraConfigurationManager.videoResolutionHeight) {
            resizedImageWidth = (int) (CameraConfigurationManager.screenResolution.x *
                    CameraConfigurationManager.screenAndVideoRatioWidth);
            CameraConfigurationManager.screenResolution.x = resizedImageWidth;
            //resize the height according to the aspect ratio
            resizedImageHeight = (int) (resizedImageWidth * ((float) CameraConfigurationManager.videoResolutionHeight
                    / CameraConfigurationManager.videoResolutionWidth));
        } else if (CameraConfigurationManager.videoResolutionHeight ==
                CameraConfigurationManager.videoResolutionWidth) {
            resizedImageHeight = CameraConfigurationManager.screenResolution.y;
            resizedImageWidth = CameraConfigurationManager.screenResolution.x;
        }

        // Both components use integer division. The side written back above gives exactly 1.
        return new Point(resizedImageWidth / CameraConfigurationManager.screenResolution.x,
                resizedImageHeight / CameraConfigurationManager.screenResolution.y);
    }
}
