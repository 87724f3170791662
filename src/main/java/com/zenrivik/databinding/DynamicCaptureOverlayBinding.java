/*
 * Gives typed access to the views of the dynamic_capture_overlay layout. inflate builds the view
 * tree, optionally adds it to a parent, and hands the root to bind. bind looks up twenty-four
 * required child views by id under the root, casts the root to DynamicCameraOverlayLayout, and
 * stores everything in final fields through the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing id, so a returned binding always has
 * every field set. The binding holds views only and keeps no other state.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;
import com.zenrivik.camera2.AutoFitTextureView;
import com.zenrivik.controllers.imageanalyze.DynamicCameraOverlayLayout;
import com.zenrivik.ui.CheckBounderiesView;
import com.zenrivik.ui.CustomCanvasView;
import com.zenrivik.ui.OneUnitLeveler;
import com.zenrivik.ui.ScaleLeveler;
import com.zenrivik.ui.TwoUnitsLeveler;

public final class DynamicCaptureOverlayBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object as cameraControllerRoot.
     */
    @NonNull
    private final DynamicCameraOverlayLayout rootView;

    @NonNull
    public final TextView DynamicHoldIndicator;

    @NonNull
    public final TextView DynamicStaticTxtIndicator;

    @NonNull
    public final TextView DynamicTxtIndicator;

    @NonNull
    public final LinearLayout bannerBottom;

    @NonNull
    public final LinearLayout bannerTop;

    /**
     * Not looked up by id: bind fills it by casting the root itself, so this field and getRoot
     * refer to one view.
     */
    @NonNull
    public final DynamicCameraOverlayLayout cameraControllerRoot;

    @NonNull
    public final Button customHelpBtn;

    @NonNull
    public final ToggleButton dynamicAutoCapture;

    @NonNull
    public final Button dynamicBtnCancel;

    @NonNull
    public final ImageButton dynamicBtnCapture;

    @NonNull
    public final ToggleButton dynamicBtnTorch;

    @NonNull
    public final CustomCanvasView dynamicCamera2Canvas;

    @NonNull
    public final CheckBounderiesView dynamicCheckBounderiesView;

    @NonNull
    public final ImageView dynamicImgLogoWaterMark;

    @NonNull
    public final ProgressBar dynamicLayoutProgressBar;

    @NonNull
    public final TwoUnitsLeveler dynamicLevelerHorizontal;

    @NonNull
    public final TwoUnitsLeveler dynamicLevelerPortrait;

    @NonNull
    public final OneUnitLeveler dynamicOneUnitLeveler;

    @NonNull
    public final ScaleLeveler dynamicScaleLevelerHorizontal;

    @NonNull
    public final ScaleLeveler dynamicScaleLevelerVertical;

    @NonNull
    public final View dynamicTouchFocusView;

    @NonNull
    public final TextView imageCaptureTitle;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ImageView succssesImg;

    /**
     * Required like previewView: bind checks each of them separately and fails if either is absent
     * from the layout.
     */
    @NonNull
    public final AutoFitTextureView texture;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null when the
     * fields are set.
     */
    private DynamicCaptureOverlayBinding(@NonNull DynamicCameraOverlayLayout rootView,
            @NonNull TextView DynamicHoldIndicator, @NonNull TextView DynamicStaticTxtIndicator,
            @NonNull TextView DynamicTxtIndicator, @NonNull LinearLayout bannerBottom,
            @NonNull LinearLayout bannerTop, @NonNull DynamicCameraOverlayLayout cameraControllerRoot,
            @NonNull Button customHelpBtn, @NonNull ToggleButton dynamicAutoCapture,
            @NonNull Button dynamicBtnCancel, @NonNull ImageButton dynamicBtnCapture,
            @NonNull ToggleButton dynamicBtnTorch, @NonNull CustomCanvasView dynamicCamera2Canvas,
            @NonNull CheckBounderiesView dynamicCheckBounderiesView,
            @NonNull ImageView dynamicImgLogoWaterMark,
            @NonNull ProgressBar dynamicLayoutProgressBar,
            @NonNull TwoUnitsLeveler dynamicLevelerHorizontal,
            @NonNull TwoUnitsLeveler dynamicLevelerPortrait,
            @NonNull OneUnitLeveler dynamicOneUnitLeveler,
            @NonNull ScaleLeveler dynamicScaleLevelerHorizontal,
            @NonNull ScaleLeveler dynamicScaleLevelerVertical,
            @NonNull View dynamicTouchFocusView, @NonNull TextView imageCaptureTitle,
            @NonNull PreviewView previewView, @NonNull ImageView succssesImg,
            @NonNull AutoFitTextureView texture) {
        this.rootView = rootView;
        this.DynamicHoldIndicator = DynamicHoldIndicator;
        this.DynamicStaticTxtIndicator = DynamicStaticTxtIndicator;
        this.DynamicTxtIndicator = DynamicTxtIndicator;
        this.bannerBottom = bannerBottom;
        this.bannerTop = bannerTop;
        this.cameraControllerRoot = cameraControllerRoot;
        this.customHelpBtn = customHelpBtn;
        this.dynamicAutoCapture = dynamicAutoCapture;
        this.dynamicBtnCancel = dynamicBtnCancel;
        this.dynamicBtnCapture = dynamicBtnCapture;
        this.dynamicBtnTorch = dynamicBtnTorch;
        this.dynamicCamera2Canvas = dynamicCamera2Canvas;
        this.dynamicCheckBounderiesView = dynamicCheckBounderiesView;
        this.dynamicImgLogoWaterMark = dynamicImgLogoWaterMark;
        this.dynamicLayoutProgressBar = dynamicLayoutProgressBar;
        this.dynamicLevelerHorizontal = dynamicLevelerHorizontal;
        this.dynamicLevelerPortrait = dynamicLevelerPortrait;
        this.dynamicOneUnitLeveler = dynamicOneUnitLeveler;
        this.dynamicScaleLevelerHorizontal = dynamicScaleLevelerHorizontal;
        this.dynamicScaleLevelerVertical = dynamicScaleLevelerVertical;
        this.dynamicTouchFocusView = dynamicTouchFocusView;
        this.imageCaptureTitle = imageCaptureTitle;
        this.previewView = previewView;
        this.succssesImg = succssesImg;
        this.texture = texture;
    }

    /**
     * Returns the root as its concrete layout type rather than plain View, which the ViewBinding
     * interface allows through a covariant return type.
     */
    @Override
    @NonNull
    public DynamicCameraOverlayLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicCaptureOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add it.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static DynamicCaptureOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent without
        // attaching; attaching here would make inflate return parent instead of the layout root
        // that bind needs, so attachment is done explicitly below.
        View root = inflater.inflate(R.layout.dynamic_capture_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the view has been added, so if a required child is missing the
        // exception is thrown with the root already inside parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids, including one inflated elsewhere; rootView
     * must itself be a DynamicCameraOverlayLayout or the casts below throw ClassCastException.
     */
    @NonNull
    public static DynamicCaptureOverlayBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set, for the error message below.
        int id;
        // Lookups run in field order, so when several views are missing only the first one in this
        // order is reported; for example, if both bannerTop and texture are absent, the message
        // names bannerTop.
        missingId: {
            id = R.ResourceIds.DynamicHoldIndicator;
            // findChildViewById searches only the descendants of rootView, not rootView itself,
            // and returns null when no descendant has the id or rootView is not a ViewGroup. A
            // view that has the right id but the wrong class fails with a ClassCastException at
            // the assignment, not with the missing-id message.
            TextView DynamicHoldIndicator = ViewBindings.findChildViewById(rootView, id);
            if (DynamicHoldIndicator == null) {
                break missingId;
            }

            id = R.ResourceIds.DynamicStaticTxtIndicator;
            TextView DynamicStaticTxtIndicator = ViewBindings.findChildViewById(rootView, id);
            if (DynamicStaticTxtIndicator == null) {
                break missingId;
            }

            id = R.ResourceIds.DynamicTxtIndicator;
            TextView DynamicTxtIndicator = ViewBindings.findChildViewById(rootView, id);
            if (DynamicTxtIndicator == null) {
                break missingId;
            }

            id = R.ResourceIds.bannerBottom;
            LinearLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
            if (bannerBottom == null) {
                break missingId;
            }

            id = R.ResourceIds.bannerTop;
            LinearLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerTop == null) {
                break missingId;
            }

            // The root is cast directly instead of being searched for, because the lookup only
            // looks below it; this field therefore can never be reported as missing.
            DynamicCameraOverlayLayout cameraControllerRoot = (DynamicCameraOverlayLayout) rootView;

            id = R.ResourceIds.customHelpBtn;
            Button customHelpBtn = ViewBindings.findChildViewById(rootView, id);
            if (customHelpBtn == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicAutoCapture;
            ToggleButton dynamicAutoCapture = ViewBindings.findChildViewById(rootView, id);
            if (dynamicAutoCapture == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicBtnCancel;
            Button dynamicBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBtnCancel == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicBtnCapture;
            ImageButton dynamicBtnCapture = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBtnCapture == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicBtnTorch;
            ToggleButton dynamicBtnTorch = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBtnTorch == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicCamera2Canvas;
            CustomCanvasView dynamicCamera2Canvas = ViewBindings.findChildViewById(rootView, id);
            if (dynamicCamera2Canvas == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicCheckBounderiesView;
            CheckBounderiesView dynamicCheckBounderiesView = ViewBindings.findChildViewById(rootView, id);
            if (dynamicCheckBounderiesView == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicImgLogoWaterMark;
            ImageView dynamicImgLogoWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (dynamicImgLogoWaterMark == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicLayoutProgressBar;
            ProgressBar dynamicLayoutProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLayoutProgressBar == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicLevelerHorizontal;
            TwoUnitsLeveler dynamicLevelerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLevelerHorizontal == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicLevelerPortrait;
            TwoUnitsLeveler dynamicLevelerPortrait = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLevelerPortrait == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicOneUnitLeveler;
            OneUnitLeveler dynamicOneUnitLeveler = ViewBindings.findChildViewById(rootView, id);
            if (dynamicOneUnitLeveler == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicScaleLevelerHorizontal;
            ScaleLeveler dynamicScaleLevelerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (dynamicScaleLevelerHorizontal == null) {
                break missingId;
            }

            id = R.ResourceIds.dynamicScaleLevelerVertical;
            ScaleLeveler dynamicScaleLevelerVertical = ViewBindings.findChildViewById(rootView, id);
            if (dynamicScaleLevelerVertical == null) {
                break missingId;
            }

            // Typed only as View, so a view of any class with this id satisfies the lookup.
            id = R.ResourceIds.dynamicTouchFocusView;
            View dynamicTouchFocusView = ViewBindings.findChildViewById(rootView, id);
            if (dynamicTouchFocusView == null) {
                break missingId;
            }

            id = R.ResourceIds.imageCaptureTitle;
            TextView imageCaptureTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageCaptureTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.ResourceIds.succssesImg;
            ImageView succssesImg = ViewBindings.findChildViewById(rootView, id);
            if (succssesImg == null) {
                break missingId;
            }

            id = R.ResourceIds.texture;
            AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
            if (texture == null) {
                break missingId;
            }

            // Reached only when every lookup found its view. The root is cast a second time for
            // the private rootView field, which gives the same object as cameraControllerRoot.
            return new DynamicCaptureOverlayBinding((DynamicCameraOverlayLayout) rootView,
                    DynamicHoldIndicator, DynamicStaticTxtIndicator, DynamicTxtIndicator,
                    bannerBottom, bannerTop, cameraControllerRoot, customHelpBtn,
                    dynamicAutoCapture, dynamicBtnCancel, dynamicBtnCapture, dynamicBtnTorch,
                    dynamicCamera2Canvas, dynamicCheckBounderiesView, dynamicImgLogoWaterMark,
                    dynamicLayoutProgressBar, dynamicLevelerHorizontal, dynamicLevelerPortrait,
                    dynamicOneUnitLeveler, dynamicScaleLevelerHorizontal,
                    dynamicScaleLevelerVertical, dynamicTouchFocusView, imageCaptureTitle,
                    previewView, succssesImg, texture);
        }
        // id still holds the lookup that failed; getResourceName turns it into the full
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing layout view surfaces as an unchecked NullPointerException, so callers get no
        // checked exception to handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
