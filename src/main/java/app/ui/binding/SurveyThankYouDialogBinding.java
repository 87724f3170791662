/*
 * Binds a survey thank-you dialog layout, exposing its ConstraintLayout root, close button, icon,
 * subtitle and title. inflate creates the view tree and passes it to bind, which resolves each
 * child by id. bind either returns the complete binding or throws, naming the first absent view,
 * so a binding never holds a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SurveyThankYouDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton dialogCloseButton;

  @NonNull
  public final ImageView thankYouIcon;

  @NonNull
  public final CanvasTextView thankYouSubtitle;

  @NonNull
  public final CanvasTextView thankYouTitle;

  private SurveyThankYouDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton dialogCloseButton, @NonNull ImageView thankYouIcon,
      @NonNull CanvasTextView thankYouSubtitle, @NonNull CanvasTextView thankYouTitle) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.thankYouIcon = thankYouIcon;
    this.thankYouSubtitle = thankYouSubtitle;
    this.thankYouTitle = thankYouTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is deferred: the parent only shapes the root's layout params, and addView below
   * attaches the root when asked, which requires a non-null parent or throws a
   * NullPointerException.
   */
  @NonNull
  public static SurveyThankYouDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_thank_you_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyThankYouDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close button, icon, subtitle, then title. If only the title is missing, the
    // first three succeed, id ends as thank_you_title, and the exception names it.
    missingId: {
      id = ViewIds.dialog_close_button;
      CanvasButton dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = ViewIds.thank_you_icon;
      ImageView thankYouIcon = ViewBindings.findChildViewById(rootView, id);
      if (thankYouIcon == null) {
        break missingId;
      }

      id = ViewIds.thank_you_subtitle;
      CanvasTextView thankYouSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (thankYouSubtitle == null) {
        break missingId;
      }

      id = ViewIds.thank_you_title;
      CanvasTextView thankYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (thankYouTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and runs only after every child
      // is found, so a wrong root type shows up as a ClassCastException instead of a missing-view
      // error.
      return new SurveyThankYouDialogBinding((ConstraintLayout) rootView, dialogCloseButton,
          thankYouIcon, thankYouSubtitle, thankYouTitle);
    }
    // Runs only after a break, turning the numeric id of the failed lookup into its resource name
    // so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
