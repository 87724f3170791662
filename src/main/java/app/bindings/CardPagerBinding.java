/*
 * Abstract data-binding base for a paged card layout. It exposes the card, its top and bottom
 * sections, the swipe-lockable pager, tab strip, two side icons and two pill buttons as public
 * final fields. It also keeps a bindable CardModel for concrete subclasses to store and apply
 * through setModel. The views are supplied by the subclass constructor, which forwards the binding
 * component, root and observable field count to ViewDataBinding.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.nova.ui.components.SwipeLockableViewPager;

import cards.CardModel;

public abstract class CardPagerBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final SwipeLockableViewPager viewPager;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final PillButton primaryButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final PillButton secondaryButton;

  @Bindable
  protected CardModel model;

  /**
   * _localFieldCount tells the base class how many observable registration slots the subclass will
   * use.
   */
  protected CardPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialCardView cardView, ConstraintLayout topLayout,
      ConstraintLayout bottomLayout, SwipeLockableViewPager viewPager, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, PillButton primaryButton, TabLayout tabLayout,
      PillButton secondaryButton) {
    // The base class must be set up first, because its view and observer handling depends on the
    // root and field count given here.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cardView = cardView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.viewPager = viewPager;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.primaryButton = primaryButton;
    this.tabLayout = tabLayout;
    this.secondaryButton = secondaryButton;
  }

  /**
   * A null model is allowed by the signature.
   */
  public abstract void setModel(@Nullable CardModel model);
}
