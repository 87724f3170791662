/*
 * Gives typed access to twenty-one child views of a contact details layout under a RelativeLayout
 * root. These are mostly CanvasTextView instances, plus plain View dividers and header, an avatar,
 * a delete button, a title bar and a content-blocking spinner. inflate builds the tree and hands
 * it to bind, which resolves every id in a fixed order and constructs the binding only when all
 * are present. Each view appears four times: as a field, a constructor parameter, an assignment
 * and a lookup. Adding or removing one means changing all four places together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Binds the views of the fragment_western_union_contact_details layout.
 */
public final class TorbeTiaContactDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it, and bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, like the other dividers and the shadow header, so its lookup accepts
   * whatever widget type the layout uses under this id.
   */
  @NonNull
  public final View cityDivider;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final View provinceStateDivider;

  @NonNull
  public final View questionDivider;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final Avatar torbeTiaContactDetailsAvatar;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsCity;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsCityLabel;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsCountry;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsCountryLabel;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsCurrency;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsCurrencyLabel;

  @NonNull
  public final CanvasButton torbeTiaContactDetailsDeleteButton;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsIdRequired;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsIdRequiredLabel;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsName;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsProvinceState;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsProvinceStateLabel;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsQuestion;

  @NonNull
  public final CanvasTextView torbeTiaContactDetailsQuestionLabel;

  @NonNull
  public final TitleBarComponent torbeTiaContactDetailsTitleBar;

  /**
   * Private and called only from bind, so every argument has already passed a null check before it
   * is stored. All fields are final and set once here.
   */
  private TorbeTiaContactDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull View cityDivider, @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull View provinceStateDivider, @NonNull View questionDivider,
      @NonNull View shadowHeader, @NonNull Avatar torbeTiaContactDetailsAvatar,
      @NonNull CanvasTextView torbeTiaContactDetailsCity,
      @NonNull CanvasTextView torbeTiaContactDetailsCityLabel,
      @NonNull CanvasTextView torbeTiaContactDetailsCountry,
      @NonNull CanvasTextView torbeTiaContactDetailsCountryLabel,
      @NonNull CanvasTextView torbeTiaContactDetailsCurrency,
      @NonNull CanvasTextView torbeTiaContactDetailsCurrencyLabel,
      @NonNull CanvasButton torbeTiaContactDetailsDeleteButton,
      @NonNull CanvasTextView torbeTiaContactDetailsIdRequired,
      @NonNull CanvasTextView torbeTiaContactDetailsIdRequiredLabel,
      @NonNull CanvasTextView torbeTiaContactDetailsName,
      @NonNull CanvasTextView torbeTiaContactDetailsProvinceState,
      @NonNull CanvasTextView torbeTiaContactDetailsProvinceStateLabel,
      @NonNull CanvasTextView torbeTiaContactDetailsQuestion,
      @NonNull CanvasTextView torbeTiaContactDetailsQuestionLabel,
      @NonNull TitleBarComponent torbeTiaContactDetailsTitleBar) {
    this.rootView = rootView;
    this.cityDivider = cityDivider;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.provinceStateDivider = provinceStateDivider;
    this.questionDivider = questionDivider;
    this.shadowHeader = shadowHeader;
    this.torbeTiaContactDetailsAvatar = torbeTiaContactDetailsAvatar;
    this.torbeTiaContactDetailsCity = torbeTiaContactDetailsCity;
    this.torbeTiaContactDetailsCityLabel = torbeTiaContactDetailsCityLabel;
    this.torbeTiaContactDetailsCountry = torbeTiaContactDetailsCountry;
    this.torbeTiaContactDetailsCountryLabel = torbeTiaContactDetailsCountryLabel;
    this.torbeTiaContactDetailsCurrency = torbeTiaContactDetailsCurrency;
    this.torbeTiaContactDetailsCurrencyLabel = torbeTiaContactDetailsCurrencyLabel;
    this.torbeTiaContactDetailsDeleteButton = torbeTiaContactDetailsDeleteButton;
    this.torbeTiaContactDetailsIdRequired = torbeTiaContactDetailsIdRequired;
    this.torbeTiaContactDetailsIdRequiredLabel = torbeTiaContactDetailsIdRequiredLabel;
    this.torbeTiaContactDetailsName = torbeTiaContactDetailsName;
    this.torbeTiaContactDetailsProvinceState = torbeTiaContactDetailsProvinceState;
    this.torbeTiaContactDetailsProvinceStateLabel = torbeTiaContactDetailsProvinceStateLabel;
    this.torbeTiaContactDetailsQuestion = torbeTiaContactDetailsQuestion;
    this.torbeTiaContactDetailsQuestionLabel = torbeTiaContactDetailsQuestionLabel;
    this.torbeTiaContactDetailsTitleBar = torbeTiaContactDetailsTitleBar;
  }

  /**
   * Narrows the return type from View to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorbeTiaContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_western_union_contact_details, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the newly inflated root rather than parent, so its lookups search only this
    // new subtree and not sibling views already in parent.
    return bind(root);
  }

  @NonNull
  public static TorbeTiaContactDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this block skips the return and reaches the throw, with id holding the lookup
    // that failed. For example, if only the country view is absent, the ninth lookup returns null
    // and id keeps the country id. The lookups after it never run.
    missingId: {
      // Lookups run in the same order as the fields. The first null ends the search, so when
      // several views are missing, only the earliest in this sequence is reported.
      id = R.ViewIds.city_divider;
      View cityDivider = ViewBindings.findChildViewById(rootView, id);
      if (cityDivider == null) {
        break missingId;
      }

      id = R.ViewIds.content_blocking_spinner;
      // The generic lookup takes its type from the variable it is assigned to. A view of another
      // class under this id raises ClassCastException at this assignment, not the missing-view
      // exception.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.province_state_divider;
      View provinceStateDivider = ViewBindings.findChildViewById(rootView, id);
      if (provinceStateDivider == null) {
        break missingId;
      }

      id = R.ViewIds.question_divider;
      View questionDivider = ViewBindings.findChildViewById(rootView, id);
      if (questionDivider == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The resource id names from here on differ from the field names. Each lookup is tied to its
      // field only by the local variable it is assigned to and its position in the constructor
      // call, so keep those aligned when editing.
      id = R.ViewIds.western_union_contact_details_avatar;
      Avatar torbeTiaContactDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_city;
      CanvasTextView torbeTiaContactDetailsCity = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsCity == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_city_label;
      CanvasTextView torbeTiaContactDetailsCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsCityLabel == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_country;
      CanvasTextView torbeTiaContactDetailsCountry = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsCountry == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_country_label;
      CanvasTextView torbeTiaContactDetailsCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsCountryLabel == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_currency;
      CanvasTextView torbeTiaContactDetailsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsCurrency == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_currency_label;
      CanvasTextView torbeTiaContactDetailsCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsCurrencyLabel == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_delete_button;
      // This is the only button among the bound views. Like the other typed lookups, a mismatched
      // widget under this id fails with a cast error rather than a null.
      CanvasButton torbeTiaContactDetailsDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsDeleteButton == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_id_required;
      CanvasTextView torbeTiaContactDetailsIdRequired = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsIdRequired == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_id_required_label;
      CanvasTextView torbeTiaContactDetailsIdRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsIdRequiredLabel == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_name;
      CanvasTextView torbeTiaContactDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsName == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_province_state;
      CanvasTextView torbeTiaContactDetailsProvinceState = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsProvinceState == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_province_state_label;
      CanvasTextView torbeTiaContactDetailsProvinceStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsProvinceStateLabel == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_question;
      CanvasTextView torbeTiaContactDetailsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsQuestion == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_contact_details_question_label;
      CanvasTextView torbeTiaContactDetailsQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsQuestionLabel == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-one ids were found
      // beneath rootView.
      id = R.ViewIds.western_union_contact_details_title_bar;
      TitleBarComponent torbeTiaContactDetailsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaContactDetailsTitleBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbouring
      // parameters share the CanvasTextView type, so a swap would compile and silently bind the
      // wrong views. The cast throws ClassCastException if rootView is not a RelativeLayout, and
      // only after every lookup has succeeded.
      return new TorbeTiaContactDetailsBinding((RelativeLayout) rootView, cityDivider,
          contentBlockingSpinner, provinceStateDivider, questionDivider, shadowHeader,
          torbeTiaContactDetailsAvatar, torbeTiaContactDetailsCity,
          torbeTiaContactDetailsCityLabel, torbeTiaContactDetailsCountry,
          torbeTiaContactDetailsCountryLabel, torbeTiaContactDetailsCurrency,
          torbeTiaContactDetailsCurrencyLabel, torbeTiaContactDetailsDeleteButton,
          torbeTiaContactDetailsIdRequired, torbeTiaContactDetailsIdRequiredLabel,
          torbeTiaContactDetailsName, torbeTiaContactDetailsProvinceState,
          torbeTiaContactDetailsProvinceStateLabel, torbeTiaContactDetailsQuestion,
          torbeTiaContactDetailsQuestionLabel, torbeTiaContactDetailsTitleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
