/*
 * Collects the required views of a layout whose root is a LinearLayout into one object, including
 * a nested binding for an included subtree. bind looks up each view by id in a fixed order and
 * fails on the first one that is absent. inflate creates the layout detached, optionally adds it
 * to a parent and then binds it. The root also serves as meldedorContainer, so getRoot and that
 * field hand out the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;

public final class MeldeDorScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the subtree found under R.id.trans_union_credit_score; that subtree's own
   * views are reached through this field rather than through this class.
   */
  @NonNull
  public final MeldeDorCreditScoreBinding meldeDorCreditScore;

  @NonNull
  public final CanvasButton meldeDorFallbackButton;

  @NonNull
  public final CanvasTextView meldeDorFallbackDescription;

  @NonNull
  public final FrameLayout meldeDorFallbackLayout;

  @NonNull
  public final ImageView meldedorChevronDown;

  @NonNull
  public final ImageView meldedorChevronRight;

  @NonNull
  public final ImageView meldedorChevronUp;

  /**
   * Same object as the root view; it is assigned from the root, not looked up by id.
   */
  @NonNull
  public final LinearLayout meldedorContainer;

  @NonNull
  public final FrameLayout meldedorCreditScoreDetailsLayout;

  @NonNull
  public final StatusBadge meldedorUpdateBadge;

  private MeldeDorScoreBinding(@NonNull LinearLayout rootView,
      @NonNull MeldeDorCreditScoreBinding meldeDorCreditScore,
      @NonNull CanvasButton meldeDorFallbackButton,
      @NonNull CanvasTextView meldeDorFallbackDescription,
      @NonNull FrameLayout meldeDorFallbackLayout, @NonNull ImageView meldedorChevronDown,
      @NonNull ImageView meldedorChevronRight, @NonNull ImageView meldedorChevronUp,
      @NonNull LinearLayout meldedorContainer,
      @NonNull FrameLayout meldedorCreditScoreDetailsLayout,
      @NonNull StatusBadge meldedorUpdateBadge) {
    this.rootView = rootView;
    this.meldeDorCreditScore = meldeDorCreditScore;
    this.meldeDorFallbackButton = meldeDorFallbackButton;
    this.meldeDorFallbackDescription = meldeDorFallbackDescription;
    this.meldeDorFallbackLayout = meldeDorFallbackLayout;
    this.meldedorChevronDown = meldedorChevronDown;
    this.meldedorChevronRight = meldedorChevronRight;
    this.meldedorChevronUp = meldedorChevronUp;
    this.meldedorContainer = meldedorContainer;
    this.meldedorCreditScoreDetailsLayout = meldedorCreditScoreDetailsLayout;
    this.meldedorUpdateBadge = meldedorUpdateBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorScoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id of the
    // first view not found, which the code after the block reports.
    missingId: {
      id = R.id.trans_union_credit_score;
      View meldeDorCreditScore = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorCreditScore == null) {
        break missingId;
      }
      // The included view is passed to the nested binding's bind only after it is known to be
      // non-null.
      MeldeDorCreditScoreBinding binding_meldeDorCreditScore = MeldeDorCreditScoreBinding.bind(meldeDorCreditScore);

      id = R.id.trans_union_fallback_button;
      CanvasButton meldeDorFallbackButton = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorFallbackButton == null) {
        break missingId;
      }

      id = R.id.trans_union_fallback_description;
      CanvasTextView meldeDorFallbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorFallbackDescription == null) {
        break missingId;
      }

      id = R.id.trans_union_fallback_layout;
      FrameLayout meldeDorFallbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorFallbackLayout == null) {
        break missingId;
      }

      id = R.id.meldedor_chevron_down;
      ImageView meldedorChevronDown = ViewBindings.findChildViewById(rootView, id);
      if (meldedorChevronDown == null) {
        break missingId;
      }

      id = R.id.meldedor_chevron_right;
      ImageView meldedorChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (meldedorChevronRight == null) {
        break missingId;
      }

      id = R.id.meldedor_chevron_up;
      ImageView meldedorChevronUp = ViewBindings.findChildViewById(rootView, id);
      if (meldedorChevronUp == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout fails here
      // with ClassCastException and never reaches the missing-id message.
      LinearLayout meldedorContainer = (LinearLayout) rootView;

      id = R.id.meldedor_credit_score_details_layout;
      FrameLayout meldedorCreditScoreDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meldedorCreditScoreDetailsLayout == null) {
        break missingId;
      }

      id = R.id.meldedor_update_badge;
      StatusBadge meldedorUpdateBadge = ViewBindings.findChildViewById(rootView, id);
      if (meldedorUpdateBadge == null) {
        break missingId;
      }

      return new MeldeDorScoreBinding((LinearLayout) rootView, binding_meldeDorCreditScore,
          meldeDorFallbackButton, meldeDorFallbackDescription, meldeDorFallbackLayout,
          meldedorChevronDown, meldedorChevronRight, meldedorChevronUp, meldedorContainer,
          meldedorCreditScoreDetailsLayout, meldedorUpdateBadge);
    }
    // For example, if every view up to the chevrons is found but
    // R.id.meldedor_credit_score_details_layout is not, id still holds that value and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeldeDorScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout parameters
    // without adding the view yet.
    View root = inflater.inflate(R.layout.view_myupdates_trans_union_component, parent, false);
    // addView is called directly on parent, so a true attachToParent needs a non-null parent;
    // binding then runs on the new root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
