/*
 * Turns one inflated screen layout into a set of typed view references. inflate builds the tree
 * from fragment_financial_hub and passes its root to bind; bind looks up every required child by
 * id in a fixed order and hands the results to the private constructor, which stores them in final
 * fields. bind either returns a binding with every field filled or throws, naming the first id it
 * could not find, so a half-filled binding never exists. Two included layouts are stored as their
 * own binding objects rather than as plain views, and getRoot gives back the same root that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.cards.QuickActionCard;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.Shimmer;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.GenericQuickActionCard;
import com.mivaria.nova.teasers.carousel.DmmCarouselComponent;
import com.mivaria.nova.teasers.templates.DoubleBoxComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances come only from bind or inflate because the constructor is private. After creation
 * nothing in the class looks up or changes a view again, so each field keeps pointing at the view
 * found when bind ran. If that view tree is replaced, a new binding is needed.
 */
public final class CalteVioBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the incoming
   * view to ConstraintLayout, so a layout whose root is another class fails there with a
   * ClassCastException before any binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Start of the survey group. These are the first ids bind checks, so when several views are
   * missing, a missing survey view is always the one the error message names.
   */
  @NonNull
  public final CanvasTextView alwaysOnSurveyCta;

  @NonNull
  public final CanvasTextView alwaysOnSurveyDescription;

  @NonNull
  public final CanvasTextView alwaysOnSurveyTitle;

  /**
   * Field types matter at runtime as well as at compile time. findChildViewById is generic and
   * returns whatever type the local variable in bind asks for, so a layout that puts a different
   * view class under this id throws ClassCastException at that assignment, not the missing-view
   * exception.
   */
  @NonNull
  public final ImageView budgetCardChevron;

  @NonNull
  public final CanvasCardView budgetCardView;

  /**
   * Unlike the card and title containers, this budget container is a LinearLayout. Code that adds
   * or orders children here gets linear stacking, not constraint-based placement.
   */
  @NonNull
  public final LinearLayout budgetTeaserContainer;

  @NonNull
  public final CanvasTextView budgetTitle;

  @NonNull
  public final ConstraintLayout budgetTitleContainer;

  /**
   * Start of the cashflow group. Its card, chevron, teaser image, titles and two title containers
   * are looked up one after another in bind, in the same order as these declarations.
   */
  @NonNull
  public final CanvasCardView cashflowCardView;

  @NonNull
  public final ImageView cashflowChevron;

  /**
   * A custom teaser-template component rather than a plain layout. It is bound like any other
   * view, and whatever it shows is set through its own API by the code that uses this binding.
   */
  @NonNull
  public final DoubleBoxComponent cashflowDoubleBoxComponent;

  @NonNull
  public final ConstraintLayout cashflowTeaserContainer;

  @NonNull
  public final ImageView cashflowTeaserImg;

  @NonNull
  public final CanvasTextView cashflowTeaserTitle;

  @NonNull
  public final CanvasTextView cashflowTitle;

  @NonNull
  public final ConstraintLayout cashflowTitleChevronContainer;

  @NonNull
  public final ConstraintLayout cashflowTitleContainer;

  /**
   * Bound like the other views, so bind fails if the layout lacks it, even though it may be hidden
   * for most of the screen's life.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * The opt-out fields are named with the calteVio prefix, but bind finds them under ids starting
   * with financial_hub. When tracing a field back to the layout, search for the id used in bind,
   * not for the field name.
   */
  @NonNull
  public final CanvasTextView calteVioOptOutDescription;

  @NonNull
  public final LinearLayout calteVioOptOutHeaderRoot;

  @NonNull
  public final ImageView calteVioOptOutIcon;

  @NonNull
  public final CanvasTextView calteVioOptOutLearnMore;

  @NonNull
  public final CanvasTextView calteVioOptOutTitle;

  /**
   * The scrolling container for the screen's content, found under financial_hub_scroll. Being a
   * NestedScrollView, it can hold one direct child, so the content cards sit inside that child.
   */
  @NonNull
  public final NestedScrollView calteVioScroll;

  /**
   * Title bar component found under financial_hub_title_bar; as with the opt-out views, its field
   * name and id name differ.
   */
  @NonNull
  public final TitleBarComponent calteVioTitleBar;

  /**
   * Full-page error view bound with everything else. Showing it or hiding it is left entirely to
   * the calling code.
   */
  @NonNull
  public final GenericFullPageErrorComponent fullPageErrorComponent;

  /**
   * Carousel component for insights, bound as a view. Its items are supplied through the
   * component's own API.
   */
  @NonNull
  public final DmmCarouselComponent insightsCarousel;

  /**
   * These layout* fields are plain containers (two ConstraintLayouts and one LinearLayout), handy
   * for toggling visibility of a whole section at once.
   */
  @NonNull
  public final ConstraintLayout layoutLegalDisclaimer;

  @NonNull
  public final ConstraintLayout layoutZalbetiaFeedback;

  @NonNull
  public final LinearLayout layoutNoInsights;

  @NonNull
  public final CanvasTextView legalDisclaimerDescription;

  @NonNull
  public final CanvasTextView legalDisclaimerTitle;

  /**
   * Container for the manage section, which holds the opt-in and opt-out quick-action cards
   * declared further down.
   */
  @NonNull
  public final ConstraintLayout manageRoot;

  @NonNull
  public final CanvasCardView zalbetiaCardView;

  /**
   * Holds the binding of an included layout, not a View. bind finds the view under
   * no_insights_container and wraps it with NoInsightsBinding.bind, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final NoInsightsBinding noInsightsContainer;

  /**
   * The opt-in and opt-out cards use two different classes, QuickActionCard and
   * GenericQuickActionCard. Swapping either view class in the layout breaks the cast in bind for
   * that id.
   */
  @NonNull
  public final QuickActionCard optInManageQuickActionCard;

  @NonNull
  public final GenericQuickActionCard optOutManageQuickActionCard;

  /**
   * A second wrapped include, built with InsightsCtaBinding.bind from the view under
   * redesigned_no_insights_container. It sits alongside noInsightsContainer; both are always
   * bound, whichever one the screen shows.
   */
  @NonNull
  public final InsightsCtaBinding redesignedNoInsightsContainer;

  /**
   * The eight fields starting here form one card group. bind finds them in consecutive steps, and
   * only the title and description are CanvasTextView; the rest are containers, a card or plain
   * ImageViews.
   */
  @NonNull
  public final ImageView scotiaSmartInvestorChevron;

  @NonNull
  public final ConstraintLayout scotiaSmartInvestorContainer;

  @NonNull
  public final CanvasTextView scotiaSmartInvestorDescription;

  @NonNull
  public final ConstraintLayout scotiaSmartInvestorDescriptionImageContainer;

  @NonNull
  public final ImageView scotiaSmartInvestorImage;

  @NonNull
  public final CanvasTextView scotiaSmartInvestorTitle;

  @NonNull
  public final ConstraintLayout scotiaSmartInvestorTitleChevronContainer;

  @NonNull
  public final CanvasCardView scotiaSmartInvestorView;

  /**
   * The setup-budget group is separate from the budget group above, and both are bound every time.
   * Which card is visible is decided by the code using the binding, not here.
   */
  @NonNull
  public final CanvasCardView setupBudgetCardView;

  @NonNull
  public final ImageView setupBudgetChevron;

  @NonNull
  public final ConstraintLayout setupBudgetContainer;

  @NonNull
  public final CanvasTextView setupBudgetDescription;

  @NonNull
  public final ImageView setupBudgetImage;

  @NonNull
  public final CanvasTextView setupBudgetTitle;

  @NonNull
  public final ConstraintLayout setupBudgetTitleChevronContainer;

  /**
   * Typed as plain View, so the layout may use any view class under shadow_header and the cast in
   * bind still succeeds.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * The ssm fields come in parallel sets: a base set, a set ending in Ineligible and a set with
   * Error in the name, each with its own layout, title, description and image view. All of them
   * are bound at once, so switching between them is up to the caller.
   */
  @NonNull
  public final ConstraintLayout ssmConstraintLayout;

  @NonNull
  public final ConstraintLayout ssmConstraintLayoutIneligible;

  @NonNull
  public final CanvasTextView ssmDescriptionTextView;

  @NonNull
  public final CanvasTextView ssmDescriptionTextViewIneligible;

  @NonNull
  public final ConstraintLayout ssmErrorConstraintLayout;

  @NonNull
  public final CanvasTextView ssmErrorDescriptionTextView;

  @NonNull
  public final AppCompatImageView ssmErrorImageView;

  @NonNull
  public final CanvasTextView ssmErrorTitleTextView;

  /**
   * One of the two CanvasButton fields; the other is ssmLearnMoreButton. Click listeners are
   * attached by the calling code, never by the binding.
   */
  @NonNull
  public final CanvasButton ssmGetStartedButton;

  @NonNull
  public final CanvasCardView ssmGetStartedCardView;

  @NonNull
  public final AppCompatImageView ssmImageView;

  @NonNull
  public final AppCompatImageView ssmImageViewIneligible;

  @NonNull
  public final CanvasButton ssmLearnMoreButton;

  @NonNull
  public final CanvasTextView ssmTitleTextView;

  @NonNull
  public final CanvasTextView ssmTitleTextViewIneligible;

  /**
   * The field name ends in Cardview with a lower-case v, matching the id
   * teaser_container_cardview, unlike the CardView spelling of the other card fields.
   */
  @NonNull
  public final CanvasCardView teaserContainerCardview;

  /**
   * A ConstraintLayout Barrier is a helper view that takes its position from the views it
   * references. It is still a View, so it is found by id and required like any other.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final ConstraintLayout titleChevronContainer;

  /**
   * Its capitalisation differs from the other meldedor fields, and bind finds it under an id whose
   * name does not follow the meldedor prefix. Searching the layout for the field name will not
   * locate it.
   */
  @NonNull
  public final AppCompatImageView meldeDorVisualImageView;

  @NonNull
  public final CanvasCardView meldedorCardView;

  @NonNull
  public final CanvasTextView meldedorDescriptionTextView;

  /**
   * Loading placeholder for the meldedor card, bound beside the title and description views it
   * would stand in for.
   */
  @NonNull
  public final Shimmer meldedorLoadingShimmer;

  @NonNull
  public final CanvasTextView meldedorTitleTextView;

  @NonNull
  public final CanvasTextView meldedorTitleTextViewWithChevron;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout. Changing a referenced view's visibility directly can therefore be
   * overridden by the group.
   */
  @NonNull
  public final Group meldedorUnEnrolledViewGroup;

  /**
   * Start of the tu group, a normal layout plus an error layout with its own title, description
   * and image. These are the last views bind looks up.
   */
  @NonNull
  public final ConstraintLayout tuConstraintLayout;

  @NonNull
  public final ConstraintLayout tuErrorConstraintLayout;

  @NonNull
  public final CanvasTextView tuErrorDescriptionTextView;

  @NonNull
  public final AppCompatImageView tuErrorImageView;

  @NonNull
  public final CanvasTextView tuErrorTitleTextView;

  /**
   * Parameter order must match the argument order of the call at the end of bind exactly. Many
   * neighbouring parameters share a type, such as runs of CanvasTextView or ConstraintLayout, so
   * swapping two of them still compiles but silently points fields at the wrong views.
   */
  private CalteVioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView alwaysOnSurveyCta, @NonNull CanvasTextView alwaysOnSurveyDescription,
      @NonNull CanvasTextView alwaysOnSurveyTitle, @NonNull ImageView budgetCardChevron,
      @NonNull CanvasCardView budgetCardView, @NonNull LinearLayout budgetTeaserContainer,
      @NonNull CanvasTextView budgetTitle, @NonNull ConstraintLayout budgetTitleContainer,
      @NonNull CanvasCardView cashflowCardView, @NonNull ImageView cashflowChevron,
      @NonNull DoubleBoxComponent cashflowDoubleBoxComponent,
      @NonNull ConstraintLayout cashflowTeaserContainer, @NonNull ImageView cashflowTeaserImg,
      @NonNull CanvasTextView cashflowTeaserTitle, @NonNull CanvasTextView cashflowTitle,
      @NonNull ConstraintLayout cashflowTitleChevronContainer,
      @NonNull ConstraintLayout cashflowTitleContainer,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView calteVioOptOutDescription,
      @NonNull LinearLayout calteVioOptOutHeaderRoot,
      @NonNull ImageView calteVioOptOutIcon, @NonNull CanvasTextView calteVioOptOutLearnMore,
      @NonNull CanvasTextView calteVioOptOutTitle, @NonNull NestedScrollView calteVioScroll,
      @NonNull TitleBarComponent calteVioTitleBar,
      @NonNull GenericFullPageErrorComponent fullPageErrorComponent,
      @NonNull DmmCarouselComponent insightsCarousel,
      @NonNull ConstraintLayout layoutLegalDisclaimer,
      @NonNull ConstraintLayout layoutZalbetiaFeedback, @NonNull LinearLayout layoutNoInsights,
      @NonNull CanvasTextView legalDisclaimerDescription,
      @NonNull CanvasTextView legalDisclaimerTitle, @NonNull ConstraintLayout manageRoot,
      @NonNull CanvasCardView zalbetiaCardView, @NonNull NoInsightsBinding noInsightsContainer,
      @NonNull QuickActionCard optInManageQuickActionCard,
      @NonNull GenericQuickActionCard optOutManageQuickActionCard,
      @NonNull InsightsCtaBinding redesignedNoInsightsContainer,
      @NonNull ImageView scotiaSmartInvestorChevron,
      @NonNull ConstraintLayout scotiaSmartInvestorContainer,
      @NonNull CanvasTextView scotiaSmartInvestorDescription,
      @NonNull ConstraintLayout scotiaSmartInvestorDescriptionImageContainer,
      @NonNull ImageView scotiaSmartInvestorImage, @NonNull CanvasTextView scotiaSmartInvestorTitle,
      @NonNull ConstraintLayout scotiaSmartInvestorTitleChevronContainer,
      @NonNull CanvasCardView scotiaSmartInvestorView,
      @NonNull CanvasCardView setupBudgetCardView, @NonNull ImageView setupBudgetChevron,
      @NonNull ConstraintLayout setupBudgetContainer,
      @NonNull CanvasTextView setupBudgetDescription, @NonNull ImageView setupBudgetImage,
      @NonNull CanvasTextView setupBudgetTitle,
      @NonNull ConstraintLayout setupBudgetTitleChevronContainer, @NonNull View shadowHeader,
      @NonNull ConstraintLayout ssmConstraintLayout,
      @NonNull ConstraintLayout ssmConstraintLayoutIneligible,
      @NonNull CanvasTextView ssmDescriptionTextView,
      @NonNull CanvasTextView ssmDescriptionTextViewIneligible,
      @NonNull ConstraintLayout ssmErrorConstraintLayout,
      @NonNull CanvasTextView ssmErrorDescriptionTextView,
      @NonNull AppCompatImageView ssmErrorImageView,
      @NonNull CanvasTextView ssmErrorTitleTextView, @NonNull CanvasButton ssmGetStartedButton,
      @NonNull CanvasCardView ssmGetStartedCardView, @NonNull AppCompatImageView ssmImageView,
      @NonNull AppCompatImageView ssmImageViewIneligible,
      @NonNull CanvasButton ssmLearnMoreButton, @NonNull CanvasTextView ssmTitleTextView,
      @NonNull CanvasTextView ssmTitleTextViewIneligible,
      @NonNull CanvasCardView teaserContainerCardview, @NonNull Barrier titleBarrier,
      @NonNull ConstraintLayout titleChevronContainer,
      @NonNull AppCompatImageView meldeDorVisualImageView,
      @NonNull CanvasCardView meldedorCardView,
      @NonNull CanvasTextView meldedorDescriptionTextView,
      @NonNull Shimmer meldedorLoadingShimmer, @NonNull CanvasTextView meldedorTitleTextView,
      @NonNull CanvasTextView meldedorTitleTextViewWithChevron,
      @NonNull Group meldedorUnEnrolledViewGroup, @NonNull ConstraintLayout tuConstraintLayout,
      @NonNull ConstraintLayout tuErrorConstraintLayout,
      @NonNull CanvasTextView tuErrorDescriptionTextView,
      @NonNull AppCompatImageView tuErrorImageView, @NonNull CanvasTextView tuErrorTitleTextView) {
    // Each assignment only copies its argument. Nothing is checked here, because bind reaches this
    // constructor only after every lookup returned a non-null view.
    this.rootView = rootView;
    this.alwaysOnSurveyCta = alwaysOnSurveyCta;
    this.alwaysOnSurveyDescription = alwaysOnSurveyDescription;
    this.alwaysOnSurveyTitle = alwaysOnSurveyTitle;
    this.budgetCardChevron = budgetCardChevron;
    this.budgetCardView = budgetCardView;
    this.budgetTeaserContainer = budgetTeaserContainer;
    this.budgetTitle = budgetTitle;
    this.budgetTitleContainer = budgetTitleContainer;
    this.cashflowCardView = cashflowCardView;
    this.cashflowChevron = cashflowChevron;
    this.cashflowDoubleBoxComponent = cashflowDoubleBoxComponent;
    this.cashflowTeaserContainer = cashflowTeaserContainer;
    this.cashflowTeaserImg = cashflowTeaserImg;
    this.cashflowTeaserTitle = cashflowTeaserTitle;
    this.cashflowTitle = cashflowTitle;
    this.cashflowTitleChevronContainer = cashflowTitleChevronContainer;
    this.cashflowTitleContainer = cashflowTitleContainer;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.calteVioOptOutDescription = calteVioOptOutDescription;
    this.calteVioOptOutHeaderRoot = calteVioOptOutHeaderRoot;
    this.calteVioOptOutIcon = calteVioOptOutIcon;
    this.calteVioOptOutLearnMore = calteVioOptOutLearnMore;
    this.calteVioOptOutTitle = calteVioOptOutTitle;
    this.calteVioScroll = calteVioScroll;
    this.calteVioTitleBar = calteVioTitleBar;
    this.fullPageErrorComponent = fullPageErrorComponent;
    this.insightsCarousel = insightsCarousel;
    this.layoutLegalDisclaimer = layoutLegalDisclaimer;
    this.layoutZalbetiaFeedback = layoutZalbetiaFeedback;
    this.layoutNoInsights = layoutNoInsights;
    this.legalDisclaimerDescription = legalDisclaimerDescription;
    this.legalDisclaimerTitle = legalDisclaimerTitle;
    this.manageRoot = manageRoot;
    this.zalbetiaCardView = zalbetiaCardView;
    // Stores the wrapper binding built in bind, not the raw included view.
    this.noInsightsContainer = noInsightsContainer;
    this.optInManageQuickActionCard = optInManageQuickActionCard;
    this.optOutManageQuickActionCard = optOutManageQuickActionCard;
    // Same as above: the stored value is the InsightsCtaBinding built from the included view.
    this.redesignedNoInsightsContainer = redesignedNoInsightsContainer;
    this.scotiaSmartInvestorChevron = scotiaSmartInvestorChevron;
    this.scotiaSmartInvestorContainer = scotiaSmartInvestorContainer;
    this.scotiaSmartInvestorDescription = scotiaSmartInvestorDescription;
    this.scotiaSmartInvestorDescriptionImageContainer = scotiaSmartInvestorDescriptionImageContainer;
    this.scotiaSmartInvestorImage = scotiaSmartInvestorImage;
    this.scotiaSmartInvestorTitle = scotiaSmartInvestorTitle;
    this.scotiaSmartInvestorTitleChevronContainer = scotiaSmartInvestorTitleChevronContainer;
    this.scotiaSmartInvestorView = scotiaSmartInvestorView;
    this.setupBudgetCardView = setupBudgetCardView;
    this.setupBudgetChevron = setupBudgetChevron;
    this.setupBudgetContainer = setupBudgetContainer;
    this.setupBudgetDescription = setupBudgetDescription;
    this.setupBudgetImage = setupBudgetImage;
    this.setupBudgetTitle = setupBudgetTitle;
    this.setupBudgetTitleChevronContainer = setupBudgetTitleChevronContainer;
    this.shadowHeader = shadowHeader;
    this.ssmConstraintLayout = ssmConstraintLayout;
    this.ssmConstraintLayoutIneligible = ssmConstraintLayoutIneligible;
    this.ssmDescriptionTextView = ssmDescriptionTextView;
    this.ssmDescriptionTextViewIneligible = ssmDescriptionTextViewIneligible;
    this.ssmErrorConstraintLayout = ssmErrorConstraintLayout;
    this.ssmErrorDescriptionTextView = ssmErrorDescriptionTextView;
    this.ssmErrorImageView = ssmErrorImageView;
    this.ssmErrorTitleTextView = ssmErrorTitleTextView;
    this.ssmGetStartedButton = ssmGetStartedButton;
    this.ssmGetStartedCardView = ssmGetStartedCardView;
    this.ssmImageView = ssmImageView;
    this.ssmImageViewIneligible = ssmImageViewIneligible;
    this.ssmLearnMoreButton = ssmLearnMoreButton;
    this.ssmTitleTextView = ssmTitleTextView;
    this.ssmTitleTextViewIneligible = ssmTitleTextViewIneligible;
    this.teaserContainerCardview = teaserContainerCardview;
    this.titleBarrier = titleBarrier;
    this.titleChevronContainer = titleChevronContainer;
    // The field whose id name differs from its field name; the assignment itself is an ordinary
    // copy like the rest.
    this.meldeDorVisualImageView = meldeDorVisualImageView;
    this.meldedorCardView = meldedorCardView;
    this.meldedorDescriptionTextView = meldedorDescriptionTextView;
    this.meldedorLoadingShimmer = meldedorLoadingShimmer;
    this.meldedorTitleTextView = meldedorTitleTextView;
    this.meldedorTitleTextViewWithChevron = meldedorTitleTextViewWithChevron;
    this.meldedorUnEnrolledViewGroup = meldedorUnEnrolledViewGroup;
    this.tuConstraintLayout = tuConstraintLayout;
    this.tuErrorConstraintLayout = tuErrorConstraintLayout;
    this.tuErrorDescriptionTextView = tuErrorDescriptionTextView;
    this.tuErrorImageView = tuErrorImageView;
    // Last assignment. From here on every public field is final and non-null for the whole life of
    // the binding.
    this.tuErrorTitleTextView = tuErrorTitleTextView;
  }

  /**
   * Satisfies ViewBinding. Callers such as a fragment return this root as their view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the view that bind received, already cast to ConstraintLayout. After inflate it is
    // the freshly inflated root, not the parent.
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. When it is given, the inflater uses it
   * to build the root's layout parameters.
   */
  @NonNull
  public static CalteVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. With true, LayoutInflater returns
    // the parent instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_financial_hub, parent, false);
    // Attaching is done by hand so the return value above stays the inflated root in both cases.
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // bind runs after any attaching. The lookups only search under root, so they give the same
    // result whether or not root is attached.
    return bind(root);
  }

  /**
   * Usable on its own for a view tree inflated elsewhere, for example one produced by a fragment's
   * own inflation. rootView must be the layout's root ConstraintLayout, or the cast before the
   * constructor call fails.
   */
  @NonNull
  public static CalteVioBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the lines after it can still read the id of the
    // last lookup tried.
    int id;
    // Every view is required; the first one not found leaves the block with its id set.
    missingId: {
      // Lookups run in declaration order. If budget_card_view (the fifth lookup) and
      // cashflow_title are both missing, the block exits at budget_card_view with id still set to
      // it, the message names only that id, and cashflow_title is reported only on a later run
      // once the first is present.
      id = ViewIds.always_on_survey_cta;
      // findChildViewById looks for the id among the views under rootView. Its result is cast to
      // the local variable's type, so a view of the wrong class throws here rather than producing
      // a null.
      CanvasTextView alwaysOnSurveyCta = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyCta == null) {
        break missingId;
      }

      id = ViewIds.always_on_survey_description;
      CanvasTextView alwaysOnSurveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyDescription == null) {
        break missingId;
      }

      id = ViewIds.always_on_survey_title;
      CanvasTextView alwaysOnSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnSurveyTitle == null) {
        break missingId;
      }

      id = ViewIds.budget_card_chevron;
      ImageView budgetCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (budgetCardChevron == null) {
        break missingId;
      }

      id = ViewIds.budget_card_view;
      CanvasCardView budgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (budgetCardView == null) {
        break missingId;
      }

      id = ViewIds.budget_teaser_container;
      LinearLayout budgetTeaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetTeaserContainer == null) {
        break missingId;
      }

      id = ViewIds.budget_title;
      CanvasTextView budgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitle == null) {
        break missingId;
      }

      id = ViewIds.budget_title_container;
      ConstraintLayout budgetTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.cashflow_card_view;
      CanvasCardView cashflowCardView = ViewBindings.findChildViewById(rootView, id);
      if (cashflowCardView == null) {
        break missingId;
      }

      id = ViewIds.cashflow_chevron;
      ImageView cashflowChevron = ViewBindings.findChildViewById(rootView, id);
      if (cashflowChevron == null) {
        break missingId;
      }

      id = ViewIds.cashflow_double_box_component;
      DoubleBoxComponent cashflowDoubleBoxComponent = ViewBindings.findChildViewById(rootView, id);
      if (cashflowDoubleBoxComponent == null) {
        break missingId;
      }

      id = ViewIds.cashflow_teaser_container;
      ConstraintLayout cashflowTeaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashflowTeaserContainer == null) {
        break missingId;
      }

      id = ViewIds.cashflow_teaser_img;
      ImageView cashflowTeaserImg = ViewBindings.findChildViewById(rootView, id);
      if (cashflowTeaserImg == null) {
        break missingId;
      }

      id = ViewIds.cashflow_teaser_title;
      CanvasTextView cashflowTeaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashflowTeaserTitle == null) {
        break missingId;
      }

      id = ViewIds.cashflow_title;
      CanvasTextView cashflowTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashflowTitle == null) {
        break missingId;
      }

      id = ViewIds.cashflow_title_chevron_container;
      ConstraintLayout cashflowTitleChevronContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashflowTitleChevronContainer == null) {
        break missingId;
      }

      id = ViewIds.cashflow_title_container;
      ConstraintLayout cashflowTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashflowTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_opt_out_description;
      CanvasTextView calteVioOptOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (calteVioOptOutDescription == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_opt_out_header_root;
      LinearLayout calteVioOptOutHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (calteVioOptOutHeaderRoot == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_opt_out_icon;
      ImageView calteVioOptOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (calteVioOptOutIcon == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_opt_out_learn_more;
      CanvasTextView calteVioOptOutLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (calteVioOptOutLearnMore == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_opt_out_title;
      CanvasTextView calteVioOptOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (calteVioOptOutTitle == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_scroll;
      NestedScrollView calteVioScroll = ViewBindings.findChildViewById(rootView, id);
      if (calteVioScroll == null) {
        break missingId;
      }

      id = ViewIds.financial_hub_title_bar;
      TitleBarComponent calteVioTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (calteVioTitleBar == null) {
        break missingId;
      }

      id = ViewIds.full_page_error_component;
      GenericFullPageErrorComponent fullPageErrorComponent = ViewBindings.findChildViewById(rootView, id);
      if (fullPageErrorComponent == null) {
        break missingId;
      }

      id = ViewIds.insights_carousel;
      DmmCarouselComponent insightsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (insightsCarousel == null) {
        break missingId;
      }

      id = ViewIds.layout_legal_disclaimer;
      ConstraintLayout layoutLegalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegalDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.layout_zalbetia_feedback;
      ConstraintLayout layoutZalbetiaFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutZalbetiaFeedback == null) {
        break missingId;
      }

      id = ViewIds.layout_no_insights;
      LinearLayout layoutNoInsights = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInsights == null) {
        break missingId;
      }

      id = ViewIds.legal_disclaimer_description;
      CanvasTextView legalDisclaimerDescription = ViewBindings.findChildViewById(rootView, id);
      if (legalDisclaimerDescription == null) {
        break missingId;
      }

      id = ViewIds.legal_disclaimer_title;
      CanvasTextView legalDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (legalDisclaimerTitle == null) {
        break missingId;
      }

      id = ViewIds.manage_root;
      ConstraintLayout manageRoot = ViewBindings.findChildViewById(rootView, id);
      if (manageRoot == null) {
        break missingId;
      }

      id = ViewIds.zalbetia_card_view;
      CanvasCardView zalbetiaCardView = ViewBindings.findChildViewById(rootView, id);
      if (zalbetiaCardView == null) {
        break missingId;
      }

      id = ViewIds.no_insights_container;
      // Taken as a plain View because the included layout is wrapped in its own binding on the
      // line after the null check.
      View noInsightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInsightsContainer == null) {
        break missingId;
      }
      // Searching inside the included layout is handed to NoInsightsBinding.bind. It runs only
      // after the container itself was found, so a missing container is still reported with this
      // file's message.
      NoInsightsBinding binding_noInsightsContainer = NoInsightsBinding.bind(noInsightsContainer);

      id = ViewIds.opt_in_manage_quick_action_card;
      QuickActionCard optInManageQuickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (optInManageQuickActionCard == null) {
        break missingId;
      }

      id = ViewIds.opt_out_manage_quick_action_card;
      GenericQuickActionCard optOutManageQuickActionCard = ViewBindings.findChildViewById(rootView, id);
      if (optOutManageQuickActionCard == null) {
        break missingId;
      }

      id = ViewIds.redesigned_no_insights_container;
      // Same pattern as no_insights_container: find the included root as a plain View, check it,
      // then wrap it.
      View redesignedNoInsightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (redesignedNoInsightsContainer == null) {
        break missingId;
      }
      // Built only once the check above passes, in the same way as the other wrapped include.
      InsightsCtaBinding binding_redesignedNoInsightsContainer = InsightsCtaBinding.bind(redesignedNoInsightsContainer);

      id = ViewIds.scotia_smart_investor_chevron;
      ImageView scotiaSmartInvestorChevron = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorChevron == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_container;
      ConstraintLayout scotiaSmartInvestorContainer = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorContainer == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_description;
      CanvasTextView scotiaSmartInvestorDescription = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorDescription == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_description_image_container;
      ConstraintLayout scotiaSmartInvestorDescriptionImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorDescriptionImageContainer == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_image;
      ImageView scotiaSmartInvestorImage = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorImage == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_title;
      CanvasTextView scotiaSmartInvestorTitle = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorTitle == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_title_chevron_container;
      ConstraintLayout scotiaSmartInvestorTitleChevronContainer = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorTitleChevronContainer == null) {
        break missingId;
      }

      id = ViewIds.scotia_smart_investor_view;
      CanvasCardView scotiaSmartInvestorView = ViewBindings.findChildViewById(rootView, id);
      if (scotiaSmartInvestorView == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_card_view;
      CanvasCardView setupBudgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetCardView == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_chevron;
      ImageView setupBudgetChevron = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetChevron == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_container;
      ConstraintLayout setupBudgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetContainer == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_description;
      CanvasTextView setupBudgetDescription = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetDescription == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_image;
      ImageView setupBudgetImage = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetImage == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_title;
      CanvasTextView setupBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetTitle == null) {
        break missingId;
      }

      id = ViewIds.setup_budget_title_chevron_container;
      ConstraintLayout setupBudgetTitleChevronContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupBudgetTitleChevronContainer == null) {
        break missingId;
      }

      id = ViewIds.shadow_header;
      // Asking for a plain View accepts any view class under this id, so only absence can fail
      // this step.
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = ViewIds.ssm_constraint_layout;
      ConstraintLayout ssmConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssmConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.ssm_constraint_layout_ineligible;
      ConstraintLayout ssmConstraintLayoutIneligible = ViewBindings.findChildViewById(rootView, id);
      if (ssmConstraintLayoutIneligible == null) {
        break missingId;
      }

      id = ViewIds.ssm_description_text_view;
      CanvasTextView ssmDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssmDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.ssm_description_text_view_ineligible;
      CanvasTextView ssmDescriptionTextViewIneligible = ViewBindings.findChildViewById(rootView, id);
      if (ssmDescriptionTextViewIneligible == null) {
        break missingId;
      }

      id = ViewIds.ssm_error_constraint_layout;
      ConstraintLayout ssmErrorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssmErrorConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.ssm_error_description_text_view;
      CanvasTextView ssmErrorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssmErrorDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.ssm_error_image_view;
      AppCompatImageView ssmErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (ssmErrorImageView == null) {
        break missingId;
      }

      id = ViewIds.ssm_error_title_text_view;
      CanvasTextView ssmErrorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssmErrorTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.ssm_get_started_button;
      CanvasButton ssmGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (ssmGetStartedButton == null) {
        break missingId;
      }

      id = ViewIds.ssm_get_started_card_view;
      CanvasCardView ssmGetStartedCardView = ViewBindings.findChildViewById(rootView, id);
      if (ssmGetStartedCardView == null) {
        break missingId;
      }

      id = ViewIds.ssm_image_view;
      AppCompatImageView ssmImageView = ViewBindings.findChildViewById(rootView, id);
      if (ssmImageView == null) {
        break missingId;
      }

      id = ViewIds.ssm_image_view_ineligible;
      AppCompatImageView ssmImageViewIneligible = ViewBindings.findChildViewById(rootView, id);
      if (ssmImageViewIneligible == null) {
        break missingId;
      }

      id = ViewIds.ssm_learn_more_button;
      CanvasButton ssmLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ssmLearnMoreButton == null) {
        break missingId;
      }

      id = ViewIds.ssm_title_text_view;
      CanvasTextView ssmTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssmTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.ssm_title_text_view_ineligible;
      CanvasTextView ssmTitleTextViewIneligible = ViewBindings.findChildViewById(rootView, id);
      if (ssmTitleTextViewIneligible == null) {
        break missingId;
      }

      id = ViewIds.teaser_container_cardview;
      CanvasCardView teaserContainerCardview = ViewBindings.findChildViewById(rootView, id);
      if (teaserContainerCardview == null) {
        break missingId;
      }

      id = ViewIds.title_barrier;
      // Works because Barrier extends View. A layout that drops the barrier fails binding even
      // though nothing visible disappears.
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = ViewIds.title_chevron_container;
      ConstraintLayout titleChevronContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleChevronContainer == null) {
        break missingId;
      }

      id = ViewIds.trans_union_visual_image_view;
      // The id here does not match the field name. When renaming either the id or the field,
      // update this lookup as well.
      AppCompatImageView meldeDorVisualImageView = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorVisualImageView == null) {
        break missingId;
      }

      id = ViewIds.meldedor_card_view;
      CanvasCardView meldedorCardView = ViewBindings.findChildViewById(rootView, id);
      if (meldedorCardView == null) {
        break missingId;
      }

      id = ViewIds.meldedor_description_text_view;
      CanvasTextView meldedorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (meldedorDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.meldedor_loading_shimmer;
      Shimmer meldedorLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (meldedorLoadingShimmer == null) {
        break missingId;
      }

      id = ViewIds.meldedor_title_text_view;
      CanvasTextView meldedorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (meldedorTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.meldedor_title_text_view_with_chevron;
      CanvasTextView meldedorTitleTextViewWithChevron = ViewBindings.findChildViewById(rootView, id);
      if (meldedorTitleTextViewWithChevron == null) {
        break missingId;
      }

      id = ViewIds.meldedor_un_enrolled_view_group;
      // Group is a View subclass too, so it is found and required like the visible views it
      // controls.
      Group meldedorUnEnrolledViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (meldedorUnEnrolledViewGroup == null) {
        break missingId;
      }

      id = ViewIds.tu_constraint_layout;
      ConstraintLayout tuConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.tu_error_constraint_layout;
      ConstraintLayout tuErrorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuErrorConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.tu_error_description_text_view;
      CanvasTextView tuErrorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuErrorDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.tu_error_image_view;
      AppCompatImageView tuErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (tuErrorImageView == null) {
        break missingId;
      }

      id = ViewIds.tu_error_title_text_view;
      // Last lookup. Passing its null check means every view was found, and control moves to the
      // constructor call instead of the error path.
      CanvasTextView tuErrorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuErrorTitleTextView == null) {
        break missingId;
      }

      // The only normal exit from the labelled block. The cast of rootView runs here, after all
      // lookups, so a non-ConstraintLayout root still has every child checked before failing with
      // ClassCastException.
      return new CalteVioBinding((ConstraintLayout) rootView, alwaysOnSurveyCta,
          alwaysOnSurveyDescription, alwaysOnSurveyTitle, budgetCardChevron, budgetCardView,
          budgetTeaserContainer, budgetTitle, budgetTitleContainer, cashflowCardView,
          cashflowChevron, cashflowDoubleBoxComponent, cashflowTeaserContainer, cashflowTeaserImg,
          cashflowTeaserTitle, cashflowTitle, cashflowTitleChevronContainer, cashflowTitleContainer,
          contentBlockingSpinner, calteVioOptOutDescription, calteVioOptOutHeaderRoot,
          calteVioOptOutIcon, calteVioOptOutLearnMore, calteVioOptOutTitle,
          calteVioScroll, calteVioTitleBar, fullPageErrorComponent, insightsCarousel,
          layoutLegalDisclaimer, layoutZalbetiaFeedback, layoutNoInsights,
          legalDisclaimerDescription, legalDisclaimerTitle, manageRoot, zalbetiaCardView,
          binding_noInsightsContainer, optInManageQuickActionCard, optOutManageQuickActionCard,
          binding_redesignedNoInsightsContainer, scotiaSmartInvestorChevron,
          scotiaSmartInvestorContainer, scotiaSmartInvestorDescription,
          scotiaSmartInvestorDescriptionImageContainer, scotiaSmartInvestorImage,
          scotiaSmartInvestorTitle, scotiaSmartInvestorTitleChevronContainer,
          scotiaSmartInvestorView, setupBudgetCardView, setupBudgetChevron, setupBudgetContainer,
          setupBudgetDescription, setupBudgetImage, setupBudgetTitle,
          setupBudgetTitleChevronContainer, shadowHeader, ssmConstraintLayout,
          ssmConstraintLayoutIneligible, ssmDescriptionTextView, ssmDescriptionTextViewIneligible,
          ssmErrorConstraintLayout, ssmErrorDescriptionTextView, ssmErrorImageView,
          ssmErrorTitleTextView, ssmGetStartedButton, ssmGetStartedCardView, ssmImageView,
          ssmImageViewIneligible, ssmLearnMoreButton, ssmTitleTextView, ssmTitleTextViewIneligible,
          teaserContainerCardview, titleBarrier, titleChevronContainer, meldeDorVisualImageView,
          meldedorCardView, meldedorDescriptionTextView, meldedorLoadingShimmer,
          meldedorTitleTextView, meldedorTitleTextViewWithChevron, meldedorUnEnrolledViewGroup,
          tuConstraintLayout, tuErrorConstraintLayout, tuErrorDescriptionTextView, tuErrorImageView,
          tuErrorTitleTextView);
    }
    // Reached only through a break, so id holds the first id that came back null. getResourceName
    // gives the full form package:id/entry, so the message names the layout id, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a resource or state exception.
    // Callers that want to catch binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
