/*
 * Binds the views of a getting-started layout into one object of non-null references. The layout
 * includes an email input with its error view, a privacy tip with an anchor view, and a
 * notifications checkbox row. inflate produces the tree and passes it to bind. bind looks up ten
 * required children in order and either builds the instance or throws, naming the first absent ID.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.renriria.ui.RenriRiaCheckboxRowComponent;
import com.mivaria.nova.renriria.ui.RenriRiaEmailInputComponent;
import com.mivaria.nova.login.ui.InputErrorComponent;

public final class GetStartedLayoutBaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasCardView getStartedClonedCard;

  @NonNull
  public final CanvasTextView getStartedDesc;

  @NonNull
  public final RenriRiaEmailInputComponent getStartedEmailInputComponent;

  @NonNull
  public final InputErrorComponent getStartedEmailInputError;

  @NonNull
  public final CanvasTextView getStartedFootnote;

  @NonNull
  public final BuddyTip getStartedPrivacyWarning;

  /**
   * Typed only as View; the binding exposes nothing more specific for it.
   */
  @NonNull
  public final View getStartedPrivacyWarningAnchor;

  @NonNull
  public final CanvasTextView getStartedTitle;

  @NonNull
  public final RenriRiaCheckboxRowComponent receiveAppNotificationsCheckbox;

  /**
   * Private, so instances come only from bind; it stores references unchecked because bind has
   * already rejected any null.
   */
  private GetStartedLayoutBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasCardView getStartedClonedCard, @NonNull CanvasTextView getStartedDesc,
      @NonNull RenriRiaEmailInputComponent getStartedEmailInputComponent,
      @NonNull InputErrorComponent getStartedEmailInputError,
      @NonNull CanvasTextView getStartedFootnote, @NonNull BuddyTip getStartedPrivacyWarning,
      @NonNull View getStartedPrivacyWarningAnchor, @NonNull CanvasTextView getStartedTitle,
      @NonNull RenriRiaCheckboxRowComponent receiveAppNotificationsCheckbox) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.getStartedClonedCard = getStartedClonedCard;
    this.getStartedDesc = getStartedDesc;
    this.getStartedEmailInputComponent = getStartedEmailInputComponent;
    this.getStartedEmailInputError = getStartedEmailInputError;
    this.getStartedFootnote = getStartedFootnote;
    this.getStartedPrivacyWarning = getStartedPrivacyWarning;
    this.getStartedPrivacyWarningAnchor = getStartedPrivacyWarningAnchor;
    this.getStartedTitle = getStartedTitle;
    this.receiveAppNotificationsCheckbox = receiveAppNotificationsCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent supplies layout params to the inflated root even when attachToParent is
   * false. Attaching is done afterwards by hand.
   */
  @NonNull
  public static GetStartedLayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_started_layout_base, parent, false);
    // parent is used without a null check, so attachToParent set to true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required descendant of rootView by ID in a fixed order. Any absence stops at the
   * first missing one. rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static GetStartedLayoutBaseBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so after a break it holds the ID that was not found.
    int id;
    // Every failed check breaks out of this block to the exception below; only a full run reaches
    // the return.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.get_started_cloned_card;
      CanvasCardView getStartedClonedCard = ViewBindings.findChildViewById(rootView, id);
      if (getStartedClonedCard == null) {
        break missingId;
      }

      id = R.id.get_started_desc;
      CanvasTextView getStartedDesc = ViewBindings.findChildViewById(rootView, id);
      if (getStartedDesc == null) {
        break missingId;
      }

      id = R.id.get_started_email_input_component;
      RenriRiaEmailInputComponent getStartedEmailInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (getStartedEmailInputComponent == null) {
        break missingId;
      }

      id = R.id.get_started_email_input_error;
      InputErrorComponent getStartedEmailInputError = ViewBindings.findChildViewById(rootView, id);
      if (getStartedEmailInputError == null) {
        break missingId;
      }

      id = R.id.get_started_footnote;
      CanvasTextView getStartedFootnote = ViewBindings.findChildViewById(rootView, id);
      if (getStartedFootnote == null) {
        break missingId;
      }

      // Example: with the privacy warning absent but the seven views before it present, id holds
      // this warning's ID at the break, the anchor and the later lookups never run, and the
      // message names the warning.
      id = R.id.get_started_privacy_warning;
      BuddyTip getStartedPrivacyWarning = ViewBindings.findChildViewById(rootView, id);
      if (getStartedPrivacyWarning == null) {
        break missingId;
      }

      id = R.id.get_started_privacy_warning_anchor;
      View getStartedPrivacyWarningAnchor = ViewBindings.findChildViewById(rootView, id);
      if (getStartedPrivacyWarningAnchor == null) {
        break missingId;
      }

      id = R.id.get_started_title;
      CanvasTextView getStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (getStartedTitle == null) {
        break missingId;
      }

      id = R.id.receive_app_notifications_checkbox;
      RenriRiaCheckboxRowComponent receiveAppNotificationsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (receiveAppNotificationsCheckbox == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new GetStartedLayoutBaseBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          getStartedClonedCard, getStartedDesc, getStartedEmailInputComponent,
          getStartedEmailInputError, getStartedFootnote, getStartedPrivacyWarning,
          getStartedPrivacyWarningAnchor, getStartedTitle, receiveAppNotificationsCheckbox);
    }
    // Converts the ID of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
