/*
 * Holds typed references to the views of the edit-contact details layout, so screen code can reach
 * them without its own ID lookups. inflate builds the layout and hands its root to bind. bind
 * finds each required child by ID, stops at the first one that is absent and throws a
 * NullPointerException naming it; otherwise it passes them all to the private constructor. The
 * constructor stores them in final fields, so a binding never changes after bind returns, and
 * getRoot gives back the root it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.BaseContactSpinnerComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactEmailInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactNameInputComponent;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactPhoneInputComponent;
import com.mivaria.nova.transfers.emt.manage.editcontact.ui.SecurityQuestionInputComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Only bind creates instances, since the constructor is private. bind refuses to construct one
 * when any lookup fails, so every public field is non-null once an instance exists.
 */
public final class EditContactDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final NestedScrollView detailsScroll;

  @NonNull
  public final ContactEmailInputComponent emailInputComponent;

  @NonNull
  public final ContactNameInputComponent nameInputComponent;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final ContactPhoneInputComponent phoneInputComponent;

  @NonNull
  public final SecurityQuestionInputComponent securityQuestionInputComponent;

  @NonNull
  public final BaseContactSpinnerComponent notifyComponent;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  @NonNull
  public final CanvasButton saveChangesButton;

  /**
   * Declared as a plain View, so a view of any class under its ID satisfies the lookup in bind.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent titleBarComponent;

  private EditContactDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull NestedScrollView detailsScroll,
      @NonNull ContactEmailInputComponent emailInputComponent,
      @NonNull ContactNameInputComponent nameInputComponent,
      @NonNull OfflineComponent offlineComponent,
      @NonNull ContactPhoneInputComponent phoneInputComponent,
      @NonNull SecurityQuestionInputComponent securityQuestionInputComponent,
      @NonNull BaseContactSpinnerComponent notifyComponent,
      @NonNull ServiceDownComponent serviceDownComponent,
      @NonNull CanvasButton saveChangesButton, @NonNull View shadowHeader,
      @NonNull TitleBarComponent titleBarComponent) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.detailsScroll = detailsScroll;
    this.emailInputComponent = emailInputComponent;
    this.nameInputComponent = nameInputComponent;
    this.offlineComponent = offlineComponent;
    this.phoneInputComponent = phoneInputComponent;
    this.securityQuestionInputComponent = securityQuestionInputComponent;
    this.notifyComponent = notifyComponent;
    this.serviceDownComponent = serviceDownComponent;
    this.saveChangesButton = saveChangesButton;
    this.shadowHeader = shadowHeader;
    this.titleBarComponent = titleBarComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. With attachToParent true the parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static EditContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than parent. The parent still supplies layout parameters, and bind needs that root both to
    // cast it and to search beneath it.
    View root = inflater.inflate(R.layout.fragment_edit_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view whose descendants carry all twelve IDs and which is itself a RelativeLayout,
   * since the result casts it. A wrong root type raises ClassCastException at the constructor
   * call, not the missing-view exception.
   */
  @NonNull
  public static EditContactDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the ID of the failing lookup
    // after a break.
    int id;
    // missingId is both a statement label and, further down, a local String; Java keeps labels and
    // variables apart, so both names coexist. Lookups run in alphabetical order of their ID names,
    // so if the spinner and the save button were both absent, only the spinner's ID would be
    // reported.
    missingId: {
      id = ViewIds.edit_contact_content_blocking_spinner;
      // findChildViewById returns null when no descendant has the ID. A view that exists but has
      // another class fails the implicit cast here with ClassCastException instead.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_details_scroll;
      NestedScrollView detailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailsScroll == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_details_service_down;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_details_titlebar;
      TitleBarComponent titleBarComponent = ViewBindings.findChildViewById(rootView, id);
      if (titleBarComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_email_input_component;
      ContactEmailInputComponent emailInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (emailInputComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_name_input_component;
      ContactNameInputComponent nameInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (nameInputComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_phone_input_component;
      ContactPhoneInputComponent phoneInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_question_input_component;
      SecurityQuestionInputComponent securityQuestionInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionInputComponent == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_save_changes_button;
      CanvasButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = ViewIds.edit_contact_shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = ViewIds.edit_notify_component;
      BaseContactSpinnerComponent notifyComponent = ViewBindings.findChildViewById(rootView, id);
      if (notifyComponent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The arguments follow constructor order,
      // not lookup order.
      return new EditContactDetailsBinding((RelativeLayout) rootView, contentBlockingSpinner,
          detailsScroll, emailInputComponent, nameInputComponent, offlineComponent,
          phoneInputComponent, securityQuestionInputComponent, notifyComponent, serviceDownComponent,
          saveChangesButton, shadowHeader, titleBarComponent);
    }
    // getResourceName yields the full package:type/entry form of id, for example ending in
    // edit_contact_save_changes_button when only the save button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
