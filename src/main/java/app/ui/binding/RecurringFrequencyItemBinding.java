/*
 * Binds one recurring-frequency choice row: a label and a radio button inside a ConstraintLayout
 * root. inflate builds the row, optionally appends it to a parent and passes the row to bind. bind
 * resolves the two children by id, throws a NullPointerException naming the first one missing, and
 * reuses the root as the row field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RecurringFrequencyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView frequencyItemLabel;

  @NonNull
  public final CanvasRadioButton frequencyItemRadioButton;

  /**
   * Holds the same instance as rootView and needs no id of its own in the layout.
   */
  @NonNull
  public final ConstraintLayout viewRecurringFrequencyItem;

  private RecurringFrequencyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView frequencyItemLabel,
      @NonNull CanvasRadioButton frequencyItemRadioButton,
      @NonNull ConstraintLayout viewRecurringFrequencyItem) {
    this.rootView = rootView;
    this.frequencyItemLabel = frequencyItemLabel;
    this.frequencyItemRadioButton = frequencyItemRadioButton;
    this.viewRecurringFrequencyItem = viewRecurringFrequencyItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since the row is added with parent.addView;
   * with false, parent may be null.
   */
  @NonNull
  public static RecurringFrequencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_recurring_frequency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecurringFrequencyItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing one, label first and then radio
    // button, for the error below.
    missingId: {
      id = R.id.frequency_item_label;
      CanvasTextView frequencyItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (frequencyItemLabel == null) {
        break missingId;
      }

      id = R.id.frequency_item_radio_button;
      CanvasRadioButton frequencyItemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyItemRadioButton == null) {
        break missingId;
      }

      // The item layout is the root view itself
      ConstraintLayout viewRecurringFrequencyItem = (ConstraintLayout) rootView;

      // The root is passed twice, once as the private root returned by getRoot and once as the
      // public viewRecurringFrequencyItem field.
      return new RecurringFrequencyItemBinding(viewRecurringFrequencyItem, frequencyItemLabel,
          frequencyItemRadioButton, viewRecurringFrequencyItem);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
