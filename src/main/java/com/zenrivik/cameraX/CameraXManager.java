/*
 * Runs the back camera through CameraX with three use cases: a preview shown in a PreviewView, an
 * analyzer that turns frames into JPEG for the session's preview callback, and a still capture
 * whose JPEG is stored and announced through the controller's handler. startCamera must come
 * first; it waits for the camera provider, then startCameraX chooses preview and still sizes,
 * writes them into CameraConfigurationManager's static fields and binds the use cases. The static
 * flags isSessionClosed, stillCaptureStarted and PreviewCallback.processingVideo decide which
 * frames are analyzed and whether a capture may begin; startSession and closeSession reset them.
 */
package com.zenrivik.cameraX;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Message;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.CompareSizesByArea;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.zenrivik.R;
import com.zenrivik.controllers.imageanalyze.CameraConfigurationManager;
import com.zenrivik.controllers.imageanalyze.CameraController;
import com.zenrivik.controllers.imageanalyze.CameraManagerController;
import com.zenrivik.controllers.imageanalyze.CameraSessionManager;
import com.zenrivik.controllers.imageanalyze.CameraTypes;
import com.zenrivik.controllers.imageanalyze.PreviewCallback;
import com.zenrivik.data.SessionResultParams;
import com.zenrivik.intent.CaptureIntent;
import com.zenrivik.util.ImageUtils;
import com.zenrivik.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class CameraXManager implements ImageAnalysis.Analyzer {

    private static final String TAG = Logger.makeLogTag("CameraXManager");

    private PreviewView previewView;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Camera camera;
    private ImageCapture imageCapture;

    /**
     * Largest SurfaceTexture output size of camera "0" that fits within 1920x1080; it is static,
     * so it is shared by every instance.
     */
    private static Size mPreviewSize;

    /**
     * Only used to read characteristics for size selection; the bound camera itself comes from
     * CameraSelector.DEFAULT_BACK_CAMERA.
     */
    public final static String CAMERA_BACK = "0";
    private PreviewCallback previewCallback;
    /**
     * While true, analyze drops every frame and takePicture will not start another capture; set in
     * takePicture, cleared on capture error, on JPEG conversion failure, and in startSession and
     * closeSession.
     */
    public static boolean stillCaptureStarted = false;
    public static boolean isSessionClosed = false;

    /**
     * Requires previewView to be set, as startCamera does. unbindAll runs first so that a restart
     * replaces the earlier use cases instead of adding more.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private void startCameraX(ProcessCameraProvider cameraProvider, boolean isFlashOn) {
        isSessionClosed = false;
        cameraProvider.unbindAll();

        try {
            CameraCharacteristics cameraCharacteristics;
            CameraManager manager =
                    (CameraManager) CameraController.getInstance().getSystemService(Context.CAMERA_SERVICE);
            cameraCharacteristics = manager.getCameraCharacteristics(CAMERA_BACK);

            Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);

            // If camera "0" is not back-facing or reports no facing, nothing is bound and camera
            // and imageCapture keep their earlier values.
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                StreamConfigurationMap map =
                        cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                Size[] largestSizes = cameraCharacteristics
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        .getOutputSizes(SurfaceTexture.class);

                ArrayList<Size> previewSizes = new ArrayList<>();

                // Example: outputs 4032x3024, 1920x1080 and 1280x720 keep the last two, and the
                // area comparison below picks 1920x1080. At least one size must pass, because
                // Collections.max throws NoSuchElementException on an empty list.
                for (Size size : largestSizes) {
                    if (size.getWidth() <= 1920 && size.getHeight() <= 1080) {
                        previewSizes.add(size);
                    }
                }

                mPreviewSize = Collections.max(previewSizes,
                        new CompareSizesByArea());

                Size stillSize;

                // A full-page document or the max-resolution flag takes the largest JPEG size by
                // area; any other case lets chooseCaptureResolution pick a point, which becomes
                // the still size.
                if (CameraManagerController.imageType == CaptureIntent.TISDocumentType.FULL_PAGE
                        || CameraManagerController.useMaxResolutionStills) {
                    Size[] jpegSizes = map.getOutputSizes(ImageFormat.JPEG);
                    List<Size> jpegSizesList = Arrays.asList(jpegSizes);
                    stillSize = Collections.max(
                            jpegSizesList,
                            new CompareSizesByArea());
                } else {
                    Point point = CameraConfigurationManager
                            .chooseCaptureResolution(map.getOutputSizes(ImageFormat.JPEG),
                                    CameraController.getInstance());

                    stillSize = new Size(point.x, point.y);
                }

                // The chained assignment gives captureResolutionWidth and stillWidthRes the same
                // width; the next lines mirror the height and publish the preview size as the
                // video resolution.
                CameraConfigurationManager.captureResolutionWidth = CameraConfigurationManager.stillWidthRes = stillSize.getWidth();
                CameraConfigurationManager.stillHeightRes = stillSize.getHeight();

                CameraConfigurationManager.captureResolutionHeight = CameraConfigurationManager.stillHeightRes;

                CameraConfigurationManager.videoResolutionHeight = mPreviewSize.getHeight();
                CameraConfigurationManager.videoResolutionWidth = mPreviewSize.getWidth();

                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                // Target resolutions are requests; CameraX may bind the nearest supported size
                // instead.
                Preview preview = new Preview.Builder()
                        .setTargetResolution(new Size(mPreviewSize.getWidth(), mPreviewSize.getHeight()))
                        .build();

                preview.setSurfaceProvider(((PreviewView) previewView).getSurfaceProvider());

                // Keep-only-latest discards frames that arrive while the analyzer is still busy,
                // so analysis never queues behind slow JPEG conversion.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(mPreviewSize.getWidth(), mPreviewSize.getHeight()))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                imageAnalysis.setAnalyzer(getExecutor(), this);

                imageCapture = new ImageCapture.Builder()
                        .setTargetResolution(new Size(stillSize.getWidth(), stillSize.getHeight()))
                        .build();

                // The controller instance acts as lifecycle owner, so the camera stops and starts
                // with it.
                camera = cameraProvider.bindToLifecycle(CameraController.getInstance(), cameraSelector, imageAnalysis, preview, imageCapture);
                if (camera.getCameraInfo().hasFlashUnit()) {
                    camera.getCameraControl().enableTorch(isFlashOn);
                }
            }
        } catch (CameraAccessException e) {
            // Only CameraAccessException is caught here; the method then returns with nothing
            // bound.
            Logger.e(TAG,"Exception" + e.getMessage());
        }
    }

    /**
     * Converts a preview frame to JPEG and passes it to the preview callback,
     * unless the session is closed or a capture or processing is in progress.
     *
     * @param image preview frame
     */
    @Override
    public void analyze(@NonNull ImageProxy image) {
        // A frame is converted only when it has an image, the session is open, no still capture is
        // running, and neither the controller nor the preview callback is already processing.
        if (image.getImage() != null && !isSessionClosed && !stillCaptureStarted) {
            if (!CameraController.processStart && !PreviewCallback.processingVideo) {
                // Set before conversion so later frames are skipped. This class clears it in
                // closeSession, startSession and when conversion fails.
                PreviewCallback.processingVideo = true;

                try {
                    byte[] jpeg = ImageUtils.imageToJpegByteArray(image);

                    // The size passed is the fixed 1920 by 1080 bound, not mPreviewSize.
                    CameraSessionManager.getInstance().previewCallback.processMat(jpeg, null, 1920, 1080, null);
                } catch (ImageUtils.CodecFailedException e) {
                    PreviewCallback.processingVideo = false;
                    Logger.e(TAG,"Exception" + e.getMessage());
                }
            }
        }
        // Each frame is closed on every path; CameraX delivers no further frames to the analyzer
        // until the current one is closed.
        image.close();
    }

    /**
     * Also clears the processing and capture flags, so the next startSession begins with nothing
     * pending.
     */
    public void closeSession(){
        isSessionClosed = true;
        PreviewCallback.processingVideo = false;
        stillCaptureStarted = false;
    }


    /**
     * Sets only the closed flag; processingVideo and stillCaptureStarted keep their values and no
     * use case is unbound.
     */
    public void closeSessionAndResources() {
        isSessionClosed = true;
    }

    /**
     * The main-thread executor, so the analyzer, the provider listener and the capture callbacks
     * all run on the UI thread.
     */
    Executor getExecutor() {
        return ContextCompat.getMainExecutor(CameraController.getInstance());
    }

    /**
     * Getting the provider is asynchronous; binding happens later in the listener, so camera and
     * imageCapture stay null until it has run.
     */
    public void startCamera(boolean isFlashOn) {
        previewView = CameraController.getInstance().findViewById(R.id.previewView);
        cameraProviderFuture = ProcessCameraProvider.getInstance(CameraController.getInstance());
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                startCameraX(cameraProvider, isFlashOn);
            } catch (ExecutionException | InterruptedException e) {
                Logger.e(TAG,"Exception" + e.getMessage());
            }
        }, getExecutor());
    }

    /**
     * Reopens analysis without rebinding use cases.
     */
    public void startSession() {
        isSessionClosed = false;
        PreviewCallback.processingVideo = false;
        stillCaptureStarted = false;
    }

    /**
     * Does nothing before binding has created imageCapture. The flag is set before the request so
     * that a second call cannot start an overlapping capture.
     */
    public void takePicture() {
        if (imageCapture != null) {
            if (!stillCaptureStarted && !CameraController.processStart && CameraController.captureStillStarted) {
                stillCaptureStarted = true;
                imageCapture.takePicture(getExecutor(), new ImageCapture.OnImageCapturedCallback() {
                    @SuppressLint("UnsafeExperimentalUsageError")
                    @Override
                    public void onCaptureSuccess(@NonNull ImageProxy image) {
                        super.onCaptureSuccess(image);
                        try {
                            byte[] originalImageByteArray = ImageUtils.imageToJpegByteArray(image);

                            // Message what is 8; obj carries the image path for the current side
                            // and arg1 and arg2 carry the captured width and height.
                            Message message = CameraController.getInstance().getHandler().obtainMessage(8);

                            boolean isFront;

                            // The session's capture mode decides whether the JPEG is stored as the
                            // front or the back original and which image path is sent.
                            if (CameraManagerController.getOcrAnalyzeSession(CameraController.getInstance()).captureMode == CameraTypes.CaptureMode.FRONT) {
                                isFront = true;
                                SessionResultParams.originalFront = originalImageByteArray;
                            } else {
                                isFront = false;
                                SessionResultParams.originalBack = originalImageByteArray;
                            }

                            message.obj = PreviewCallback.getImagePath(isFront);

                            message.arg1 = image.getWidth();
                            message.arg2 = image.getHeight();

                            message.sendToTarget();
                        } catch (ImageUtils.CodecFailedException e) {
                            stillCaptureStarted = false;
                            Logger.e(TAG,"Exception" + e.getMessage());
                        } finally {
                            // Runs on success and on conversion failure, so the captured frame is
                            // always released.
                            image.close();
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // Clearing the flag lets a later takePicture try again.
                        stillCaptureStarted = false;
                        Logger.e(TAG,"Exception" + exception.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Does nothing before a camera has been bound or when the device has no flash unit.
     */
    public void toggleTorch(Boolean flashOn) {
        if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(flashOn);
        }
    }
}
