/*
 * Gives typed references to the views of the fragment_emt_search_filter layout: a root
 * LinearLayout holding selectors, headers, two date pickers, an amount range and an apply button.
 * inflate builds the tree and passes its root to bind, which resolves each descendant by id in
 * order and throws on the first one absent, so only a fully resolved set reaches the private
 * constructor. The root is exposed twice, through getRoot and through the public container field.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericRadioButtonSelectorComponent;
import com.mivaria.nova.transfers.emt.ui.AmountRangeComponent;
import com.mivaria.nova.transfers.emt.ui.GenericDatePickerComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class EmtSearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericRadioButtonSelectorComponent allTypesSelector;

  @NonNull
  public final CanvasTextView amountHeader;

  @NonNull
  public final AmountRangeComponent amountRangeComponent;

  @NonNull
  public final CanvasButton applyButton;

  @NonNull
  public final CanvasTextView dateErrorMsg;

  @NonNull
  public final CanvasTextView dateHeader;

  /**
   * Bound to the id filter_e_transfer_types_header, whose name differs from this field's, so a
   * search by id needs that spelling.
   */
  @NonNull
  public final CanvasTextView filterRallaRenTypesHeader;

  @NonNull
  public final TitleBarComponent fragmentFilterByToolbar;

  @NonNull
  public final GenericDatePickerComponent fromDate;

  @NonNull
  public final GenericRadioButtonSelectorComponent receivedTypeSelector;

  @NonNull
  public final GenericRadioButtonSelectorComponent requestedTypeSelector;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching, which makes the
   * root reachable both as this public field and through getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GenericRadioButtonSelectorComponent sentTypeSelector;

  @NonNull
  public final GenericDatePickerComponent toDate;

  /**
   * Private; only bind calls it, after every lookup has passed, so rootView and container arrive
   * as the same LinearLayout.
   */
  private EmtSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull GenericRadioButtonSelectorComponent allTypesSelector,
      @NonNull CanvasTextView amountHeader, @NonNull AmountRangeComponent amountRangeComponent,
      @NonNull CanvasButton applyButton, @NonNull CanvasTextView dateErrorMsg,
      @NonNull CanvasTextView dateHeader, @NonNull CanvasTextView filterRallaRenTypesHeader,
      @NonNull TitleBarComponent fragmentFilterByToolbar,
      @NonNull GenericDatePickerComponent fromDate,
      @NonNull GenericRadioButtonSelectorComponent receivedTypeSelector,
      @NonNull GenericRadioButtonSelectorComponent requestedTypeSelector,
      @NonNull LinearLayout container,
      @NonNull GenericRadioButtonSelectorComponent sentTypeSelector,
      @NonNull GenericDatePickerComponent toDate) {
    this.rootView = rootView;
    this.allTypesSelector = allTypesSelector;
    this.amountHeader = amountHeader;
    this.amountRangeComponent = amountRangeComponent;
    this.applyButton = applyButton;
    this.dateErrorMsg = dateErrorMsg;
    this.dateHeader = dateHeader;
    this.filterRallaRenTypesHeader = filterRallaRenTypesHeader;
    this.fragmentFilterByToolbar = fragmentFilterByToolbar;
    this.fromDate = fromDate;
    this.receivedTypeSelector = receivedTypeSelector;
    this.requestedTypeSelector = requestedTypeSelector;
    this.container = container;
    this.sentTypeSelector = sentTypeSelector;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than parent,
   * then adds it by hand when attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static EmtSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emt_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView and never returns the root itself, which is why
   * container comes from a cast instead of a lookup. The root must be a LinearLayout, or that cast
   * throws ClassCastException before the constructor runs.
   */
  @NonNull
  public static EmtSearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.all_types_selector;
      GenericRadioButtonSelectorComponent allTypesSelector = ViewBindings.findChildViewById(rootView, id);
      if (allTypesSelector == null) {
        break missingId;
      }

      id = R.ViewIds.amount_header;
      CanvasTextView amountHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.ViewIds.amount_range_component;
      AmountRangeComponent amountRangeComponent = ViewBindings.findChildViewById(rootView, id);
      if (amountRangeComponent == null) {
        break missingId;
      }

      id = R.ViewIds.apply_button;
      CanvasButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.ViewIds.date_error_msg;
      CanvasTextView dateErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (dateErrorMsg == null) {
        break missingId;
      }

      id = R.ViewIds.date_header;
      CanvasTextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.ViewIds.filter_e_transfer_types_header;
      CanvasTextView filterRallaRenTypesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterRallaRenTypesHeader == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_filter_by_toolbar;
      TitleBarComponent fragmentFilterByToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFilterByToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.from_date;
      GenericDatePickerComponent fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.ViewIds.received_type_selector;
      GenericRadioButtonSelectorComponent receivedTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (receivedTypeSelector == null) {
        break missingId;
      }

      id = R.ViewIds.requested_type_selector;
      GenericRadioButtonSelectorComponent requestedTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (requestedTypeSelector == null) {
        break missingId;
      }

      // No null check and no change to id: the cast cannot yield null for a non-null rootView, so
      // a later failure still reports sent_type_selector or to_date, never this step.
      LinearLayout container = (LinearLayout) rootView;

      id = R.ViewIds.sent_type_selector;
      GenericRadioButtonSelectorComponent sentTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (sentTypeSelector == null) {
        break missingId;
      }

      id = R.ViewIds.to_date;
      GenericDatePickerComponent toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as container; the order must match the
      // constructor, where several neighbouring parameters share a type.
      return new EmtSearchFilterBinding((LinearLayout) rootView, allTypesSelector, amountHeader,
          amountRangeComponent, applyButton, dateErrorMsg, dateHeader, filterRallaRenTypesHeader,
          fragmentFilterByToolbar, fromDate, receivedTypeSelector, requestedTypeSelector, container,
          sentTypeSelector, toDate);
    }
    // Reached only through break, with id holding the first lookup that failed. For example, it
    // holds R.ViewIds.date_error_msg when the views before it exist but that text view does not,
    // and getResourceName expands it to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
