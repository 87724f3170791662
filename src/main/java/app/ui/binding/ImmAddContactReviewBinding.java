/*
 * Binds the views of the fragment_imm_add_contact_review layout to typed fields, so callers reach
 * them without their own id lookups. inflate builds the view tree and hands its root to bind,
 * which looks up 22 required children by id: 17 ImmReviewFieldComponent instances, plus a button,
 * a title text, a title image, a spinner and a title bar. bind either returns a binding with every
 * field set or throws, naming the first id it could not find. All fields are final and set once by
 * the private constructor, so an instance never changes after bind returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.transfers.imm.addcontact.ui.ImmReviewFieldComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot, while every
 * other view is exposed as a public final field rather than through a getter.
 */
public final class ImmAddContactReviewBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the given root to this type, so a
   * layout whose root is another ViewGroup fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImmReviewFieldComponent accountNumber;

  @NonNull
  public final ImmReviewFieldComponent accountType;

  /**
   * The only CanvasButton in the binding; nothing here sets listeners on it, so any click handling
   * must be attached by whoever uses the binding.
   */
  @NonNull
  public final CanvasButton addPayeeButton;

  @NonNull
  public final ImmReviewFieldComponent addressLine1;

  @NonNull
  public final ImmReviewFieldComponent addressLine2;

  @NonNull
  public final ImmReviewFieldComponent agentName;

  @NonNull
  public final ImmReviewFieldComponent buildingNumber;

  @NonNull
  public final ImmReviewFieldComponent country;

  @NonNull
  public final ImmReviewFieldComponent countrySubDivision;

  @NonNull
  public final ImmReviewFieldComponent dateOfBirth;

  @NonNull
  public final ImmReviewFieldComponent fullName;

  @NonNull
  public final ImmReviewFieldComponent nationalId;

  @NonNull
  public final ImmReviewFieldComponent nickname;

  @NonNull
  public final ImmReviewFieldComponent phoneNumber;

  @NonNull
  public final ImmReviewFieldComponent postalCode;

  @NonNull
  public final ImmReviewFieldComponent routingCode;

  @NonNull
  public final ImmReviewFieldComponent streetName;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImmReviewFieldComponent townName;

  /**
   * Looked up under the shared content_blocking_spinner id rather than an add_contact_review_ id;
   * ManageDayToDayAccountBinding looks up the same id name in its own layout.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final TitleBarComponent titleBar;

  private ImmAddContactReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImmReviewFieldComponent accountNumber,
      @NonNull ImmReviewFieldComponent accountType, @NonNull CanvasButton addPayeeButton,
      @NonNull ImmReviewFieldComponent addressLine1,
      @NonNull ImmReviewFieldComponent addressLine2,
      @NonNull ImmReviewFieldComponent agentName,
      @NonNull ImmReviewFieldComponent buildingNumber,
      @NonNull ImmReviewFieldComponent country,
      @NonNull ImmReviewFieldComponent countrySubDivision,
      @NonNull ImmReviewFieldComponent dateOfBirth,
      @NonNull ImmReviewFieldComponent fullName,
      @NonNull ImmReviewFieldComponent nationalId,
      @NonNull ImmReviewFieldComponent nickname,
      @NonNull ImmReviewFieldComponent phoneNumber,
      @NonNull ImmReviewFieldComponent postalCode,
      @NonNull ImmReviewFieldComponent routingCode,
      @NonNull ImmReviewFieldComponent streetName, @NonNull CanvasTextView title,
      @NonNull ImageView titleImage, @NonNull ImmReviewFieldComponent townName,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountType = accountType;
    this.addPayeeButton = addPayeeButton;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.agentName = agentName;
    this.buildingNumber = buildingNumber;
    this.country = country;
    this.countrySubDivision = countrySubDivision;
    this.dateOfBirth = dateOfBirth;
    this.fullName = fullName;
    this.nationalId = nationalId;
    this.nickname = nickname;
    this.phoneNumber = phoneNumber;
    this.postalCode = postalCode;
    this.routingCode = routingCode;
    this.streetName = streetName;
    this.title = title;
    this.titleImage = titleImage;
    this.townName = townName;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * the root is then added with parent.addView.
   */
  @NonNull
  public static ImmAddContactReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without attaching. Attaching separately below keeps the returned view the inflated root, not
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_imm_add_contact_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs exactly the lookups of a direct bind call, so a layout missing any required id throws
    // here as well.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. ViewBindings.findChildViewById searches below
   * rootView, not rootView itself, and its result is cast to the local's declared type, so a view
   * of another class under a matching id throws ClassCastException instead of being skipped.
   */
  @NonNull
  public static ImmAddContactReviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in alphabetical order of the id names, with the generic content_blocking_spinner
    // and title_bar ids last. Example: if both the nickname and town_name views are absent, the
    // nickname check runs first, so its id is the one reported.
    missingId: {
      id = ViewIds.add_contact_review_account_number;
      ImmReviewFieldComponent accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_account_type;
      ImmReviewFieldComponent accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_add_payee_button;
      CanvasButton addPayeeButton = ViewBindings.findChildViewById(rootView, id);
      if (addPayeeButton == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_address_line_1;
      ImmReviewFieldComponent addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_address_line_2;
      ImmReviewFieldComponent addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_agent_name;
      ImmReviewFieldComponent agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_building_number;
      ImmReviewFieldComponent buildingNumber = ViewBindings.findChildViewById(rootView, id);
      if (buildingNumber == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_country;
      ImmReviewFieldComponent country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_country_sub_division;
      ImmReviewFieldComponent countrySubDivision = ViewBindings.findChildViewById(rootView, id);
      if (countrySubDivision == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_date_of_birth;
      ImmReviewFieldComponent dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_full_name;
      ImmReviewFieldComponent fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_national_id;
      ImmReviewFieldComponent nationalId = ViewBindings.findChildViewById(rootView, id);
      if (nationalId == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_nickname;
      ImmReviewFieldComponent nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_phone_number;
      ImmReviewFieldComponent phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_postal_code;
      ImmReviewFieldComponent postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_routing_code;
      ImmReviewFieldComponent routingCode = ViewBindings.findChildViewById(rootView, id);
      if (routingCode == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_street_name;
      ImmReviewFieldComponent streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = ViewIds.add_contact_review_town_name;
      ImmReviewFieldComponent townName = ViewBindings.findChildViewById(rootView, id);
      if (townName == null) {
        break missingId;
      }

      // Unlike the ids above, this one and title_bar carry no add_contact_review_ prefix, so a
      // view declared under them anywhere below the root satisfies the check.
      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views; the cast assumes the layout root
      // is a ConstraintLayout.
      return new ImmAddContactReviewBinding((ConstraintLayout) rootView, accountNumber, accountType,
          addPayeeButton, addressLine1, addressLine2, agentName, buildingNumber, country,
          countrySubDivision, dateOfBirth, fullName, nationalId, nickname, phoneNumber, postalCode,
          routingCode, streetName, title, titleImage, townName, contentBlockingSpinner, titleBar);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException when the binding is built, rather than
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
