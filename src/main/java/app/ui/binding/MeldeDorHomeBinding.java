/*
 * Binds twenty-six required child views of one layout, plus its ConstraintLayout root, to typed
 * final fields. inflate builds the tree from the layout resource and passes its root to bind,
 * which may also be called directly on a root inflated elsewhere. bind looks up every child in a
 * fixed order, stops at the first one absent and reports it by resource name. The private
 * constructor runs only after all are found, so every field of a returned binding is set. The
 * fields keep the views found at that moment and are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.meldedor.MeldeDorCirclePageIndicator;
import com.mivaria.nova.details.credit.meldedor.MeldeDorViewPager;
import com.mivaria.nova.home.myupdates.meldedor.creditscorereport.MeldeDorAcceptTermsComponent;
import com.mivaria.nova.home.myupdates.meldedor.creditscorereport.MeldeDorRegisterComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Holds no state beyond the view references, so several bindings over different inflated trees can
 * exist side by side without affecting each other.
 */
public final class MeldeDorHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MeldeDorCirclePageIndicator circlePageIndicatorComponent;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * A nested ConstraintLayout. bind finds it, like every other field, by searching under the root,
   * so its place in the hierarchy can change without touching this class as long as its id and
   * class stay the same.
   */
  @NonNull
  public final ConstraintLayout creditScoreChangePrompt;

  @NonNull
  public final FrameLayout creditScoreChangePromptFrame;

  @NonNull
  public final CanvasTextView creditScoreChangePromptText;

  @NonNull
  public final CanvasTextView creditScoreHelpCenterCallInfo;

  @NonNull
  public final ConstraintLayout creditScoreHelpInfoCard;

  /**
   * Despite its name this is an ImageView; bind casts to ImageView, so changing the layout's view
   * under this id to a frame container would throw ClassCastException.
   */
  @NonNull
  public final ImageView creditScoreInfoImageFrame;

  /**
   * Each side has two FrameLayouts, an enabled and a disabled one, and bind requires all four;
   * dropping any of them from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout leftChartButton;

  @NonNull
  public final FrameLayout leftChartDisabledButton;

  @NonNull
  public final ImageView promptIcon;

  @NonNull
  public final FrameLayout rightChartButton;

  @NonNull
  public final FrameLayout rightChartDisabledButton;

  /**
   * Plain View with no cast. The id shadow_header is shared with another binding in this package,
   * which is fine because each lookup searches only under its own root.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * From here down, field names start with meldeDor while their ids use a different prefix; find
   * each field's id in bind before editing the layout.
   */
  @NonNull
  public final MeldeDorAcceptTermsComponent meldeDorAcceptView;

  @NonNull
  public final CanvasCardView meldeDorCreditScoreReportCard;

  @NonNull
  public final RelativeLayout meldeDorCreditScoreReportLayout;

  @NonNull
  public final NestedScrollView meldeDorHomeContentScrollView;

  @NonNull
  public final GenericFullPageErrorComponent meldeDorHomeErrorComponent;

  @NonNull
  public final OfflineComponent meldeDorHomeOfflineComponent;

  @NonNull
  public final TitleBarComponent meldeDorHomeToolbar;

  @NonNull
  public final MeldeDorRegisterComponent meldeDorRegisterView;

  @NonNull
  public final CanvasCardView meldeDorScoreCard;

  @NonNull
  public final RelativeLayout meldeDorScoreLayout;

  /**
   * Bound separately from circlePageIndicatorComponent; this class does not connect pager and
   * indicator, so any pairing happens in calling code.
   */
  @NonNull
  public final MeldeDorViewPager meldeDorViewPager;

  @NonNull
  public final ImageView tuPromptHelpClose;

  /**
   * Takes the root and all twenty-six children in the order bind finds them. Several parameters
   * share a type, such as the four chart FrameLayouts, so a swap in argument order would still
   * compile and the fields would point at the wrong views.
   */
  private MeldeDorHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeldeDorCirclePageIndicator circlePageIndicatorComponent,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull ConstraintLayout creditScoreChangePrompt,
      @NonNull FrameLayout creditScoreChangePromptFrame,
      @NonNull CanvasTextView creditScoreChangePromptText,
      @NonNull CanvasTextView creditScoreHelpCenterCallInfo,
      @NonNull ConstraintLayout creditScoreHelpInfoCard, @NonNull ImageView creditScoreInfoImageFrame,
      @NonNull FrameLayout leftChartButton, @NonNull FrameLayout leftChartDisabledButton,
      @NonNull ImageView promptIcon, @NonNull FrameLayout rightChartButton,
      @NonNull FrameLayout rightChartDisabledButton, @NonNull View shadowHeader,
      @NonNull MeldeDorAcceptTermsComponent meldeDorAcceptView,
      @NonNull CanvasCardView meldeDorCreditScoreReportCard,
      @NonNull RelativeLayout meldeDorCreditScoreReportLayout,
      @NonNull NestedScrollView meldeDorHomeContentScrollView,
      @NonNull GenericFullPageErrorComponent meldeDorHomeErrorComponent,
      @NonNull OfflineComponent meldeDorHomeOfflineComponent,
      @NonNull TitleBarComponent meldeDorHomeToolbar,
      @NonNull MeldeDorRegisterComponent meldeDorRegisterView,
      @NonNull CanvasCardView meldeDorScoreCard, @NonNull RelativeLayout meldeDorScoreLayout,
      @NonNull MeldeDorViewPager meldeDorViewPager, @NonNull ImageView tuPromptHelpClose) {
    this.rootView = rootView;
    this.circlePageIndicatorComponent = circlePageIndicatorComponent;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.creditScoreChangePrompt = creditScoreChangePrompt;
    this.creditScoreChangePromptFrame = creditScoreChangePromptFrame;
    this.creditScoreChangePromptText = creditScoreChangePromptText;
    this.creditScoreHelpCenterCallInfo = creditScoreHelpCenterCallInfo;
    this.creditScoreHelpInfoCard = creditScoreHelpInfoCard;
    this.creditScoreInfoImageFrame = creditScoreInfoImageFrame;
    this.leftChartButton = leftChartButton;
    this.leftChartDisabledButton = leftChartDisabledButton;
    this.promptIcon = promptIcon;
    this.rightChartButton = rightChartButton;
    this.rightChartDisabledButton = rightChartDisabledButton;
    this.shadowHeader = shadowHeader;
    this.meldeDorAcceptView = meldeDorAcceptView;
    this.meldeDorCreditScoreReportCard = meldeDorCreditScoreReportCard;
    this.meldeDorCreditScoreReportLayout = meldeDorCreditScoreReportLayout;
    this.meldeDorHomeContentScrollView = meldeDorHomeContentScrollView;
    this.meldeDorHomeErrorComponent = meldeDorHomeErrorComponent;
    this.meldeDorHomeOfflineComponent = meldeDorHomeOfflineComponent;
    this.meldeDorHomeToolbar = meldeDorHomeToolbar;
    this.meldeDorRegisterView = meldeDorRegisterView;
    this.meldeDorScoreCard = meldeDorScoreCard;
    this.meldeDorScoreLayout = meldeDorScoreLayout;
    this.meldeDorViewPager = meldeDorViewPager;
    this.tuPromptHelpClose = tuPromptHelpClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater may use parent only for the root's layout params; adding
    // happens below, so bind gets the same root whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_trans_union_home, parent, false);
    if (attachToParent) {
      // parent is Nullable, yet attachToParent true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the id just tried, so the
    // code after it can name the missing view.
    missingId: {
      // This id is tried first, so it is the one reported whenever it is missing, even if later
      // children are missing too.
      id = R.id.circle_page_indicator_component;
      MeldeDorCirclePageIndicator circlePageIndicatorComponent = 
          (MeldeDorCirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicatorComponent == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = 
          (ContentBlockingSpinner) ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.credit_score_change_prompt;
      ConstraintLayout creditScoreChangePrompt = 
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (creditScoreChangePrompt == null) {
        break missingId;
      }

      id = R.id.credit_score_change_prompt_frame;
      FrameLayout creditScoreChangePromptFrame = 
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (creditScoreChangePromptFrame == null) {
        break missingId;
      }

      id = R.id.credit_score_change_prompt_text;
      CanvasTextView creditScoreChangePromptText = 
          (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditScoreChangePromptText == null) {
        break missingId;
      }

      id = R.id.credit_score_help_center_call_info;
      CanvasTextView creditScoreHelpCenterCallInfo = 
          (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditScoreHelpCenterCallInfo == null) {
        break missingId;
      }

      id = R.id.credit_score_help_info_card;
      ConstraintLayout creditScoreHelpInfoCard = 
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (creditScoreHelpInfoCard == null) {
        break missingId;
      }

      id = R.id.credit_score_info_image_frame;
      // Cast to ImageView despite the field name; the view under credit_score_info_image_frame
      // must be an ImageView or a subclass of it.
      ImageView creditScoreInfoImageFrame = 
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditScoreInfoImageFrame == null) {
        break missingId;
      }

      id = R.id.left_chart_button;
      FrameLayout leftChartButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftChartButton == null) {
        break missingId;
      }

      id = R.id.left_chart_disabled_button;
      FrameLayout leftChartDisabledButton = 
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftChartDisabledButton == null) {
        break missingId;
      }

      id = R.id.prompt_icon;
      ImageView promptIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promptIcon == null) {
        break missingId;
      }

      id = R.id.right_chart_button;
      FrameLayout rightChartButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightChartButton == null) {
        break missingId;
      }

      id = R.id.right_chart_disabled_button;
      FrameLayout rightChartDisabledButton = 
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightChartDisabledButton == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The remaining ids use a prefix unlike the field names; each pair below is the only record
      // of which id fills which field.
      id = R.id.trans_union_accept_view;
      MeldeDorAcceptTermsComponent meldeDorAcceptView = 
          (MeldeDorAcceptTermsComponent) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorAcceptView == null) {
        break missingId;
      }

      id = R.id.trans_union_credit_score_report_card;
      CanvasCardView meldeDorCreditScoreReportCard = 
          (CanvasCardView) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorCreditScoreReportCard == null) {
        break missingId;
      }

      id = R.id.trans_union_credit_score_report_layout;
      RelativeLayout meldeDorCreditScoreReportLayout = 
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorCreditScoreReportLayout == null) {
        break missingId;
      }

      id = R.id.trans_union_home_content_scroll_view;
      NestedScrollView meldeDorHomeContentScrollView = 
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorHomeContentScrollView == null) {
        break missingId;
      }

      id = R.id.trans_union_home_error_component;
      GenericFullPageErrorComponent meldeDorHomeErrorComponent = 
          (GenericFullPageErrorComponent) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorHomeErrorComponent == null) {
        break missingId;
      }

      id = R.id.trans_union_home_offline_component;
      OfflineComponent meldeDorHomeOfflineComponent = 
          (OfflineComponent) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorHomeOfflineComponent == null) {
        break missingId;
      }

      id = R.id.trans_union_home_toolbar;
      TitleBarComponent meldeDorHomeToolbar = 
          (TitleBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorHomeToolbar == null) {
        break missingId;
      }

      id = R.id.trans_union_register_view;
      MeldeDorRegisterComponent meldeDorRegisterView = 
          (MeldeDorRegisterComponent) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorRegisterView == null) {
        break missingId;
      }

      id = R.id.trans_union_score_card;
      CanvasCardView meldeDorScoreCard = 
          (CanvasCardView) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreCard == null) {
        break missingId;
      }

      id = R.id.trans_union_score_layout;
      RelativeLayout meldeDorScoreLayout = 
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorScoreLayout == null) {
        break missingId;
      }

      id = R.id.trans_union_view_pager;
      MeldeDorViewPager meldeDorViewPager = 
          (MeldeDorViewPager) ViewBindings.findChildViewById(rootView, id);
      if (meldeDorViewPager == null) {
        break missingId;
      }

      id = R.id.tu_prompt_help_close;
      ImageView tuPromptHelpClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tuPromptHelpClose == null) {
        break missingId;
      }

      // The root cast runs after all twenty-six lookups, so a root of the wrong class is detected
      // last.
      return new MeldeDorHomeBinding((ConstraintLayout) rootView, circlePageIndicatorComponent,
          contentBlockingSpinner, creditScoreChangePrompt, creditScoreChangePromptFrame,
          creditScoreChangePromptText, creditScoreHelpCenterCallInfo, creditScoreHelpInfoCard,
          creditScoreInfoImageFrame, leftChartButton, leftChartDisabledButton, promptIcon,
          rightChartButton, rightChartDisabledButton, shadowHeader, meldeDorAcceptView,
          meldeDorCreditScoreReportCard, meldeDorCreditScoreReportLayout,
          meldeDorHomeContentScrollView, meldeDorHomeErrorComponent,
          meldeDorHomeOfflineComponent, meldeDorHomeToolbar, meldeDorRegisterView,
          meldeDorScoreCard, meldeDorScoreLayout, meldeDorViewPager, tuPromptHelpClose);
    }
    // Reached only through a break: if just the prompt icon is missing, id still holds
    // R.id.prompt_icon here, and getResourceName gives its full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail here, at bind time, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
