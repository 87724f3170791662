/*
 * Binds the camera screen's inflated view tree to typed fields so callers can reach each child
 * without doing their own id lookups. Callers either call inflate, which inflates the layout
 * resource and passes the result to bind, or call bind directly on a tree they already hold. bind
 * looks up each child by id in a fixed order and casts the root to CameraOverlayLayout part way
 * through. It calls the private constructor only at the end, so a binding exists only when every
 * lookup succeeded. A gap stops the lookups and raises an exception instead.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Each field is assigned once in the constructor and points at a view inside the tree under
 * rootView, so the binding is tied to that tree and holds no state of its own.
 */
public final class MbckCameraLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as cameraControllerRoot, because bind fills both from one cast of the
   * view it was given.
   */
  @NonNull
  private final CameraOverlayLayout rootView;

  @NonNull
  public final ToggleButton btnAutoCapture;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final Button btnSample;

  @NonNull
  public final ToggleButton btnTorch;

  /**
   * Not looked up by id but taken from the root itself, since ViewBindings.findChildViewById
   * searches only the root's descendants and can never return the root view.
   */
  @NonNull
  public final CameraOverlayLayout cameraControllerRoot;

  @NonNull
  public final RelativeLayout captureOverlay;

  @NonNull
  public final CheckBounderiesView checkBounderiesView;

  @NonNull
  public final DebugRectView checkRectBounderies;

  @NonNull
  public final Counter counter;

  @NonNull
  public final LinearLayout debugBox;

  @NonNull
  public final LinearLayout footerBtnWrapper;

  @NonNull
  public final ImageView imgLogoWaterMark;

  @NonNull
  public final OneUnitLeveler leveler;

  @NonNull
  public final TwoUnitsLeveler levelerHorizontal;

  @NonNull
  public final TwoUnitsLeveler levelerPortrait;

  @NonNull
  public final RelativeLayout processingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarMainView;

  @NonNull
  public final ScaleLeveler scaleLevelerHorizontal;

  @NonNull
  public final ScaleLeveler scaleLevelerVertical;

  @NonNull
  public final TextView staticTxtIndicator;

  @NonNull
  public final AutoFitTextureView texture;

  /**
   * Declared as a plain View, so a view of any class carrying this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View touchFocusView;

  @NonNull
  public final TextView txtCapture;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtHoldIndicator;

  @NonNull
  public final TextView txtIndicator;

  @NonNull
  public final TextView txtX;

  @NonNull
  public final TextView txtY;

  @NonNull
  public final TextView txtZ;

  private MbckCameraLayoutBinding(@NonNull CameraOverlayLayout rootView,
      @NonNull ToggleButton btnAutoCapture, @NonNull Button btnCancel,
      @NonNull ImageButton btnCapture, @NonNull Button btnSample, @NonNull ToggleButton btnTorch,
      @NonNull CameraOverlayLayout cameraControllerRoot, @NonNull RelativeLayout captureOverlay,
      @NonNull CheckBounderiesView checkBounderiesView, @NonNull DebugRectView checkRectBounderies,
      @NonNull Counter counter, @NonNull LinearLayout debugBox, @NonNull LinearLayout footerBtnWrapper,
      @NonNull ImageView imgLogoWaterMark, @NonNull OneUnitLeveler leveler,
      @NonNull TwoUnitsLeveler levelerHorizontal, @NonNull TwoUnitsLeveler levelerPortrait,
      @NonNull RelativeLayout processingOverlay, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarMainView, @NonNull ScaleLeveler scaleLevelerHorizontal,
      @NonNull ScaleLeveler scaleLevelerVertical, @NonNull TextView staticTxtIndicator,
      @NonNull AutoFitTextureView texture, @NonNull View touchFocusView,
      @NonNull TextView txtCapture, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtHoldIndicator, @NonNull TextView txtIndicator, @NonNull TextView txtX,
      @NonNull TextView txtY, @NonNull TextView txtZ) {
    // rootView and cameraControllerRoot receive the same reference, since bind passes the cast
    // root for both arguments.
    this.rootView = rootView;
    this.btnAutoCapture = btnAutoCapture;
    this.btnCancel = btnCancel;
    this.btnCapture = btnCapture;
    this.btnSample = btnSample;
    this.btnTorch = btnTorch;
    this.cameraControllerRoot = cameraControllerRoot;
    this.captureOverlay = captureOverlay;
    this.checkBounderiesView = checkBounderiesView;
    this.checkRectBounderies = checkRectBounderies;
    this.counter = counter;
    this.debugBox = debugBox;
    this.footerBtnWrapper = footerBtnWrapper;
    this.imgLogoWaterMark = imgLogoWaterMark;
    this.leveler = leveler;
    this.levelerHorizontal = levelerHorizontal;
    this.levelerPortrait = levelerPortrait;
    this.processingOverlay = processingOverlay;
    this.progressBar = progressBar;
    this.progressBarMainView = progressBarMainView;
    this.scaleLevelerHorizontal = scaleLevelerHorizontal;
    this.scaleLevelerVertical = scaleLevelerVertical;
    this.staticTxtIndicator = staticTxtIndicator;
    this.texture = texture;
    this.touchFocusView = touchFocusView;
    this.txtCapture = txtCapture;
    this.txtErrorMessage = txtErrorMessage;
    this.txtHoldIndicator = txtHoldIndicator;
    this.txtIndicator = txtIndicator;
    this.txtX = txtX;
    this.txtY = txtY;
    this.txtZ = txtZ;
  }

  /**
   * Returns the outermost inflated view already typed as CameraOverlayLayout, so callers need no
   * cast to use it.
   */
  @Override
  @NonNull
  public CameraOverlayLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes are not turned into layout
   * params and the view is left detached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MbckCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so that it only supplies layout
   * params for the new root. A true attachToParent needs a non-null parent, because addView is
   * then called on it.
   */
  @NonNull
  public static MbckCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking LayoutInflater to attach would make it return the parent instead of the new view, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.mbck_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing-view exception leaves the inflated tree
    // already added to the parent.
    return bind(root);
  }

  /**
   * Each lookup returns null when no descendant has the id, and a null breaks out of the labelled
   * block with id still set to the failed lookup. For example, suppose btnCancel and txtZ are both
   * absent. btnAutoCapture is found, id becomes R.id.btnCancel, that lookup fails, and the
   * exception names btnCancel; txtZ is never tried.
   */
  @NonNull
  public static MbckCameraLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break skips the return and lands on the exception code after the block; the block can only
    // end normally through its return.
    missingId: {
      id = R.id.btnAutoCapture;
      ToggleButton btnAutoCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoCapture == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnSample;
      Button btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.btnTorch;
      ToggleButton btnTorch = ViewBindings.findChildViewById(rootView, id);
      if (btnTorch == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a CameraOverlayLayout throws
      // ClassCastException only after the five button lookups succeed. A missing button is
      // therefore reported before a wrong root class.
      CameraOverlayLayout cameraControllerRoot = (CameraOverlayLayout) rootView;

      id = R.id.captureOverlay;
      RelativeLayout captureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (captureOverlay == null) {
        break missingId;
      }

      id = R.id.checkBounderiesView;
      CheckBounderiesView checkBounderiesView = ViewBindings.findChildViewById(rootView, id);
      if (checkBounderiesView == null) {
        break missingId;
      }

      id = R.id.checkRectBounderies;
      DebugRectView checkRectBounderies = ViewBindings.findChildViewById(rootView, id);
      if (checkRectBounderies == null) {
        break missingId;
      }

      id = R.id.counter;
      Counter counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.debugBox;
      LinearLayout debugBox = ViewBindings.findChildViewById(rootView, id);
      if (debugBox == null) {
        break missingId;
      }

      id = R.id.footerBtnWrapper;
      LinearLayout footerBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (footerBtnWrapper == null) {
        break missingId;
      }

      id = R.id.imgLogoWaterMark;
      ImageView imgLogoWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoWaterMark == null) {
        break missingId;
      }

      id = R.id.leveler;
      OneUnitLeveler leveler = ViewBindings.findChildViewById(rootView, id);
      if (leveler == null) {
        break missingId;
      }

      id = R.id.levelerHorizontal;
      TwoUnitsLeveler levelerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (levelerHorizontal == null) {
        break missingId;
      }

      id = R.id.levelerPortrait;
      TwoUnitsLeveler levelerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (levelerPortrait == null) {
        break missingId;
      }

      id = R.id.processingOverlay;
      RelativeLayout processingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (processingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarMainView;
      ProgressBar progressBarMainView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMainView == null) {
        break missingId;
      }

      id = R.id.scaleLevelerHorizontal;
      ScaleLeveler scaleLevelerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (scaleLevelerHorizontal == null) {
        break missingId;
      }

      id = R.id.scaleLevelerVertical;
      ScaleLeveler scaleLevelerVertical = ViewBindings.findChildViewById(rootView, id);
      if (scaleLevelerVertical == null) {
        break missingId;
      }

      id = R.id.staticTxtIndicator;
      TextView staticTxtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (staticTxtIndicator == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than taking the missing-id path.
      id = R.id.texture;
      AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.touchFocusView;
      View touchFocusView = ViewBindings.findChildViewById(rootView, id);
      if (touchFocusView == null) {
        break missingId;
      }

      id = R.id.txtCapture;
      TextView txtCapture = ViewBindings.findChildViewById(rootView, id);
      if (txtCapture == null) {
        break missingId;
      }

      id = R.id.txtErrorMessage;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txtHoldIndicator;
      TextView txtHoldIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtHoldIndicator == null) {
        break missingId;
      }

      id = R.id.txtIndicator;
      TextView txtIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator == null) {
        break missingId;
      }

      id = R.id.txtX;
      TextView txtX = ViewBindings.findChildViewById(rootView, id);
      if (txtX == null) {
        break missingId;
      }

      id = R.id.txtY;
      TextView txtY = ViewBindings.findChildViewById(rootView, id);
      if (txtY == null) {
        break missingId;
      }

      id = R.id.txtZ;
      TextView txtZ = ViewBindings.findChildViewById(rootView, id);
      if (txtZ == null) {
        break missingId;
      }

      // Passing the cast root as both the first argument and cameraControllerRoot gives the two
      // fields one object.
      return new MbckCameraLayoutBinding((CameraOverlayLayout) rootView, btnAutoCapture, btnCancel,
          btnCapture, btnSample, btnTorch, cameraControllerRoot, captureOverlay,
          checkBounderiesView, checkRectBounderies, counter, debugBox, footerBtnWrapper,
          imgLogoWaterMark, leveler, levelerHorizontal, levelerPortrait, processingOverlay,
          progressBar, progressBarMainView, scaleLevelerHorizontal, scaleLevelerVertical,
          staticTxtIndicator, texture, touchFocusView, txtCapture, txtErrorMessage,
          txtHoldIndicator, txtIndicator, txtX, txtY, txtZ);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and itself throws Resources.NotFoundException if the id is unknown to
    // these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException even though nothing was dereferenced, so code that
    // wants to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
