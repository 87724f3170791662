/*
 * Binds the main camera layout, whose root is a LinearLayout, to fields for its SurfaceView,
 * countdown button and text, and two container views. inflate inflates the resource and passes the
 * root to bind. bind looks the five children up in field order and builds the binding only when
 * all are present; otherwise it throws naming the first id it could not find.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class MbckMainCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceView CameraView;

  @NonNull
  public final Button CountDownButton;

  @NonNull
  public final TextView CountDownTextView;

  @NonNull
  public final FrameLayout FrameLayout01;

  /**
   * Found by id among the root's descendants, so it is a view other than rootView even though both
   * are LinearLayouts. An id placed only on the root would not satisfy the lookup.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  private MbckMainCameraBinding(@NonNull LinearLayout rootView, @NonNull SurfaceView CameraView,
      @NonNull Button CountDownButton, @NonNull TextView CountDownTextView,
      @NonNull FrameLayout FrameLayout01, @NonNull LinearLayout LinearLayout01) {
    this.rootView = rootView;
    this.CameraView = CameraView;
    this.CountDownButton = CountDownButton;
    this.CountDownTextView = CountDownTextView;
    this.FrameLayout01 = FrameLayout01;
    this.LinearLayout01 = LinearLayout01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbckMainCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbckMainCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching afterwards keeps the inflated root as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.mbck_main_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbckMainCameraBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.CameraView;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment instead of taking the missing-id path.
      SurfaceView CameraView = ViewBindings.findChildViewById(rootView, id);
      if (CameraView == null) {
        break missingId;
      }

      id = R.id.CountDownButton;
      Button CountDownButton = ViewBindings.findChildViewById(rootView, id);
      if (CountDownButton == null) {
        break missingId;
      }

      id = R.id.CountDownTextView;
      TextView CountDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (CountDownTextView == null) {
        break missingId;
      }

      id = R.id.FrameLayout01;
      FrameLayout FrameLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (FrameLayout01 == null) {
        break missingId;
      }

      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      // The root cast comes only after every lookup, so a missing child is reported before a root
      // of the wrong class.
      return new MbckMainCameraBinding((LinearLayout) rootView, CameraView, CountDownButton,
          CountDownTextView, FrameLayout01, LinearLayout01);
    }
    // For example, if CountDownTextView and LinearLayout01 are both absent, id is
    // R.id.CountDownTextView when the break occurs, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
