/*
 * Gives typed, final references to the root ConstraintLayout and twenty-two descendants of the
 * fragment_emt_deposit_money_confirmation layout. inflate creates the tree and forwards it to
 * bind, which searches for each child by ID in a fixed order. It builds the binding through the
 * private constructor only when all twenty-two are found. A single absent view makes bind throw,
 * so any binding that exists has every field filled, and those fields are assigned once and never
 * change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.CustomCardView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

@SuppressWarnings("ALL")
public final class EmtDepositConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root is only cast, never searched for by ID, so the layout's top
   * element must itself be a ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its ID, emt_confirmation_date, lacks the deposit part the other IDs share, which is why it
   * sorts first and is the first view bind looks for.
   */
  @NonNull
  public final CanvasTextView emtConfirmationDate;

  @NonNull
  public final GenericAccountNameComponent emtDepositConfirmationAccount;

  /**
   * A CanvasTextView separate from emtDepositConfirmationAccount, which is a
   * GenericAccountNameComponent; each is found by its own ID, third and second in the search
   * order.
   */
  @NonNull
  public final CanvasTextView emtDepositConfirmationAccountBalance;

  /**
   * Declared as plain View, like the other three divider fields and shadowHeader, so callers get
   * only base View methods unless they cast.
   */
  @NonNull
  public final View emtDepositConfirmationAccountDivider;

  @NonNull
  public final CanvasTextView emtDepositConfirmationAmount;

  /**
   * One of two LinearLayout fields; both are found by ID among the root's descendants, so neither
   * can be the root, which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout emtDepositConfirmationAmountContainer;

  @NonNull
  public final View emtDepositConfirmationAmountDateDivider;

  @NonNull
  public final View emtDepositConfirmationBalanceDateDivider;

  @NonNull
  public final LinearLayout emtDepositConfirmationDateContainer;

  @NonNull
  public final View emtDepositConfirmationEmailDivider;

  @NonNull
  public final CanvasTextView emtDepositConfirmationFromName;

  @NonNull
  public final CanvasTextView emtDepositConfirmationFromTitle;

  @NonNull
  public final ImageView emtDepositConfirmationIcon;

  @NonNull
  public final CanvasTextView emtDepositConfirmationMessage;

  @NonNull
  public final CanvasTextView emtDepositConfirmationMessageTitle;

  @NonNull
  public final CanvasTextView emtDepositConfirmationReferenceNumber;

  @NonNull
  public final CustomCardView emtDepositConfirmationReferenceNumberCard;

  /**
   * The only CanvasButton field; it is required like the others, so a layout without it cannot be
   * bound at all.
   */
  @NonNull
  public final CanvasButton emtDepositConfirmationReturnToHome;

  @NonNull
  public final CanvasTextView emtDepositConfirmationTitle;

  @NonNull
  public final CanvasTextView emtDepositConfirmationToTitle;

  /**
   * The only TitleBarComponent field; its ID sorts after every emt_deposit_ ID, so it is checked
   * twenty-first.
   */
  @NonNull
  public final TitleBarComponent emtReceiveTitleBar;

  /**
   * The shadow_header ID name is not specific to this layout. findChildViewById searches only
   * below the given root, so a view with the same ID in another tree is never picked up.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Twenty-two child parameters follow the root, ten of them CanvasTextView and five plain View.
   * The compiler therefore cannot catch two same-typed arguments passed in swapped order.
   */
  private EmtDepositConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView emtConfirmationDate,
      @NonNull GenericAccountNameComponent emtDepositConfirmationAccount,
      @NonNull CanvasTextView emtDepositConfirmationAccountBalance,
      @NonNull View emtDepositConfirmationAccountDivider,
      @NonNull CanvasTextView emtDepositConfirmationAmount,
      @NonNull LinearLayout emtDepositConfirmationAmountContainer,
      @NonNull View emtDepositConfirmationAmountDateDivider,
      @NonNull View emtDepositConfirmationBalanceDateDivider,
      @NonNull LinearLayout emtDepositConfirmationDateContainer,
      @NonNull View emtDepositConfirmationEmailDivider,
      @NonNull CanvasTextView emtDepositConfirmationFromName,
      @NonNull CanvasTextView emtDepositConfirmationFromTitle,
      @NonNull ImageView emtDepositConfirmationIcon,
      @NonNull CanvasTextView emtDepositConfirmationMessage,
      @NonNull CanvasTextView emtDepositConfirmationMessageTitle,
      @NonNull CanvasTextView emtDepositConfirmationReferenceNumber,
      @NonNull CustomCardView emtDepositConfirmationReferenceNumberCard,
      @NonNull CanvasButton emtDepositConfirmationReturnToHome,
      @NonNull CanvasTextView emtDepositConfirmationTitle,
      @NonNull CanvasTextView emtDepositConfirmationToTitle,
      @NonNull TitleBarComponent emtReceiveTitleBar, @NonNull View shadowHeader) {
    // Stores each argument as given; no null check happens here because bind has already rejected
    // every missing view.
    this.rootView = rootView;
    this.emtConfirmationDate = emtConfirmationDate;
    this.emtDepositConfirmationAccount = emtDepositConfirmationAccount;
    this.emtDepositConfirmationAccountBalance = emtDepositConfirmationAccountBalance;
    this.emtDepositConfirmationAccountDivider = emtDepositConfirmationAccountDivider;
    this.emtDepositConfirmationAmount = emtDepositConfirmationAmount;
    this.emtDepositConfirmationAmountContainer = emtDepositConfirmationAmountContainer;
    this.emtDepositConfirmationAmountDateDivider = emtDepositConfirmationAmountDateDivider;
    this.emtDepositConfirmationBalanceDateDivider = emtDepositConfirmationBalanceDateDivider;
    this.emtDepositConfirmationDateContainer = emtDepositConfirmationDateContainer;
    this.emtDepositConfirmationEmailDivider = emtDepositConfirmationEmailDivider;
    this.emtDepositConfirmationFromName = emtDepositConfirmationFromName;
    this.emtDepositConfirmationFromTitle = emtDepositConfirmationFromTitle;
    this.emtDepositConfirmationIcon = emtDepositConfirmationIcon;
    this.emtDepositConfirmationMessage = emtDepositConfirmationMessage;
    this.emtDepositConfirmationMessageTitle = emtDepositConfirmationMessageTitle;
    this.emtDepositConfirmationReferenceNumber = emtDepositConfirmationReferenceNumber;
    this.emtDepositConfirmationReferenceNumberCard = emtDepositConfirmationReferenceNumberCard;
    this.emtDepositConfirmationReturnToHome = emtDepositConfirmationReturnToHome;
    this.emtDepositConfirmationTitle = emtDepositConfirmationTitle;
    this.emtDepositConfirmationToTitle = emtDepositConfirmationToTitle;
    this.emtReceiveTitleBar = emtReceiveTitleBar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtDepositConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent supplies layout parameters from it, while false keeps the view
    // unattached. addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_emt_deposit_money_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call searches the root's descendants once per field, up to twenty-two searches, so
   * keeping the returned binding is cheaper than binding again.
   */
  @NonNull
  public static EmtDepositConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id holding the ID that was missing. Success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      // The searches follow the alphabetical order of the IDs and stop at the first miss. If both
      // emt_deposit_confirmation_icon and emt_receive_title_bar are absent, the icon, checked
      // thirteenth, is reported, not the title bar, checked twenty-first.
      id = ViewIds.emt_confirmation_date;
      CanvasTextView emtConfirmationDate = ViewBindings.findChildViewById(rootView, id);
      if (emtConfirmationDate == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_account;
      GenericAccountNameComponent emtDepositConfirmationAccount = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationAccount == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_account_balance;
      CanvasTextView emtDepositConfirmationAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationAccountBalance == null) {
        break missingId;
      }

      // Divider lookups are as strict as the text lookups: a divider removed from the layout makes
      // bind throw even though it is a plain View with no content of its own.
      id = ViewIds.emt_deposit_confirmation_account_divider;
      View emtDepositConfirmationAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationAccountDivider == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_amount;
      CanvasTextView emtDepositConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationAmount == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_amount_container;
      LinearLayout emtDepositConfirmationAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationAmountContainer == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_amount_date_divider;
      View emtDepositConfirmationAmountDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationAmountDateDivider == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_balance_date_divider;
      View emtDepositConfirmationBalanceDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationBalanceDateDivider == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_date_container;
      LinearLayout emtDepositConfirmationDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationDateContainer == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_email_divider;
      View emtDepositConfirmationEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationEmailDivider == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_from_name;
      CanvasTextView emtDepositConfirmationFromName = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationFromName == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_from_title;
      CanvasTextView emtDepositConfirmationFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationFromTitle == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_icon;
      ImageView emtDepositConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationIcon == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_message;
      CanvasTextView emtDepositConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationMessage == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_message_title;
      CanvasTextView emtDepositConfirmationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationMessageTitle == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_reference_number;
      CanvasTextView emtDepositConfirmationReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationReferenceNumber == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_reference_number_card;
      CustomCardView emtDepositConfirmationReferenceNumberCard = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationReferenceNumberCard == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_return_to_home;
      CanvasButton emtDepositConfirmationReturnToHome = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationReturnToHome == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_title;
      CanvasTextView emtDepositConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationTitle == null) {
        break missingId;
      }

      id = ViewIds.emt_deposit_confirmation_to_title;
      CanvasTextView emtDepositConfirmationToTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositConfirmationToTitle == null) {
        break missingId;
      }

      id = ViewIds.emt_receive_title_bar;
      TitleBarComponent emtReceiveTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emtReceiveTitleBar == null) {
        break missingId;
      }

      // The last of the twenty-two checks; passing it means every field is non-null.
      id = ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. With this many same-typed views,
      // a swap would still compile but put one view into another's field.
      return new EmtDepositConfirmationBinding((ConstraintLayout) rootView, emtConfirmationDate,
          emtDepositConfirmationAccount, emtDepositConfirmationAccountBalance,
          emtDepositConfirmationAccountDivider, emtDepositConfirmationAmount,
          emtDepositConfirmationAmountContainer, emtDepositConfirmationAmountDateDivider,
          emtDepositConfirmationBalanceDateDivider, emtDepositConfirmationDateContainer,
          emtDepositConfirmationEmailDivider, emtDepositConfirmationFromName,
          emtDepositConfirmationFromTitle, emtDepositConfirmationIcon, emtDepositConfirmationMessage,
          emtDepositConfirmationMessageTitle, emtDepositConfirmationReferenceNumber,
          emtDepositConfirmationReferenceNumberCard, emtDepositConfirmationReturnToHome,
          emtDepositConfirmationTitle, emtDepositConfirmationToTitle, emtReceiveTitleBar,
          shadowHeader);
    }
    // getResourceName yields the full package:type/entry name of the missing ID, so the message
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
