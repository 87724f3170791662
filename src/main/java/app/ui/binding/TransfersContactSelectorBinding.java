/*
 * Binds the transfers contact selector layout, a LinearLayout root with many typed children
 * including custom search, message and recipient-name components. inflate creates the layout and
 * passes the root to bind; bind resolves twenty children one after another by resource ID and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * ID not found. Every field is final and set once in the private constructor, so a binding keeps
 * pointing at the same views; changing the layout means keeping field, constructor parameter,
 * lookup and constructor call in step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.Search;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.transfers.emt.ui.RecipientNameComponent;

public final class TransfersContactSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addContactContainer;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View addNewContactDividerLine;

  @NonNull
  public final RecipientNameComponent contactAccountNameComponent;

  /**
   * addNewContactLayout and addContactContainer are distinct views with distinct IDs and different
   * layout types.
   */
  @NonNull
  public final ConstraintLayout addNewContactLayout;

  @NonNull
  public final CanvasTextView addNewContactHeader;

  @NonNull
  public final ImageView addNewContactLogo;

  @NonNull
  public final CanvasTextView addNewContactNumber;

  /**
   * A ConstraintLayout Barrier draws nothing itself; it is a helper that positions the views
   * constrained to it.
   */
  @NonNull
  public final Barrier contactNameBarrier;

  /**
   * Search is a custom input component; it is bound like any other view and is never null in a
   * returned binding.
   */
  @NonNull
  public final Search contactSearchComponent;

  @NonNull
  public final ImageView selectorChevron;

  @NonNull
  public final FrameLayout selectorDivider;

  @NonNull
  public final View selectorDividerLine;

  @NonNull
  public final CanvasTextView selectorEmptyResultMessage;

  @NonNull
  public final CanvasTextView selectorEmptyResultTitle;

  @NonNull
  public final CanvasTextView selectorErrorMsg;

  @NonNull
  public final CanvasTextView selectorHint;

  @NonNull
  public final LinearLayout selectorList;

  /**
   * A ConstraintLayout below the root, distinct from the LinearLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectorMainContainer;

  @NonNull
  public final AccountSelectorMessageComponent selectorMessageComponent;

  @NonNull
  public final CanvasTextView selectorTitle;

  /**
   * Seven parameters share the CanvasTextView type, so the compiler cannot catch two of them
   * swapped; the call in bind must pass arguments in exactly this order.
   */
  private TransfersContactSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addContactContainer, @NonNull View addNewContactDividerLine,
      @NonNull RecipientNameComponent contactAccountNameComponent,
      @NonNull ConstraintLayout addNewContactLayout, @NonNull CanvasTextView addNewContactHeader,
      @NonNull ImageView addNewContactLogo, @NonNull CanvasTextView addNewContactNumber,
      @NonNull Barrier contactNameBarrier, @NonNull Search contactSearchComponent,
      @NonNull ImageView selectorChevron, @NonNull FrameLayout selectorDivider,
      @NonNull View selectorDividerLine, @NonNull CanvasTextView selectorEmptyResultMessage,
      @NonNull CanvasTextView selectorEmptyResultTitle, @NonNull CanvasTextView selectorErrorMsg,
      @NonNull CanvasTextView selectorHint, @NonNull LinearLayout selectorList,
      @NonNull ConstraintLayout selectorMainContainer,
      @NonNull AccountSelectorMessageComponent selectorMessageComponent,
      @NonNull CanvasTextView selectorTitle) {
    this.rootView = rootView;
    this.addContactContainer = addContactContainer;
    this.addNewContactDividerLine = addNewContactDividerLine;
    this.contactAccountNameComponent = contactAccountNameComponent;
    this.addNewContactLayout = addNewContactLayout;
    this.addNewContactHeader = addNewContactHeader;
    this.addNewContactLogo = addNewContactLogo;
    this.addNewContactNumber = addNewContactNumber;
    this.contactNameBarrier = contactNameBarrier;
    this.contactSearchComponent = contactSearchComponent;
    this.selectorChevron = selectorChevron;
    this.selectorDivider = selectorDivider;
    this.selectorDividerLine = selectorDividerLine;
    this.selectorEmptyResultMessage = selectorEmptyResultMessage;
    this.selectorEmptyResultTitle = selectorEmptyResultTitle;
    this.selectorErrorMsg = selectorErrorMsg;
    this.selectorHint = selectorHint;
    this.selectorList = selectorList;
    this.selectorMainContainer = selectorMainContainer;
    this.selectorMessageComponent = selectorMessageComponent;
    this.selectorTitle = selectorTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers need no cast when using the root as a
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersContactSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params; adding to parent happens below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_transfers_contact_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersContactSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first, then looks it up; a break leaves id holding the failing ID, so
    // the error below names the first missing view in this order, and later views are never
    // checked.
    missingId: {
      id = R.id.transfers_add_contact_container;
      LinearLayout addContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContactContainer == null) {
        break missingId;
      }

      id = R.id.transfers_add_new_contact_divider_line;
      // Any view type is accepted here, so this check fails only if no descendant carries the ID.
      View addNewContactDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactDividerLine == null) {
        break missingId;
      }

      id = R.id.transfers_contact_account_name_component;
      // The generic result is cast to RecipientNameComponent on assignment; a different view class
      // under this ID throws ClassCastException instead of the missing-ID error.
      RecipientNameComponent contactAccountNameComponent = ViewBindings.findChildViewById(rootView, id);
      if (contactAccountNameComponent == null) {
        break missingId;
      }

      id = R.id.transfers_contact_add_new_contact;
      ConstraintLayout addNewContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactLayout == null) {
        break missingId;
      }

      id = R.id.transfers_contact_add_new_contact_header;
      CanvasTextView addNewContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactHeader == null) {
        break missingId;
      }

      id = R.id.transfers_contact_add_new_contact_logo;
      ImageView addNewContactLogo = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactLogo == null) {
        break missingId;
      }

      id = R.id.transfers_contact_add_new_contact_number;
      CanvasTextView addNewContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (addNewContactNumber == null) {
        break missingId;
      }

      id = R.id.transfers_contact_name_barrier;
      // A Barrier is found by ID like any view, so the layout must give it this ID even though it
      // draws nothing.
      Barrier contactNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contactNameBarrier == null) {
        break missingId;
      }

      id = R.id.transfers_contact_search_component;
      Search contactSearchComponent = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchComponent == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_chevron;
      ImageView selectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (selectorChevron == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_divider;
      // selectorDivider is a FrameLayout and selectorDividerLine below is a plain View, so they
      // are separate lookups with separate IDs.
      FrameLayout selectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectorDivider == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_divider_line;
      View selectorDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (selectorDividerLine == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_empty_result_message;
      CanvasTextView selectorEmptyResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (selectorEmptyResultMessage == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_empty_result_title;
      CanvasTextView selectorEmptyResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorEmptyResultTitle == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_error_msg;
      CanvasTextView selectorErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (selectorErrorMsg == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_hint;
      CanvasTextView selectorHint = ViewBindings.findChildViewById(rootView, id);
      if (selectorHint == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_list;
      LinearLayout selectorList = ViewBindings.findChildViewById(rootView, id);
      if (selectorList == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_main_container;
      ConstraintLayout selectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorMainContainer == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_message_component;
      // As with the other custom components, the assignment casts the result, so the layout must
      // declare this ID on an AccountSelectorMessageComponent.
      AccountSelectorMessageComponent selectorMessageComponent = ViewBindings.findChildViewById(rootView, id);
      if (selectorMessageComponent == null) {
        break missingId;
      }

      id = R.id.transfers_contact_selector_title;
      CanvasTextView selectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorTitle == null) {
        break missingId;
      }

      // Arguments follow the lookup order, which matches the constructor parameters one for one;
      // the root cast to LinearLayout runs only after all twenty lookups succeed.
      return new TransfersContactSelectorBinding((LinearLayout) rootView, addContactContainer,
          addNewContactDividerLine, contactAccountNameComponent, addNewContactLayout,
          addNewContactHeader, addNewContactLogo, addNewContactNumber, contactNameBarrier,
          contactSearchComponent, selectorChevron, selectorDivider, selectorDividerLine,
          selectorEmptyResultMessage, selectorEmptyResultTitle, selectorErrorMsg, selectorHint,
          selectorList, selectorMainContainer, selectorMessageComponent, selectorTitle);
    }
    // getResourceName gives the package:type/entry name, so the exception message reads as a
    // resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
