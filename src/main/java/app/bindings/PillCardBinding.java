/*
 * Declares a confirmation card's title, subtitle, icon and pill action button. It also declares a
 * bindable OnBoardingConfirmationParams item, whose setter a concrete subclass implements to fill
 * the views and handle clicks.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnBoardingConfirmationParams;

import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.views.CanvasTextView;

public abstract class PillCardBinding extends ViewDataBinding {
  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PillButton actionButton;

  /**
   * The concrete binding reads this field both when binding text and when a click arrives.
   * Replacing it therefore changes what later clicks invoke.
   */
  @Bindable
  protected OnBoardingConfirmationParams mItem;

  protected PillCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasTextView title, CanvasTextView subtitle, ImageView icon, PillButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.actionButton = actionButton;
  }

  public abstract void setItem(@Nullable OnBoardingConfirmationParams item);
}
