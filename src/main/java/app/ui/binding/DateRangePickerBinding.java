/*
 * Binds the nine required views of a start/end date picker whose layout has a merge root, so its
 * children sit directly inside whatever container receives them. inflate adds those children to
 * the caller's parent and then binds that parent, which becomes the binding's root. bind can also
 * be called on a container that already holds the merged views. It checks the views in a fixed
 * order, throws on the first absent one, and otherwise passes all of them to the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;

public final class DateRangePickerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the hosting container, not a node of this layout. bind
   * stores it without a cast, so any container type works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout endDatePicker;

  @NonNull
  public final CanvasTextView endDatePickerInputField;

  @NonNull
  public final CanvasTextView endDatePickerTitleText;

  @NonNull
  public final ConstraintLayout startDatePicker;

  @NonNull
  public final ImageView startDatePickerCalendarIcon;

  @NonNull
  public final CanvasTextView startDatePickerInputField;

  @NonNull
  public final CanvasTextView startDatePickerTitleText;

  @NonNull
  public final AccountSelectorMessageComponent errorComponent;

  /**
   * Only bind calls this, after each argument has passed its null check. The constructor just
   * stores the references.
   */
  private DateRangePickerBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout endDatePicker, @NonNull CanvasTextView endDatePickerInputField,
      @NonNull CanvasTextView endDatePickerTitleText, @NonNull ConstraintLayout startDatePicker,
      @NonNull ImageView startDatePickerCalendarIcon,
      @NonNull CanvasTextView startDatePickerInputField,
      @NonNull CanvasTextView startDatePickerTitleText,
      @NonNull AccountSelectorMessageComponent errorComponent) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.endDatePicker = endDatePicker;
    this.endDatePickerInputField = endDatePickerInputField;
    this.endDatePickerTitleText = endDatePickerTitleText;
    this.startDatePicker = startDatePicker;
    this.startDatePickerCalendarIcon = startDatePickerCalendarIcon;
    this.startDatePickerInputField = startDatePickerInputField;
    this.startDatePickerTitleText = startDatePickerTitleText;
    this.errorComponent = errorComponent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is normally the container that received the merged children, so the lookups search
   * all of its children. If it also holds other views with the same IDs, the first match found is
   * the one bound.
   */
  @NonNull
  public static DateRangePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.end_date_picker;
      ConstraintLayout endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.end_date_picker_input_field;
      CanvasTextView endDatePickerInputField = ViewBindings.findChildViewById(rootView, id);
      if (endDatePickerInputField == null) {
        break missingId;
      }

      id = R.id.end_date_picker_title_text;
      CanvasTextView endDatePickerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (endDatePickerTitleText == null) {
        break missingId;
      }

      id = R.id.start_date_picker;
      ConstraintLayout startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.start_date_picker_calendar_icon;
      ImageView startDatePickerCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (startDatePickerCalendarIcon == null) {
        break missingId;
      }

      id = R.id.start_date_picker_input_field;
      CanvasTextView startDatePickerInputField = ViewBindings.findChildViewById(rootView, id);
      if (startDatePickerInputField == null) {
        break missingId;
      }

      id = R.id.start_date_picker_title_text;
      CanvasTextView startDatePickerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (startDatePickerTitleText == null) {
        break missingId;
      }

      // The error component is required like the picker views: if it is missing, the whole bind
      // fails and no partial binding is returned.
      id = R.id.transfers_date_selector_error_component;
      AccountSelectorMessageComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      // No cast is needed here, unlike layouts with a real root. The container is kept exactly as
      // it was passed in.
      return new DateRangePickerBinding(rootView, dividerView, endDatePicker,
          endDatePickerInputField, endDatePickerTitleText, startDatePicker,
          startDatePickerCalendarIcon, startDatePickerInputField, startDatePickerTitleText,
          errorComponent);
    }
    // id still holds the constant assigned just before the failed lookup, so the message names
    // that view, for example a name ending in id/end_date_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The layout is a <merge>, so it is inflated straight into the parent and bound from it.
  @NonNull
  public static DateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message parent before the inflater
    // runs. A merge layout cannot be inflated without a parent to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which a merge layout requires. Its
    // return value is parent itself, so it is ignored and parent is bound directly.
    inflater.inflate(R.layout.view_start_end_date_picker, parent);
    return bind(parent);
  }
}
