/*
 * Binds the PIN digit layout, a LinearLayout root holding a digit text and a line view, to typed
 * fields. inflate builds one digit's tree and passes it to bind, which resolves both children or
 * throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PinDigitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View digitLine;

  @NonNull
  public final CanvasTextView digitText;

  private PinDigitViewBinding(@NonNull LinearLayout rootView, @NonNull View digitLine,
      @NonNull CanvasTextView digitText) {
    this.rootView = rootView;
    this.digitLine = digitLine;
    this.digitText = digitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDigitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pin_digit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinDigitViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.digit_line;
      View digitLine = ViewBindings.findChildViewById(rootView, id);
      if (digitLine == null) {
        break missingId;
      }

      id = R.ViewIds.digit_text;
      CanvasTextView digitText = ViewBindings.findChildViewById(rootView, id);
      if (digitText == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after both lookups pass, and it throws
      // ClassCastException if the layout's top view is another type.
      return new PinDigitViewBinding((LinearLayout) rootView, digitLine, digitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
