/*
 * Holds typed references to the nine required views of the fragment_base_fraud_agreement layout,
 * whose root is a ConstraintLayout. inflate creates the tree and passes it to bind, which resolves
 * every id in order and either constructs the instance or throws, naming the first absent id.
 * Field names differ from the ids they are bound to, so trace a field to its view through the
 * lookups in bind rather than by its name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding, so getRoot hands the ConstraintLayout root to code that only knows the
 * interface.
 */
public final class PrineZaBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasCheckBox prineZaCheckbox;

  @NonNull
  public final CanvasTextView prineZaCheckboxText;

  @NonNull
  public final NavigationButton prineZaContinueButton;

  @NonNull
  public final View prineZaDivider;

  @NonNull
  public final FrameLayout prineZaTermsContainer;

  /**
   * Bound to fraud_agreement_terms_container_progressbar, which is searched for anywhere under the
   * root; nothing here requires it to sit inside prineZaTermsContainer.
   */
  @NonNull
  public final ProgressBar prineZaTermsContainerProgressbar;

  @NonNull
  public final TitleBarComponent prineZaTitleBar;

  @NonNull
  public final View shadowHeader;

  /**
   * Performs no checks of its own; bind, the only caller shown, passes views it has already found
   * to be non-null.
   */
  private PrineZaBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasCheckBox prineZaCheckbox,
      @NonNull CanvasTextView prineZaCheckboxText,
      @NonNull NavigationButton prineZaContinueButton, @NonNull View prineZaDivider,
      @NonNull FrameLayout prineZaTermsContainer,
      @NonNull ProgressBar prineZaTermsContainerProgressbar,
      @NonNull TitleBarComponent prineZaTitleBar, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.prineZaCheckbox = prineZaCheckbox;
    this.prineZaCheckboxText = prineZaCheckboxText;
    this.prineZaContinueButton = prineZaContinueButton;
    this.prineZaDivider = prineZaDivider;
    this.prineZaTermsContainer = prineZaTermsContainer;
    this.prineZaTermsContainerProgressbar = prineZaTermsContainerProgressbar;
    this.prineZaTitleBar = prineZaTitleBar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrineZaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot is
    // false, and any attaching is done in the branch below.
    View root = inflater.inflate(R.layout.fragment_base_fraud_agreement, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrineZaBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the spinner and checkbox are found but fraud_agreement_checkbox_text is not, the
    // break leaves id at that id, and the continue button and every later view are never searched.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // From here on, each prineZa field is found by the matching fraud_agreement id, for instance
      // prineZaCheckbox by fraud_agreement_checkbox.
      id = R.ViewIds.fraud_agreement_checkbox;
      CanvasCheckBox prineZaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (prineZaCheckbox == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_checkbox_text;
      CanvasTextView prineZaCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (prineZaCheckboxText == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_continue_button;
      NavigationButton prineZaContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (prineZaContinueButton == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_divider;
      View prineZaDivider = ViewBindings.findChildViewById(rootView, id);
      if (prineZaDivider == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_terms_container;
      FrameLayout prineZaTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (prineZaTermsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_terms_container_progressbar;
      ProgressBar prineZaTermsContainerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (prineZaTermsContainerProgressbar == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_title_bar;
      TitleBarComponent prineZaTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (prineZaTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PrineZaBinding2((ConstraintLayout) rootView, contentBlockingSpinner,
          prineZaCheckbox, prineZaCheckboxText, prineZaContinueButton,
          prineZaDivider, prineZaTermsContainer,
          prineZaTermsContainerProgressbar, prineZaTitleBar, shadowHeader);
    }
    // Converts the id left by the break into its package:id/entry name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
