/*
 * Holds typed references to the contact method selector's views: a title, a hint, a chevron, a
 * divider, the enclosing containers, and three rows that each pair a container with a radio
 * button. inflate builds the view tree from the layout and hands its root to bind. bind looks up
 * all twelve children by id in a fixed order and either returns a binding holding them or throws,
 * naming the first id it could not find. The constructor is private, so instances come only from
 * bind, and every public field of a binding refers to a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding for view_contact_method_selector that allows direct references to
 * its child views by id.
 */
public final class ContactMethodSelectorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type comes from the cast that
   * bind applies to the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final CanvasRadioButton emailRadioButton;

  @NonNull
  public final RelativeLayout emailTextContainer;

  @NonNull
  public final CanvasRadioButton emailTextRadioButton;

  @NonNull
  public final View listDivider;

  @NonNull
  public final ImageView selectorChevron;

  @NonNull
  public final LinearLayout selectorContainer;

  @NonNull
  public final CanvasTextView selectorHint;

  @NonNull
  public final RelativeLayout selectorMainContainer;

  @NonNull
  public final CanvasTextView selectorTitle;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final CanvasRadioButton textRadioButton;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private ContactMethodSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emailContainer, @NonNull CanvasRadioButton emailRadioButton,
      @NonNull RelativeLayout emailTextContainer, @NonNull CanvasRadioButton emailTextRadioButton,
      @NonNull View listDivider, @NonNull ImageView selectorChevron,
      @NonNull LinearLayout selectorContainer, @NonNull CanvasTextView selectorHint,
      @NonNull RelativeLayout selectorMainContainer, @NonNull CanvasTextView selectorTitle,
      @NonNull RelativeLayout textContainer, @NonNull CanvasRadioButton textRadioButton) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.emailRadioButton = emailRadioButton;
    this.emailTextContainer = emailTextContainer;
    this.emailTextRadioButton = emailTextRadioButton;
    this.listDivider = listDivider;
    this.selectorChevron = selectorChevron;
    this.selectorContainer = selectorContainer;
    this.selectorHint = selectorHint;
    this.selectorMainContainer = selectorMainContainer;
    this.selectorTitle = selectorTitle;
    this.textContainer = textContainer;
    this.textRadioButton = textRadioButton;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactMethodSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view rather than parent,
    // while parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_contact_method_selector, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view, which is
    // what bind must receive; callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any expected child is absent, so a layout that lacks one of the ids fails
    // here rather than later on a null field.
    return bind(root);
  }

  @NonNull
  public static ContactMethodSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the error path below, with
    // id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if the
      // first three are found and the fourth radio button is null, id still holds that button's id
      // when the block is left, and the message names it.
      id = R.ViewIds.contact_method_email_container;
      RelativeLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_email_radio_button;
      CanvasRadioButton emailRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (emailRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_email_text_container;
      RelativeLayout emailTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailTextContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_email_text_radio_button;
      CanvasRadioButton emailTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (emailTextRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_selector_chevron;
      ImageView selectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (selectorChevron == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_selector_container;
      LinearLayout selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_selector_hint;
      CanvasTextView selectorHint = ViewBindings.findChildViewById(rootView, id);
      if (selectorHint == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_selector_main_container;
      RelativeLayout selectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorMainContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_selector_title;
      CanvasTextView selectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorTitle == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_text_container;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_method_text_radio_button;
      CanvasRadioButton textRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (textRadioButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ContactMethodSelectorBinding((LinearLayout) rootView, emailContainer,
          emailRadioButton, emailTextContainer, emailTextRadioButton, listDivider, selectorChevron,
          selectorContainer, selectorHint, selectorMainContainer, selectorTitle, textContainer,
          textRadioButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, matching the
    // non-null fields the binding would otherwise have held.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
