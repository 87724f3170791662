/*
 * Gives typed, final references to the root ConstraintLayout and three descendants of the
 * view_wu_add_contact_text_field layout: a CanvasEditText, an InputErrorComponent and a
 * CanvasTextView. inflate creates the tree and passes it to bind, which finds all three by ID or
 * throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

@SuppressWarnings("ALL")
public final class WuAddContactTextFieldBinding implements ViewBinding {
  /**
   * Cast from the view given to bind rather than looked up, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasEditText wuAddContactTextFieldAnswer;

  @NonNull
  public final InputErrorComponent wuAddContactTextFieldErrorMessage;

  @NonNull
  public final CanvasTextView wuAddContactTextFieldTitle;

  private WuAddContactTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasEditText wuAddContactTextFieldAnswer,
      @NonNull InputErrorComponent wuAddContactTextFieldErrorMessage,
      @NonNull CanvasTextView wuAddContactTextFieldTitle) {
    this.rootView = rootView;
    this.wuAddContactTextFieldAnswer = wuAddContactTextFieldAnswer;
    this.wuAddContactTextFieldErrorMessage = wuAddContactTextFieldErrorMessage;
    this.wuAddContactTextFieldTitle = wuAddContactTextFieldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WuAddContactTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent supplies layout parameters from it, while false keeps the view
    // detached. It is attached below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_wu_add_contact_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WuAddContactTextFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding the ID just searched. Success returns inside the
    // block, so reaching the code after it means a required view was absent.
    missingId: {
      // The answer ID is checked first, so a layout missing all three views reports
      // wu_add_contact_text_field_answer.
      id = ViewIds.wu_add_contact_text_field_answer;
      CanvasEditText wuAddContactTextFieldAnswer = ViewBindings.findChildViewById(rootView, id);
      if (wuAddContactTextFieldAnswer == null) {
        break missingId;
      }

      id = ViewIds.wu_add_contact_text_field_error_message;
      InputErrorComponent wuAddContactTextFieldErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (wuAddContactTextFieldErrorMessage == null) {
        break missingId;
      }

      id = ViewIds.wu_add_contact_text_field_title;
      CanvasTextView wuAddContactTextFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (wuAddContactTextFieldTitle == null) {
        break missingId;
      }

      return new WuAddContactTextFieldBinding((ConstraintLayout) rootView,
          wuAddContactTextFieldAnswer, wuAddContactTextFieldErrorMessage,
          wuAddContactTextFieldTitle);
    }
    // getResourceName turns the missing numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
