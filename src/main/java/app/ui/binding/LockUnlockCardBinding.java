/*
 * Holds typed references to the fifteen required child views of
 * R.layout.fragment_lock_unlock_card, plus its ConstraintLayout root. inflate creates the tree,
 * optionally attaches it to a parent, and passes the layout's own root to bind. bind looks up each
 * child by id, throws on the first one absent, and otherwise builds the binding through the
 * private constructor. All references are final and assigned once, so any instance holds every
 * view. bind can also be called on a tree inflated by other code, provided it contains all fifteen
 * ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.lockunlockcard.ui.CardLockLostOrStolenComponent;
import com.mivaria.nova.details.credit.lockunlockcard.ui.CardLockUnlockLightBulbComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class LockUnlockCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its ConstraintLayout type is why bind casts the root
   * before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its class with topLostOrStolenComponent but comes from a different id, so the two
   * fields refer to two separate views.
   */
  @NonNull
  public final CardLockLostOrStolenComponent bottomLostOrStolenComponent;

  @NonNull
  public final CanvasTextView cardLockUnlockDescription;

  @NonNull
  public final CanvasTextView cardLockUnlockPageTitle;

  /**
   * Both this and cardToggleComponentHolder are LinearLayouts found under distinct ids, so they
   * are separate containers.
   */
  @NonNull
  public final LinearLayout cardLockUnlockViewContainer;

  @NonNull
  public final LinearLayout cardToggleComponentHolder;

  @NonNull
  public final Space cardToggleComponentHolderBottomSpace;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericFullPageErrorComponent errorComponent;

  @NonNull
  public final CardLockUnlockLightBulbComponent lightBulbComponent;

  @NonNull
  public final NestedScrollView lockUnlockContentScrollView;

  @NonNull
  public final TitleBarComponent lockUnlockToolbar;

  @NonNull
  public final OfflineComponent offlineComponent;

  /**
   * Typed as plain View, so its lookup only tests that the id exists.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final CardLockLostOrStolenComponent topLostOrStolenComponent;

  @NonNull
  public final ImageView unlockLockTitleImage;

  /**
   * Private so that only bind creates instances, after confirming each argument was found;
   * references are stored as passed.
   */
  private LockUnlockCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardLockLostOrStolenComponent bottomLostOrStolenComponent,
      @NonNull CanvasTextView cardLockUnlockDescription,
      @NonNull CanvasTextView cardLockUnlockPageTitle,
      @NonNull LinearLayout cardLockUnlockViewContainer,
      @NonNull LinearLayout cardToggleComponentHolder,
      @NonNull Space cardToggleComponentHolderBottomSpace,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericFullPageErrorComponent errorComponent,
      @NonNull CardLockUnlockLightBulbComponent lightBulbComponent,
      @NonNull NestedScrollView lockUnlockContentScrollView,
      @NonNull TitleBarComponent lockUnlockToolbar, @NonNull OfflineComponent offlineComponent,
      @NonNull View shadowHeader, @NonNull CardLockLostOrStolenComponent topLostOrStolenComponent,
      @NonNull ImageView unlockLockTitleImage) {
    this.rootView = rootView;
    this.bottomLostOrStolenComponent = bottomLostOrStolenComponent;
    this.cardLockUnlockDescription = cardLockUnlockDescription;
    this.cardLockUnlockPageTitle = cardLockUnlockPageTitle;
    this.cardLockUnlockViewContainer = cardLockUnlockViewContainer;
    this.cardToggleComponentHolder = cardToggleComponentHolder;
    this.cardToggleComponentHolderBottomSpace = cardToggleComponentHolderBottomSpace;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.errorComponent = errorComponent;
    this.lightBulbComponent = lightBulbComponent;
    this.lockUnlockContentScrollView = lockUnlockContentScrollView;
    this.lockUnlockToolbar = lockUnlockToolbar;
    this.offlineComponent = offlineComponent;
    this.shadowHeader = shadowHeader;
    this.topLostOrStolenComponent = topLostOrStolenComponent;
    this.unlockLockTitleImage = unlockLockTitleImage;
  }

  /**
   * Returns the view that was given to bind, which after inflate is the layout root rather than
   * the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockUnlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets the parent supply layout parameters, and makes inflate return
    // the layout root; with true it would return the parent, which bind would then search and cast
    // as if it were this layout.
    View root = inflater.inflate(R.layout.fragment_lock_unlock_card, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves both inflated and externally supplied trees, so the missing-view
    // check applies to both.
    return bind(root);
  }

  @NonNull
  public static LockUnlockCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labeled block with id holding the id just tried; the lookups run in
    // alphabetical order of id name and stop at the first miss, so if card_toggle_component_holder
    // and unlock_lock_title_image are both absent, card_toggle_component_holder is reported.
    missingId: {
      id = R.id.bottom_lost_or_stolen_component;
      // findChildViewById searches descendants of the root, not the root itself, and returns null
      // when none has the id; a view with the id but another class throws ClassCastException at
      // this assignment before the null check runs.
      CardLockLostOrStolenComponent bottomLostOrStolenComponent = ViewBindings.findChildViewById(rootView, id);
      if (bottomLostOrStolenComponent == null) {
        break missingId;
      }

      id = R.id.card_lock_unlock_description;
      CanvasTextView cardLockUnlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnlockDescription == null) {
        break missingId;
      }

      id = R.id.card_lock_unlock_page_title;
      CanvasTextView cardLockUnlockPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnlockPageTitle == null) {
        break missingId;
      }

      id = R.id.card_lock_unlock_view_container;
      LinearLayout cardLockUnlockViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnlockViewContainer == null) {
        break missingId;
      }

      id = R.id.card_toggle_component_holder;
      LinearLayout cardToggleComponentHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardToggleComponentHolder == null) {
        break missingId;
      }

      id = R.id.card_toggle_component_holder_bottom_space;
      // Only presence and class are checked here; the Space is held like any other child.
      Space cardToggleComponentHolderBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (cardToggleComponentHolderBottomSpace == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.error_component;
      GenericFullPageErrorComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      id = R.id.light_bulb_component;
      CardLockUnlockLightBulbComponent lightBulbComponent = ViewBindings.findChildViewById(rootView, id);
      if (lightBulbComponent == null) {
        break missingId;
      }

      id = R.id.lock_unlock_content_scroll_view;
      NestedScrollView lockUnlockContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lockUnlockContentScrollView == null) {
        break missingId;
      }

      id = R.id.lock_unlock_toolbar;
      TitleBarComponent lockUnlockToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lockUnlockToolbar == null) {
        break missingId;
      }

      id = R.id.offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      // Plain View type means this lookup accepts any view class under the id.
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.top_lost_or_stolen_component;
      // Looked up separately from the bottom component checked first, so a layout that has only
      // the bottom one fails here.
      CardLockLostOrStolenComponent topLostOrStolenComponent = ViewBindings.findChildViewById(rootView, id);
      if (topLostOrStolenComponent == null) {
        break missingId;
      }

      id = R.id.unlock_lock_title_image;
      ImageView unlockLockTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockLockTitleImage == null) {
        break missingId;
      }

      // The cast runs only after all fifteen children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new LockUnlockCardBinding((ConstraintLayout) rootView, bottomLostOrStolenComponent,
          cardLockUnlockDescription, cardLockUnlockPageTitle, cardLockUnlockViewContainer,
          cardToggleComponentHolder, cardToggleComponentHolderBottomSpace, contentBlockingSpinner,
          errorComponent, lightBulbComponent, lockUnlockContentScrollView, lockUnlockToolbar,
          offlineComponent, shadowHeader, topLostOrStolenComponent, unlockLockTitleImage);
    }
    // getResourceName yields the full package:type/entry form, for example ending in
    // id/light_bulb_component when that lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees callers never hold a binding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
