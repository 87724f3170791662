/*
 * Wraps the single-answer item layout, which is inflated straight into a caller's container, and
 * exposes typed references to its divider, image, radio button and text views. inflate adds the
 * layout's views to the parent and then binds the parent itself, so the parent becomes the root.
 * bind resolves the four required children beneath that root and fails with a NullPointerException
 * naming the first one absent.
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
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DcvSingleAnswerItemBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView answerImageView;

  @NonNull
  public final CanvasRadioButton answerRadioButton;

  @NonNull
  public final CanvasTextView answerTextView;

  private DcvSingleAnswerItemBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull ImageView answerImageView, @NonNull CanvasRadioButton answerRadioButton,
      @NonNull CanvasTextView answerTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.answerImageView = answerImageView;
    this.answerRadioButton = answerRadioButton;
    this.answerTextView = answerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DcvSingleAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout is always attached to it and the
    // parent is then used as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to it, which is
    // why bind receives parent rather than the returned view.
    inflater.inflate(R.layout.view_dcv_single_answer_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DcvSingleAnswerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dynamic_answer_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dynamic_answer_image;
      ImageView answerImageView = ViewBindings.findChildViewById(rootView, id);
      if (answerImageView == null) {
        break missingId;
      }

      id = R.id.dynamic_answer_radio_button;
      CanvasRadioButton answerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (answerRadioButton == null) {
        break missingId;
      }

      id = R.id.dynamic_answer_text;
      CanvasTextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      return new DcvSingleAnswerItemBinding(rootView, dividerView, answerImageView,
          answerRadioButton, answerTextView);
    }
    // id still holds the ID that failed. For example, a missing radio button leaves
    // R.id.dynamic_answer_radio_button here, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
