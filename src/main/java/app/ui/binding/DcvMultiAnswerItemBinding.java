/*
 * Looks up four required child views of a multi-answer list item (a checkbox image, a divider, an
 * image and a text view) and holds them in final fields behind ViewBinding. Callers either pass an
 * already inflated hierarchy to bind, or call inflate, which adds the layout's views straight into
 * the given parent and then binds against that parent. If a required view is absent, binding fails
 * with a NullPointerException that names the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DcvMultiAnswerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkboxButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CanvasTextView text;

  private DcvMultiAnswerItemBinding(@NonNull View rootView,
      @NonNull ImageView checkboxButton, @NonNull View divider, @NonNull ImageView image,
      @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.checkboxButton = checkboxButton;
    this.divider = divider;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DcvMultiAnswerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break the variable holds the first id that
    // was not found, in the order checked here.
    missingId: {
      id = R.ViewIds.dynamic_answer_checkbox_button;
      ImageView checkboxButton = ViewBindings.findChildViewById(rootView, id);
      if (checkboxButton == null) {
        break missingId;
      }

      id = R.ViewIds.dynamic_answer_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.dynamic_answer_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.dynamic_answer_text;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DcvMultiAnswerItemBinding(rootView, checkboxButton, divider, image, text);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DcvMultiAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // short message before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it, so the parent
    // becomes the binding's root and the lookups below search under it.
    inflater.inflate(R.layout.view_dcv_multi_answer_item, parent);
    return bind(parent);
  }
}
