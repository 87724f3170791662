/*
 * Gives typed access to the OCR result table layout: a cancel button, a confirm button, the
 * results ListView and the root LinearLayout. Inflate loads R.layout.ocr_result_table_layout,
 * optionally attaches it to a parent, then calls bind. Bind checks the cancel button, the confirm
 * button and the list, in that order. The first id it cannot find ends the lookup, and bind throws
 * a NullPointerException naming that id's resource. Both ocrResultRoot and getRoot() refer to the
 * same LinearLayout object.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class OcrResultTableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelImageBtn;

  @NonNull
  public final ImageButton confirmImageBtn;

  @NonNull
  public final LinearLayout ocrResultRoot;

  @NonNull
  public final ListView resultsListView;

  private OcrResultTableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelImageBtn, @NonNull ImageButton confirmImageBtn,
      @NonNull LinearLayout ocrResultRoot, @NonNull ListView resultsListView) {
    this.rootView = rootView;
    this.cancelImageBtn = cancelImageBtn;
    this.confirmImageBtn = confirmImageBtn;
    this.ocrResultRoot = ocrResultRoot;
    this.resultsListView = resultsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrResultTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is returned detached and without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrResultTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the table's own root, which bind needs. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.ocr_result_table_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrResultTableLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, a
    // missing list gives R.id.resultsListView in the message.
    missingId: {
      id = R.id.cancelImageBtn;
      ImageButton cancelImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageBtn == null) {
        break missingId;
      }

      id = R.id.confirmImageBtn;
      ImageButton confirmImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmImageBtn == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so it needs no null check and is the
      // same object that getRoot() returns.
      LinearLayout ocrResultRoot = (LinearLayout) rootView;

      id = R.id.resultsListView;
      ListView resultsListView = ViewBindings.findChildViewById(rootView, id);
      if (resultsListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new OcrResultTableLayoutBinding((LinearLayout) rootView, cancelImageBtn,
          confirmImageBtn, ocrResultRoot, resultsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
