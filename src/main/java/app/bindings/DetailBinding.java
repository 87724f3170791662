/*
 * Declares the detail screen's title, subtitle and icon views. It also declares two bindable
 * values, the content item and the OnBoardingState, whose setters a concrete subclass implements.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnBoardingContent;
import app.onboarding.OnBoardingState;

import com.mivaria.canvascore.views.CanvasTextView;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected OnBoardingContent mItem;

  /**
   * Unlike mItem, the concrete binding reads this value only when a click arrives, never while
   * filling the views.
   */
  @Bindable
  protected OnBoardingState mDetail;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasTextView title, CanvasTextView subtitle, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  public abstract void setItem(@Nullable OnBoardingContent item);

  public abstract void setDetail(@Nullable OnBoardingState detail);
}
