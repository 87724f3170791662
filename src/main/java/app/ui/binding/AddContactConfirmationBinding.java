/*
 * Holds typed references to every view of the add-contact confirmation layout, so callers reach
 * them without their own findViewById calls. A caller gets an instance from inflate, which builds
 * the layout and hands its root to bind, or calls bind directly on a root that already exists.
 * bind looks up each child ID in a fixed order. Only when all are found does it pass them to the
 * private constructor, so every public field of a returned instance is non-null. The instance
 * keeps no other state and does no work after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implementing ViewBinding lets generic code treat this as a holder of a root view through
 * getRoot. All fields are final and are assigned once, in the constructor.
 */
public final class AddContactConfirmationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that type; getRoot hands back
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasButton addContact;

  /**
   * Filled from the add_contact_auto_deposit_container ID, not an ID that matches the field name,
   * so search for that ID when tracing this view in the layout.
   */
  @NonNull
  public final LinearLayout addContactTorviDexContainer;

  @NonNull
  public final ImageView addContactConfirmationIcon;

  /**
   * Filled from the add_contact_details_auto_deposit ID; as with the container above, the field
   * name and the ID name differ.
   */
  @NonNull
  public final CanvasTextView addContactDetailsTorviDex;

  @NonNull
  public final View addContactEmailDivider;

  @NonNull
  public final CanvasTextView addContactEmailText;

  @NonNull
  public final CanvasTextView addContactEmailTitle;

  @NonNull
  public final View addContactLegalNameDivider;

  @NonNull
  public final CanvasTextView addContactLegalNameText;

  @NonNull
  public final CanvasTextView addContactLegalNameTitle;

  @NonNull
  public final View addContactNameDivider;

  @NonNull
  public final CanvasTextView addContactNameText;

  @NonNull
  public final CanvasTextView addContactNameTitle;

  @NonNull
  public final View addContactNotifyMethodDivider;

  @NonNull
  public final CanvasTextView addContactNotifyMethodText;

  @NonNull
  public final CanvasTextView addContactNotifyMethodTitle;

  @NonNull
  public final View addContactPhoneNumberDivider;

  @NonNull
  public final CanvasTextView addContactPhoneNumberText;

  @NonNull
  public final CanvasTextView addContactPhoneNumberTitle;

  @NonNull
  public final CanvasTextView addContactTitle;

  @NonNull
  public final TitleBarComponent addContactsTitleBar;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, so the views it covers are shown or hidden together rather than one
   * by one.
   */
  @NonNull
  public final Group contactMethodGroup;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasButton editContact;

  /**
   * Another Group; its visibility spreads to the views it references in the same way as
   * contactMethodGroup.
   */
  @NonNull
  public final Group emailGroup;

  /**
   * Another Group that works like contactMethodGroup and emailGroup; the views it covers are set
   * in the layout, not here.
   */
  @NonNull
  public final Group phoneNumberGroup;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Many arguments share the type CanvasTextView, so the order here must match the call in bind
   * exactly. A swap would still compile but would wire the wrong view to a field.
   */
  private AddContactConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasButton addContact, @NonNull LinearLayout addContactTorviDexContainer,
      @NonNull ImageView addContactConfirmationIcon,
      @NonNull CanvasTextView addContactDetailsTorviDex, @NonNull View addContactEmailDivider,
      @NonNull CanvasTextView addContactEmailText, @NonNull CanvasTextView addContactEmailTitle,
      @NonNull View addContactLegalNameDivider, @NonNull CanvasTextView addContactLegalNameText,
      @NonNull CanvasTextView addContactLegalNameTitle, @NonNull View addContactNameDivider,
      @NonNull CanvasTextView addContactNameText, @NonNull CanvasTextView addContactNameTitle,
      @NonNull View addContactNotifyMethodDivider,
      @NonNull CanvasTextView addContactNotifyMethodText,
      @NonNull CanvasTextView addContactNotifyMethodTitle,
      @NonNull View addContactPhoneNumberDivider,
      @NonNull CanvasTextView addContactPhoneNumberText,
      @NonNull CanvasTextView addContactPhoneNumberTitle, @NonNull CanvasTextView addContactTitle,
      @NonNull TitleBarComponent addContactsTitleBar, @NonNull Group contactMethodGroup,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull CanvasButton editContact,
      @NonNull Group emailGroup, @NonNull Group phoneNumberGroup) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.addContactTorviDexContainer = addContactTorviDexContainer;
    this.addContactConfirmationIcon = addContactConfirmationIcon;
    this.addContactDetailsTorviDex = addContactDetailsTorviDex;
    this.addContactEmailDivider = addContactEmailDivider;
    this.addContactEmailText = addContactEmailText;
    this.addContactEmailTitle = addContactEmailTitle;
    this.addContactLegalNameDivider = addContactLegalNameDivider;
    this.addContactLegalNameText = addContactLegalNameText;
    this.addContactLegalNameTitle = addContactLegalNameTitle;
    this.addContactNameDivider = addContactNameDivider;
    this.addContactNameText = addContactNameText;
    this.addContactNameTitle = addContactNameTitle;
    this.addContactNotifyMethodDivider = addContactNotifyMethodDivider;
    this.addContactNotifyMethodText = addContactNotifyMethodText;
    this.addContactNotifyMethodTitle = addContactNotifyMethodTitle;
    this.addContactPhoneNumberDivider = addContactPhoneNumberDivider;
    this.addContactPhoneNumberText = addContactPhoneNumberText;
    this.addContactPhoneNumberTitle = addContactPhoneNumberTitle;
    this.addContactTitle = addContactTitle;
    this.addContactsTitleBar = addContactsTitleBar;
    this.contactMethodGroup = contactMethodGroup;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.editContact = editContact;
    this.emailGroup = emailGroup;
    this.phoneNumberGroup = phoneNumberGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_add_contact_confirmation with attachToRoot set to false. The parent, if
   * given, supplies layout parameters, but the inflater does not attach the view; attaching is
   * left to the explicit addView below.
   */
  @NonNull
  public static AddContactConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_contact_confirmation, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly. With a null parent and false, the view is inflated detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout that lacks any required ID fails here with the
    // NullPointerException that bind throws.
    return bind(root);
  }

  /**
   * Binds an existing view tree. rootView must be a LinearLayout, since it is cast to one at the
   * end, and must contain a descendant for each of the 26 IDs looked up below.
   */
  @NonNull
  public static AddContactConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // below the block. Because id is set before each lookup, it still holds the ID that was not
    // found when the break happens.
    missingId: {
      id = R.id.add_contact;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view matches. The null checks that follow each lookup rely on that null.
      CanvasButton addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.add_contact_auto_deposit_container;
      LinearLayout addContactTorviDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContactTorviDexContainer == null) {
        break missingId;
      }

      id = R.id.add_contact_confirmation_icon;
      ImageView addContactConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (addContactConfirmationIcon == null) {
        break missingId;
      }

      id = R.id.add_contact_details_auto_deposit;
      CanvasTextView addContactDetailsTorviDex = ViewBindings.findChildViewById(rootView, id);
      if (addContactDetailsTorviDex == null) {
        break missingId;
      }

      id = R.id.add_contact_email_divider;
      View addContactEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (addContactEmailDivider == null) {
        break missingId;
      }

      id = R.id.add_contact_email_text;
      CanvasTextView addContactEmailText = ViewBindings.findChildViewById(rootView, id);
      if (addContactEmailText == null) {
        break missingId;
      }

      // For example, if the layout lacks only this title, the block exits at this seventh check
      // with id equal to R.id.add_contact_email_title. No later view is looked up.
      id = R.id.add_contact_email_title;
      CanvasTextView addContactEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContactEmailTitle == null) {
        break missingId;
      }

      id = R.id.add_contact_legal_name_divider;
      View addContactLegalNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (addContactLegalNameDivider == null) {
        break missingId;
      }

      id = R.id.add_contact_legal_name_text;
      CanvasTextView addContactLegalNameText = ViewBindings.findChildViewById(rootView, id);
      if (addContactLegalNameText == null) {
        break missingId;
      }

      id = R.id.add_contact_legal_name_title;
      CanvasTextView addContactLegalNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContactLegalNameTitle == null) {
        break missingId;
      }

      id = R.id.add_contact_name_divider;
      View addContactNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (addContactNameDivider == null) {
        break missingId;
      }

      id = R.id.add_contact_name_text;
      CanvasTextView addContactNameText = ViewBindings.findChildViewById(rootView, id);
      if (addContactNameText == null) {
        break missingId;
      }

      id = R.id.add_contact_name_title;
      CanvasTextView addContactNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContactNameTitle == null) {
        break missingId;
      }

      id = R.id.add_contact_notify_method_divider;
      View addContactNotifyMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (addContactNotifyMethodDivider == null) {
        break missingId;
      }

      id = R.id.add_contact_notify_method_text;
      CanvasTextView addContactNotifyMethodText = ViewBindings.findChildViewById(rootView, id);
      if (addContactNotifyMethodText == null) {
        break missingId;
      }

      id = R.id.add_contact_notify_method_title;
      CanvasTextView addContactNotifyMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContactNotifyMethodTitle == null) {
        break missingId;
      }

      id = R.id.add_contact_phone_number_divider;
      View addContactPhoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (addContactPhoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.add_contact_phone_number_text;
      CanvasTextView addContactPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (addContactPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.add_contact_phone_number_title;
      CanvasTextView addContactPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContactPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.add_contact_title;
      CanvasTextView addContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContactTitle == null) {
        break missingId;
      }

      id = R.id.add_contacts_title_bar;
      TitleBarComponent addContactsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (addContactsTitleBar == null) {
        break missingId;
      }

      id = R.id.contact_method_group;
      Group contactMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactMethodGroup == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.edit_contact;
      CanvasButton editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.email_group;
      Group emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 26 views were found.
      id = R.id.phone_number_group;
      Group phoneNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberGroup == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type throws
      // ClassCastException here, after all lookups have passed, instead of the missing-view
      // exception.
      return new AddContactConfirmationBinding((LinearLayout) rootView, addContact,
          addContactTorviDexContainer, addContactConfirmationIcon, addContactDetailsTorviDex,
          addContactEmailDivider, addContactEmailText, addContactEmailTitle,
          addContactLegalNameDivider, addContactLegalNameText, addContactLegalNameTitle,
          addContactNameDivider, addContactNameText, addContactNameTitle,
          addContactNotifyMethodDivider, addContactNotifyMethodText, addContactNotifyMethodTitle,
          addContactPhoneNumberDivider, addContactPhoneNumberText, addContactPhoneNumberTitle,
          addContactTitle, addContactsTitleBar, contactMethodGroup, contentBlockingSpinner,
          editContact, emailGroup, phoneNumberGroup);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that has drifted from this class fail at bind time, not later at
    // some field access that would have found null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
