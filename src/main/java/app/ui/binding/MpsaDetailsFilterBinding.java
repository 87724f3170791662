/*
 * Binds an already-inflated filter row holding a dropdown and a cancel text. Only bind is
 * provided, so the caller inflates the layout. The root must be a LinearLayout, and it is exposed
 * both through getRoot and as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.Dropdown;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MpsaDetailsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root again rather than looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CanvasTextView filterCancelComponent;

  @NonNull
  public final Dropdown filterDropdownComponent;

  private MpsaDetailsFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CanvasTextView filterCancelComponent, @NonNull Dropdown filterDropdownComponent) {
    this.rootView = rootView;
    this.container = container;
    this.filterCancelComponent = filterCancelComponent;
    this.filterDropdownComponent = filterDropdownComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpsaDetailsFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Field names differ from their ids: details_filter_dropdown fills filterDropdownComponent,
      // and mpsa_details_cancel_title fills filterCancelComponent. The dropdown is checked first,
      // so it is named when both are missing.
      id = R.id.details_filter_dropdown;
      Dropdown filterDropdownComponent = ViewBindings.findChildViewById(rootView, id);
      if (filterDropdownComponent == null) {
        break missingId;
      }

      id = R.id.mpsa_details_cancel_title;
      CanvasTextView filterCancelComponent = ViewBindings.findChildViewById(rootView, id);
      if (filterCancelComponent == null) {
        break missingId;
      }

      // There is no lookup here, so container can never trigger the missing-view exception. A root
      // that is not a LinearLayout throws ClassCastException at this cast, after both lookups
      // succeed.
      LinearLayout container = (LinearLayout) rootView;

      return new MpsaDetailsFilterBinding((LinearLayout) rootView, container, filterCancelComponent,
          filterDropdownComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
