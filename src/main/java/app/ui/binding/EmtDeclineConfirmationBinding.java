/*
 * Holds typed references to the ten required views of the fragment_emt_decline_money_confirmation
 * layout, whose root is a LinearLayout. Callers either use inflate, which builds the hierarchy and
 * then hands it to bind, or call bind on a hierarchy that already exists. bind looks up each id in
 * a fixed order and builds an instance only when every view is found; otherwise it throws, naming
 * the first absent id. All fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot.
 */
public final class EmtDeclineConfirmationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView emtDeclineConfirmationAmount;

  @NonNull
  public final CanvasTextView emtDeclineConfirmationAmountTitle;

  @NonNull
  public final CanvasTextView emtDeclineConfirmationFromName;

  @NonNull
  public final View emtDeclineConfirmationFromNameDivider;

  @NonNull
  public final CanvasTextView emtDeclineConfirmationFromTitle;

  @NonNull
  public final ImageView emtDeclineConfirmationIcon;

  @NonNull
  public final CanvasTextView emtDeclineConfirmationTitle;

  @NonNull
  public final CanvasButton emtDepositConfirmationReturnToHome;

  @NonNull
  public final TitleBarComponent emtReceiveTitleBar;

  @NonNull
  public final View shadowHeader;

  /**
   * Performs no checks of its own; bind, the only caller shown, passes views it has already found
   * to be non-null.
   */
  private EmtDeclineConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView emtDeclineConfirmationAmount,
      @NonNull CanvasTextView emtDeclineConfirmationAmountTitle,
      @NonNull CanvasTextView emtDeclineConfirmationFromName,
      @NonNull View emtDeclineConfirmationFromNameDivider,
      @NonNull CanvasTextView emtDeclineConfirmationFromTitle,
      @NonNull ImageView emtDeclineConfirmationIcon,
      @NonNull CanvasTextView emtDeclineConfirmationTitle,
      @NonNull CanvasButton emtDepositConfirmationReturnToHome,
      @NonNull TitleBarComponent emtReceiveTitleBar, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.emtDeclineConfirmationAmount = emtDeclineConfirmationAmount;
    this.emtDeclineConfirmationAmountTitle = emtDeclineConfirmationAmountTitle;
    this.emtDeclineConfirmationFromName = emtDeclineConfirmationFromName;
    this.emtDeclineConfirmationFromNameDivider = emtDeclineConfirmationFromNameDivider;
    this.emtDeclineConfirmationFromTitle = emtDeclineConfirmationFromTitle;
    this.emtDeclineConfirmationIcon = emtDeclineConfirmationIcon;
    this.emtDeclineConfirmationTitle = emtDeclineConfirmationTitle;
    this.emtDepositConfirmationReturnToHome = emtDepositConfirmationReturnToHome;
    this.emtReceiveTitleBar = emtReceiveTitleBar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtDeclineConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_emt_decline_money_confirmation, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static EmtDeclineConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming exactly the view that came
    // back null. Example: if amount, amount title, from name, divider, from title and icon are
    // found but the title is not, id holds emt_decline_confirmation_title and the last three
    // lookups never run.
    missingId: {
      id = R.ViewIds.emt_decline_confirmation_amount;
      CanvasTextView emtDeclineConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationAmount == null) {
        break missingId;
      }

      id = R.ViewIds.emt_decline_confirmation_amount_title;
      CanvasTextView emtDeclineConfirmationAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationAmountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_decline_confirmation_from_name;
      CanvasTextView emtDeclineConfirmationFromName = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationFromName == null) {
        break missingId;
      }

      id = R.ViewIds.emt_decline_confirmation_from_name_divider;
      View emtDeclineConfirmationFromNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationFromNameDivider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_decline_confirmation_from_title;
      CanvasTextView emtDeclineConfirmationFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationFromTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_decline_confirmation_icon;
      ImageView emtDeclineConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationIcon == null) {
        break missingId;
      }

      id = R.ViewIds.emt_decline_confirmation_title;
      CanvasTextView emtDeclineConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDeclineConfirmationTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_confirmation_return_to_home;
      CanvasButton emtDepositConfirmationReturnToHome = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationReturnToHome == null) {
        break missingId;
      }

      id = R.ViewIds.emt_receive_title_bar;
      TitleBarComponent emtReceiveTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emtReceiveTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new EmtDeclineConfirmationBinding((LinearLayout) rootView,
          emtDeclineConfirmationAmount, emtDeclineConfirmationAmountTitle,
          emtDeclineConfirmationFromName, emtDeclineConfirmationFromNameDivider,
          emtDeclineConfirmationFromTitle, emtDeclineConfirmationIcon, emtDeclineConfirmationTitle,
          emtDepositConfirmationReturnToHome, emtReceiveTitleBar, shadowHeader);
    }
    // getResourceName turns the numeric id into a package:id/entry string for the message, and it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
