/*
 * Binds a LinearLayout-rooted PIN layout with four PinDigitView slots and a mask image. inflate
 * creates the layout detached, optionally adds it to the parent, then delegates to bind. bind
 * resolves the slots pin_1 through pin_4 and then the mask, returning a binding only if all five
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.PinDigitView;

public final class PinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The digit in each field name matches the suffix of the id it is bound from, so pin1 is the
   * view with id pin_1.
   */
  @NonNull
  public final PinDigitView pin1;

  @NonNull
  public final PinDigitView pin2;

  @NonNull
  public final PinDigitView pin3;

  @NonNull
  public final PinDigitView pin4;

  @NonNull
  public final ImageView pinMask;

  private PinBinding(@NonNull LinearLayout rootView, @NonNull PinDigitView pin1,
      @NonNull PinDigitView pin2, @NonNull PinDigitView pin3, @NonNull PinDigitView pin4,
      @NonNull ImageView pinMask) {
    this.rootView = rootView;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pinMask = pinMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false yields correctly typed layout params while
    // leaving the actual add to the branch below.
    View root = inflater.inflate(R.layout.view_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // With pin_3 absent, id equals R.id.pin_3 at the break, and pin_4 and pin_mask are never
    // looked up.
    missingId: {
      id = R.id.pin_1;
      PinDigitView pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      PinDigitView pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      PinDigitView pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      PinDigitView pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_mask;
      ImageView pinMask = ViewBindings.findChildViewById(rootView, id);
      if (pinMask == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the child views keep whatever concrete types the
      // lookups returned.
      return new PinBinding((LinearLayout) rootView, pin1, pin2, pin3, pin4, pinMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
