/*
 * Binds the three text views of the view_mfa_setup_review layout to final fields so callers need
 * not look them up again. inflate creates the layout and passes its root to bind, which finds each
 * child by ID in a fixed order and builds the object only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MfaSetupReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView answerDescription;

  @NonNull
  public final CanvasTextView questionDescription;

  @NonNull
  public final CanvasTextView questionTitle;

  private MfaSetupReviewBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView answerDescription, @NonNull CanvasTextView questionDescription,
      @NonNull CanvasTextView questionTitle) {
    this.rootView = rootView;
    this.answerDescription = answerDescription;
    this.questionDescription = questionDescription;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSetupReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately so bind gets
    // the inflated root, not the parent. A null parent with attachToParent true makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.view_mfa_setup_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSetupReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_description;
      CanvasTextView answerDescription = ViewBindings.findChildViewById(rootView, id);
      if (answerDescription == null) {
        break missingId;
      }

      id = R.id.question_description;
      CanvasTextView questionDescription = ViewBindings.findChildViewById(rootView, id);
      if (questionDescription == null) {
        break missingId;
      }

      id = R.id.question_title;
      CanvasTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      return new MfaSetupReviewBinding((LinearLayout) rootView, answerDescription,
          questionDescription, questionTitle);
    }
    // Only reached by breaking out of the block above, with id still holding the first ID not
    // found; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
