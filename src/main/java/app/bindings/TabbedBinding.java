/*
 * Declares the views of a tabbed onboarding layout: a pager that wraps its content height, two
 * TabLayouts, primary, next, back and close buttons, and a layout Barrier. It also declares a
 * bindable OnBoardingState that a concrete subclass sets through setDetail. The class only stores
 * the views its constructor receives.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnBoardingState;

import com.google.android.material.tabs.TabLayout;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.nova.ui.components.WrapContentHeightViewPager;

public abstract class TabbedBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final WrapContentHeightViewPager pager;

  @NonNull
  public final CanvasButton primaryButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final PillButton nextButton;

  @NonNull
  public final TabLayout topTabs;

  @NonNull
  public final TabLayout bottomTabs;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Holds the value passed to setDetail for the subclass to read when binding. It is named detail,
   * not mDetail.
   */
  @Bindable
  protected OnBoardingState detail;

  /**
   * Callers must pass the views in this parameter order. Several share a type (the two TabLayouts
   * and the two ImageButtons), so a swap would still compile.
   */
  protected TabbedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, WrapContentHeightViewPager pager, CanvasButton primaryButton,
      ImageButton backButton, PillButton nextButton, TabLayout topTabs, TabLayout bottomTabs,
      ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.pager = pager;
    this.primaryButton = primaryButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.topTabs = topTabs;
    this.bottomTabs = bottomTabs;
    this.closeButton = closeButton;
  }

  public abstract void setDetail(@Nullable OnBoardingState detail);
}
