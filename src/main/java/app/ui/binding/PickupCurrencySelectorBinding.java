/*
 * Binds the pickup currency selector layout to final fields so callers reach each child view with
 * its own type. inflate builds the layout under an optional parent and delegates to bind; bind
 * looks each child up below the root in a fixed order and returns a binding only when all seven
 * are found, otherwise throwing a NullPointerException that names the first missing ID. The
 * binding holds references only; filling, showing or hiding the views is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PickupCurrencySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CanvasTextView selectorHint;

  @NonNull
  public final LinearLayout selectorList;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final CanvasTextView selectedTitle;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView errorMsg;

  private PickupCurrencySelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevron,
      @NonNull CanvasTextView selectorHint, @NonNull LinearLayout selectorList,
      @NonNull RelativeLayout mainContainer, @NonNull CanvasTextView selectedTitle,
      @NonNull CanvasTextView title, @NonNull CanvasTextView errorMsg) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.selectorHint = selectorHint;
    this.selectorList = selectorList;
    this.mainContainer = mainContainer;
    this.selectedTitle = selectedTitle;
    this.title = title;
    this.errorMsg = errorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupCurrencySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done
    // separately below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pickup_currency_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupCurrencySelectorBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that child's ID; a break then leaves id pointing at the
    // failed lookup, which the code after this block turns into the error message.
    missingId: {
      id = R.id.pickup_currency_selector_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.pickup_currency_selector_hint;
      CanvasTextView selectorHint = ViewBindings.findChildViewById(rootView, id);
      if (selectorHint == null) {
        break missingId;
      }

      id = R.id.pickup_currency_selector_list;
      LinearLayout selectorList = ViewBindings.findChildViewById(rootView, id);
      if (selectorList == null) {
        break missingId;
      }

      id = R.id.pickup_currency_selector_main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pickup_currency_selector_selected_title;
      CanvasTextView selectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedTitle == null) {
        break missingId;
      }

      id = R.id.pickup_currency_selector_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the preceding IDs this one lacks the pickup_currency_selector prefix; bind uses it
      // as written, so the layout must still define a view with exactly this ID.
      id = R.id.western_union_currency_selector_error_msg;
      CanvasTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      return new PickupCurrencySelectorBinding((LinearLayout) rootView, chevron, selectorHint,
          selectorList, mainContainer, selectedTitle, title, errorMsg);
    }
    // getResourceName expands the numeric ID to its package:type/entry form, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
