/*
 * Gives typed access to the views of the OCR result row layout. Inflate loads
 * R.layout.ocr_result_row_layout, optionally adds it to a parent, and hands the root to bind. Bind
 * looks up the name TextView and the value EditText by id under that root. If either one is
 * absent, bind throws a NullPointerException naming the missing resource rather than returning a
 * partly filled binding. The root is cast to LinearLayout, so the layout's top-level element must
 * be one.
 */
package com.zenrivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrivik.R;

public final class OcrResultRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ocrResultNameTextView;

  @NonNull
  public final EditText ocrResultValueEditText;

  private OcrResultRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ocrResultNameTextView, @NonNull EditText ocrResultValueEditText) {
    this.rootView = rootView;
    this.ocrResultNameTextView = ocrResultNameTextView;
    this.ocrResultValueEditText = ocrResultValueEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrResultRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrResultRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards makes inflate return the row's own root, not the
    // parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.ocr_result_row_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrResultRowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the id that failed. For example, if the name
    // view is found but the value view is not, the message names ocrResultValueEditText.
    missingId: {
      id = R.id.ocrResultNameTextView;
      TextView ocrResultNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ocrResultNameTextView == null) {
        break missingId;
      }

      id = R.id.ocrResultValueEditText;
      EditText ocrResultValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (ocrResultValueEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new OcrResultRowLayoutBinding((LinearLayout) rootView, ocrResultNameTextView,
          ocrResultValueEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
