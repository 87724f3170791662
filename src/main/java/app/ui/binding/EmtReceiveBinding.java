/*
 * Gives typed, final references to the twenty required child views of
 * R.layout.fragment_emt_receive, including two action buttons, the amount and message text pairs,
 * a combo component and its card, and the title bar. inflate builds the layout and forwards its
 * root to bind, which resolves each id under that root and only then calls the private
 * constructor. A missing id ends bind with an exception naming it, so callers never see a
 * half-filled binding, and all fields stay fixed after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.transfers.emt.ui.EmtComboComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class EmtReceiveBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, matching the cast in bind; getRoot hands out this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasButton continueAction;

  @NonNull
  public final CanvasButton declineAction;

  /**
   * dividerLine, dividerLineSecond and receiveDivider are plain View fields. bind requires all
   * three ids, so removing a divider from the layout makes binding throw unless its lookup is
   * removed too.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLineSecond;

  @NonNull
  public final ImageView emtHeaderIcon;

  /**
   * The fields from receiveAmount through receiveTitleBar are bound from ids with an extra emt_
   * prefix, for example receiveAmount from R.id.emt_receive_amount. Search the layout by id, not
   * by field name.
   */
  @NonNull
  public final CanvasTextView receiveAmount;

  @NonNull
  public final CanvasTextView receiveAmountTitle;

  /**
   * receiveComboUserComponent and receiveComboUserComponentRoot come from two separate ids, each
   * searched under rootView. Binding therefore does not depend on whether one is nested inside the
   * other.
   */
  @NonNull
  public final EmtComboComponent receiveComboUserComponent;

  @NonNull
  public final CanvasCardView receiveComboUserComponentRoot;

  @NonNull
  public final View receiveDivider;

  @NonNull
  public final ImageView receiveIncomingIcon;

  @NonNull
  public final CanvasTextView receiveLegalName;

  @NonNull
  public final CanvasTextView receiveMessage;

  @NonNull
  public final CanvasTextView receiveMessageTitle;

  @NonNull
  public final NestedScrollView receiveScrollView;

  @NonNull
  public final CanvasTextView receiveTitle;

  @NonNull
  public final TitleBarComponent receiveTitleBar;

  /**
   * Its id, received_from_title, lacks the emt_ prefix, which is why bind checks it last.
   */
  @NonNull
  public final CanvasTextView receivedFromTitle;

  /**
   * Parameters follow the order in which bind resolves the views. Seven are CanvasTextView, two
   * CanvasButton, two ImageView and three plain View, so a swapped argument compiles and binds the
   * wrong view without any error.
   */
  private EmtReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasButton continueAction, @NonNull CanvasButton declineAction,
      @NonNull View dividerLine, @NonNull View dividerLineSecond, @NonNull ImageView emtHeaderIcon,
      @NonNull CanvasTextView receiveAmount, @NonNull CanvasTextView receiveAmountTitle,
      @NonNull EmtComboComponent receiveComboUserComponent,
      @NonNull CanvasCardView receiveComboUserComponentRoot, @NonNull View receiveDivider,
      @NonNull ImageView receiveIncomingIcon, @NonNull CanvasTextView receiveLegalName,
      @NonNull CanvasTextView receiveMessage, @NonNull CanvasTextView receiveMessageTitle,
      @NonNull NestedScrollView receiveScrollView, @NonNull CanvasTextView receiveTitle,
      @NonNull TitleBarComponent receiveTitleBar, @NonNull CanvasTextView receivedFromTitle) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.continueAction = continueAction;
    this.declineAction = declineAction;
    this.dividerLine = dividerLine;
    this.dividerLineSecond = dividerLineSecond;
    this.emtHeaderIcon = emtHeaderIcon;
    this.receiveAmount = receiveAmount;
    this.receiveAmountTitle = receiveAmountTitle;
    this.receiveComboUserComponent = receiveComboUserComponent;
    this.receiveComboUserComponentRoot = receiveComboUserComponentRoot;
    this.receiveDivider = receiveDivider;
    this.receiveIncomingIcon = receiveIncomingIcon;
    this.receiveLegalName = receiveLegalName;
    this.receiveMessage = receiveMessage;
    this.receiveMessageTitle = receiveMessageTitle;
    this.receiveScrollView = receiveScrollView;
    this.receiveTitle = receiveTitle;
    this.receiveTitleBar = receiveTitleBar;
    this.receivedFromTitle = receivedFromTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater, so parent only lends layout parameters, then calls addView
   * itself when attachToParent is set. A null parent with attachToParent true fails at addView.
   * Because bind runs after that, a missing id throws while the root is already in parent.
   */
  @NonNull
  public static EmtReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emt_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from any inflation, but it must be a ConstraintLayout, since the constructor
   * call casts it after all twenty lookups succeed.
   */
  @NonNull
  public static EmtReceiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Ids are checked in alphabetical order of name: button_container, content_blocking_spinner,
    // continue_action, decline_action, divider_line and divider_line_second, then the emt_* ids,
    // then received_from_title. If emt_receive_amount and received_from_title are both missing,
    // the break at emt_receive_amount comes first and only that name is reported.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.continue_action;
      CanvasButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.decline_action;
      CanvasButton declineAction = ViewBindings.findChildViewById(rootView, id);
      if (declineAction == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // divider_line_second sorts after divider_line because a name that is a prefix of another
      // orders first. A missing divider_line is therefore reported ahead of it.
      id = R.id.divider_line_second;
      View dividerLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineSecond == null) {
        break missingId;
      }

      id = R.id.emt_header_icon;
      ImageView emtHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (emtHeaderIcon == null) {
        break missingId;
      }

      id = R.id.emt_receive_amount;
      CanvasTextView receiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmount == null) {
        break missingId;
      }

      id = R.id.emt_receive_amount_title;
      CanvasTextView receiveAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountTitle == null) {
        break missingId;
      }

      id = R.id.emt_receive_combo_user_component;
      EmtComboComponent receiveComboUserComponent = ViewBindings.findChildViewById(rootView, id);
      if (receiveComboUserComponent == null) {
        break missingId;
      }

      id = R.id.emt_receive_combo_user_component_root;
      CanvasCardView receiveComboUserComponentRoot = ViewBindings.findChildViewById(rootView, id);
      if (receiveComboUserComponentRoot == null) {
        break missingId;
      }

      id = R.id.emt_receive_divider;
      View receiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (receiveDivider == null) {
        break missingId;
      }

      id = R.id.emt_receive_incoming_icon;
      ImageView receiveIncomingIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiveIncomingIcon == null) {
        break missingId;
      }

      id = R.id.emt_receive_legal_name;
      CanvasTextView receiveLegalName = ViewBindings.findChildViewById(rootView, id);
      if (receiveLegalName == null) {
        break missingId;
      }

      id = R.id.emt_receive_message;
      CanvasTextView receiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiveMessage == null) {
        break missingId;
      }

      id = R.id.emt_receive_message_title;
      CanvasTextView receiveMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveMessageTitle == null) {
        break missingId;
      }

      id = R.id.emt_receive_scroll_view;
      NestedScrollView receiveScrollView = ViewBindings.findChildViewById(rootView, id);
      if (receiveScrollView == null) {
        break missingId;
      }

      id = R.id.emt_receive_title;
      CanvasTextView receiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitle == null) {
        break missingId;
      }

      id = R.id.emt_receive_title_bar;
      TitleBarComponent receiveTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitleBar == null) {
        break missingId;
      }

      id = R.id.received_from_title;
      CanvasTextView receivedFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (receivedFromTitle == null) {
        break missingId;
      }

      return new EmtReceiveBinding((ConstraintLayout) rootView, buttonContainer,
          contentBlockingSpinner, continueAction, declineAction, dividerLine, dividerLineSecond,
          emtHeaderIcon, receiveAmount, receiveAmountTitle, receiveComboUserComponent,
          receiveComboUserComponentRoot, receiveDivider, receiveIncomingIcon, receiveLegalName,
          receiveMessage, receiveMessageTitle, receiveScrollView, receiveTitle, receiveTitleBar,
          receivedFromTitle);
    }
    // The message uses the full package:type/entry name from getResourceName, ending in
    // id/emt_receive_title_bar when that view is the one missing. An id with no resource name
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
