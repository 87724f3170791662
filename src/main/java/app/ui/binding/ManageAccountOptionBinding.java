/*
 * Holds the views of one account-management option row: a shimmer placeholder, a status badge, a
 * chevron, an icon and three text views. inflate creates the row from its layout, optionally
 * appends it to a parent and passes the row's root to bind. bind resolves all seven children by
 * id, casts the root to ConstraintLayout and stops at the first missing child with a
 * NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;
import com.mivaria.nova.ui.components.ShimmerComponent;

/**
 * Built only through bind, which null-checks every child before calling the private constructor.
 */
public final class ManageAccountOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the other six children, so every layout passed to bind must contain
   * credit_card_lock_unlock_status_shimmer.
   */
  @NonNull
  public final ShimmerComponent creditCardLockUnlockStatusShimmer;

  @NonNull
  public final StatusBadge newBadge;

  @NonNull
  public final ImageView optionChevron;

  @NonNull
  public final CanvasTextView optionCtaText;

  @NonNull
  public final CanvasTextView optionDescription;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final CanvasTextView optionTitle;

  private ManageAccountOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerComponent creditCardLockUnlockStatusShimmer,
      @NonNull StatusBadge newBadge, @NonNull ImageView optionChevron,
      @NonNull CanvasTextView optionCtaText, @NonNull CanvasTextView optionDescription,
      @NonNull ImageView optionIcon, @NonNull CanvasTextView optionTitle) {
    this.rootView = rootView;
    this.creditCardLockUnlockStatusShimmer = creditCardLockUnlockStatusShimmer;
    this.newBadge = newBadge;
    this.optionChevron = optionChevron;
    this.optionCtaText = optionCtaText;
    this.optionDescription = optionDescription;
    this.optionIcon = optionIcon;
    this.optionTitle = optionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent because the root is added with parent.addView;
   * with false, the parent only supplies layout parameters and may be null.
   */
  @NonNull
  public static ManageAccountOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row itself; attaching through the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.view_manage_account_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout containing all seven ids; any other root type fails
   * with a ClassCastException at the final cast.
   */
  @NonNull
  public static ManageAccountOptionBinding bind(@NonNull View rootView) {
    int id;
    // A break on any null lookup jumps to the error below with id still holding the failed lookup,
    // e.g. a row missing only new_badge reports new_badge.
    missingId: {
      id = R.id.credit_card_lock_unlock_status_shimmer;
      ShimmerComponent creditCardLockUnlockStatusShimmer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLockUnlockStatusShimmer == null) {
        break missingId;
      }

      id = R.id.new_badge;
      StatusBadge newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.option_chevron;
      ImageView optionChevron = ViewBindings.findChildViewById(rootView, id);
      if (optionChevron == null) {
        break missingId;
      }

      id = R.id.option_cta_text;
      CanvasTextView optionCtaText = ViewBindings.findChildViewById(rootView, id);
      if (optionCtaText == null) {
        break missingId;
      }

      id = R.id.option_description;
      CanvasTextView optionDescription = ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_title;
      CanvasTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      return new ManageAccountOptionBinding((ConstraintLayout) rootView,
          creditCardLockUnlockStatusShimmer, newBadge, optionChevron, optionCtaText,
          optionDescription, optionIcon, optionTitle);
    }
    // Names the missing child by its resource name rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
