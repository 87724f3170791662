/*
 * Wraps a small layout with a RelativeLayout root that holds a processing overlay and a progress
 * bar. inflate leads to bind, which finds both children by ID and then builds the binding with the
 * root stored twice. A missing child makes bind throw, naming the missing ID.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class CustomMbckCameraManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customProcessingOverlay;

  @NonNull
  public final ProgressBar customProgressBar;

  /**
   * The same object as rootView; the root cannot be found as its own child, so bind takes it from
   * rootView directly.
   */
  @NonNull
  public final RelativeLayout root;

  private CustomMbckCameraManagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customProcessingOverlay, @NonNull ProgressBar customProgressBar,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.customProcessingOverlay = customProcessingOverlay;
    this.customProgressBar = customProgressBar;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMbckCameraManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMbckCameraManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater because attaching would make it return the parent; if
    // requested, attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_mbck_camera_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMbckCameraManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the throw below can name the one that came back null.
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

      // Throws ClassCastException if the root is not a RelativeLayout; this runs only after both
      // lookups succeed.
      RelativeLayout root = (RelativeLayout) rootView;

      return new CustomMbckCameraManagerLayoutBinding((RelativeLayout) rootView,
          customProcessingOverlay, customProgressBar, root);
    }
    // Reached only by break: getResourceName gives the failed ID's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
