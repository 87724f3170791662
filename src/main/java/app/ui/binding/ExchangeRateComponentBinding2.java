/*
 * Binds the exchange rate widget's views into one object of typed, non-null references, for a
 * layout whose views are inflated straight into a caller-supplied parent. inflate adds the
 * layout's views to that parent and then calls bind on the parent itself, so the parent becomes
 * the binding's root. bind resolves 27 children by id in a fixed order. The first child that
 * cannot be found ends the search and is named in a NullPointerException; otherwise every
 * reference goes to the private constructor. If the parent already holds other views with these
 * ids, the lookups may return those instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.ui.components.ShimmerComponent;

public final class ExchangeRateComponentBinding2 implements ViewBinding {
  /**
   * Not necessarily a view from the layout. Through inflate it is the parent passed in, and
   * through bind it is whatever view the caller supplies, so its type is plain View and no cast is
   * made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerLineHorizontal;

  @NonNull
  public final CanvasTextView exchangeRateTitle;

  @NonNull
  public final CanvasTextView exchangeRateValue;

  /**
   * Each amount is held both as an editable field and as a separate display text view. The binding
   * keeps both and does not decide which one is shown.
   */
  @NonNull
  public final CanvasEditText theyReceiveAmount;

  @NonNull
  public final CanvasTextView theyReceiveAmountDisplay;

  @NonNull
  public final CanvasTextView theyReceiveTitle;

  @NonNull
  public final CanvasEditText youSendAmount;

  @NonNull
  public final CanvasTextView youSendAmountDisplay;

  @NonNull
  public final CanvasTextView youSendTitle;

  @NonNull
  public final CanvasTextView defaultLabel;

  @NonNull
  public final AccountSelectorMessageComponent errorComponent;

  @NonNull
  public final CanvasTextView expiredLabel;

  @NonNull
  public final CanvasTextView noTimerExpiryLabel;

  @NonNull
  public final ShimmerComponent exchangeRateShimmer;

  @NonNull
  public final FrameLayout exchangeRateShimmerLayout;

  @NonNull
  public final CanvasTextView timerExpiryLabel;

  @NonNull
  public final FrameLayout timerExpiryLabelContainer;

  @NonNull
  public final ImageView receiveCurrencyFlag;

  @NonNull
  public final ImageView sendCurrencyFlag;

  @NonNull
  public final View theyReceiveDivider;

  @NonNull
  public final ShimmerComponent theyReceiveShimmer;

  /**
   * Found as a descendant of rootView, so it is a different object from getRoot(). Through
   * inflate, getRoot() is the parent, and this card is among the views the layout added beneath
   * it.
   */
  @NonNull
  public final CanvasCardView exchangeRateRoot;

  @NonNull
  public final ImageView showHideTimerIcon;

  @NonNull
  public final CanvasTextView showHideTimerText;

  /**
   * A Guideline is a View subclass, so it is resolved and null-checked like every other child,
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final View youSendDivider;

  @NonNull
  public final ShimmerComponent youSendShimmer;

  /**
   * Assigns the root plus 27 children without checks. Its only caller is bind, which passes them
   * in the order it resolved them and has already rejected nulls.
   */
  private ExchangeRateComponentBinding2(@NonNull View rootView,
      @NonNull View dividerLineHorizontal, @NonNull CanvasTextView exchangeRateTitle,
      @NonNull CanvasTextView exchangeRateValue, @NonNull CanvasEditText theyReceiveAmount,
      @NonNull CanvasTextView theyReceiveAmountDisplay, @NonNull CanvasTextView theyReceiveTitle,
      @NonNull CanvasEditText youSendAmount, @NonNull CanvasTextView youSendAmountDisplay,
      @NonNull CanvasTextView youSendTitle, @NonNull CanvasTextView defaultLabel,
      @NonNull AccountSelectorMessageComponent errorComponent,
      @NonNull CanvasTextView expiredLabel, @NonNull CanvasTextView noTimerExpiryLabel,
      @NonNull ShimmerComponent exchangeRateShimmer,
      @NonNull FrameLayout exchangeRateShimmerLayout, @NonNull CanvasTextView timerExpiryLabel,
      @NonNull FrameLayout timerExpiryLabelContainer, @NonNull ImageView receiveCurrencyFlag,
      @NonNull ImageView sendCurrencyFlag, @NonNull View theyReceiveDivider,
      @NonNull ShimmerComponent theyReceiveShimmer, @NonNull CanvasCardView exchangeRateRoot,
      @NonNull ImageView showHideTimerIcon, @NonNull CanvasTextView showHideTimerText,
      @NonNull Guideline verticalGuideline, @NonNull View youSendDivider,
      @NonNull ShimmerComponent youSendShimmer) {
    this.rootView = rootView;
    this.dividerLineHorizontal = dividerLineHorizontal;
    this.exchangeRateTitle = exchangeRateTitle;
    this.exchangeRateValue = exchangeRateValue;
    this.theyReceiveAmount = theyReceiveAmount;
    this.theyReceiveAmountDisplay = theyReceiveAmountDisplay;
    this.theyReceiveTitle = theyReceiveTitle;
    this.youSendAmount = youSendAmount;
    this.youSendAmountDisplay = youSendAmountDisplay;
    this.youSendTitle = youSendTitle;
    this.defaultLabel = defaultLabel;
    this.errorComponent = errorComponent;
    this.expiredLabel = expiredLabel;
    this.noTimerExpiryLabel = noTimerExpiryLabel;
    this.exchangeRateShimmer = exchangeRateShimmer;
    this.exchangeRateShimmerLayout = exchangeRateShimmerLayout;
    this.timerExpiryLabel = timerExpiryLabel;
    this.timerExpiryLabelContainer = timerExpiryLabelContainer;
    this.receiveCurrencyFlag = receiveCurrencyFlag;
    this.sendCurrencyFlag = sendCurrencyFlag;
    this.theyReceiveDivider = theyReceiveDivider;
    this.theyReceiveShimmer = theyReceiveShimmer;
    this.exchangeRateRoot = exchangeRateRoot;
    this.showHideTimerIcon = showHideTimerIcon;
    this.showHideTimerText = showHideTimerText;
    this.verticalGuideline = verticalGuideline;
    this.youSendDivider = youSendDivider;
    this.youSendShimmer = youSendShimmer;
  }

  /**
   * Returns the parent when the binding came from inflate, so removing or replacing getRoot()
   * affects the caller's container, not just this widget.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: the layout is always attached, so a parent is required.
   */
  @NonNull
  public static ExchangeRateComponentBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with
    // the message parent, rather than further on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null. Its return value is
    // the parent itself, so it can be ignored and parent handed to bind directly.
    inflater.inflate(R.layout.view_transfer_exchange_rate_component, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants include all 27 ids. Called directly, it must be given the
   * container the layout was added to, not one of the added views.
   */
  @NonNull
  public static ExchangeRateComponentBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the shared error path below the block. The block cannot end
    // without a break, because its last statement is the return.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, with both
      // the divider and the you-send shimmer absent, only divider_line_horizontal is named.
      id = R.ViewIds.divider_line_horizontal;
      View dividerLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineHorizontal == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_exchange_rate_title;
      CanvasTextView exchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateTitle == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_exchange_rate_value;
      CanvasTextView exchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateValue == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_they_receive_amount;
      CanvasEditText theyReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (theyReceiveAmount == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_they_receive_amount_display_field;
      CanvasTextView theyReceiveAmountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (theyReceiveAmountDisplay == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_they_receive_title;
      CanvasTextView theyReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (theyReceiveTitle == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_you_send_amount;
      CanvasEditText youSendAmount = ViewBindings.findChildViewById(rootView, id);
      if (youSendAmount == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_you_send_amount_display_field;
      CanvasTextView youSendAmountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (youSendAmountDisplay == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_component_you_send_title;
      CanvasTextView youSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (youSendTitle == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_default_label;
      CanvasTextView defaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultLabel == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_error_component;
      AccountSelectorMessageComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_expired_label;
      CanvasTextView expiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiredLabel == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_no_timer_expiry_label;
      CanvasTextView noTimerExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (noTimerExpiryLabel == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_shimmer_component;
      ShimmerComponent exchangeRateShimmer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateShimmer == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_shimmer_layout;
      FrameLayout exchangeRateShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateShimmerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_timer_expiry_label;
      CanvasTextView timerExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerExpiryLabel == null) {
        break missingId;
      }

      id = R.ViewIds.exchange_rate_timer_expiry_label_container;
      FrameLayout timerExpiryLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerExpiryLabelContainer == null) {
        break missingId;
      }

      id = R.ViewIds.receive_currency_flag;
      ImageView receiveCurrencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (receiveCurrencyFlag == null) {
        break missingId;
      }

      id = R.ViewIds.send_currency_flag;
      ImageView sendCurrencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (sendCurrencyFlag == null) {
        break missingId;
      }

      id = R.ViewIds.they_receive_edit_divider_line_horizontal;
      View theyReceiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (theyReceiveDivider == null) {
        break missingId;
      }

      id = R.ViewIds.they_receive_shimmer_component;
      ShimmerComponent theyReceiveShimmer = ViewBindings.findChildViewById(rootView, id);
      if (theyReceiveShimmer == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_exchange_rate_component_root;
      CanvasCardView exchangeRateRoot = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateRoot == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_exchange_rate_show_hide_timer_icon;
      ImageView showHideTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (showHideTimerIcon == null) {
        break missingId;
      }

      id = R.ViewIds.transfer_exchange_rate_show_hide_timer_text;
      CanvasTextView showHideTimerText = ViewBindings.findChildViewById(rootView, id);
      if (showHideTimerText == null) {
        break missingId;
      }

      id = R.ViewIds.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.ViewIds.you_send_edit_divider_line_horizontal;
      View youSendDivider = ViewBindings.findChildViewById(rootView, id);
      if (youSendDivider == null) {
        break missingId;
      }

      id = R.ViewIds.you_send_shimmer_component;
      ShimmerComponent youSendShimmer = ViewBindings.findChildViewById(rootView, id);
      if (youSendShimmer == null) {
        break missingId;
      }

      // Reached only with every lookup non-null. The argument order must match the constructor's
      // parameter order: many parameters share a type such as CanvasTextView, so a swap would
      // still compile and bind the wrong views.
      return new ExchangeRateComponentBinding2(rootView, dividerLineHorizontal, exchangeRateTitle,
          exchangeRateValue, theyReceiveAmount, theyReceiveAmountDisplay, theyReceiveTitle,
          youSendAmount, youSendAmountDisplay, youSendTitle, defaultLabel, errorComponent,
          expiredLabel, noTimerExpiryLabel, exchangeRateShimmer, exchangeRateShimmerLayout,
          timerExpiryLabel, timerExpiryLabelContainer, receiveCurrencyFlag, sendCurrencyFlag,
          theyReceiveDivider, theyReceiveShimmer, exchangeRateRoot, showHideTimerIcon,
          showHideTimerText, verticalGuideline, youSendDivider, youSendShimmer);
    }
    // Example: if exchange_rate_expired_label is absent, the first eleven lookups succeed and the
    // twelfth returns null. The break then skips the remaining fifteen lookups and the
    // constructor, and id still names the expired label's resource for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
