/*
 * Gives typed references to the views of the fragment_creditor_insurance layout, so callers avoid
 * repeated id lookups and casts. Control enters through inflate, which builds the view tree and
 * hands its root to bind, or goes straight to bind when the tree already exists. bind looks up
 * each required descendant by id in a fixed order, stops at the first one that is absent, and
 * reports that id by resource name in a NullPointerException. When every lookup succeeds it passes
 * the views to the private constructor, so each public field of a returned instance refers to a
 * view found in the tree. The included info layout is wrapped in its own InfoLayoutBinding rather
 * than held as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ExpandableCardComponent;
import com.mivaria.nova.details.credit.ui.ViewCreditorProtectionComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Holds only final references, each assigned once by the constructor; it neither owns nor copies
 * the views, so anything done through a field acts on the live view inside the tree under
 * rootView.
 */
public final class CreditorInsuranceBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is typed ConstraintLayout because bind casts the
   * root to that type before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final ExpandableCardComponent creditorBasicInsuranceCard;

  @NonNull
  public final ExpandableCardComponent creditorComprehensiveInsuranceCard;

  @NonNull
  public final CanvasButton creditorInsuranceAddCoverageButton;

  @NonNull
  public final CanvasButton creditorInsuranceApplyForInsuranceButton;

  @NonNull
  public final CanvasTextView creditorInsuranceChubbText;

  /**
   * This class binds both scroll containers, this one and creditorInsuranceOfflineScroll, and sets
   * no visibility on either; which one is shown is left to the caller.
   */
  @NonNull
  public final NestedScrollView creditorInsuranceContainerScroll;

  @NonNull
  public final ExpandableCardComponent creditorInsuranceCostCard;

  @NonNull
  public final ExpandableCardComponent creditorInsuranceCriticalIllnessCard;

  @NonNull
  public final CanvasTextView creditorInsuranceDescription;

  @NonNull
  public final ExpandableCardComponent creditorInsuranceDisabilityCard;

  @NonNull
  public final ImageView creditorInsuranceIcon;

  @NonNull
  public final CanvasTextView creditorInsuranceIneligibleText;

  @NonNull
  public final FrameLayout creditorInsuranceInfoImageFrame;

  /**
   * Unlike the other fields this is a binding, not a view: bind found the included view by
   * creditor_insurance_info_layout and wrapped it with InfoLayoutBinding.bind, so its inner views
   * are reached through that object's own fields.
   */
  @NonNull
  public final InfoLayoutBinding creditorInsuranceInfoLayout;

  @NonNull
  public final CanvasTextView creditorInsuranceInfoTextChange;

  @NonNull
  public final CanvasTextView creditorInsuranceInfoTextClaim;

  @NonNull
  public final CanvasTextView creditorInsuranceInfoTextDetails;

  @NonNull
  public final CanvasTextView creditorInsuranceInsurerInfo;

  @NonNull
  public final ExpandableCardComponent creditorInsuranceJoblossCard;

  @NonNull
  public final CanvasTextView creditorInsuranceLearnMore;

  @NonNull
  public final CanvasButton creditorInsuranceLearnMoreButton;

  @NonNull
  public final CanvasButton creditorInsuranceLearnMoreRedesignButton;

  @NonNull
  public final ExpandableCardComponent creditorInsuranceLifeCard;

  @NonNull
  public final NestedScrollView creditorInsuranceOfflineScroll;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView even though both share the same
   * type.
   */
  @NonNull
  public final ConstraintLayout creditorInsurancePhoneNumberComponent;

  @NonNull
  public final CanvasTextView creditorInsuranceSubtitle;

  @NonNull
  public final CanvasTextView creditorInsuranceTitle;

  @NonNull
  public final TitleBarComponent creditorInsuranceTitleBar;

  @NonNull
  public final ViewCreditorProtectionComponent creditorInsuranceViewCreditorProtection;

  /**
   * Typed as plain View, so any view class carrying the shadow_header id satisfies the lookup;
   * every other field needs the found view to match its narrower type.
   */
  @NonNull
  public final View shadowHeader;

  private CreditorInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull ExpandableCardComponent creditorBasicInsuranceCard,
      @NonNull ExpandableCardComponent creditorComprehensiveInsuranceCard,
      @NonNull CanvasButton creditorInsuranceAddCoverageButton,
      @NonNull CanvasButton creditorInsuranceApplyForInsuranceButton,
      @NonNull CanvasTextView creditorInsuranceChubbText,
      @NonNull NestedScrollView creditorInsuranceContainerScroll,
      @NonNull ExpandableCardComponent creditorInsuranceCostCard,
      @NonNull ExpandableCardComponent creditorInsuranceCriticalIllnessCard,
      @NonNull CanvasTextView creditorInsuranceDescription,
      @NonNull ExpandableCardComponent creditorInsuranceDisabilityCard,
      @NonNull ImageView creditorInsuranceIcon, @NonNull CanvasTextView creditorInsuranceIneligibleText,
      @NonNull FrameLayout creditorInsuranceInfoImageFrame,
      @NonNull InfoLayoutBinding creditorInsuranceInfoLayout,
      @NonNull CanvasTextView creditorInsuranceInfoTextChange,
      @NonNull CanvasTextView creditorInsuranceInfoTextClaim,
      @NonNull CanvasTextView creditorInsuranceInfoTextDetails,
      @NonNull CanvasTextView creditorInsuranceInsurerInfo,
      @NonNull ExpandableCardComponent creditorInsuranceJoblossCard,
      @NonNull CanvasTextView creditorInsuranceLearnMore,
      @NonNull CanvasButton creditorInsuranceLearnMoreButton,
      @NonNull CanvasButton creditorInsuranceLearnMoreRedesignButton,
      @NonNull ExpandableCardComponent creditorInsuranceLifeCard,
      @NonNull NestedScrollView creditorInsuranceOfflineScroll,
      @NonNull ConstraintLayout creditorInsurancePhoneNumberComponent,
      @NonNull CanvasTextView creditorInsuranceSubtitle, @NonNull CanvasTextView creditorInsuranceTitle,
      @NonNull TitleBarComponent creditorInsuranceTitleBar,
      @NonNull ViewCreditorProtectionComponent creditorInsuranceViewCreditorProtection,
      @NonNull View shadowHeader) {
    // Plain assignments with no checks, because bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.creditorBasicInsuranceCard = creditorBasicInsuranceCard;
    this.creditorComprehensiveInsuranceCard = creditorComprehensiveInsuranceCard;
    this.creditorInsuranceAddCoverageButton = creditorInsuranceAddCoverageButton;
    this.creditorInsuranceApplyForInsuranceButton = creditorInsuranceApplyForInsuranceButton;
    this.creditorInsuranceChubbText = creditorInsuranceChubbText;
    this.creditorInsuranceContainerScroll = creditorInsuranceContainerScroll;
    this.creditorInsuranceCostCard = creditorInsuranceCostCard;
    this.creditorInsuranceCriticalIllnessCard = creditorInsuranceCriticalIllnessCard;
    this.creditorInsuranceDescription = creditorInsuranceDescription;
    this.creditorInsuranceDisabilityCard = creditorInsuranceDisabilityCard;
    this.creditorInsuranceIcon = creditorInsuranceIcon;
    this.creditorInsuranceIneligibleText = creditorInsuranceIneligibleText;
    this.creditorInsuranceInfoImageFrame = creditorInsuranceInfoImageFrame;
    this.creditorInsuranceInfoLayout = creditorInsuranceInfoLayout;
    this.creditorInsuranceInfoTextChange = creditorInsuranceInfoTextChange;
    this.creditorInsuranceInfoTextClaim = creditorInsuranceInfoTextClaim;
    this.creditorInsuranceInfoTextDetails = creditorInsuranceInfoTextDetails;
    this.creditorInsuranceInsurerInfo = creditorInsuranceInsurerInfo;
    this.creditorInsuranceJoblossCard = creditorInsuranceJoblossCard;
    this.creditorInsuranceLearnMore = creditorInsuranceLearnMore;
    this.creditorInsuranceLearnMoreButton = creditorInsuranceLearnMoreButton;
    this.creditorInsuranceLearnMoreRedesignButton = creditorInsuranceLearnMoreRedesignButton;
    this.creditorInsuranceLifeCard = creditorInsuranceLifeCard;
    this.creditorInsuranceOfflineScroll = creditorInsuranceOfflineScroll;
    this.creditorInsurancePhoneNumberComponent = creditorInsurancePhoneNumberComponent;
    this.creditorInsuranceSubtitle = creditorInsuranceSubtitle;
    this.creditorInsuranceTitle = creditorInsuranceTitle;
    this.creditorInsuranceTitleBar = creditorInsuranceTitleBar;
    this.creditorInsuranceViewCreditorProtection = creditorInsuranceViewCreditorProtection;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * concrete layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false so that LayoutInflater returns the layout's own root
   * rather than parent, while parent, when given, still supplies layout params for that root.
   */
  @NonNull
  public static CreditorInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_creditor_insurance, parent, false);
    // When attachToParent is true the root is added by hand, which requires a non-null parent
    // because addView is called on it; binding runs after the add, so a missing view throws with
    // the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing tree. Each lookup uses ViewBindings.findChildViewById, which searches the
   * children of rootView and not rootView itself. The final cast of rootView to ConstraintLayout
   * throws ClassCastException if the root has another type.
   */
  @NonNull
  public static CreditorInsuranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw below
    // with break; control only leaves the block that way, because its last statement returns.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // Lookups run in field order, and that order decides which id is reported when several views
      // are missing.
      id = R.ViewIds.creditor_basic_insurance_card;
      ExpandableCardComponent creditorBasicInsuranceCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorBasicInsuranceCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_comprehensive_insurance_card;
      ExpandableCardComponent creditorComprehensiveInsuranceCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorComprehensiveInsuranceCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_add_coverage_button;
      CanvasButton creditorInsuranceAddCoverageButton = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceAddCoverageButton == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_apply_for_insurance_button;
      CanvasButton creditorInsuranceApplyForInsuranceButton = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceApplyForInsuranceButton == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_chubb_text;
      CanvasTextView creditorInsuranceChubbText = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceChubbText == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_container_scroll;
      NestedScrollView creditorInsuranceContainerScroll = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceContainerScroll == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_cost_card;
      ExpandableCardComponent creditorInsuranceCostCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceCostCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_critical_illness_card;
      ExpandableCardComponent creditorInsuranceCriticalIllnessCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceCriticalIllnessCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_description;
      CanvasTextView creditorInsuranceDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceDescription == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_disability_card;
      ExpandableCardComponent creditorInsuranceDisabilityCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceDisabilityCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_icon;
      ImageView creditorInsuranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceIcon == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_ineligible_text;
      CanvasTextView creditorInsuranceIneligibleText = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceIneligibleText == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_info_image_frame;
      FrameLayout creditorInsuranceInfoImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceInfoImageFrame == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and null-checked here, then handed to
      // InfoLayoutBinding.bind; an exception thrown inside that call propagates as is and does not
      // become the message below.
      id = R.ViewIds.creditor_insurance_info_layout;
      View creditorInsuranceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceInfoLayout == null) {
        break missingId;
      }
      InfoLayoutBinding binding_creditorInsuranceInfoLayout = InfoLayoutBinding.bind(creditorInsuranceInfoLayout);

      id = R.ViewIds.creditor_insurance_info_text_change;
      CanvasTextView creditorInsuranceInfoTextChange = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceInfoTextChange == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_info_text_claim;
      CanvasTextView creditorInsuranceInfoTextClaim = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceInfoTextClaim == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_info_text_details;
      CanvasTextView creditorInsuranceInfoTextDetails = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceInfoTextDetails == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_insurer_info;
      CanvasTextView creditorInsuranceInsurerInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceInsurerInfo == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_jobloss_card;
      ExpandableCardComponent creditorInsuranceJoblossCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceJoblossCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_learn_more;
      CanvasTextView creditorInsuranceLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceLearnMore == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_learn_more_button;
      CanvasButton creditorInsuranceLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceLearnMoreButton == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_learn_more_redesign_button;
      CanvasButton creditorInsuranceLearnMoreRedesignButton = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceLearnMoreRedesignButton == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_life_card;
      ExpandableCardComponent creditorInsuranceLifeCard = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceLifeCard == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_offline_scroll;
      NestedScrollView creditorInsuranceOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceOfflineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_phone_number_component;
      ConstraintLayout creditorInsurancePhoneNumberComponent = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsurancePhoneNumberComponent == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_subtitle;
      CanvasTextView creditorInsuranceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_title;
      CanvasTextView creditorInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceTitle == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_title_bar;
      TitleBarComponent creditorInsuranceTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.creditor_insurance_view_creditor_protection;
      ViewCreditorProtectionComponent creditorInsuranceViewCreditorProtection = ViewBindings.findChildViewById(rootView, id);
      if (creditorInsuranceViewCreditorProtection == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Every local was checked non-null above, so the constructor receives a complete set; the
      // argument order must match the parameter list exactly, because several neighbouring
      // parameters share a type and a swap would still compile.
      return new CreditorInsuranceBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          creditorBasicInsuranceCard, creditorComprehensiveInsuranceCard,
          creditorInsuranceAddCoverageButton, creditorInsuranceApplyForInsuranceButton,
          creditorInsuranceChubbText, creditorInsuranceContainerScroll,
          creditorInsuranceCostCard, creditorInsuranceCriticalIllnessCard,
          creditorInsuranceDescription, creditorInsuranceDisabilityCard, creditorInsuranceIcon,
          creditorInsuranceIneligibleText, creditorInsuranceInfoImageFrame,
          binding_creditorInsuranceInfoLayout, creditorInsuranceInfoTextChange,
          creditorInsuranceInfoTextClaim, creditorInsuranceInfoTextDetails,
          creditorInsuranceInsurerInfo, creditorInsuranceJoblossCard, creditorInsuranceLearnMore,
          creditorInsuranceLearnMoreButton, creditorInsuranceLearnMoreRedesignButton,
          creditorInsuranceLifeCard, creditorInsuranceOfflineScroll,
          creditorInsurancePhoneNumberComponent, creditorInsuranceSubtitle, creditorInsuranceTitle,
          creditorInsuranceTitleBar, creditorInsuranceViewCreditorProtection, shadowHeader);
    }
    // Reached only through break, with id left at the lookup that failed. For example, if every
    // view before creditor_insurance_icon is found but that one is absent, id holds
    // R.ViewIds.creditor_insurance_icon and the message ends with its full resource name from
    // getResourceName, which itself throws Resources.NotFoundException for an id these resources
    // do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Views later in the order are never checked, so only the first missing one is reported; a
    // NullPointerException is unchecked, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
