/*
 * Binds a review screen with a ConstraintLayout root. It holds a blocking spinner, a title bar, a
 * scroll view with an inner LinearLayout, an offline component, eight ImmReviewFieldComponent rows
 * for the contact details, a submit button, and a title text and image. inflate creates the view
 * from the layout resource and hands it to bind. bind resolves all sixteen children in declaration
 * order and constructs the binding only once each one is found. The child fields are public and
 * final, so callers read views straight from the binding after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.imm.addcontact.ui.ImmReviewFieldComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class WuAddContactReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final NestedScrollView contactInfoScrollView;

  @NonNull
  public final OfflineComponent contactOfflineComponent;

  /**
   * contactRootView is a LinearLayout found by ID inside the screen. It is not the binding's root,
   * which getRoot() returns as the ConstraintLayout.
   */
  @NonNull
  public final LinearLayout contactRootView;

  /**
   * The eight review rows share one type, so the constructor and bind rely on argument position
   * alone to keep each ID paired with the right field.
   */
  @NonNull
  public final ImmReviewFieldComponent cityReview;

  @NonNull
  public final ImmReviewFieldComponent contactReview;

  @NonNull
  public final ImmReviewFieldComponent countryReview;

  @NonNull
  public final ImmReviewFieldComponent currencyReview;

  @NonNull
  public final ImmReviewFieldComponent idRequiredReview;

  @NonNull
  public final ImmReviewFieldComponent secAnswerReview;

  @NonNull
  public final ImmReviewFieldComponent secQuestionReview;

  @NonNull
  public final ImmReviewFieldComponent stateProvinceReview;

  @NonNull
  public final CanvasButton submitContactButton;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final ImageView titleImage;

  private WuAddContactReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull TitleBarComponent titleBar,
      @NonNull NestedScrollView contactInfoScrollView,
      @NonNull OfflineComponent contactOfflineComponent, @NonNull LinearLayout contactRootView,
      @NonNull ImmReviewFieldComponent cityReview, @NonNull ImmReviewFieldComponent contactReview,
      @NonNull ImmReviewFieldComponent countryReview,
      @NonNull ImmReviewFieldComponent currencyReview,
      @NonNull ImmReviewFieldComponent idRequiredReview,
      @NonNull ImmReviewFieldComponent secAnswerReview,
      @NonNull ImmReviewFieldComponent secQuestionReview,
      @NonNull ImmReviewFieldComponent stateProvinceReview,
      @NonNull CanvasButton submitContactButton, @NonNull CanvasTextView titleText,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.titleBar = titleBar;
    this.contactInfoScrollView = contactInfoScrollView;
    this.contactOfflineComponent = contactOfflineComponent;
    this.contactRootView = contactRootView;
    this.cityReview = cityReview;
    this.contactReview = contactReview;
    this.countryReview = countryReview;
    this.currencyReview = currencyReview;
    this.idRequiredReview = idRequiredReview;
    this.secAnswerReview = secAnswerReview;
    this.secQuestionReview = secQuestionReview;
    this.stateProvinceReview = stateProvinceReview;
    this.submitContactButton = submitContactButton;
    this.titleText = titleText;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WuAddContactReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params. The view is added by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wu_add_contact_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WuAddContactReviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows one pattern: assign id, search rootView's descendants, and break
    // out on null so the code after the block reports id. Example: if the first six lookups
    // succeed and the contact row is absent, id holds wu_add_contact_review_contact when the break
    // happens.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.western_union_contact_info_scroll_view;
      NestedScrollView contactInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoScrollView == null) {
        break missingId;
      }

      id = R.id.western_union_contact_offline_component;
      OfflineComponent contactOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (contactOfflineComponent == null) {
        break missingId;
      }

      id = R.id.western_union_contact_root_view;
      LinearLayout contactRootView = ViewBindings.findChildViewById(rootView, id);
      if (contactRootView == null) {
        break missingId;
      }

      // The eight review rows are found here in the order the constructor expects them. Because
      // they share a type, a swapped ID here would compile and bind the wrong row.
      id = R.id.wu_add_contact_review_city;
      ImmReviewFieldComponent cityReview = ViewBindings.findChildViewById(rootView, id);
      if (cityReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_contact;
      ImmReviewFieldComponent contactReview = ViewBindings.findChildViewById(rootView, id);
      if (contactReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_country;
      ImmReviewFieldComponent countryReview = ViewBindings.findChildViewById(rootView, id);
      if (countryReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_currency;
      ImmReviewFieldComponent currencyReview = ViewBindings.findChildViewById(rootView, id);
      if (currencyReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_id_required;
      ImmReviewFieldComponent idRequiredReview = ViewBindings.findChildViewById(rootView, id);
      if (idRequiredReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_sec_answer;
      ImmReviewFieldComponent secAnswerReview = ViewBindings.findChildViewById(rootView, id);
      if (secAnswerReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_sec_question;
      ImmReviewFieldComponent secQuestionReview = ViewBindings.findChildViewById(rootView, id);
      if (secQuestionReview == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_state_province;
      ImmReviewFieldComponent stateProvinceReview = ViewBindings.findChildViewById(rootView, id);
      if (stateProvinceReview == null) {
        break missingId;
      }

      // The submit button is the only CanvasButton in this binding. Like every other child it is
      // required, so a layout without it makes bind throw rather than leave a null field.
      id = R.id.wu_add_contact_review_submit_contact;
      CanvasButton submitContactButton = ViewBindings.findChildViewById(rootView, id);
      if (submitContactButton == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_title;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wu_add_contact_review_title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is done last, after all sixteen children are found.
      // A root of another type throws ClassCastException instead of the NullPointerException used
      // for missing children.
      return new WuAddContactReviewBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          titleBar, contactInfoScrollView, contactOfflineComponent, contactRootView, cityReview,
          contactReview, countryReview, currencyReview, idRequiredReview, secAnswerReview,
          secQuestionReview, stateProvinceReview, submitContactButton, titleText, titleImage);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/<entry>".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
