/*
 * Turns the inflated account rewards layout into one object holding typed, non-null references to
 * its root and seven child views. Both inflate overloads inflate the layout detached, add it to a
 * parent when asked, and hand it to bind. bind looks the children up by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The constructor is
 * private, so bind is the only way an instance is made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class AccountRewardsBinding implements ViewBinding {
  /**
   * The inflated layout itself. bind casts its argument to ConstraintLayout only when
   * constructing, so a root of another type fails with ClassCastException, and only after all
   * seven lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuddyTip buddyTip;

  @NonNull
  public final LinearLayout earnedContainer;

  @NonNull
  public final CanvasTextView earnedTitle;

  @NonNull
  public final CanvasTextView earnedTotalAmount;

  @NonNull
  public final ImageView rewardsIcon;

  @NonNull
  public final LinearLayout infoListContainer;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Stores the references without checks, because bind has already rejected every null before
   * calling it.
   */
  private AccountRewardsBinding(@NonNull ConstraintLayout rootView, @NonNull BuddyTip buddyTip,
      @NonNull LinearLayout earnedContainer, @NonNull CanvasTextView earnedTitle,
      @NonNull CanvasTextView earnedTotalAmount, @NonNull ImageView rewardsIcon,
      @NonNull LinearLayout infoListContainer, @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.buddyTip = buddyTip;
    this.earnedContainer = earnedContainer;
    this.earnedTitle = earnedTitle;
    this.earnedTotalAmount = earnedTotalAmount;
    this.rewardsIcon = rewardsIcon;
    this.infoListContainer = infoListContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to generate layout params for the root, and nothing
   * is attached.
   */
  @NonNull
  public static AccountRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while leaving
    // attachment to the explicit addView below. As a result, root is the layout's own top view,
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_account_rewards, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, however it was inflated. The children are
   * searched for beneath rootView, not in rootView itself.
   */
  @NonNull
  public static AccountRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.account_rewards_buddy_tip;
      BuddyTip buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.account_rewards_earned_container;
      LinearLayout earnedContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.account_rewards_earned_title;
      CanvasTextView earnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnedTitle == null) {
        break missingId;
      }

      id = R.ViewIds.account_rewards_earned_total_amount;
      CanvasTextView earnedTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (earnedTotalAmount == null) {
        break missingId;
      }

      id = R.ViewIds.account_rewards_icon;
      ImageView rewardsIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardsIcon == null) {
        break missingId;
      }

      id = R.ViewIds.account_rewards_info_list_container;
      LinearLayout infoListContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoListContainer == null) {
        break missingId;
      }

      id = R.ViewIds.account_rewards_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what lets the @NonNull
      // fields hold.
      return new AccountRewardsBinding((ConstraintLayout) rootView, buddyTip, earnedContainer,
          earnedTitle, earnedTotalAmount, rewardsIcon, infoListContainer, titleBar);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if the
    // icon is absent, the first four lookups pass and the message carries the full
    // package:type/entry name of account_rewards_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
