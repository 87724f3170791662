/*
 * Holds typed references to the views of the fragment_mfa_selection layout, so callers avoid
 * repeated lookups. A caller either uses inflate, which builds the view tree and hands it to bind,
 * or calls bind directly on a tree that is already inflated. bind looks up eleven child views by
 * ID in a fixed order. It returns an instance only when every one of them is present; otherwise it
 * throws, naming the first ID it could not find. The instance keeps the tree's root, cast to
 * CoordinatorLayout, and returns it from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.TextStyleButton;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind or inflate and never changes afterwards.
 */
public final class MfaSelectionBinding
    implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reachable only through getRoot, unlike the public
   * child fields below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NavigationButton mfaQuestionContinueButton;

  @NonNull
  public final RecyclerView mfaQuestionSelectorList;

  @NonNull
  public final CanvasButton mfaReturnToSignInButton;

  /**
   * mfaSelectionRoot and serviceDownRoot are both NestedScrollView children and both are always
   * bound; nothing here decides which one is visible.
   */
  @NonNull
  public final NestedScrollView mfaSelectionRoot;

  @NonNull
  public final AppBarLayout mfaSetupSelectionAppbar;

  @NonNull
  public final RelativeLayout mfaSetupSelectionCollapsedContainer;

  @NonNull
  public final TextStyleButton mfaSetupSelectionHeaderContinueButton;

  @NonNull
  public final CanvasTextView mfaSetupSelectionHeaderStatusText;

  @NonNull
  public final TextStyleButton moreMfaquestionButton;

  @NonNull
  public final CanvasTextView serviceDownPrimaryText;

  @NonNull
  public final NestedScrollView serviceDownRoot;

  /**
   * Private, so bind is the only caller, and it runs this only after all eleven lookups returned
   * non-null views.
   */
  private MfaSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NavigationButton mfaQuestionContinueButton,
      @NonNull RecyclerView mfaQuestionSelectorList, @NonNull CanvasButton mfaReturnToSignInButton,
      @NonNull NestedScrollView mfaSelectionRoot, @NonNull AppBarLayout mfaSetupSelectionAppbar,
      @NonNull RelativeLayout mfaSetupSelectionCollapsedContainer,
      @NonNull TextStyleButton mfaSetupSelectionHeaderContinueButton,
      @NonNull CanvasTextView mfaSetupSelectionHeaderStatusText,
      @NonNull TextStyleButton moreMfaquestionButton,
      @NonNull CanvasTextView serviceDownPrimaryText, @NonNull NestedScrollView serviceDownRoot) {
    this.rootView = rootView;
    this.mfaQuestionContinueButton = mfaQuestionContinueButton;
    this.mfaQuestionSelectorList = mfaQuestionSelectorList;
    this.mfaReturnToSignInButton = mfaReturnToSignInButton;
    this.mfaSelectionRoot = mfaSelectionRoot;
    this.mfaSetupSelectionAppbar = mfaSetupSelectionAppbar;
    this.mfaSetupSelectionCollapsedContainer = mfaSetupSelectionCollapsedContainer;
    this.mfaSetupSelectionHeaderContinueButton = mfaSetupSelectionHeaderContinueButton;
    this.mfaSetupSelectionHeaderStatusText = mfaSetupSelectionHeaderStatusText;
    this.moreMfaquestionButton = moreMfaquestionButton;
    this.serviceDownPrimaryText = serviceDownPrimaryText;
    this.serviceDownRoot = serviceDownRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate even with attachToRoot false, so the root can take layout
   * params from it while attaching stays a separate step. When attachToParent is true, parent must
   * be non-null because addView is called on it. The root is added before bind runs, so a missing
   * view still throws after the attach has happened.
   */
  @NonNull
  public static MfaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mfa_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout. The cast is the last step, so a root of another
   * type throws ClassCastException only after all eleven lookups have succeeded.
   */
  @NonNull
  public static MfaSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its lookup. When a lookup returns null, the break leaves this
    // labelled block with id still holding the failing ID, which the code after the block turns
    // into the error message.
    missingId: {
      // findChildViewById searches below rootView and skips rootView itself, so every ID checked
      // here must belong to a descendant.
      id = R.ResourceIds.mfa_question_continue_button;
      NavigationButton mfaQuestionContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaQuestionContinueButton == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_question_selector_list;
      RecyclerView mfaQuestionSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (mfaQuestionSelectorList == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_return_to_sign_in_button;
      CanvasButton mfaReturnToSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaReturnToSignInButton == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_selection_root;
      NestedScrollView mfaSelectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (mfaSelectionRoot == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_setup_selection_appbar;
      AppBarLayout mfaSetupSelectionAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mfaSetupSelectionAppbar == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_setup_selection_collapsed_container;
      RelativeLayout mfaSetupSelectionCollapsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (mfaSetupSelectionCollapsedContainer == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_setup_selection_header_continue_button;
      TextStyleButton mfaSetupSelectionHeaderContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (mfaSetupSelectionHeaderContinueButton == null) {
        break missingId;
      }

      id = R.ResourceIds.mfa_setup_selection_header_status_text;
      CanvasTextView mfaSetupSelectionHeaderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (mfaSetupSelectionHeaderStatusText == null) {
        break missingId;
      }

      id = R.ResourceIds.more_mfaquestion_button;
      TextStyleButton moreMfaquestionButton = ViewBindings.findChildViewById(rootView, id);
      if (moreMfaquestionButton == null) {
        break missingId;
      }

      id = R.ResourceIds.service_down_primary_text;
      CanvasTextView serviceDownPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownPrimaryText == null) {
        break missingId;
      }

      id = R.ResourceIds.service_down_root;
      NestedScrollView serviceDownRoot = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownRoot == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The argument order must match the constructor's,
      // because pairs share a type (two NestedScrollView, two TextStyleButton, two
      // CanvasTextView), and a swapped pair would still compile.
      return new MfaSelectionBinding((CoordinatorLayout) rootView, mfaQuestionContinueButton,
          mfaQuestionSelectorList, mfaReturnToSignInButton, mfaSelectionRoot, mfaSetupSelectionAppbar, mfaSetupSelectionCollapsedContainer, mfaSetupSelectionHeaderContinueButton, mfaSetupSelectionHeaderStatusText, moreMfaquestionButton, serviceDownPrimaryText, serviceDownRoot);
    }
    // Example: if mfa_question_selector_list is absent, the first lookup passes and the second
    // breaks out with id set to that ID. getResourceName then returns a string in
    // package:id/mfa_question_selector_list form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
