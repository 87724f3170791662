/*
 * Binds the views of the fragment_statements_repo_view layout to typed fields, including a nested
 * binding for an included statements layout. inflate creates the tree and calls bind, which looks
 * up each required ID under the root. It builds the StatementsBinding for the container as soon as
 * that view is found, then continues with the remaining lookups before calling the private
 * constructor. Any absent ID stops binding and is reported by resource name in a
 * NullPointerException, and a finished instance only holds final references taken at bind time.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.details.statements.ui.StatementAccountSelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Holds the root ConstraintLayout and seventeen child references, each assigned exactly once by
 * the private constructor.
 */
public final class StatementsRepoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatementAccountSelectorComponent accountSelector;

  @NonNull
  public final CanvasCardView accountSelectorCard;

  @NonNull
  public final CanvasCardView listContainer;

  @NonNull
  public final OfflineComponent offlineComponent;

  /**
   * One of three NestedScrollView fields, along with paperlessScroll and scrollView; each is found
   * under its own ID, and they are not aliases of one view.
   */
  @NonNull
  public final NestedScrollView offlineScroll;

  @NonNull
  public final CanvasTextView paperlessDescription;

  @NonNull
  public final ImageView paperlessIcon;

  @NonNull
  public final CanvasButton paperlessPrimaryButton;

  @NonNull
  public final NestedScrollView paperlessScroll;

  @NonNull
  public final CanvasButton paperlessSecondaryButton;

  @NonNull
  public final CanvasTextView paperlessTitle;

  /**
   * Unlike the other fields this is not a view but a StatementsBinding built over the view found
   * at statements_repo_container; reach that view's children through this object's own fields.
   */
  @NonNull
  public final StatementsBinding repoContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final ServiceDownComponent serviceDownComponent;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final View titleBarShadowHeader;

  /**
   * Private and called only from bind with non-null arguments; its parameter order differs from
   * the lookup order, so match arguments by name when adding a view.
   */
  private StatementsRepoBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatementAccountSelectorComponent accountSelector,
      @NonNull CanvasCardView accountSelectorCard, @NonNull CanvasCardView listContainer,
      @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView offlineScroll,
      @NonNull CanvasTextView paperlessDescription, @NonNull ImageView paperlessIcon,
      @NonNull CanvasButton paperlessPrimaryButton, @NonNull NestedScrollView paperlessScroll,
      @NonNull CanvasButton paperlessSecondaryButton, @NonNull CanvasTextView paperlessTitle,
      @NonNull StatementsBinding repoContainer, @NonNull NestedScrollView scrollView,
      @NonNull ContentBlockingSpinner spinner, @NonNull ServiceDownComponent serviceDownComponent,
      @NonNull TitleBarComponent titleBar, @NonNull View titleBarShadowHeader) {
    this.rootView = rootView;
    this.accountSelector = accountSelector;
    this.accountSelectorCard = accountSelectorCard;
    this.listContainer = listContainer;
    this.offlineComponent = offlineComponent;
    this.offlineScroll = offlineScroll;
    this.paperlessDescription = paperlessDescription;
    this.paperlessIcon = paperlessIcon;
    this.paperlessPrimaryButton = paperlessPrimaryButton;
    this.paperlessScroll = paperlessScroll;
    this.paperlessSecondaryButton = paperlessSecondaryButton;
    this.paperlessTitle = paperlessTitle;
    this.repoContainer = repoContainer;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.serviceDownComponent = serviceDownComponent;
    this.titleBar = titleBar;
    this.titleBarShadowHeader = titleBarShadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root with every ID below present beneath it; it either returns a
   * complete binding or throws, never a partial one.
   */
  @NonNull
  public static StatementsRepoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported.
    int id;
    missingId: {
      // Lookups run in ID-name order rather than field order, so when several views are missing,
      // the first in this sequence is the one reported; a missing spinner hides every later
      // failure.
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.ViewIds.statements_offline_scroll;
      NestedScrollView offlineScroll = ViewBindings.findChildViewById(rootView, id);
      if (offlineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_account_selector;
      StatementAccountSelectorComponent accountSelector = ViewBindings.findChildViewById(rootView, id);
      if (accountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_account_selector_card;
      CanvasCardView accountSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorCard == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_container;
      // Looked up as a plain View because the matching field holds a binding, not a view; the
      // typed object comes from the next step.
      View repoContainer = ViewBindings.findChildViewById(rootView, id);
      if (repoContainer == null) {
        break missingId;
      }
      // The nested binding is made right here, before the remaining lookups, so whatever
      // StatementsBinding.bind does with this view happens before list_container and the rest are
      // searched for.
      StatementsBinding binding_repoContainer = StatementsBinding.bind(repoContainer);

      id = R.ViewIds.statements_repo_list_container;
      CanvasCardView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_paperless_description;
      CanvasTextView paperlessDescription = ViewBindings.findChildViewById(rootView, id);
      if (paperlessDescription == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_paperless_icon;
      ImageView paperlessIcon = ViewBindings.findChildViewById(rootView, id);
      if (paperlessIcon == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_paperless_primary_button;
      CanvasButton paperlessPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (paperlessPrimaryButton == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_paperless_scroll;
      NestedScrollView paperlessScroll = ViewBindings.findChildViewById(rootView, id);
      if (paperlessScroll == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_paperless_secondary_button;
      CanvasButton paperlessSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (paperlessSecondaryButton == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_paperless_title;
      CanvasTextView paperlessTitle = ViewBindings.findChildViewById(rootView, id);
      if (paperlessTitle == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_service_down_component;
      ServiceDownComponent serviceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownComponent == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.statements_repo_title_bar_shadow_header;
      View titleBarShadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShadowHeader == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type even after all lookups succeed; binding_repoContainer, not the raw container view,
      // fills the repoContainer slot.
      return new StatementsRepoBinding((ConstraintLayout) rootView, accountSelector,
          accountSelectorCard, listContainer, offlineComponent, offlineScroll,
          paperlessDescription, paperlessIcon, paperlessPrimaryButton, paperlessScroll,
          paperlessSecondaryButton, paperlessTitle, binding_repoContainer, scrollView, spinner,
          serviceDownComponent, titleBar, titleBarShadowHeader);
    }
    // Reached only through a break, with id still holding the failed ID. For example, if
    // offlineScroll is missing, the message names statements_offline_scroll and the account
    // selector is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatementsRepoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout parameters;
    // adding the view to parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_statements_repo_view, parent, false);
    // Attachment happens before bind, so a missing child throws after root is already a child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
