/*
 * Builds a typed holder for the camera screen's views by inflating or taking an already inflated
 * layout whose root is a CameraOverlayLayout, then finding each required child by ID. Both inflate
 * overloads funnel into bind, which does every lookup and hands the results to the private
 * constructor. The constructor is the only writer of the final fields, so a returned binding
 * always has every reference set. If any child is absent, bind throws instead of returning a
 * partial binding, and the message names the first missing ID in lookup order.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;
import com.zenrivik.camera2.AutoFitTextureView;
import com.zenrivik.controllers.imageanalyze.CameraOverlayLayout;
import com.zenrivik.ui.CheckBounderiesView;
import com.zenrivik.ui.Counter;
import com.zenrivik.ui.DebugRectView;
import com.zenrivik.ui.OneUnitLeveler;
import com.zenrivik.ui.ScaleLeveler;
import com.zenrivik.ui.TwoUnitsLeveler;

/**
 * Instances come only from bind, since the constructor is private. After construction every field
 * points at a view inside the hierarchy under rootView.
 */
public final class CustomMbckCameraLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as cameraControllerRoot; both come from the one rootView passed to bind.
   */
  @NonNull
  private final CameraOverlayLayout rootView;

  @NonNull
  public final LinearLayout bannerBottom;

  @NonNull
  public final LinearLayout bannerTop;

  /**
   * Not found by ID but taken from the root itself, because the child lookup used in bind never
   * matches the view it starts from.
   */
  @NonNull
  public final CameraOverlayLayout cameraControllerRoot;

  @NonNull
  public final ToggleButton customAutoCapture;

  @NonNull
  public final Button customBtnCancel;

  @NonNull
  public final ImageButton customBtnCapture;

  @NonNull
  public final ToggleButton customBtnTorch;

  @NonNull
  public final RelativeLayout customCaptureOverlay;

  @NonNull
  public final CheckBounderiesView customCheckBounderiesView;

  @NonNull
  public final DebugRectView customCheckRectBounderies;

  @NonNull
  public final Counter customCounter;

  @NonNull
  public final LinearLayout customDebugBox;

  @NonNull
  public final Button customExtraButton;

  @NonNull
  public final LinearLayout customFooterBtnWrapper;

  @NonNull
  public final Button customHelpBtn;

  @NonNull
  public final ImageView customImgLogoWaterMark;

  @NonNull
  public final OneUnitLeveler customLeveler;

  @NonNull
  public final TwoUnitsLeveler customLevelerHorizontal;

  @NonNull
  public final TwoUnitsLeveler customLevelerPortrait;

  @NonNull
  public final RelativeLayout customProcessingOverlay;

  @NonNull
  public final ProgressBar customProgressBar;

  @NonNull
  public final ProgressBar customProgressBarMainView;

  @NonNull
  public final ScaleLeveler customScaleLevelerHorizontal;

  @NonNull
  public final ScaleLeveler customScaleLevelerVertical;

  @NonNull
  public final TextView customStaticTxtIndicator;

  /**
   * Declared as plain View, so this lookup accepts whatever view class the layout uses for that
   * ID.
   */
  @NonNull
  public final View customTouchFocusView;

  @NonNull
  public final TextView customTxtCapture;

  @NonNull
  public final TextView customTxtErrorMessage;

  @NonNull
  public final TextView customTxtHoldIndicator;

  @NonNull
  public final TextView customTxtIndicator;

  @NonNull
  public final TextView customTxtProcessing;

  @NonNull
  public final TextView customTxtX;

  @NonNull
  public final TextView customTxtY;

  @NonNull
  public final TextView customTxtZ;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final AutoFitTextureView texture;

  /**
   * Stores the views in the given order with no checks of its own. The non-null guarantee rests on
   * bind, its only caller here, which rejects any null lookup before calling it.
   */
  private CustomMbckCameraLayoutBinding(@NonNull CameraOverlayLayout rootView,
      @NonNull LinearLayout bannerBottom, @NonNull LinearLayout bannerTop,
      @NonNull CameraOverlayLayout cameraControllerRoot, @NonNull ToggleButton customAutoCapture,
      @NonNull Button customBtnCancel, @NonNull ImageButton customBtnCapture,
      @NonNull ToggleButton customBtnTorch, @NonNull RelativeLayout customCaptureOverlay,
      @NonNull CheckBounderiesView customCheckBounderiesView,
      @NonNull DebugRectView customCheckRectBounderies, @NonNull Counter customCounter,
      @NonNull LinearLayout customDebugBox, @NonNull Button customExtraButton,
      @NonNull LinearLayout customFooterBtnWrapper, @NonNull Button customHelpBtn,
      @NonNull ImageView customImgLogoWaterMark, @NonNull OneUnitLeveler customLeveler,
      @NonNull TwoUnitsLeveler customLevelerHorizontal,
      @NonNull TwoUnitsLeveler customLevelerPortrait,
      @NonNull RelativeLayout customProcessingOverlay, @NonNull ProgressBar customProgressBar,
      @NonNull ProgressBar customProgressBarMainView,
      @NonNull ScaleLeveler customScaleLevelerHorizontal,
      @NonNull ScaleLeveler customScaleLevelerVertical,
      @NonNull TextView customStaticTxtIndicator, @NonNull View customTouchFocusView,
      @NonNull TextView customTxtCapture, @NonNull TextView customTxtErrorMessage,
      @NonNull TextView customTxtHoldIndicator, @NonNull TextView customTxtIndicator,
      @NonNull TextView customTxtProcessing, @NonNull TextView customTxtX,
      @NonNull TextView customTxtY, @NonNull TextView customTxtZ, @NonNull FrameLayout frameView,
      @NonNull AutoFitTextureView texture) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.cameraControllerRoot = cameraControllerRoot;
    this.customAutoCapture = customAutoCapture;
    this.customBtnCancel = customBtnCancel;
    this.customBtnCapture = customBtnCapture;
    this.customBtnTorch = customBtnTorch;
    this.customCaptureOverlay = customCaptureOverlay;
    this.customCheckBounderiesView = customCheckBounderiesView;
    this.customCheckRectBounderies = customCheckRectBounderies;
    this.customCounter = customCounter;
    this.customDebugBox = customDebugBox;
    this.customExtraButton = customExtraButton;
    this.customFooterBtnWrapper = customFooterBtnWrapper;
    this.customHelpBtn = customHelpBtn;
    this.customImgLogoWaterMark = customImgLogoWaterMark;
    this.customLeveler = customLeveler;
    this.customLevelerHorizontal = customLevelerHorizontal;
    this.customLevelerPortrait = customLevelerPortrait;
    this.customProcessingOverlay = customProcessingOverlay;
    this.customProgressBar = customProgressBar;
    this.customProgressBarMainView = customProgressBarMainView;
    this.customScaleLevelerHorizontal = customScaleLevelerHorizontal;
    this.customScaleLevelerVertical = customScaleLevelerVertical;
    this.customStaticTxtIndicator = customStaticTxtIndicator;
    this.customTouchFocusView = customTouchFocusView;
    this.customTxtCapture = customTxtCapture;
    this.customTxtErrorMessage = customTxtErrorMessage;
    this.customTxtHoldIndicator = customTxtHoldIndicator;
    this.customTxtIndicator = customTxtIndicator;
    this.customTxtProcessing = customTxtProcessing;
    this.customTxtX = customTxtX;
    this.customTxtY = customTxtY;
    this.customTxtZ = customTxtZ;
    this.frameView = frameView;
    this.texture = texture;
  }

  /**
   * Returns the layout root, the same object as cameraControllerRoot, which a caller adds to a
   * window or parent.
   */
  @Override
  @NonNull
  public CameraOverlayLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build the root's layout params, so
   * the layout_ attributes on the root element are not applied. A caller that adds the root later
   * must supply params itself.
   */
  @NonNull
  public static CustomMbckCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout params even when attachToParent is false.
   */
  @NonNull
  public static CustomMbckCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: inflating with attach set to true returns the parent rather than
    // the new view, and bind would then search the wrong tree. Attaching is done by hand on the
    // next lines instead.
    View root = inflater.inflate(R.layout.custom_mbck_camera_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent before bind runs, so if bind throws, the view stays attached
    // with no binding returned.
    return bind(root);
  }

  /**
   * Walks a fixed list of IDs, storing each found view in a local, and only after the last one
   * succeeds builds the binding. A failed lookup breaks out of the labeled block, skipping the
   * return, and falls through to the error path below.
   */
  @NonNull
  public static CustomMbckCameraLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the ID that failed,
    // and the error path reads it from here.
    int id;
    // A labeled block rather than a loop or nested ifs: break missingId jumps straight past the
    // return to the throw.
    missingId: {
      id = R.ResourceIds.bannerBottom;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the ID. Assigning the result to a typed local inserts a cast, so a view of
      // another class under this ID throws ClassCastException rather than returning null.
      LinearLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.ResourceIds.bannerTop;
      LinearLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CameraOverlayLayout. This check comes after
      // the two banner lookups, so a missing banner is reported first.
      CameraOverlayLayout cameraControllerRoot = (CameraOverlayLayout) rootView;

      // The order of these lookups decides which ID the error names. For example, if both
      // customCounter and texture are absent, the throw names customCounter, because it is looked
      // up earlier and the block stops at the first null.
      id = R.ResourceIds.customAutoCapture;
      ToggleButton customAutoCapture = ViewBindings.findChildViewById(rootView, id);
      if (customAutoCapture == null) {
        break missingId;
      }

      id = R.ResourceIds.customBtnCancel;
      Button customBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (customBtnCancel == null) {
        break missingId;
      }

      id = R.ResourceIds.customBtnCapture;
      ImageButton customBtnCapture = ViewBindings.findChildViewById(rootView, id);
      if (customBtnCapture == null) {
        break missingId;
      }

      id = R.ResourceIds.customBtnTorch;
      ToggleButton customBtnTorch = ViewBindings.findChildViewById(rootView, id);
      if (customBtnTorch == null) {
        break missingId;
      }

      id = R.ResourceIds.customCaptureOverlay;
      RelativeLayout customCaptureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (customCaptureOverlay == null) {
        break missingId;
      }

      id = R.ResourceIds.customCheckBounderiesView;
      CheckBounderiesView customCheckBounderiesView = ViewBindings.findChildViewById(rootView, id);
      if (customCheckBounderiesView == null) {
        break missingId;
      }

      id = R.ResourceIds.customCheckRectBounderies;
      DebugRectView customCheckRectBounderies = ViewBindings.findChildViewById(rootView, id);
      if (customCheckRectBounderies == null) {
        break missingId;
      }

      id = R.ResourceIds.customCounter;
      Counter customCounter = ViewBindings.findChildViewById(rootView, id);
      if (customCounter == null) {
        break missingId;
      }

      id = R.ResourceIds.customDebugBox;
      LinearLayout customDebugBox = ViewBindings.findChildViewById(rootView, id);
      if (customDebugBox == null) {
        break missingId;
      }

      id = R.ResourceIds.customExtraButton;
      Button customExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (customExtraButton == null) {
        break missingId;
      }

      id = R.ResourceIds.customFooterBtnWrapper;
      LinearLayout customFooterBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customFooterBtnWrapper == null) {
        break missingId;
      }

      id = R.ResourceIds.customHelpBtn;
      Button customHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (customHelpBtn == null) {
        break missingId;
      }

      id = R.ResourceIds.customImgLogoWaterMark;
      ImageView customImgLogoWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (customImgLogoWaterMark == null) {
        break missingId;
      }

      id = R.ResourceIds.customLeveler;
      OneUnitLeveler customLeveler = ViewBindings.findChildViewById(rootView, id);
      if (customLeveler == null) {
        break missingId;
      }

      id = R.ResourceIds.customLevelerHorizontal;
      TwoUnitsLeveler customLevelerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (customLevelerHorizontal == null) {
        break missingId;
      }

      id = R.ResourceIds.customLevelerPortrait;
      TwoUnitsLeveler customLevelerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (customLevelerPortrait == null) {
        break missingId;
      }

      id = R.ResourceIds.customProcessingOverlay;
      RelativeLayout customProcessingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (customProcessingOverlay == null) {
        break missingId;
      }

      id = R.ResourceIds.customProgressBar;
      ProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.ResourceIds.customProgressBarMainView;
      ProgressBar customProgressBarMainView = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBarMainView == null) {
        break missingId;
      }

      id = R.ResourceIds.customScaleLevelerHorizontal;
      ScaleLeveler customScaleLevelerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (customScaleLevelerHorizontal == null) {
        break missingId;
      }

      id = R.ResourceIds.customScaleLevelerVertical;
      ScaleLeveler customScaleLevelerVertical = ViewBindings.findChildViewById(rootView, id);
      if (customScaleLevelerVertical == null) {
        break missingId;
      }

      id = R.ResourceIds.customStaticTxtIndicator;
      TextView customStaticTxtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customStaticTxtIndicator == null) {
        break missingId;
      }

      id = R.ResourceIds.customTouchFocusView;
      View customTouchFocusView = ViewBindings.findChildViewById(rootView, id);
      if (customTouchFocusView == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtCapture;
      TextView customTxtCapture = ViewBindings.findChildViewById(rootView, id);
      if (customTxtCapture == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtErrorMessage;
      TextView customTxtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (customTxtErrorMessage == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtHoldIndicator;
      TextView customTxtHoldIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customTxtHoldIndicator == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtIndicator;
      TextView customTxtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customTxtIndicator == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtProcessing;
      TextView customTxtProcessing = ViewBindings.findChildViewById(rootView, id);
      if (customTxtProcessing == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtX;
      TextView customTxtX = ViewBindings.findChildViewById(rootView, id);
      if (customTxtX == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtY;
      TextView customTxtY = ViewBindings.findChildViewById(rootView, id);
      if (customTxtY == null) {
        break missingId;
      }

      id = R.ResourceIds.customTxtZ;
      TextView customTxtZ = ViewBindings.findChildViewById(rootView, id);
      if (customTxtZ == null) {
        break missingId;
      }

      id = R.ResourceIds.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.ResourceIds.texture;
      // Last lookup; getting past it means every ID above resolved to a view.
      AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      // rootView is cast again and passed as the root, while the earlier cast result is passed as
      // cameraControllerRoot, so both fields hold one object.
      return new CustomMbckCameraLayoutBinding((CameraOverlayLayout) rootView, bannerBottom,
          bannerTop, cameraControllerRoot, customAutoCapture, customBtnCancel, customBtnCapture,
          customBtnTorch, customCaptureOverlay, customCheckBounderiesView, customCheckRectBounderies,
          customCounter, customDebugBox, customExtraButton, customFooterBtnWrapper, customHelpBtn,
          customImgLogoWaterMark, customLeveler, customLevelerHorizontal, customLevelerPortrait,
          customProcessingOverlay, customProgressBar, customProgressBarMainView,
          customScaleLevelerHorizontal, customScaleLevelerVertical, customStaticTxtIndicator,
          customTouchFocusView, customTxtCapture, customTxtErrorMessage, customTxtHoldIndicator,
          customTxtIndicator, customTxtProcessing, customTxtX, customTxtY, customTxtZ, frameView,
          texture);
    }
    // getResourceName turns the failed numeric ID into its readable package:type/entry form for
    // the message. It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, so
    // callers can't tell it apart by type from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
