/*
 * Holds the views of a card row and a bindable OnBoardingContent item. The views are two text
 * views and an image. A concrete subclass implements setItem and does the actual view updates.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnBoardingContent;

import com.mivaria.canvascore.views.CanvasTextView;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CanvasTextView subtitle;

  @Bindable
  protected OnBoardingContent mItem;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasTextView title, AppCompatImageView icon, CanvasTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  public abstract void setItem(@Nullable OnBoardingContent item);
}
