/*
 * Wraps a single legacy camera behind a static singleton. It opens and configures the camera,
 * starts and stops preview, and runs autofocus-then-capture still shots whose results reach a
 * Handler as messages. init must run before getInstance returns anything but null. openDriver or
 * openCamera set camera and bufferSize, which requestPreviewFrame and resumePreviewForCreditCard
 * later pass to the preview callbacks. When CameraManagerController selects Camera2 or CameraX,
 * most preview and capture calls are forwarded to CameraController's instances instead.
 * isCheckInPlace judges each detected rectangle against thresholds held in static settings classes
 * built by init, using counters kept across calls, while state and takingPicture gate legacy still
 * captures.
 */
package com.zenrivik.controllers.imageanalyze;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import bs.BalanceSummary;
import bs.BoundariesRect;
import bs.ContactIdFieldView;

import com.zenrivik.Common;
import com.zenrivik.camera.CameraConfigurationManagerNew;
import com.zenrivik.camera.OpenCamera;
import com.zenrivik.camera.OpenCameraInterface;
import com.zenrivik.data.SessionResultParams;
import com.zenrivik.intent.CaptureIntent;
import com.zenrivik.micr.MobiCHECKOCR;
import com.zenrivik.micr.OCRCommon;
import com.zenrivik.util.FileUtils;
import com.zenrivik.util.Logger;
import com.zenrivik.util.StringUtils;

import io.card.payment.CardScanner;

import java.io.IOException;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/** This object wraps the Camera service object and expects to be the only one talking to it. */
public final class CameraSessionManager {

  private static final String TAG = Logger.makeLogTag("CameraSessionManager");
  /**
   * Set only by init and cleared by clearCameraSessionManager, so getInstance returns null before
   * init and after clearing.
   */
  private static CameraSessionManager instance;
  public CameraConfigurationManager configManager;
  /**
   * Cleared in each still-capture focus callback before the picture is taken; isCheckInPlace reads
   * it.
   */
  public static boolean hasFocus = false;
  static double M_PI = Math.PI;
  /**
   * Turned off when a still capture is requested. It is turned back on by init and by every
   * dynamic-capture isCheckInPlace call whose result is not in place.
   */
  public static boolean allowTapToFocus = true;
  /**
   * Both settings objects are rebuilt on every init call; their constructors rewrite the static
   * thresholds that isCheckInPlace reads.
   */
  private static TISDynamicCaptureSettings dynamicCaptureSettings;
  private static TISStaticCaptureSettings staticCaptureSettings;
  /**
   * Rectangle from the previous dynamic-capture frame. isCheckInPlace compares the new frame
   * against it and then replaces it, so while it is null the first comparison fails.
   */
  public BoundariesRect rectTocompare;
  public Mat currCroppedVideoMat;
  public final PreviewCallback previewCallback;
  private final PeriodicAutoFocusCallback periodicAutoFocusCallback;
  private final ErrorCallback errorCallback;
  private final Context context;
  private boolean initialized;
  private boolean previewing;
  /**
   * Preview width times height times bits per pixel, set by openDriver and openCamera and handed
   * to the preview callbacks. For example, 1280x720 with a 12-bit format gives 921600 * 12 =
   * 11059200.
   */
  private int bufferSize;
  /**
   * Exclusive lower and upper bounds for the height/width ratio of a detected rectangle in the
   * static path of isCheckInPlace.
   */
  private float minimumRatioHeightWidth;
  private float maxRatioHeightWidth;
  private CheckBoundaries validCheckBoundariesRect;
  private CardScanner previewCallbackCreditCard;
  private boolean isDebug = CameraManagerController.isDebug;
  /**
   * Passed unchanged to OpenCameraInterface.open in openDriver.
   */
  private int requestedCameraId = -1;
  private OpenCamera cameraInstance;
  /**
   * Legacy camera handle; null until openDriver or openCamera runs and again after closeCamera.
   */
  private Camera camera;
  /**
   * Built lazily by getVideoRect and reset by closeCamera, so the next call picks up the
   * then-current video resolution.
   */
  private BoundariesRect videoRect;

  float DEFALUT_WIDTH_AR = 1.15f;
  float DEFALUT_HEIGHT_AR = 1.15f;
  /**
   * Set when startPreview turns the torch on; startPreview(false) and stopPreview switch the torch
   * off only while it is set.
   */
  boolean isFlashOn = false;

  /**
   * Counts failed focus attempts in requestCaptureStillImage; once it is above zero, later focus
   * callbacks capture even when focus fails.
   */
  private int autoFocusFailures = 0;
  private final CameraConfigurationManagerNew configManagerNew;

  /**
   * Ids match the match argument of isCheckInPlace: -1 smaller, 1 bigger, 0 match.
   */
  public enum SizeIndicator {
    SMALLER(-1),
    BIGGER(1),
    MATCH(0);

    public int id;

    SizeIndicator(int id) {
      this.id = id;
    }

    public static SizeIndicator getSizeIndicatorById(int id) {
      // Any id other than -1, 1 or 0 falls back to SMALLER, so an id of 5 yields SMALLER.
      SizeIndicator returnValue = SMALLER;
      if (SMALLER.id == id) {
        returnValue = SMALLER;
      } else if (BIGGER.id == id) {
        returnValue = BIGGER;
      } else if (MATCH.id == id) {
        returnValue = MATCH;
      }

      return returnValue;
    }
  }

  /**
   * Captures start only from PREVIEW; takePicture moves to CAPTURING_IMAGE. SUCCESS and DONE are
   * reached here only through setState.
   */
  public enum State {
    NONE,
    PREVIEW,
    CAPTURING_IMAGE,
    SUCCESS,
    DONE
  }

  private State state = State.NONE;

  public static double calAngleBetweenPoints(float[] pointA, float[] pointB) {
    // Angle in degrees of the line from A to B, taking index 0 as x and index 1 as y, within -180
    // to 180; A(0,0) and B(10,10) give 45.
    return (float) Math.atan2((pointB[1] - pointA[1]), (pointB[0] - pointA[0])) * 180.0 / M_PI;
  }

  public static void clearCameraSessionManager() {
    CameraSessionManager.instance = null;
  }

  public static CameraSessionManager getInstance() {
    return instance;
  }

  /*
   * compare between rects
   * @param glassRectFloat glass rect
   * @param videoRectSecond rect to compare against
   * @param comparisonThershold the final threshold for compare rects.
   */
  private boolean compareRects(
      BoundariesRect glassRectFloat, BoundariesRect videoRectSecond, float comparisonThershold) {
    // A missing rectangle never matches, as on the first dynamic-capture frame before
    // rectTocompare is set.
    if (videoRectSecond == null) {
      return false;
    }

    // In portrait or full-page mode a wider-than-tall rectangle has its width and height swapped
    // in place, so the object passed in is changed for later callers too.
    if ((CameraManagerController.sessionType == CaptureIntent.SessionType.PORTRAIT
            || CameraManagerController.imageType == CaptureIntent.TISDocumentType.FULL_PAGE)
        && videoRectSecond.width > videoRectSecond.height) {
      int tempHeight = videoRectSecond.height;
      videoRectSecond.height = videoRectSecond.width;
      videoRectSecond.width = tempHeight;
    }
    // Glass size and origin are scaled by 1 + threshold; width 800 with threshold 0.32 becomes
    // 1056.
    float realGlassWidth = glassRectFloat.width * (1 + comparisonThershold);
    float realGlassHeight = glassRectFloat.height * (1 + comparisonThershold);
    float realGlassX = glassRectFloat.x * (1 + comparisonThershold);
    float realGlassY = glassRectFloat.y * (1 + comparisonThershold);

    // True needs the scaled glass to exceed the max size in x or y. If the compared rect's x and y
    // are both non-zero, the scaled origin must also not lie left of or above it. Glass 800x500
    // with threshold 0.32 becomes 1056x660; against a max of 1000x700 the width exceeds, so a rect
    // at origin (0,0) returns true.
    if (realGlassWidth > videoRectSecond.getMaxSize().x
        || realGlassHeight > videoRectSecond.getMaxSize().y) {
      // position checks apply only when the compared rect has a non-zero origin
      if (videoRectSecond.x != 0 && videoRectSecond.y != 0) {
        if ((CameraManagerController.sessionType == CaptureIntent.SessionType.PORTRAIT
                || CameraManagerController.imageType == CaptureIntent.TISDocumentType.FULL_PAGE)
            && glassRectFloat.width > glassRectFloat.height
            && realGlassX < videoRectSecond.x
            && realGlassY < videoRectSecond.y) {
          return false;
        }
        // Any scaled origin left of or above the compared rect's origin fails the match.
        if (realGlassX < videoRectSecond.x
            || realGlassY < videoRectSecond.y) // real glass x less than virtual current x, this
        // mean the glass starts after the current x
        {
          return false;
        }
      }
    } else {
      // A scaled glass that fits inside the max size in both dimensions fails; in isCheckInPlace
      // this yields the ZoomIn hint.
      return false;
    }
    return true;
  }

  /**
   * Only the first call builds the instance, and later calls ignore their arguments. Every call
   * still re-enables tap to focus and rebuilds both threshold settings, resetting the static
   * values they write.
   */
  public static void init(
      Activity context,
      CheckBoundaries checkRectsBoundaries,
      float minimumRatioHeightWidth,
      float maxRatioHeightWidth) {
    if (instance == null) {
      CameraSessionManager.instance =
          new CameraSessionManager(
              context, checkRectsBoundaries, minimumRatioHeightWidth, maxRatioHeightWidth);
    }
    allowTapToFocus = true;

    dynamicCaptureSettings = new TISDynamicCaptureSettings();
    staticCaptureSettings = new TISStaticCaptureSettings();
  }

  private CameraSessionManager(
      Activity context,
      CheckBoundaries checkRectsBoundaries,
      float minimumRatioHeightWidth,
      float maxRatioHeightWidth) {
    this.context = context;
    this.configManager = new CameraConfigurationManager(context);
    this.validCheckBoundariesRect = checkRectsBoundaries;
    // The preview callback shares configManager with this instance.
    this.previewCallback = new PreviewCallback(configManager);
    this.periodicAutoFocusCallback = new PeriodicAutoFocusCallback();
    this.errorCallback = new ErrorCallback();
    this.minimumRatioHeightWidth = minimumRatioHeightWidth;
    this.maxRatioHeightWidth = maxRatioHeightWidth;
    this.configManagerNew = new CameraConfigurationManagerNew(context);
  }

  /**
   * Preview is started first; on the legacy path this does nothing if it is already running. The
   * preview callback is cleared so no frames are processed while the still is taken, and
   * PictureCallbackImpl delivers the result to handler.
   */
  private void takePicture(Handler handler, int message, CameraTypes.CaptureMode captureMode) {
    startPreview(false);
    state = State.CAPTURING_IMAGE;
    camera.setPreviewCallback(null);
    try {
      Logger.i(TAG, "takePicture");
      camera.takePicture(null, null, new PictureCallbackImpl(handler, message, captureMode));
    } catch (Exception e) {
      // On devices whose name contains the checked token, a failed capture ends silently with no
      // message.
      if (FileUtils.getDeviceName().contains("WIKO")) {
        return;
      }
      String errorMessage = StringUtils.dynamicString(context, "failedToTakePicture");
      Logger.e(TAG, errorMessage + ":" + e.getMessage());
      // Message 18 carries the localized error text; the same code is used for the camera error
      // callback.
      Message msg = handler.obtainMessage(18);
      msg.obj = errorMessage;
      msg.sendToTarget();
    }
  }

  public static CameraTypes.HintIndicator validateImageOreintation(
      float[] topLeft, float[] bottomLeft, float[] topRight, float[] bottomRight, float angleThreshold) {
    // Top and bottom edges are measured separately; Hold needs both within the allowed angle.
    double angleTopLine = calAngleBetweenPoints(topLeft, topRight);
    double angleBottomLine = calAngleBetweenPoints(bottomLeft, bottomRight);
    if (CameraManagerController.isDebug) {
      Logger.i(TAG, "angleTopLine is " + angleTopLine);
      Logger.i(TAG, "angleBottomLine is " + angleBottomLine);
    }
    // portrait sessions tolerate a wider angle
    float allowedAngle =
        CameraManagerController.sessionType == CaptureIntent.SessionType.PORTRAIT
            ? (float) (angleThreshold * 1.3)
            : angleThreshold;
    // With a threshold of 5, a portrait session allows up to 6.5 degrees on each edge.
    if (Math.abs(angleTopLine) < allowedAngle && Math.abs(angleBottomLine) < allowedAngle) {
      return CameraTypes.HintIndicator.Hold;
    }
    // The sign of the top edge alone picks the direction: a top angle of -10 gives RotateLeft, and
    // +10 gives RotateRight.
    if (angleTopLine < 0.0) {
      return CameraTypes.HintIndicator.RotateLeft;
    }
    return CameraTypes.HintIndicator.RotateRight;
  }

  void releaseCreditCardPreview() {
    if (previewCallbackCreditCard != null) {
      // The reference is dropped afterwards, so resumePreviewForCreditCard must fetch the scanner
      // again from the session.
      previewCallbackCreditCard.a(camera);
    }

    previewCallbackCreditCard = null;
  }

  void pauseCreditCardPreview() {
    if (previewCallbackCreditCard != null) {
      // Unlike release, the scanner reference is kept for a later resume.
      previewCallbackCreditCard.f(camera);
    }
  }

  public void closeCamera() {
    Logger.i(TAG, "closeCamera");

    // Teardown order: scanner, flashlight, pending autofocus, then the camera itself.
    // cancelAutoFocus failures are only logged so release still runs.
    if (camera != null) {
      releaseCreditCardPreview();
      FlashlightManager.disableFlashlight();
      try {
        camera.cancelAutoFocus();
      } catch (Exception e) {
        Logger.e(TAG, "Exception" + e.getMessage());
      }

      camera.release();
      camera = null;
      videoRect = null;
    }
    // The preview callback is released even when no camera was open.
    if (previewCallback != null) {
      previewCallback.release();
    }
  }

  public Camera getCamera() {
    return camera;
  }

  public Point getScreenResolution(boolean ignoreOrientation) {
    return CameraConfigurationManager.getScreenResolution(ignoreOrientation);
  }

  public CheckBoundaries getCheckBoundariesRect() {
    return validCheckBoundariesRect;
  }

  public int getMatchRectsCounter() {
    return matchRectsCounter;
  }

  public State getState() {
    return state;
  }

  public BoundariesRect getVideoRect() {
    // Defaults to a rect at the origin sized to the current video resolution, and is cached until
    // closeCamera.
    if (videoRect == null) {
      videoRect =
          new BoundariesRect(
              0,
              0,
              CameraConfigurationManager.videoResolutionWidth,
              CameraConfigurationManager.videoResolutionHeight);
    }

    return videoRect;
  }

  /**
   * Synchronized so two opens cannot interleave. A null OpenCamera ends in an IOException before
   * any configuration. configManagerNew is initialized from camera parameters only once, on the
   * first successful open.
   */
  public synchronized void openDriver(SurfaceHolder holder) throws IOException {
    Logger.i(TAG, "openDriver for camera");
    OpenCamera theCamera = OpenCameraInterface.open(requestedCameraId);
    cameraInstance = theCamera;
    if (theCamera == null) {
      throw new IOException("Camera.open() failed to return object from driver");
    }
    camera = theCamera.getCamera();

    if (!initialized) {
      initialized = true;
      configManagerNew.initFromCameraParameters(cameraInstance);
    }

    Camera theCamera2 = cameraInstance.getCamera();
    // The untouched parameters are saved as a flattened string before new ones are applied, so
    // they can be restored if the camera rejects them.
    String parametersFlattened = null;
    Camera.Parameters defaultParams = theCamera2.getParameters();
    if (defaultParams == null) parametersFlattened = null;
    else parametersFlattened = defaultParams.flatten();
    try {
      // A RuntimeException from the full configuration triggers a restore of the saved parameters
      // and a retry with true in the second argument. If that retry also fails it is only logged,
      // and the camera keeps whatever settings it ended with.
      configManagerNew.setDesiredCameraParameters(cameraInstance, false, configManager);
    } catch (RuntimeException re) {
      Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
      Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
      if (parametersFlattened != null) {
        defaultParams = theCamera2.getParameters();
        defaultParams.unflatten(parametersFlattened);
        try {
          theCamera2.setParameters(defaultParams);
          configManagerNew.setDesiredCameraParameters(cameraInstance, true, configManager);
        } catch (RuntimeException re2) {
          Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
        }
      }
    }

    // May throw IOException, which reaches the caller.
    theCamera2.setPreviewDisplay(holder);

    // Parameters are read again after configuration, so the buffer size reflects the preview size
    // actually applied.
    defaultParams = theCamera2.getParameters();
    bufferSize = defaultParams.getPreviewSize().width * defaultParams.getPreviewSize().height;
    bufferSize *= ImageFormat.getBitsPerPixel(defaultParams.getPreviewFormat());
  }

  /*
   * open device camera only the first time.
   */
  public void openCamera(SurfaceHolder holder, boolean clearPreviewCallbacks) throws IOException {
    // An existing camera is reused. Every exception, including the IOException for a null open, is
    // logged here and reaches the caller as an IOException.
    try {
      if (camera == null) {
        Logger.i(TAG, "openCamera Camera was null");
        // Camera.open() opens the default camera and returns null when there is none, which is
        // turned into an IOException.
        camera = Camera.open();
        if (camera == null) {
          throw new IOException();
        }
      } else {
        Logger.i(TAG, "openCamera Camera not null dont open");
      }
      camera.setPreviewDisplay(holder);

      // Unlike openDriver, parameters are re-read and reapplied on every call, even when the
      // camera was already open.
      initialized = true;
      configManager.initFromCameraParameters(camera);

      configManager.setDesiredCameraParameters(camera, clearPreviewCallbacks);
      Camera.Parameters parameters = camera.getParameters();
      bufferSize = parameters.getPreviewSize().width * parameters.getPreviewSize().height;
      bufferSize *= ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
    } catch (Exception e) {
      Logger.e(TAG, "Failed open camera");
      throw new IOException("Failed open camera", e);
    }
  }

  /**
   * Configures whatever the camera field already holds; it opens nothing itself.
   */
  public void openCamera2Api(boolean clearPreviewCallbacks) {
    initialized = true;
    configManager.initFromCameraParameters(camera);

    configManager.setDesiredCameraParameters(camera, clearPreviewCallbacks);
  }

  /*
   * Asks the camera hardware to begin drawing preview frames
   */
  public void startPreview(boolean enableFlash) {
    Logger.i(TAG, "startPreview");
    // The Camera2 path starts the camera without changing state, while the CameraX path sets
    // PREVIEW and passes the session's torch flag.
    if (CameraManagerController.useCameraAPI2 && CameraController.getInstance().camera2Instance != null) {
      PreviewCallback.processingVideo = false;
      CameraController.getInstance().camera2Instance.startCamera();
      return;
    } else if (CameraManagerController.useCameraXAPI
        && CameraController.getInstance().cameraXManager != null) {
      state = State.PREVIEW;
      PreviewCallback.processingVideo = false;
      CameraController.getInstance()
          .cameraXManager
          .startCamera(CameraManagerController.getOcrAnalyzeSession(context).isTorchOn);
      return;
    }

    // The legacy path acts only when preview is not already running. The torch mode is set before
    // startPreview so the first frames have the requested lighting.
    if (camera != null && !previewing) {
      state = State.PREVIEW;
      if (enableFlash) {
        Camera.Parameters cameraParameters_on = camera.getParameters();
        cameraParameters_on.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(cameraParameters_on);
        isFlashOn = true;
      } else if (!enableFlash && isFlashOn) {
        Camera.Parameters cameraParameters_off = camera.getParameters();
        cameraParameters_off.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParameters_off);
      }

      if (camera != null) camera.startPreview();
      previewing = true;
      // Clearing takingPicture here lets a new still capture be requested after preview restarts.
      takingPicture = false;
    }

    // In load mode state becomes PREVIEW even without a camera, so capture requests pass the state
    // gate.
    if (RawImagesFlowManager.isLoadMode()) state = State.PREVIEW;
  }

  /*
   * Asks the camera hardware to stop drawing preview frames
   */
  public void stopPreview() {
    // Camera2 and CameraX only close their sessions here and skip releasing the preview callback.
    if (CameraManagerController.useCameraAPI2) {
      CameraController.getInstance().camera2Instance.closeSession();
      return;
    } else if (CameraManagerController.useCameraXAPI) {
      CameraController.getInstance().cameraXManager.closeSession();
      return;
    }

    Logger.i(TAG, "stopPreview");
    // The legacy path stops preview, releases the frame callback, detaches the focus handler and
    // clears previewing. If the torch was on, flash-off is applied, preview is restarted and then
    // stopped again.
    if (camera != null && previewing) {
      camera.stopPreview();
      previewCallback.release();
      periodicAutoFocusCallback.setHandler(null, 0);
      previewing = false;
      if (isFlashOn) {
        Camera.Parameters cameraParameters = camera.getParameters();
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParameters);
        camera.startPreview();
      }
      camera.stopPreview();
    }
    // These run even when preview was not active, so repeated calls are harmless to the callback
    // state.
    previewCallback.release();
    pauseCreditCardPreview();
  }

  /**
   * Preview keeps running, but frame delivery, focus messages and the card scanner stop.
   */
  public void stopPreviewCallbackOnly() {
    Logger.i(TAG, "stopPreviewCallbackOnly");
    if (camera != null) {
      camera.setPreviewCallback(null);
    }

    if (periodicAutoFocusCallback != null) {
      periodicAutoFocusCallback.setHandler(null, 0);
    }
    pauseCreditCardPreview();
  }

  /**
   * Stops frames only; previewing, the frame callback and the focus handler are left as they are.
   */
  public void stopPreviewOnly() {
    if (CameraManagerController.useCameraAPI2) {
      CameraController.getInstance().camera2Instance.closeSession();
      return;
    } else if (CameraManagerController.useCameraXAPI) {
      CameraController.getInstance().cameraXManager.closeSession();
      return;
    }

    if (camera != null && previewing) {
      camera.stopPreview();
    }
  }

  public void requestAutoFocus(Handler handler, int message) {
    // Focus is requested only on a live preview, outside load mode, with no still capture started
    // or back press seen, and with a handler to notify.
    if (!CameraController.captureStillStarted
        && !RawImagesFlowManager.isLoadMode()
        && !CameraController.backPressed
        && handler != null
        && getInstance().previewing) {
      try {
        periodicAutoFocusCallback.setHandler(handler, message);
        camera.autoFocus(periodicAutoFocusCallback);
      } catch (Exception e) {
        if (CameraManagerController.isDebug) {
          FileUtils.addToLogFile(
              "requestAutoFocus Callback auto focus Error: ", e.getMessage(), context);
        }
        // When autofocus throws, processing goes on without focus instead of waiting for a
        // callback.
        CameraController.getInstance().getHandler().proceedWithProcessing();
      }
      // When OCR, blur checking, a capture or processing is active, the handler is re-registered
      // with message 0 instead of the requested message.
      if (CameraManagerController.ocrType != Common.OCRType.OFF
          || CameraManagerController.isBlurEnabled
          || CameraController.captureStillStarted
          || CameraController.processStart) {
        periodicAutoFocusCallback.setHandler(handler, 0);
      }
    }
  }

  /*
   * Asks the camera hardware to take a still Image once auto focus completes, without the extra capture delay
   * @param handler the handler of the module that called the capture still image
   * @param message, the message that should be fired on handler interface when ready(done taking the image)
   */
  public void requestCaptureStillNoDelay(
      final Handler handler, final int message, final CameraTypes.CaptureMode captureMode) {
    // The CameraX path bypasses the takingPicture and state gate.
    if (CameraManagerController.useCameraXAPI) {
      CameraController.getInstance().cameraXManager.takePicture();
      return;
    }
    // The check-and-set is synchronized so two requests cannot both start a capture; stopping
    // video processing keeps frames out of the OCR path meanwhile.
    synchronized (this) {
      if (takingPicture || state != State.PREVIEW) {
        return;
      } else {
        takingPicture = true;
        PreviewCallback.processingVideo = false;
      }
    }
    // Any pending focus is cancelled so the new focus callback is the one that triggers the shot.
    camera.cancelAutoFocus();

    try {
      // The picture is taken whether focus succeeded or not.
      camera.autoFocus(
          new Camera.AutoFocusCallback() {

            @SuppressLint("NewApi")
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
              try {
                Logger.i(TAG, "on Auto focus");
                if (CameraManagerController.isDebug)
                  FileUtils.addToLogFile("focus mode passed? ", (success) ? "PASS" : "FAIL", context);

                hasFocus = false;
                Logger.i(TAG, "taking stills");

                takePicture(handler, message, captureMode);
              } catch (Exception e) {
                String errorMessage = StringUtils.dynamicString(context, "failedToTakePicture");
                Logger.e(TAG, errorMessage + ":" + e.getMessage());
                Message msg = handler.obtainMessage(18);
                msg.obj = errorMessage;
                msg.sendToTarget();
              } finally {
                // takingPicture is cleared once takePicture returns, before the picture callback
                // arrives.
                takingPicture = false;
              }
            }
          });

    } catch (Exception e) {
      Logger.e(TAG, "Exception" + e.getMessage());
      // If autofocus itself throws, the flag is released so a later request can try again.
      takingPicture = false;
    }
  }
  /*
   * Asks the camera hardware to begin taking still Image
   * @param handler the handler of the module that called the capture still image
   * @param message, the message that should be fired on handler interface when ready(done taking the image)
   */

  public void requestCaptureStillImage(
      final Handler handler, final int message, final CameraTypes.CaptureMode captureMode) {
    try

    {
      // Resetting the match counter means dynamic capture starts counting afresh after this
      // capture.
      allowTapToFocus = false;
      matchRectsCounter = 0;
      // In load mode no camera is used; the raw image flow supplies the still instead.
      if (RawImagesFlowManager.isLoadMode()) // in test mode
      {
        RawImagesFlowManager._instance.waitForStillImage();
        return;
      }
      if (CameraManagerController.useCameraAPI2) {
        CameraController.getInstance().camera2Instance.takePicture();
        return;
      } else if (CameraManagerController.useCameraXAPI) {
        CameraController.getInstance().cameraXManager.takePicture();
        return;
      }

      // Same gate as requestCaptureStillNoDelay: only one capture at a time, and only from
      // PREVIEW.
      synchronized (this) {
        if (takingPicture || state != State.PREVIEW) {
          return;
        } else {
          takingPicture = true;
        }
        camera.cancelAutoFocus();
      }

      // A back press seen after the gate releases the flag and abandons the capture.
      if (CameraController.backPressed) {
        takingPicture = false;
        return;
      }
      camera.autoFocus(
          new Camera.AutoFocusCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onAutoFocus(boolean success, Camera camera) {

              // A focus callback that arrives while a capture is already running is ignored.
              if (state == State.CAPTURING_IMAGE) {
                return;
              }
              Logger.i(TAG, "on Auto focus" + success);
              if (CameraManagerController.isDebug)
                FileUtils.addToLogFile("focus mode passed? ", (success) ? "PASS" : "FAIL", context);

              hasFocus = false;
              Logger.i(TAG, "taking stills");
              try {
                // The shot goes ahead on success, on some device families, or after any earlier
                // failure. If the first attempt fails to focus, message 6 is sent with
                // errorNoValidBoundingBox and the count becomes 1, so the next attempt captures
                // even when focus fails.
                if (success
                    || FileUtils.isSamsungS5()
                    || autoFocusFailures > 0
                    || FileUtils.isSonyDevice()) {
                  // Sleeps on the callback's thread for the configured interval before capturing.
                  SystemClock.sleep(CameraConfigurationManager.TAKE_PICTURE_INTERVAL);
                  takePicture(handler, message, captureMode);
                } else {
                  autoFocusFailures++;
                  CameraManagerController.getOcrAnalyzeSession(context).ocrErrorCode =
                      OCRCommon.ErrorCode.errorNoValidBoundingBox;
                  handler.obtainMessage(6).sendToTarget();
                  return;
                }
              } catch (Exception e) {
                String errorMessage = StringUtils.dynamicString(context, "failedToTakePicture");
                Logger.e(TAG, errorMessage + ":" + e.getMessage());
                Message msg = handler.obtainMessage(18);
                msg.obj = errorMessage;
                msg.sendToTarget();
              } finally {
                takingPicture = false;
              }
            }
          });
    } catch (Exception e)

    {
      // Any exception while requesting focus counts as a failure, and the controller releases and
      // resumes the camera to recover.
      Logger.e(TAG, "Exception" + e.getMessage());
      if (CameraManagerController.isDebug) {
        FileUtils.addToLogFile("takePicture error", String.valueOf(e.getMessage()), context);
        FileUtils.addToLogFile("auto focus throws exception restarting camera!!", context);
      }
      autoFocusFailures++;

      CameraController.getInstance().releaseCameraAndResources();
      CameraController.getInstance().onResume();
    }
  }

  /**
   * Set under the instance lock in the capture requests, but cleared outside it by focus
   * callbacks, startPreview and back-press handling.
   */
  boolean takingPicture = false;
  /**
   * Consecutive dynamic-capture frames matching the previous rectangle.
   */
  private int matchRectsCounter = 0;
  /**
   * Consecutive aligned static-capture frames; isCheckInPlace resets it once it reaches 3.
   */
  private int staticMatchRectsCounter = 0;
  /**
   * Recomputed on every static-path call of isCheckInPlace.
   */
  private boolean insideValidationRectangle = false;

  public void requestPreviewFrame(CameraController cameraActivity, MobiCHECKOCR ocrEngine) {
    OCRAnalyzeSession session = CameraManagerController.getOcrAnalyzeSession(context);
    // Credit card sessions use the card scanner instead of the OCR preview callback.
    if (session != null && session.isCreditCardSession()) {
      resumePreviewForCreditCard(cameraActivity);
      return;
    }

    // State is set to PREVIEW before anything else, even when the camera is not ready.
    state = State.PREVIEW;
    try {
      if (camera != null
          && previewing
          && previewCallback != null
          && errorCallback != null
          && cameraActivity != null) {
        // The callback receives the activity, OCR engine and bufferSize; errors go to the activity
        // handler as message 18.
        previewCallback.setActivity(cameraActivity, ocrEngine, null, bufferSize);
        errorCallback.setHandler(cameraActivity.getHandler(), 18);
        camera.setErrorCallback(errorCallback);
        camera.startPreview();
        // A one-shot callback delivers a single frame, so this method must be called again for
        // each further frame.
        camera.setOneShotPreviewCallback(previewCallback);
        camera.setErrorCallback(errorCallback);
      }
    } catch (RuntimeException re) {
      // Preview failures are only logged; the caller gets no signal.
      Logger.w(TAG, "Failed to open camera preview.");
    }

    // In load mode the next raw image is loaded whether or not the camera branch ran.
    if (RawImagesFlowManager.isLoadMode()) RawImagesFlowManager._instance.loadNextImage();
  }

  public void resetRectComapreCounter() {
    matchRectsCounter = 0;
  }

  public void resumePreviewForCreditCard(CameraController cameraActivity) {

    // Runs only when the session has a card scanner. The scanner is wired only while the legacy
    // camera is open and previewing.
    if (cameraActivity != null
        && CameraManagerController.getOcrAnalyzeSession(cameraActivity.getApplicationContext())
            != null
        && CameraManagerController.getOcrAnalyzeSession(cameraActivity.getApplicationContext())
                .getCardScanner()
            != null) {
      state = State.PREVIEW;
      if (camera != null && previewing) {
        previewCallbackCreditCard =
            CameraManagerController.getOcrAnalyzeSession(cameraActivity.getApplicationContext())
                .getCardScanner();

        errorCallback.setHandler(cameraActivity.getHandler(), 18);
        // The scanner is given bufferSize and the camera before it starts receiving buffered
        // frames.
        previewCallbackCreditCard.h(bufferSize, camera);
        try {
          // A failed focus request is logged and frames are still delivered.
          camera.autoFocus(previewCallbackCreditCard);
        } catch (Exception e) {
          Logger.i(TAG, "could not trigger auto-focus");
        }
        camera.setPreviewCallbackWithBuffer(previewCallbackCreditCard);
      }
    }
  }

  public void setCheckBoundariesRect(BoundariesRect checkBoundariesRect) {
    // Replaces the rect inside the existing CheckBoundaries object instead of swapping the object.
    this.validCheckBoundariesRect.setValidationRect(checkBoundariesRect);
  }

  public void setState(State state) {
    this.state = state;
  }

  int getRotationForCameraMat() {
    // One device name adds 180, and full-page or portrait adds 90; that device in portrait gives
    // 270, and other devices in landscape give 0.
    int rot = 0;
    if (CameraManagerController.deviceName.equals("LGE Nexus 5X")) rot = 180;
    if (CameraManagerController.imageType == CaptureIntent.TISDocumentType.FULL_PAGE
        || CameraManagerController.sessionType == CaptureIntent.SessionType.PORTRAIT) {
      rot += 90;
    }
    //reset rotation
    rot = rot % 360;
    return rot;
  }
  // converts the still to JPEG bytes and sends its path and capture resolution to the controller's handler
  public void startStillsFlow(Mat imageMat) {
    Imgproc.b(imageMat, imageMat, 4);
    Logger.e(TAG, "onPictureTaken");

    // The capture resolution is read before encoding so it can be sent in arg1 and arg2.
    Point cameraCaptureResolution = CameraConfigurationManager.getCameraCaptureResolution();

    byte[] fullFrameBytes = null;

    // Quality factor 1.0F is passed to the JPEG conversion.
    fullFrameBytes = FileUtils.convertJpgMatToByte(imageMat, 1.0F);

    // With no controller handler or no encoded bytes, the flow ends silently.
    if (CameraController.getInstance().getHandler() == null) {
      Logger.d(TAG, "In picture callback, handler is null");
      return;
    } else if (fullFrameBytes == null) {
      Logger.d(TAG, "In picture callback, received data is null");
      return;
    }
    // Test sessions stop here without storing bytes or sending a message.
    if (CameraManagerController.sessionType == CaptureIntent.SessionType.TEST) {
      return;
    }
    // Message 8 carries the image path and the capture resolution.
    Message message = CameraController.getInstance().getHandler().obtainMessage(8);

    boolean isFrontImage = false;
    // Bytes are kept in the static front or back slot according to the session capture mode, and
    // the path is chosen to match.
    if (CameraManagerController.getOcrAnalyzeSession(context).captureMode
        == CameraTypes.CaptureMode.FRONT) {
      SessionResultParams.originalFront = fullFrameBytes;
      isFrontImage = true;
    } else {
      SessionResultParams.originalBack = fullFrameBytes;
    }
    message.obj = PreviewCallback.getImagePath(isFrontImage);

    message.arg1 = cameraCaptureResolution.x;
    message.arg2 = cameraCaptureResolution.y;
    message.sendToTarget();
  }

  /**
   * Single-use callback: the handler is dropped after sending, so no second result is sent through
   * it.
   */
  class PictureCallbackImpl implements Camera.PictureCallback {
    private Handler handler;
    private int captureMessage;
    private CameraTypes.CaptureMode captureMode;
    private Point cameraResolution;

    public PictureCallbackImpl(Handler handler, int captureMessage, CameraTypes.CaptureMode captureMode) {
      this.handler = handler;
      this.captureMessage = captureMessage;
      this.captureMode = captureMode;
    }

    @Override
    public void onPictureTaken(final byte[] fullFrameBytes, Camera cameraObject) {
      Logger.i(TAG, "onPictureTaken");
      cameraResolution = CameraConfigurationManager.getCameraCaptureResolution();
      // The dynamic match counter is reset whenever a picture arrives.
      matchRectsCounter = 0;
      if (handler == null) {
        Logger.d(TAG, "In picture callback, handler is null");
        return;
      } else if (fullFrameBytes == null) {
        Logger.d(TAG, "In picture callback, received data is null");
        handler = null;
      } else {
        // Test sessions write the bytes to a temp file in the background and send the path
        // afterwards.
        if (CameraManagerController.sessionType == CaptureIntent.SessionType.TEST) {
          new StoreDataTask().execute(fullFrameBytes);
        } else {
          Message message = handler.obtainMessage(captureMessage);

          boolean isFrontImage = false;
          if (CameraManagerController.getOcrAnalyzeSession(context).captureMode
              == CameraTypes.CaptureMode.FRONT) {
            SessionResultParams.originalFront = fullFrameBytes;
            isFrontImage = true;
          } else {
            SessionResultParams.originalBack = fullFrameBytes;
          }
          message.obj = PreviewCallback.getImagePath(isFrontImage);
          // Unlike the test branch, arg1 and arg2 carry the video resolution rather than the
          // capture resolution.
          message.arg1 = CameraConfigurationManager.videoResolutionWidth;
          message.arg2 = CameraConfigurationManager.videoResolutionHeight;
          message.sendToTarget();
          handler = null;
        }
      }
    }

    /**
     * Background write whose result is sent from onPostExecute on the main thread, using the outer
     * handler and resolution.
     */
    private class StoreDataTask extends AsyncTask<byte[], Void, String> {
      @Override
      protected String doInBackground(byte[]... data) {
        // The file name ends with the capture mode name, for example FRONT.
        String imagePath =
            FileUtils.storeByteArrayImageInTempFolder(
                context, data[0], "capturedImage_" + captureMode.name(), isDebug);
        return imagePath;
      }

      @Override
      protected void onPostExecute(String imagePath) {

        Message message = handler.obtainMessage(captureMessage);
        message.obj = imagePath;
        message.arg1 = cameraResolution.x;
        message.arg2 = cameraResolution.y;
        message.sendToTarget();
        handler = null;
      }
    }
  }

  /**
   * Thresholds are static, so every construction rewrites them for all readers. With soft capture
   * at 0.5, the height threshold becomes 0.32 + 0.16 = 0.48 and the comparison threshold becomes
   * 0.55 + 0.275 = 0.825. isCheckInPlace then caps the comparison threshold at 0.7 for BACK
   * captures.
   */
  public static class TISDynamicCaptureSettings {
    private static float CURRENT_PREV_COMPARISON_THRESHOLD = 0.55f;
    private static float HEIGHT_DISTANCE_THRESHOLD = 0.32f;
    private static int NUM_OF_IDENTICAL_RECTANGLES = 5;
    private static int MAX_NUM_OF_IDENTICAL_RECTANGLES = 5;
    private static float MAX_HEIGHT_DISTANCE_THRESHOLD = 0.7f;
    private static final float MAX_CURRENT_PREV_COMPARISON_THRESHOLD = 1.0f;

    TISDynamicCaptureSettings() {
      NUM_OF_IDENTICAL_RECTANGLES = 5;
      HEIGHT_DISTANCE_THRESHOLD = 0.32f;
      CURRENT_PREV_COMPARISON_THRESHOLD = 0.55f;

      if (CameraManagerController.enableSoftCaptureAndImageAligment) {
        NUM_OF_IDENTICAL_RECTANGLES = 5;
        HEIGHT_DISTANCE_THRESHOLD = 0.32f;
        CURRENT_PREV_COMPARISON_THRESHOLD = 0.55f;
        float softCaptureThreshold = CameraManagerController.softCaptureThreshold;
        if (softCaptureThreshold > 0) {
          HEIGHT_DISTANCE_THRESHOLD += (HEIGHT_DISTANCE_THRESHOLD * softCaptureThreshold);
          CURRENT_PREV_COMPARISON_THRESHOLD +=
              (CURRENT_PREV_COMPARISON_THRESHOLD * softCaptureThreshold);
        }
      }
    }
  }

  /**
   * Static thresholds, rewritten on each construction, that isCheckInPlace uses to judge
   * centering, movement and zoom of the static capture.
   */
  public static class TISStaticCaptureSettings {
    public static final float MAX_THRESHOLD_RATIO_X_DISTANCE_FROM_CENTER_SCREEN = 0.1f;
    public static final float MAX_THRESHOLD_RATIO_Y_DISTANCE_FROM_CENTER_SCREEN = 0.1f;
    public static final float ZOOM_IN_AND_OUT_PORTRAIT = 0.3f;
    public static final float MAX_ZOOM_IN_AND_OUT_PORTRAIT = 0.4f;
    public static final float THRESHOLD_RATIO_MOVE_BOTTOM_AND_TOP_PORTRAIT = 0.4f;
    public static final float MAX_THRESHOLD_RATIO_LEFT = 0.1f;
    public static final float MAX_THRESHOLD_RATIO_RIGHT = 0.1f;

    public static float DISTANCE_FROM_CENTER_SCREEN = 0.045f;
    public static float ZOOM_IN_AND_OUT = 0.06f;
    public static float MOVE_BOTTOM_AND_TOP = 0.06f;
    public static float MOVE_LEFT = 0.06f;
    public static float MOVE_RIGHT = 0.06f;

    /**
     * Overrides the 0.06 field initializers with 0.23 for movement and zoom.
     */
    void initDefaultValues() {
      DISTANCE_FROM_CENTER_SCREEN = 0.045f;
      MOVE_LEFT = 0.23f;
      MOVE_RIGHT = 0.23f;
      ZOOM_IN_AND_OUT = 0.23f;
      MOVE_BOTTOM_AND_TOP = 0.23f;
    }

    public TISStaticCaptureSettings() {
      initDefaultValues();

      // Soft capture multiplies by 2.5, then adds the threshold times each maximum ratio. With
      // 0.2: distance 0.1125 + 0.02 + 0.02 = 0.1525, zoom 0.575 + 0.08 = 0.655, bottom and top
      // 0.655, left and right 0.575 + 0.02 = 0.595.
      if (CameraManagerController.enableSoftCaptureAndImageAligment) {
        float softCaptureThreshold = CameraManagerController.softCaptureThreshold;
        DISTANCE_FROM_CENTER_SCREEN *= 2.5f;
        ZOOM_IN_AND_OUT *= 2.5f;
        MOVE_BOTTOM_AND_TOP *= 2.5f;
        MOVE_LEFT *= 2.5f;
        MOVE_RIGHT *= 2.5f;
        DISTANCE_FROM_CENTER_SCREEN =
            DISTANCE_FROM_CENTER_SCREEN
                + (softCaptureThreshold * MAX_THRESHOLD_RATIO_X_DISTANCE_FROM_CENTER_SCREEN)
                + (softCaptureThreshold * MAX_THRESHOLD_RATIO_Y_DISTANCE_FROM_CENTER_SCREEN);
        ZOOM_IN_AND_OUT += (softCaptureThreshold * MAX_ZOOM_IN_AND_OUT_PORTRAIT);
        MOVE_BOTTOM_AND_TOP +=
            (softCaptureThreshold * THRESHOLD_RATIO_MOVE_BOTTOM_AND_TOP_PORTRAIT);
        MOVE_LEFT += (softCaptureThreshold * MAX_THRESHOLD_RATIO_LEFT);
        MOVE_RIGHT += (softCaptureThreshold * MAX_THRESHOLD_RATIO_RIGHT);
      }
    }
  }

  /**
   * Hint to show plus whether capture may proceed.
   */
  public static class CheckInPLaceResult {
    CameraTypes.HintIndicator hintIndicator;
    boolean isInPlace;
  }

  public boolean isDebug() {
    return isDebug;
  }

  /**
   * Dynamic mode needs a run of frames that each match the previous one; static mode checks
   * position, size and aspect against the validation rect. Both modes keep counters across calls,
   * so frames must be fed in order from one capture session.
   */
  public CheckInPLaceResult isCheckInPlace(BoundariesRect videoMat, int match, int width, int height) {
    CheckInPLaceResult result = new CheckInPLaceResult();
    BoundariesRect videoChecksRectangle = validCheckBoundariesRect.getValidationRect();

    Logger.i(
        TAG,
        "Rect Found is "
            + " width "
            + videoMat.width
            + " height "
            + videoMat.height
            + " x "
            + videoMat.x
            + " y "
            + videoMat.y);
    Logger.i(
        TAG,
        "validCheckRect is "
            + " width "
            + videoChecksRectangle.width
            + " height "
            + videoChecksRectangle.height
            + " x "
            + videoChecksRectangle.x
            + " y "
            + videoChecksRectangle.y);

    if (CameraManagerController.isDynamicCapture) {

      BoundariesRect glassRectFloat = new BoundariesRect();
      // The detected rect is converted with factor 1 before any comparison.
      glassRectFloat =
          MobiCHECKOCR.convertRectToCorrectAspectRatio(
              videoMat,
              1); // transfer variables to common data type

      // BACK captures cap the comparison threshold at 0.7, limiting the soft-capture increase.
      float comparisonThershold = TISDynamicCaptureSettings.CURRENT_PREV_COMPARISON_THRESHOLD;
      if (CameraManagerController.getOcrAnalyzeSession(context).captureMode
              == CameraTypes.CaptureMode.BACK
          && comparisonThershold > 0.7f) comparisonThershold = 0.7f;

      // The frame must first be large enough relative to the screen rect; otherwise the hint is
      // ZoomIn and the run restarts.
      boolean validateHeight =
          compareRects(
              glassRectFloat,
              CameraConfigurationManager.getScreenRect(true),
              TISDynamicCaptureSettings.HEIGHT_DISTANCE_THRESHOLD);
      if (validateHeight) {
        // Matched against the previous frame's rectangle to test steadiness.
        boolean matchRects = compareRects(glassRectFloat, rectTocompare, comparisonThershold);
        if (matchRects) {
          matchRectsCounter++;
          Logger.i(TAG, "matchRectsCounter is" + matchRectsCounter);

          // With the count target of 5, frames 1 to 4 show Hold but are not in place, and frame 5
          // onward are in place.
          result.hintIndicator = CameraTypes.HintIndicator.Hold;
          result.isInPlace = true;
          // several consecutive matching rectangles are required before reporting in place
          if (matchRectsCounter < TISDynamicCaptureSettings.NUM_OF_IDENTICAL_RECTANGLES) {
            result.isInPlace = false;
          }
        } else {
          result.hintIndicator = CameraTypes.HintIndicator.None;
          result.isInPlace = false;
          Logger.i(TAG, "matchRectsCounter is 0");
          matchRectsCounter = 0;
        }
      } else {
        matchRectsCounter = 0;
        result.hintIndicator = CameraTypes.HintIndicator.ZoomIn;
        result.isInPlace = false;
      }
      if (!result.isInPlace) {
        // Any frame not in place re-enables tap to focus.
        allowTapToFocus = true;
      }

      // Stored for comparison with the next frame, whatever this frame's outcome.
      rectTocompare = glassRectFloat;

      return result;
    } else {
      Logger.i(
          TAG,
          "validCheckRect is "
              + " width "
              + videoChecksRectangle.width
              + " height "
              + videoChecksRectangle.height
              + " x "
              + videoChecksRectangle.x
              + " y "
              + videoChecksRectangle.y);
      // The loosened rect moves the origin back by 15% of itself and grows width and height by
      // 15%; (100,200) at 800x400 gives (85,170) and 920x460.
      BalanceSummary topLeftPointOfValidationRetangle =
          new BalanceSummary(
              videoChecksRectangle.x - (videoChecksRectangle.x * 0.15),
              videoChecksRectangle.y - (videoChecksRectangle.y * 0.15));
      ContactIdFieldView bottomRightPointOfValidationRetangle =
          new ContactIdFieldView(
              videoChecksRectangle.width + (videoChecksRectangle.width * 0.15),
              videoChecksRectangle.height + (videoChecksRectangle.height * 0.15));
      BoundariesRect validationRectangleLoosen =
          new BoundariesRect(
              topLeftPointOfValidationRetangle, bottomRightPointOfValidationRetangle);

      // A zero-area rect is never inside. Otherwise the top-left, top-right, (x+width, y) and (x,
      // y+height) points must all fall within the loosened rect.
      if (videoMat.area() != 0
          && validationRectangleLoosen.contains(videoMat.getTopLeft())
          && validationRectangleLoosen.contains(videoMat.getTopRight())
          && validationRectangleLoosen.contains(
              new BalanceSummary(videoMat.x + videoMat.width, videoMat.y))
          && validationRectangleLoosen.contains(
              new BalanceSummary(videoMat.x, videoMat.y + videoMat.height)))
      {
        Logger.e(TAG, "Inside Validation Rectangle");
        insideValidationRectangle = true;
      } else {
        insideValidationRectangle = false;
      }

      // The caller's match id picks the size hint; unknown ids count as SMALLER.
      SizeIndicator sizeIndicator = SizeIndicator.getSizeIndicatorById(match);
      boolean matchIndication = sizeIndicator == SizeIndicator.MATCH;

      int videoMatWidth = videoMat.width;
      int videoMatHeight = videoMat.height;
      float centerX_mPhoto = videoMat.x + videoMatWidth / 2f;
      float centerY_mPhoto = videoMat.y + videoMatHeight / 2f;

      int videoChecksRectWidth = videoChecksRectangle.width;
      int videoChecksRectHeight = videoChecksRectangle.height;
      float centerX_valRect = videoChecksRectangle.x + videoChecksRectWidth / 2f;
      float centerY_valRect = videoChecksRectangle.y + videoChecksRectHeight / 2f;

      // Height over width; a zero width gives Infinity or NaN, which fails the aspect range below.
      float aspectRatio_mPhoto = videoMatHeight / (float) videoMatWidth;
      boolean isInPlace = false;

      // With a distance of 0.045, width and height must fall between 0.955 and 1.045 times the
      // validation size.
      float zoomIn_minWidth = (1f - TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN);
      float zoomOut_maxWidth = (1f + TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN);

      float zoomIn_minHeight = (1f - TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN);
      float zoomOut_maxHeight = (1f + TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN);

      float translateX_leftBoundary = centerX_valRect;

      float translateX_rightBoundary = centerX_valRect;

      boolean checkInScreenCenter_X = false;
      Logger.i(
          TAG,
          "prev: centerX: |"
              + centerX_mPhoto
              + "-"
              + width / 2.0f
              + "|<"
              + (TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN * (width)));

      // Only an upper bound is checked; with a validation center x of 500 and a distance of 0.045,
      // the center must be below 522.5.
      if (centerX_mPhoto
          < (TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN + 1f) * translateX_rightBoundary) {
        checkInScreenCenter_X = true;
      }

      float translateY_topBoundary =
          centerY_valRect;

      float translateY_bottomBoundary =
          centerY_valRect;

      boolean checkInScreenCenter_Y = false;
      Logger.i(
          TAG,
          "prev: centerY: |"
              + centerY_mPhoto
              + "-"
              + height / 2.0f
              + "|<"
              + (TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN
                  * ((videoChecksRectangle.x - (videoChecksRectangle.width / 2)))));
      // Same upper-bound test for the vertical center.
      if (centerY_mPhoto
          < (TISStaticCaptureSettings.DISTANCE_FROM_CENTER_SCREEN + 1f) * translateY_bottomBoundary) {
        checkInScreenCenter_Y = true;
      }

      boolean aspectRatio_height = false;
      boolean aspectRatio_width = false;
      // id the video rect should be bigger
      if (videoMatWidth > videoChecksRectWidth * zoomIn_minWidth
          && videoMatWidth < videoChecksRectWidth * zoomOut_maxWidth) {
        aspectRatio_width = true;
      }
      if (videoMatHeight > zoomIn_minHeight * videoChecksRectHeight
          && videoMatHeight < videoChecksRectHeight * zoomOut_maxHeight) {
        aspectRatio_height = true;
      }
      float aspectRatio = (float) aspectRatio_mPhoto;
      Logger.i(
          TAG,
          "prev: aspect: "
              + aspectRatio
              + " ["
              + minimumRatioHeightWidth
              + "; "
              + maxRatioHeightWidth
              + "]");
      boolean aspectRatio_inside =
          aspectRatio > minimumRatioHeightWidth && aspectRatio < maxRatioHeightWidth;

      // Both center tests, at least one dimension within the band, and an aspect inside the range
      // are all required.
      isInPlace = (checkInScreenCenter_X && checkInScreenCenter_Y && (aspectRatio_width || aspectRatio_height) && aspectRatio_inside);

      Logger.i(TAG, "prev: isInPlace=" + isInPlace);

      CameraTypes.HintIndicator hintIndicator = CameraTypes.HintIndicator.None;

      if (!matchIndication) {
        // Without a size match, a rect centered at (0,0) asks for alignment; otherwise the size
        // indicator picks zoom out or in.
        if (centerX_mPhoto == 0f && centerY_mPhoto == 0f) hintIndicator = CameraTypes.HintIndicator.Align;
        else if (sizeIndicator == SizeIndicator.BIGGER) hintIndicator = CameraTypes.HintIndicator.ZoomOut;
        else hintIndicator = CameraTypes.HintIndicator.ZoomIn;
      }

      // These assignments persist in the static fields until TISStaticCaptureSettings is
      // constructed again.
      if (CameraManagerController.imageType == CaptureIntent.TISDocumentType.CUSTOM) {
        TISStaticCaptureSettings.MOVE_RIGHT = 0.12f;
        TISStaticCaptureSettings.MOVE_LEFT = 0.12f;
      }
      // Two listed device names get 0.17 for horizontal movement and zoom.
      if (CameraManagerController.deviceName.equals("LGE Nexus 4")
          || CameraManagerController.deviceName.equals("Samsung Nexus S")) {
        TISStaticCaptureSettings.MOVE_RIGHT = 0.17f;
        TISStaticCaptureSettings.MOVE_LEFT = 0.17f;
        TISStaticCaptureSettings.ZOOM_IN_AND_OUT = 0.17f;
        TISStaticCaptureSettings.ZOOM_IN_AND_OUT = 0.17f;
      }

      boolean isAligned = false;
      // Skipped when either center is zero. Checks run in order, horizontal first, then vertical,
      // then width. With a center x of 500 and a movement threshold of 0.23, the hint is
      // CheckToRight above 615 and CheckToLeft below 385. With a validation width of 800, ZoomIn
      // applies below 616 and ZoomOut above 984. Each failing check resets the static counter.
      if (centerY_mPhoto != 0f && centerX_mPhoto != 0f) {
        if (centerX_mPhoto > (translateX_leftBoundary * (1 + TISStaticCaptureSettings.MOVE_RIGHT))) {
          // Image moved right
          hintIndicator = CameraTypes.HintIndicator.CheckToRight;
          staticMatchRectsCounter = 0;
        } else if (centerX_mPhoto < (translateX_leftBoundary * (1 - TISStaticCaptureSettings.MOVE_LEFT))) {
          // Image moved left
          hintIndicator = CameraTypes.HintIndicator.CheckToLeft;
          staticMatchRectsCounter = 0;
        } else if (centerY_mPhoto < (translateY_topBoundary * (1 - TISStaticCaptureSettings.MOVE_BOTTOM_AND_TOP))) {
          // Image moved up
          hintIndicator = CameraTypes.HintIndicator.CheckToTop;
          staticMatchRectsCounter = 0;
        } else if (((centerY_mPhoto > (translateY_topBoundary * (1 + TISStaticCaptureSettings.MOVE_BOTTOM_AND_TOP))))) {
          hintIndicator = CameraTypes.HintIndicator.CheckToBottom;
          staticMatchRectsCounter = 0;
        } else if (videoMatWidth < videoChecksRectWidth * (1 - TISStaticCaptureSettings.ZOOM_IN_AND_OUT)) {
          hintIndicator = CameraTypes.HintIndicator.ZoomIn;
          staticMatchRectsCounter = 0;
        } else if (videoMatWidth > videoChecksRectWidth * (1 + TISStaticCaptureSettings.ZOOM_IN_AND_OUT)) {
          hintIndicator = CameraTypes.HintIndicator.ZoomOut;
          staticMatchRectsCounter = 0;
        } else if (insideValidationRectangle) {
          isAligned = true;
          staticMatchRectsCounter++;
          Logger.e(TAG, "----- static Counter ----- " + staticMatchRectsCounter);
        } else {
          isAligned = false;
        }
      }

      Logger.i(TAG, "sizeIndicator:" + isInPlace);

      result.hintIndicator = hintIndicator;
      // In place only on the exact frame where the counter reaches 3; aligned frames count 1, 2,
      // 3, and only the third is in place.
      result.isInPlace = isInPlace && isAligned && staticMatchRectsCounter == 3;

      if (result.isInPlace && !hasFocus) {
        FileUtils.isSamsungS5();
      }

      // Resetting at 3 starts a fresh run, so another capture needs three more aligned frames.
      if (staticMatchRectsCounter >= 3) {
        staticMatchRectsCounter = 0;
      }

      return result;
    }
  }
}
