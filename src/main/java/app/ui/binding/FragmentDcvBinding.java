/*
 * Gives a screen typed references to the fifteen child views of the dcv layout, including two
 * question cards with titles, containers and texts. It also keeps the ScrollView root, which is
 * stored twice. inflate builds the tree from the layout resource and hands it to bind. bind finds
 * each child by ID in a fixed order and takes the root by a cast. It fails on the first absent ID
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Instances come only through bind, since the constructor is private; inflate delegates to bind as
 * well.
 */
public final class FragmentDcvBinding implements ViewBinding {
  /**
   * The layout's top ScrollView, kept private and exposed through getRoot; it is the same object
   * as the public scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final CanvasTextView firstQuestion;

  @NonNull
  public final CanvasCardView firstQuestionCard;

  @NonNull
  public final FrameLayout firstQuestionContainer;

  @NonNull
  public final CanvasTextView firstQuestionTitle;

  @NonNull
  public final CanvasTextView note;

  @NonNull
  public final InputErrorView pageError;

  @NonNull
  public final CanvasTextView secondQuestion;

  @NonNull
  public final CanvasCardView secondQuestionCard;

  @NonNull
  public final FrameLayout secondQuestionContainer;

  @NonNull
  public final CanvasTextView secondQuestionTitle;

  @NonNull
  public final ImageView securityLogo;

  /**
   * Bound from an ID whose prefix differs from the dcv_ IDs, but it is still required, and bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final NestedScrollView registerScrollView;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Only assigns the values; bind has already null-checked every looked-up view, and the two
   * ScrollView arguments are the same object.
   */
  private FragmentDcvBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout container,
      @NonNull NavigationButton continueButton, @NonNull CanvasTextView description,
      @NonNull CanvasTextView firstQuestion, @NonNull CanvasCardView firstQuestionCard,
      @NonNull FrameLayout firstQuestionContainer, @NonNull CanvasTextView firstQuestionTitle,
      @NonNull CanvasTextView note, @NonNull InputErrorView pageError,
      @NonNull CanvasTextView secondQuestion, @NonNull CanvasCardView secondQuestionCard,
      @NonNull FrameLayout secondQuestionContainer, @NonNull CanvasTextView secondQuestionTitle,
      @NonNull ImageView securityLogo, @NonNull NestedScrollView registerScrollView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.continueButton = continueButton;
    this.description = description;
    this.firstQuestion = firstQuestion;
    this.firstQuestionCard = firstQuestionCard;
    this.firstQuestionContainer = firstQuestionContainer;
    this.firstQuestionTitle = firstQuestionTitle;
    this.note = note;
    this.pageError = pageError;
    this.secondQuestion = secondQuestion;
    this.secondQuestionCard = secondQuestionCard;
    this.secondQuestionContainer = secondQuestionContainer;
    this.secondQuestionTitle = secondQuestionTitle;
    this.securityLogo = securityLogo;
    this.registerScrollView = registerScrollView;
    this.scrollView = scrollView;
  }

  /**
   * Returns the root ScrollView that bind was given, for the host to attach or return.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentDcvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's top view rather than parent, and
    // bind expects exactly that view.
    View root = inflater.inflate(R.layout.fragment_dcv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view it cannot find. For example, if the eight lookups through dcv_note
   * succeed but dcv_page_error is absent, id equals R.id.dcv_page_error at the break, and the
   * exception names it.
   */
  @NonNull
  public static FragmentDcvBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so the failing ID is still available after a break.
    int id;
    // Setting id before each lookup is what ties the error text to the view that was actually
    // missing.
    missingId: {
      id = R.id.dcv_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dcv_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dcv_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dcv_first_question;
      CanvasTextView firstQuestion = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestion == null) {
        break missingId;
      }

      id = R.id.dcv_first_question_card;
      CanvasCardView firstQuestionCard = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestionCard == null) {
        break missingId;
      }

      id = R.id.dcv_first_question_container;
      FrameLayout firstQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestionContainer == null) {
        break missingId;
      }

      id = R.id.dcv_first_question_title;
      CanvasTextView firstQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestionTitle == null) {
        break missingId;
      }

      id = R.id.dcv_note;
      CanvasTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.dcv_page_error;
      InputErrorView pageError = ViewBindings.findChildViewById(rootView, id);
      if (pageError == null) {
        break missingId;
      }

      id = R.id.dcv_second_question;
      CanvasTextView secondQuestion = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestion == null) {
        break missingId;
      }

      id = R.id.dcv_second_question_card;
      CanvasCardView secondQuestionCard = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestionCard == null) {
        break missingId;
      }

      id = R.id.dcv_second_question_container;
      FrameLayout secondQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestionContainer == null) {
        break missingId;
      }

      id = R.id.dcv_second_question_title;
      CanvasTextView secondQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestionTitle == null) {
        break missingId;
      }

      id = R.id.dcv_security_logo;
      ImageView securityLogo = ViewBindings.findChildViewById(rootView, id);
      if (securityLogo == null) {
        break missingId;
      }

      id = R.id.emt_register_scroll_view;
      NestedScrollView registerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registerScrollView == null) {
        break missingId;
      }

      // The root is not searched for by ID but cast, so a top view that is not a ScrollView throws
      // ClassCastException here instead of the missing-view error.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentDcvBinding((ScrollView) rootView, container, continueButton, description,
          firstQuestion, firstQuestionCard, firstQuestionContainer, firstQuestionTitle, note,
          pageError, secondQuestion, secondQuestionCard, secondQuestionContainer,
          secondQuestionTitle, securityLogo, registerScrollView, scrollView);
    }
    // Converts the failing ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
