/*
 * Wraps an inflated expandable card and holds typed references to its fifteen required child views
 * plus a nested binding for the additional-info section. inflate creates the card from its layout,
 * optionally appends it to a parent and hands the new root to bind; callers can also call bind on
 * a view they inflated themselves. bind looks up each id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. All references are final and
 * set once in the private constructor.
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

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field has passed a null check by then.
 */
public final class ExpandableCardBinding implements ViewBinding {
  /**
   * bind casts the given root to CanvasCardView, so a root of any other type fails with a
   * ClassCastException after all children were found.
   */
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final ImageView chevronDown;

  @NonNull
  public final ImageView chevronUp;

  /**
   * Looked up under creditor_insurance_expandable_cost_card_button but typed as CanvasTextView, so
   * only text-view methods are available without a cast.
   */
  @NonNull
  public final CanvasTextView creditorInsuranceCostButton;

  /**
   * The view found under expandable_card_additional_info_layout is exposed wrapped in an
   * ExpandableCardAdditionalInfoBinding rather than as a plain View.
   */
  @NonNull
  public final ExpandableCardAdditionalInfoBinding additionalInfo;

  @NonNull
  public final CanvasButton expandableCardButton;

  /**
   * Bound from expandable_card_header; several fields, such as infoText, leftIcon and title,
   * likewise drop the expandable_card prefix of their ids.
   */
  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final View expandableCardInfoDivider;

  @NonNull
  public final ImageView expandableCardInfoIcon;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final CanvasTextView infoText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final CanvasTextView linkMessage;

  @NonNull
  public final ConstraintLayout expandableCardMainLayout;

  @NonNull
  public final CanvasTextView message;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final CanvasTextView title;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * swap would still compile and put views in the wrong fields.
   */
  private ExpandableCardBinding(@NonNull CanvasCardView rootView, @NonNull ImageView chevronDown,
      @NonNull ImageView chevronUp, @NonNull CanvasTextView creditorInsuranceCostButton,
      @NonNull ExpandableCardAdditionalInfoBinding expandableCardAdditionalInfoLayout,
      @NonNull CanvasButton expandableCardButton, @NonNull ConstraintLayout expandableCardHeader,
      @NonNull View expandableCardInfoDivider, @NonNull ImageView expandableCardInfoIcon,
      @NonNull ConstraintLayout expandableCardInfoLayout,
      @NonNull CanvasTextView expandableCardInfoText, @NonNull ImageView expandableCardLeftIcon,
      @NonNull CanvasTextView expandableCardLinkMessage,
      @NonNull ConstraintLayout expandableCardMainLayout,
      @NonNull CanvasTextView expandableCardMessage,
      @NonNull LinearLayout expandableCardMessageContainer,
      @NonNull CanvasTextView expandableCardTitle) {
    this.rootView = rootView;
    this.chevronDown = chevronDown;
    this.chevronUp = chevronUp;
    this.creditorInsuranceCostButton = creditorInsuranceCostButton;
    this.additionalInfo = expandableCardAdditionalInfoLayout;
    this.expandableCardButton = expandableCardButton;
    this.cardHeader = expandableCardHeader;
    this.expandableCardInfoDivider = expandableCardInfoDivider;
    this.expandableCardInfoIcon = expandableCardInfoIcon;
    this.infoLayout = expandableCardInfoLayout;
    this.infoText = expandableCardInfoText;
    this.leftIcon = expandableCardLeftIcon;
    this.linkMessage = expandableCardLinkMessage;
    this.expandableCardMainLayout = expandableCardMainLayout;
    this.message = expandableCardMessage;
    this.messageContainer = expandableCardMessageContainer;
    this.title = expandableCardTitle;
  }

  /**
   * Returns the root with its concrete CanvasCardView type, so callers need no cast.
   */
  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent because the root is added with parent.addView;
   * with false, parent may be null and the card stays detached.
   */
  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is off, so the inflater can build the root's
    // layout parameters from it.
    View root = inflater.inflate(R.layout.view_expandable_card, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the card, so bind
    // receives the card and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Any null lookup breaks out to the error path below and skips the constructor; because the
    // lookups run in this order, only the first missing view is reported, e.g. with both chevrons
    // absent the message names chevron_down.
    missingId: {
      id = R.id.chevron_down;
      ImageView chevronDown = ViewBindings.findChildViewById(rootView, id);
      if (chevronDown == null) {
        break missingId;
      }

      id = R.id.chevron_up;
      ImageView chevronUp = ViewBindings.findChildViewById(rootView, id);
      if (chevronUp == null) {
        break missingId;
      }

      id = R.id.creditor_insurance_expandable_cost_card_button;
      CanvasTextView creditorInsuranceCostButton = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceCostButton == null) {
        break missingId;
      }

      id = R.id.expandable_card_additional_info_layout;
      View expandableCardAdditionalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardAdditionalInfoLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so this nested bind is never handed
      // null.
      ExpandableCardAdditionalInfoBinding binding_expandableCardAdditionalInfoLayout = ExpandableCardAdditionalInfoBinding.bind(expandableCardAdditionalInfoLayout);

      id = R.id.expandable_card_button;
      CanvasButton expandableCardButton = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardButton == null) {
        break missingId;
      }

      id = R.id.expandable_card_header;
      ConstraintLayout expandableCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardHeader == null) {
        break missingId;
      }

      id = R.id.expandable_card_info_divider;
      View expandableCardInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardInfoDivider == null) {
        break missingId;
      }

      id = R.id.expandable_card_info_icon;
      ImageView expandableCardInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardInfoIcon == null) {
        break missingId;
      }

      id = R.id.expandable_card_info_layout;
      ConstraintLayout expandableCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.expandable_card_info_text;
      CanvasTextView expandableCardInfoText = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardInfoText == null) {
        break missingId;
      }

      id = R.id.expandable_card_left_icon;
      ImageView expandableCardLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardLeftIcon == null) {
        break missingId;
      }

      id = R.id.expandable_card_link_message;
      CanvasTextView expandableCardLinkMessage = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardLinkMessage == null) {
        break missingId;
      }

      id = R.id.expandable_card_main_layout;
      ConstraintLayout expandableCardMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardMainLayout == null) {
        break missingId;
      }

      id = R.id.expandable_card_message;
      CanvasTextView expandableCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardMessage == null) {
        break missingId;
      }

      id = R.id.expandable_card_message_container;
      LinearLayout expandableCardMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardMessageContainer == null) {
        break missingId;
      }

      id = R.id.expandable_card_title;
      CanvasTextView expandableCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableCardTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast only at this point.
      return new ExpandableCardBinding((CanvasCardView) rootView, chevronDown, chevronUp,
          creditorInsuranceCostButton, binding_expandableCardAdditionalInfoLayout,
          expandableCardButton, expandableCardHeader, expandableCardInfoDivider,
          expandableCardInfoIcon, expandableCardInfoLayout, expandableCardInfoText,
          expandableCardLeftIcon, expandableCardLinkMessage, expandableCardMainLayout,
          expandableCardMessage, expandableCardMessageContainer, expandableCardTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
