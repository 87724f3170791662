/*
 * Collects fifteen child views of the push notification screen under a ScrollView root, including
 * yes, no and update-password buttons, a content-blocking spinner and a full-page error component.
 * inflate creates the layout unattached, adds it to parent when asked, and delegates to bind. bind
 * resolves every id in sequence and constructs the holder only when all fifteen are found. The
 * first absent id stops the lookup and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;

public final class PushNotificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CanvasTextView callText;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CanvasTextView concernsDescription;

  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final CanvasTextView detailsText;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CanvasButton noButton;

  @NonNull
  public final CanvasTextView readMoreDetails;

  /**
   * This ConstraintLayout is found below the ScrollView root, so it is a separate view from
   * rootView: findChildViewById searches only descendants.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CanvasTextView signInCancelledDescription;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasButton updatePasswordNowButton;

  @NonNull
  public final CanvasButton yesButton;

  private PushNotificationBinding(@NonNull ScrollView rootView, @NonNull CanvasTextView callText,
      @NonNull ImageView close, @NonNull CanvasTextView concernsDescription,
      @NonNull ContentBlockingSpinner spinner, @NonNull CanvasTextView description,
      @NonNull CanvasTextView detailsText, @NonNull GenericFullPageErrorComponent fullPageError,
      @NonNull ImageView logo, @NonNull CanvasButton noButton,
      @NonNull CanvasTextView readMoreDetails, @NonNull ConstraintLayout rootContainer,
      @NonNull CanvasTextView signInCancelledDescription, @NonNull CanvasTextView title,
      @NonNull CanvasButton updatePasswordNowButton, @NonNull CanvasButton yesButton) {
    // The private constructor only stores references. All checking and casting happens in bind, so
    // this is reached only with views that were found.
    this.rootView = rootView;
    this.callText = callText;
    this.close = close;
    this.concernsDescription = concernsDescription;
    this.spinner = spinner;
    this.description = description;
    this.detailsText = detailsText;
    this.fullPageError = fullPageError;
    this.logo = logo;
    this.noButton = noButton;
    this.readMoreDetails = readMoreDetails;
    this.rootContainer = rootContainer;
    this.signInCancelledDescription = signInCancelledDescription;
    this.title = title;
    this.updatePasswordNowButton = updatePasswordNowButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView passed in by bind, narrowing the ViewBinding return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static PushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned detached, and only the flag decides whether it joins parent.
    // With the flag true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_2sv_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the throw after the block reports the right
    // view. For example, if call_text is found but close is not, id equals R.id.close when the
    // break occurs.
    missingId: {
      id = R.id.call_text;
      CanvasTextView callText = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.concerns_description;
      CanvasTextView concernsDescription =
          (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (concernsDescription == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      // These casts assume each id maps to the declared view class. A mismatch throws
      // ClassCastException instead of the missing-view exception.
      ContentBlockingSpinner spinner =
          (ContentBlockingSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.description;
      CanvasTextView description = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_text;
      CanvasTextView detailsText = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.full_page_error;
      GenericFullPageErrorComponent fullPageError =
          (GenericFullPageErrorComponent) ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.no_button;
      CanvasButton noButton = (CanvasButton) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.read_more_details;
      CanvasTextView readMoreDetails = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreDetails == null) {
        break missingId;
      }

      id = R.id.root_container;
      ConstraintLayout rootContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_cancelled_description;
      CanvasTextView signInCancelledDescription =
          (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (signInCancelledDescription == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class rather than the app's R, so the title lookup
      // searches for that library's id value.
      id = androidx.media.R.id.title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_password_now_button;
      CanvasButton updatePasswordNowButton =
          (CanvasButton) ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordNowButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      CanvasButton yesButton = (CanvasButton) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed, which is also the type getRoot
      // returns.
      return new PushNotificationBinding((ScrollView) rootView, callText, close,
          concernsDescription, spinner, description, detailsText, fullPageError, logo, noButton,
          readMoreDetails, rootContainer, signInCancelledDescription, title, updatePasswordNowButton,
          yesButton);
    }
    // getResourceName resolves the integer id through the root's resources, and the message is the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
