/*
 * Gives typed, final access to the views of the fragment_contact_details layout, so callers avoid
 * repeated id lookups. inflate builds the view tree, optionally adds it to a parent, and hands the
 * new root to bind. bind finds each required child by id and stops at the first one that is
 * absent. Otherwise it passes every child and the cast root to the private constructor, so each
 * public field is set once, non-null, and points into the tree that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ContactDetailsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that class. A layout whose
   * top element is another class makes bind throw ClassCastException, but only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound to the id contact_details_auto_deposit; torviDexContainer and torviDexMessageIcon are
   * bound to ids with that same prefix. The field names do not match the id names, so trace these
   * fields in the layout by id.
   */
  @NonNull
  public final CanvasTextView torviDex;

  @NonNull
  public final LinearLayout torviDexContainer;

  @NonNull
  public final ImageView torviDexMessageIcon;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final CanvasTextView contactMethod;

  /**
   * deleteButton and editButton share the CanvasButton type, so only their ids in bind tell them
   * apart. Exchanging those ids would still compile and would silently swap the buttons.
   */
  @NonNull
  public final CanvasButton deleteButton;

  @NonNull
  public final CanvasButton editButton;

  @NonNull
  public final CanvasTextView email;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final CanvasTextView emailTitle;

  @NonNull
  public final CanvasTextView name;

  @NonNull
  public final CanvasTextView phoneNumber;

  @NonNull
  public final View phoneNumberDivider;

  @NonNull
  public final CanvasTextView phoneNumberTitle;

  @NonNull
  public final CanvasTextView question;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * spinner, serviceDown and shadowHeader use ids without the contact_details prefix, and other
   * bindings in this package also look up shadow_header and content_blocking_spinner. Each lookup
   * searches only rootView's tree, so a match for a shared name comes from there.
   */
  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final ServiceDownComponent serviceDown;

  @NonNull
  public final View shadowHeader;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given and
   * checks nothing, relying on bind to have rejected every null.
   */
  private ContactDetailsBinding(@NonNull RelativeLayout root, @NonNull CanvasTextView torviDex,
      @NonNull LinearLayout torviDexContainer, @NonNull ImageView torviDexMessageIcon,
      @NonNull Avatar avatar, @NonNull CanvasTextView contactMethod,
      @NonNull CanvasButton deleteButton, @NonNull CanvasButton editButton,
      @NonNull CanvasTextView email, @NonNull View emailDivider,
      @NonNull CanvasTextView emailTitle, @NonNull CanvasTextView name,
      @NonNull CanvasTextView phoneNumber, @NonNull View phoneNumberDivider,
      @NonNull CanvasTextView phoneNumberTitle, @NonNull CanvasTextView question,
      @NonNull LinearLayout questionContainer, @NonNull NestedScrollView scroll,
      @NonNull Space space1, @NonNull Space space2, @NonNull TitleBarComponent titleBar,
      @NonNull ContentBlockingSpinner spinner, @NonNull ServiceDownComponent serviceDown,
      @NonNull View shadowHeader) {
    this.root = root;
    this.torviDex = torviDex;
    this.torviDexContainer = torviDexContainer;
    this.torviDexMessageIcon = torviDexMessageIcon;
    this.avatar = avatar;
    this.contactMethod = contactMethod;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.email = email;
    this.emailDivider = emailDivider;
    this.emailTitle = emailTitle;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.phoneNumberDivider = phoneNumberDivider;
    this.phoneNumberTitle = phoneNumberTitle;
    this.question = question;
    this.questionContainer = questionContainer;
    this.scroll = scroll;
    this.space1 = space1;
    this.space2 = space2;
    this.titleBar = titleBar;
    this.spinner = spinner;
    this.serviceDown = serviceDown;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Narrows ViewBinding's View return type through a covariant override, so callers get
   * RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent, when non-null, to
    // build layout params for the root without adding it. parent may be null here.
    View root = inflater.inflate(R.layout.fragment_contact_details, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps the returned root as the layout's own
      // top view rather than parent, which bind needs. If attachToParent is true and parent is
      // null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout's ids, not only one built by inflate. Lookups
   * run in a fixed order and the first missing id ends the search, so when several views are
   * absent only the earliest in that order is reported.
   */
  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break leaves the block with id still set to the failed lookup, which is how the code after
    // the block learns what was missing. The return at the block's end is its only other exit.
    missingId: {
      id = R.ViewIds.contact_details_auto_deposit;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view with this id but an unrelated class throws ClassCastException here
      // instead of yielding null.
      CanvasTextView torviDex = ViewBindings.findChildViewById(rootView, id);
      if (torviDex == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_auto_deposit_container;
      LinearLayout torviDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (torviDexContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_auto_deposit_message_icon;
      ImageView torviDexMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (torviDexMessageIcon == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_contactMethod;
      CanvasTextView contactMethod = ViewBindings.findChildViewById(rootView, id);
      if (contactMethod == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_delete_button;
      CanvasButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_edit_button;
      CanvasButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_email;
      CanvasTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_email_title;
      CanvasTextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_name;
      CanvasTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_phone_number;
      CanvasTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_phone_number_divider;
      View phoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_phone_number_title;
      CanvasTextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_question;
      CanvasTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.ViewIds.contact_details_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Example: if every lookup up to contact_details_title_bar succeeds and
      // content_blocking_spinner is absent, the break fires with id equal to
      // R.ViewIds.content_blocking_spinner, and the message names that resource.
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.ViewIds.emt_contact_details_service_down;
      ServiceDownComponent serviceDown = ViewBindings.findChildViewById(rootView, id);
      if (serviceDown == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast runs only here, after all children are found, so a missing child is reported
      // ahead of a wrong root class.
      return new ContactDetailsBinding((RelativeLayout) rootView, torviDex, torviDexContainer,
          torviDexMessageIcon, avatar, contactMethod, deleteButton, editButton, email,
          emailDivider, emailTitle, name, phoneNumber, phoneNumberDivider, phoneNumberTitle,
          question, questionContainer, scroll, space1, space2, titleBar, spinner, serviceDown,
          shadowHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception rather than a null return, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
