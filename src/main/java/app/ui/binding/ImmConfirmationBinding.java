/*
 * Wraps an inflated confirmation screen layout and exposes each of its required child views as a
 * typed final field. Callers either call inflate, which inflates
 * R.layout.fragment_imm_confirmation and hands the result to bind, or call bind directly on a view
 * they already have. bind looks up every child by resource ID, stops at the first one it cannot
 * find, and throws with that ID's resource name. Only when every lookup succeeds does it call the
 * private constructor, so an instance never holds a null view.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Each public field is resolved once in bind and never reassigned. Code that shows or hides parts
 * of the screen therefore works on these references instead of calling findViewById again.
 */
public final class ImmConfirmationBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it here, so a layout whose root is another class fails in
   * bind, not later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.bank_account_container. The field names mostly follow their IDs, but the IDs
   * that begin with imm_ map to fields that begin with im. For example,
   * R.id.imm_confirmation_account is stored in imConfirmationAccount.
   */
  @NonNull
  public final ConstraintLayout bankAccountContainer;

  @NonNull
  public final ConstraintLayout bankNameContainer;

  @NonNull
  public final ConstraintLayout bankRoutingContainer;

  /**
   * Typed as GenericAccountNameComponent. The result of the generic lookup in bind is cast to this
   * type on assignment, so a view of any other class under R.id.imm_confirmation_account raises
   * ClassCastException there.
   */
  @NonNull
  public final GenericAccountNameComponent imConfirmationAccount;

  @NonNull
  public final CanvasTextView imConfirmationAccountBalance;

  /**
   * Like the other divider fields, this is typed as a plain View, so no cast in bind can fail for
   * it; only its presence under R.id.imm_confirmation_account_divider is checked.
   */
  @NonNull
  public final View imConfirmationAccountDivider;

  @NonNull
  public final CanvasTextView imConfirmationAccountTitle;

  @NonNull
  public final View imConfirmationAmountDateDivider;

  @NonNull
  public final View imConfirmationAnswerDivider;

  @NonNull
  public final CanvasTextView imConfirmationBankName;

  @NonNull
  public final CanvasTextView imConfirmationBankTitle;

  /**
   * A ConstraintLayout found under R.id.imm_confirmation_breakdown_container. It is a separate
   * view from the root, even though both share this class.
   */
  @NonNull
  public final ConstraintLayout imConfirmationBreakdownContainer;

  @NonNull
  public final CanvasTextView imConfirmationDate;

  /**
   * The LinearLayout fields are looked up by their own IDs, just like the text views bound near
   * them. Hiding one of these containers does not clear or replace the references to any views it
   * holds.
   */
  @NonNull
  public final LinearLayout imConfirmationDateContainer;

  @NonNull
  public final CanvasTextView imConfirmationExchangeRate;

  @NonNull
  public final CanvasTextView imConfirmationFlatFee;

  @NonNull
  public final CanvasTextView imConfirmationFlatFeeTitle;

  /**
   * The one ImageView in the binding, bound to R.id.imm_confirmation_icon.
   */
  @NonNull
  public final ImageView imConfirmationIcon;

  @NonNull
  public final CanvasTextView imConfirmationPurpose;

  @NonNull
  public final LinearLayout imConfirmationPurposeContainer;

  @NonNull
  public final LinearLayout imConfirmationRateContainer;

  @NonNull
  public final CanvasTextView imConfirmationReceiveAmount;

  @NonNull
  public final LinearLayout imConfirmationReceiveContainer;

  @NonNull
  public final View imConfirmationRecipientDivider;

  @NonNull
  public final CanvasTextView imConfirmationRecipientName;

  /**
   * A CanvasCardView bound to R.id.imm_confirmation_reference_number_card. A view of a different
   * class under that ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CanvasCardView imConfirmationReferenceNumberCard;

  /**
   * This field, imConfirmationSendAnother and imCopyReferenceNumberButton are the three
   * CanvasButton fields. The binding attaches no listeners, so callers must set their click
   * handling after binding.
   */
  @NonNull
  public final CanvasButton imConfirmationReturnToHome;

  @NonNull
  public final CanvasTextView imConfirmationRoutingCode;

  @NonNull
  public final CanvasTextView imConfirmationRoutingCodeTitle;

  @NonNull
  public final CanvasTextView imConfirmationSendAmount;

  @NonNull
  public final CanvasButton imConfirmationSendAnother;

  @NonNull
  public final LinearLayout imConfirmationSendContainer;

  @NonNull
  public final CanvasTextView imConfirmationTitle;

  @NonNull
  public final CanvasTextView imConfirmationToAccount;

  @NonNull
  public final CanvasTextView imConfirmationToAccountTitle;

  @NonNull
  public final CanvasTextView imConfirmationTotalAmountValue;

  @NonNull
  public final CanvasButton imCopyReferenceNumberButton;

  @NonNull
  public final View imPurposeDivider;

  @NonNull
  public final CanvasTextView imRecipientCountry;

  @NonNull
  public final CanvasTextView imRecipientTitle;

  @NonNull
  public final CanvasTextView imReferenceNumberTitle;

  @NonNull
  public final CanvasTextView imReferenceNumberValue;

  /**
   * Typed as a plain View, so bind only checks that R.id.shadow_header exists.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * The last view bind looks up. If every other ID is present but this one is missing, the
   * exception names R.id.title_bar.
   */
  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * parameters. Adding a view to the layout means adding a field, a parameter here, a lookup in
   * bind, and a matching argument in the return statement.
   */
  private ImmConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankAccountContainer, @NonNull ConstraintLayout bankNameContainer,
      @NonNull ConstraintLayout bankRoutingContainer,
      @NonNull GenericAccountNameComponent imConfirmationAccount,
      @NonNull CanvasTextView imConfirmationAccountBalance, @NonNull View imConfirmationAccountDivider,
      @NonNull CanvasTextView imConfirmationAccountTitle,
      @NonNull View imConfirmationAmountDateDivider, @NonNull View imConfirmationAnswerDivider,
      @NonNull CanvasTextView imConfirmationBankName,
      @NonNull CanvasTextView imConfirmationBankTitle,
      @NonNull ConstraintLayout imConfirmationBreakdownContainer,
      @NonNull CanvasTextView imConfirmationDate, @NonNull LinearLayout imConfirmationDateContainer,
      @NonNull CanvasTextView imConfirmationExchangeRate,
      @NonNull CanvasTextView imConfirmationFlatFee,
      @NonNull CanvasTextView imConfirmationFlatFeeTitle, @NonNull ImageView imConfirmationIcon,
      @NonNull CanvasTextView imConfirmationPurpose,
      @NonNull LinearLayout imConfirmationPurposeContainer,
      @NonNull LinearLayout imConfirmationRateContainer,
      @NonNull CanvasTextView imConfirmationReceiveAmount,
      @NonNull LinearLayout imConfirmationReceiveContainer,
      @NonNull View imConfirmationRecipientDivider,
      @NonNull CanvasTextView imConfirmationRecipientName,
      @NonNull CanvasCardView imConfirmationReferenceNumberCard,
      @NonNull CanvasButton imConfirmationReturnToHome,
      @NonNull CanvasTextView imConfirmationRoutingCode,
      @NonNull CanvasTextView imConfirmationRoutingCodeTitle,
      @NonNull CanvasTextView imConfirmationSendAmount,
      @NonNull CanvasButton imConfirmationSendAnother,
      @NonNull LinearLayout imConfirmationSendContainer,
      @NonNull CanvasTextView imConfirmationTitle,
      @NonNull CanvasTextView imConfirmationToAccount,
      @NonNull CanvasTextView imConfirmationToAccountTitle,
      @NonNull CanvasTextView imConfirmationTotalAmountValue,
      @NonNull CanvasButton imCopyReferenceNumberButton, @NonNull View imPurposeDivider,
      @NonNull CanvasTextView imRecipientCountry, @NonNull CanvasTextView imRecipientTitle,
      @NonNull CanvasTextView imReferenceNumberTitle,
      @NonNull CanvasTextView imReferenceNumberValue, @NonNull View shadowHeader,
      @NonNull TitleBarComponent titleBar) {
    // The constructor only stores references. It makes no null checks of its own, because bind has
    // already rejected any null before this point.
    this.rootView = rootView;
    this.bankAccountContainer = bankAccountContainer;
    this.bankNameContainer = bankNameContainer;
    this.bankRoutingContainer = bankRoutingContainer;
    this.imConfirmationAccount = imConfirmationAccount;
    this.imConfirmationAccountBalance = imConfirmationAccountBalance;
    this.imConfirmationAccountDivider = imConfirmationAccountDivider;
    this.imConfirmationAccountTitle = imConfirmationAccountTitle;
    this.imConfirmationAmountDateDivider = imConfirmationAmountDateDivider;
    this.imConfirmationAnswerDivider = imConfirmationAnswerDivider;
    this.imConfirmationBankName = imConfirmationBankName;
    this.imConfirmationBankTitle = imConfirmationBankTitle;
    this.imConfirmationBreakdownContainer = imConfirmationBreakdownContainer;
    this.imConfirmationDate = imConfirmationDate;
    this.imConfirmationDateContainer = imConfirmationDateContainer;
    this.imConfirmationExchangeRate = imConfirmationExchangeRate;
    this.imConfirmationFlatFee = imConfirmationFlatFee;
    this.imConfirmationFlatFeeTitle = imConfirmationFlatFeeTitle;
    this.imConfirmationIcon = imConfirmationIcon;
    this.imConfirmationPurpose = imConfirmationPurpose;
    this.imConfirmationPurposeContainer = imConfirmationPurposeContainer;
    this.imConfirmationRateContainer = imConfirmationRateContainer;
    this.imConfirmationReceiveAmount = imConfirmationReceiveAmount;
    this.imConfirmationReceiveContainer = imConfirmationReceiveContainer;
    this.imConfirmationRecipientDivider = imConfirmationRecipientDivider;
    this.imConfirmationRecipientName = imConfirmationRecipientName;
    this.imConfirmationReferenceNumberCard = imConfirmationReferenceNumberCard;
    this.imConfirmationReturnToHome = imConfirmationReturnToHome;
    this.imConfirmationRoutingCode = imConfirmationRoutingCode;
    this.imConfirmationRoutingCodeTitle = imConfirmationRoutingCodeTitle;
    this.imConfirmationSendAmount = imConfirmationSendAmount;
    this.imConfirmationSendAnother = imConfirmationSendAnother;
    this.imConfirmationSendContainer = imConfirmationSendContainer;
    this.imConfirmationTitle = imConfirmationTitle;
    this.imConfirmationToAccount = imConfirmationToAccount;
    this.imConfirmationToAccountTitle = imConfirmationToAccountTitle;
    this.imConfirmationTotalAmountValue = imConfirmationTotalAmountValue;
    this.imCopyReferenceNumberButton = imCopyReferenceNumberButton;
    this.imPurposeDivider = imPurposeDivider;
    this.imRecipientCountry = imRecipientCountry;
    this.imRecipientTitle = imRecipientTitle;
    this.imReferenceNumberTitle = imReferenceNumberTitle;
    this.imReferenceNumberValue = imReferenceNumberValue;
    this.shadowHeader = shadowHeader;
    this.titleBar = titleBar;
  }

  /**
   * Satisfies ViewBinding by returning the root passed to bind, narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the confirmation layout and binds it in one step. When attachToParent is true, parent
   * must not be null, because parent.addView is then called on it.
   */
  @NonNull
  public static ImmConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when parent is given. The parent is still used
    // to build the root's layout parameters, and the returned view is then the inflated root
    // itself rather than the parent. That matters because bind casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_imm_confirmation, parent, false);
    // Attaching happens here, after inflation, so the result is the same as inflating with
    // attachment while bind still receives the layout root. If parent is null and this flag is
    // true, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the view has just been added to parent. If the layout lacks a required
    // ID, the view stays attached to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Turns an existing view into a binding. rootView must be the root of this layout, or of one
   * with the same IDs and a ConstraintLayout root. A view of another class fails the cast at the
   * return statement, after all the lookups have run.
   */
  @NonNull
  public static ImmConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block gives every failed lookup one exit. A break skips the return and
    // continues after the closing brace of the block, where the message is built. Falling out of
    // the block normally cannot happen, because its last statement returns.
    missingId: {
      // id is assigned before each lookup, not after, so that at any break it still holds the ID
      // that was just searched for. That is the ID the error message reports.
      id = R.id.bank_account_container;
      // findChildViewById returns null when it finds no view with that ID, rather than throwing.
      // That null result is what the check below turns into the missing-ID exception.
      ConstraintLayout bankAccountContainer = ViewBindings.findChildViewById(rootView, id);
      // Each lookup is followed by the same null test. Leaving one out would pass a null into a
      // field marked NonNull, which would then fail only when the screen first uses it.
      if (bankAccountContainer == null) {
        break missingId;
      }

      id = R.id.bank_name_container;
      ConstraintLayout bankNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankNameContainer == null) {
        break missingId;
      }

      id = R.id.bank_routing_container;
      ConstraintLayout bankRoutingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankRoutingContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_account;
      // The assignment to a GenericAccountNameComponent local performs the cast. Here a wrong view
      // class throws ClassCastException rather than the missing-ID NullPointerException.
      GenericAccountNameComponent imConfirmationAccount = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationAccount == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_account_balance;
      CanvasTextView imConfirmationAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationAccountBalance == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_account_divider;
      // Views typed as plain View, like this divider, only need to exist; any subclass found under
      // the ID is accepted.
      View imConfirmationAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationAccountDivider == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_account_title;
      CanvasTextView imConfirmationAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationAccountTitle == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_amount_date_divider;
      View imConfirmationAmountDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationAmountDateDivider == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_answer_divider;
      View imConfirmationAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationAnswerDivider == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_bank_name;
      CanvasTextView imConfirmationBankName = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationBankName == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_bank_title;
      CanvasTextView imConfirmationBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationBankTitle == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_breakdown_container;
      ConstraintLayout imConfirmationBreakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationBreakdownContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_date;
      CanvasTextView imConfirmationDate = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationDate == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_date_container;
      LinearLayout imConfirmationDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationDateContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_exchange_rate;
      CanvasTextView imConfirmationExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationExchangeRate == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_flat_fee;
      CanvasTextView imConfirmationFlatFee = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationFlatFee == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_flat_fee_title;
      CanvasTextView imConfirmationFlatFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationFlatFeeTitle == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_icon;
      // Lookups run in the order of the constructor parameters, not in layout order. For example,
      // if only R.id.imm_confirmation_icon and R.id.title_bar were absent, the exception would
      // name the icon, because it is checked first.
      ImageView imConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationIcon == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_purpose;
      CanvasTextView imConfirmationPurpose = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationPurpose == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_purpose_container;
      LinearLayout imConfirmationPurposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationPurposeContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_rate_container;
      LinearLayout imConfirmationRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationRateContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_receive_amount;
      CanvasTextView imConfirmationReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationReceiveAmount == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_receive_container;
      LinearLayout imConfirmationReceiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationReceiveContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_recipient_divider;
      View imConfirmationRecipientDivider = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationRecipientDivider == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_recipient_name;
      CanvasTextView imConfirmationRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationRecipientName == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_reference_number_card;
      // Cast on assignment to CanvasCardView, so the view under this ID must be that class or a
      // subclass of it.
      CanvasCardView imConfirmationReferenceNumberCard = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationReferenceNumberCard == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_return_to_home;
      // The CanvasButton lookups differ from the text views only in their target type. Changing
      // the class of a view in the layout means changing the local type here and the field type
      // above.
      CanvasButton imConfirmationReturnToHome = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationReturnToHome == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_routing_code;
      CanvasTextView imConfirmationRoutingCode = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationRoutingCode == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_routing_code_title;
      CanvasTextView imConfirmationRoutingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationRoutingCodeTitle == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_send_amount;
      CanvasTextView imConfirmationSendAmount = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationSendAmount == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_send_another;
      CanvasButton imConfirmationSendAnother = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationSendAnother == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_send_container;
      LinearLayout imConfirmationSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationSendContainer == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_title;
      CanvasTextView imConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_to_account;
      CanvasTextView imConfirmationToAccount = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationToAccount == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_to_account_title;
      CanvasTextView imConfirmationToAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationToAccountTitle == null) {
        break missingId;
      }

      id = R.id.imm_confirmation_total_amount_value;
      CanvasTextView imConfirmationTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (imConfirmationTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.imm_copy_reference_number_button;
      CanvasButton imCopyReferenceNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (imCopyReferenceNumberButton == null) {
        break missingId;
      }

      id = R.id.imm_purpose_divider;
      View imPurposeDivider = ViewBindings.findChildViewById(rootView, id);
      if (imPurposeDivider == null) {
        break missingId;
      }

      id = R.id.imm_recipient_country;
      CanvasTextView imRecipientCountry = ViewBindings.findChildViewById(rootView, id);
      if (imRecipientCountry == null) {
        break missingId;
      }

      id = R.id.imm_recipient_title;
      CanvasTextView imRecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (imRecipientTitle == null) {
        break missingId;
      }

      id = R.id.imm_reference_number_title;
      CanvasTextView imReferenceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (imReferenceNumberTitle == null) {
        break missingId;
      }

      id = R.id.imm_reference_number_value;
      CanvasTextView imReferenceNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (imReferenceNumberValue == null) {
        break missingId;
      }

      // shadow_header has no imm_ prefix, so its field name follows the ID directly, unlike most
      // of the views around it.
      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // A failure at this last lookup still exits through the same break. The return below runs
      // only after all the lookups above have returned non-null.
      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast of rootView is the final check: if the
      // root is not a ConstraintLayout, this throws ClassCastException, and none of the views
      // found above are kept.
      return new ImmConfirmationBinding((ConstraintLayout) rootView, bankAccountContainer,
          bankNameContainer, bankRoutingContainer, imConfirmationAccount,
          imConfirmationAccountBalance, imConfirmationAccountDivider, imConfirmationAccountTitle,
          imConfirmationAmountDateDivider, imConfirmationAnswerDivider, imConfirmationBankName,
          imConfirmationBankTitle, imConfirmationBreakdownContainer, imConfirmationDate,
          imConfirmationDateContainer, imConfirmationExchangeRate, imConfirmationFlatFee,
          imConfirmationFlatFeeTitle, imConfirmationIcon, imConfirmationPurpose,
          imConfirmationPurposeContainer, imConfirmationRateContainer, imConfirmationReceiveAmount,
          imConfirmationReceiveContainer, imConfirmationRecipientDivider, imConfirmationRecipientName,
          imConfirmationReferenceNumberCard, imConfirmationReturnToHome, imConfirmationRoutingCode,
          imConfirmationRoutingCodeTitle, imConfirmationSendAmount, imConfirmationSendAnother,
          imConfirmationSendContainer, imConfirmationTitle, imConfirmationToAccount,
          imConfirmationToAccountTitle, imConfirmationTotalAmountValue, imCopyReferenceNumberButton,
          imPurposeDivider, imRecipientCountry, imRecipientTitle, imReferenceNumberTitle,
          imReferenceNumberValue, shadowHeader, titleBar);
    }
    // Converts the numeric ID left in id into its full resource name, of the form
    // package:id/entry. For example, a missing R.id.imm_confirmation_date is reported by name
    // rather than by number. getResourceName throws Resources.NotFoundException if the ID is
    // unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message begins with "Missing
    // required view with ID: ". Callers that catch it get the name of only the first missing view,
    // even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
