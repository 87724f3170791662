/*
 * Binds the manager layout, a RelativeLayout root holding processingOverlay and progressBar, to
 * typed fields. inflate inflates the resource and hands the root to bind. bind looks up both
 * children, takes the root by cast, and builds the instance only if both were found; otherwise it
 * throws with the missing id's name.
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

public final class MbckCameraManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout processingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView, exposed publicly, since bind fills both from one cast of
   * the root.
   */
  @NonNull
  public final RelativeLayout root;

  private MbckCameraManagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout processingOverlay, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.processingOverlay = processingOverlay;
    this.progressBar = progressBar;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbckCameraManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbckCameraManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching by hand keeps the value passed to
    // bind as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.mbck_camera_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbckCameraManagerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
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

      // Taken by cast rather than by lookup, because findChildViewById does not match the root
      // itself. A root of another class throws ClassCastException here, after both child lookups
      // succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      return new MbckCameraManagerLayoutBinding((RelativeLayout) rootView, processingOverlay,
          progressBar, root);
    }
    // id still holds the lookup that returned null, so the message names processingOverlay if it
    // is missing, and names progressBar only when processingOverlay was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
