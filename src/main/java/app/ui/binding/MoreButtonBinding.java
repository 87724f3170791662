/*
 * Binds a button layout made of a chevron image and an inner text-style button. There is no
 * inflate returning a new root: inflateInto adds the layout's views straight into a given parent
 * and then binds that parent. The binding's root is therefore the caller's container, not a view
 * of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.TextStyleButton;

public final class MoreButtonBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind applies no cast. Any view containing both children is
   * accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moreButtonChevronImage;

  @NonNull
  public final TextStyleButton moreButtonInternalButton;

  private MoreButtonBinding(@NonNull View rootView, @NonNull ImageView moreButtonChevronImage,
      @NonNull TextStyleButton moreButtonInternalButton) {
    this.rootView = rootView;
    this.moreButtonChevronImage = moreButtonChevronImage;
    this.moreButtonInternalButton = moreButtonInternalButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The chevron is looked up before the inner button, so it is the one named when both are
    // missing.
    missingId: {
      id = R.id.more_button_chevron_image;
      ImageView moreButtonChevronImage = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonChevronImage == null) {
        break missingId;
      }

      id = R.id.more_button_internal_button;
      TextStyleButton moreButtonInternalButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonInternalButton == null) {
        break missingId;
      }

      // The root is passed through uncast, unlike bindings that require a specific layout type.
      return new MoreButtonBinding(rootView, moreButtonChevronImage, moreButtonInternalButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MoreButtonBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup into) {
    // A null parent is rejected before any inflation with a NullPointerException whose message is
    // "parent".
    if (into == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to into, so bind then searches into itself, and
    // getRoot on the result returns into.
    inflater.inflate(R.layout.view_more_button, into);
    return bind(into);
  }
}
