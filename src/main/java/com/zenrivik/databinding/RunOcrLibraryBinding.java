/*
 * Gives typed access to the views of the run_ocr_library layout: two TextViews, ImageNumberCounter
 * and ImageNumberTitle, and a ProgressBar. Inflate loads the layout, optionally adds it to a
 * parent, and passes the root to bind. Bind looks up each view by id in a fixed order and stops at
 * the first one missing, throwing a NullPointerException with that id's resource name. The root is
 * cast to LinearLayout.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class RunOcrLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ImageNumberCounter;

  @NonNull
  public final TextView ImageNumberTitle;

  @NonNull
  public final ProgressBar progressBar;

  private RunOcrLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ImageNumberCounter, @NonNull TextView ImageNumberTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ImageNumberCounter = ImageNumberCounter;
    this.ImageNumberTitle = ImageNumberTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunOcrLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunOcrLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as this layout's root, not the parent, which
    // bind relies on.
    View root = inflater.inflate(R.layout.run_ocr_library, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunOcrLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run counter, title, then progress bar. id holds the id being looked up when a break
    // happens, and that id is reported.
    missingId: {
      id = R.id.ImageNumberCounter;
      TextView ImageNumberCounter = ViewBindings.findChildViewById(rootView, id);
      if (ImageNumberCounter == null) {
        break missingId;
      }

      id = R.id.ImageNumberTitle;
      TextView ImageNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (ImageNumberTitle == null) {
        break missingId;
      }

      // The field is named progressBar but the layout id is progress_bar, so renaming either one
      // needs care.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RunOcrLibraryBinding((LinearLayout) rootView, ImageNumberCounter, ImageNumberTitle,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
