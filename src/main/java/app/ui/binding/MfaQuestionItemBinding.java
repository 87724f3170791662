/*
 * Binds a question row made of a CanvasCheckBox, a divider and the question text. inflate adds the
 * row layout straight into the given parent and binds that parent, so the parent becomes the
 * binding root. bind works on its own for any view that already holds the three IDs beneath it,
 * and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MfaQuestionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasCheckBox checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView questionText;

  private MfaQuestionItemBinding(@NonNull View rootView, @NonNull CanvasCheckBox checkbox,
      @NonNull View divider, @NonNull CanvasTextView questionText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand before inflating, because parent is both where the views are attached and
    // the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views to it and returns
    // parent. The result is ignored because parent is bound directly.
    inflater.inflate(R.layout.view_mfa_question_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MfaQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run checkbox, then divider, then text. If both the divider and the text are
      // missing, only the divider ID is reported, since the first failure breaks out.
      id = R.ViewIds.mfa_question_checkbox;
      CanvasCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_question_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.mfa_question_text;
      CanvasTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new MfaQuestionItemBinding(rootView, checkbox, divider, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
