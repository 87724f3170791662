/*
 * Wraps the accept-terms layout so callers get typed references to its children without repeated
 * lookups. A caller either calls inflate, which builds the layout and hands the new root to bind,
 * or calls bind on a view tree that already exists. bind resolves every child by resource ID in a
 * fixed order and fails fast with a NullPointerException naming the first ID it cannot find, so a
 * returned binding never holds a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MeldeDorAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton acceptButton;

  @NonNull
  public final BuddyTip creditScoreBuddyTip;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final CanvasTextView termsAndConditions;

  @NonNull
  public final CanvasTextView termsTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private MeldeDorAcceptTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton acceptButton, @NonNull BuddyTip creditScoreBuddyTip,
      @NonNull ImageView profileIcon, @NonNull CanvasTextView termsAndConditions,
      @NonNull CanvasTextView termsTitle, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.creditScoreBuddyTip = creditScoreBuddyTip;
    this.profileIcon = profileIcon;
    this.termsAndConditions = termsAndConditions;
    this.termsTitle = termsTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it; the view is then added by hand only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trans_union_credit_score_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorAcceptTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a break jumps out of this block id still
    // names the view that was missing; only the first missing view in this order is reported.
    missingId: {
      id = R.id.trans_union_accept_button;
      CanvasButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.trans_union_credit_score_buddytip;
      BuddyTip creditScoreBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreBuddyTip == null) {
        break missingId;
      }

      id = R.id.trans_union_profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.trans_union_terms_and_conditions;
      CanvasTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.trans_union_terms_title;
      CanvasTextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.meldedor_fragment_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-ID error.
      return new MeldeDorAcceptTermsBinding((ConstraintLayout) rootView, acceptButton,
          creditScoreBuddyTip, profileIcon, termsAndConditions, termsTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
