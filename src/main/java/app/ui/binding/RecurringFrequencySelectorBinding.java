/*
 * Binds the recurring frequency selector layout to ten typed fields under a LinearLayout root:
 * four RecurringFrequencyItem views, a title, a hint, a chevron image, a divider and two inner
 * containers. inflate creates the layout and passes its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind checks every child in a fixed order and throws on the first
 * missing one, so a returned binding always has all ten fields non-null.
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
import com.mivaria.nova.bills.makepayment.ui.RecurringFrequencyItem;

public final class RecurringFrequencySelectorBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; frequencySelectorContainer is a separate
   * LinearLayout found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four RecurringFrequencyItem fields are separate views found under separate ids, and bind
   * requires all of them.
   */
  @NonNull
  public final RecurringFrequencyItem frequencyBiweeklyContainer;

  @NonNull
  public final View frequencyListDivider;

  @NonNull
  public final RecurringFrequencyItem frequencyMonthlyContainer;

  @NonNull
  public final RecurringFrequencyItem frequencyOnceContainer;

  @NonNull
  public final ImageView frequencySelectorChevron;

  @NonNull
  public final LinearLayout frequencySelectorContainer;

  @NonNull
  public final CanvasTextView frequencySelectorHint;

  @NonNull
  public final RelativeLayout frequencySelectorMainContainer;

  @NonNull
  public final CanvasTextView frequencySelectorTitle;

  @NonNull
  public final RecurringFrequencyItem frequencyWeeklyContainer;

  /**
   * Private so the only instances are those bind builds after checking all ten views.
   */
  private RecurringFrequencySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecurringFrequencyItem frequencyBiweeklyContainer, @NonNull View frequencyListDivider,
      @NonNull RecurringFrequencyItem frequencyMonthlyContainer,
      @NonNull RecurringFrequencyItem frequencyOnceContainer,
      @NonNull ImageView frequencySelectorChevron, @NonNull LinearLayout frequencySelectorContainer,
      @NonNull CanvasTextView frequencySelectorHint,
      @NonNull RelativeLayout frequencySelectorMainContainer,
      @NonNull CanvasTextView frequencySelectorTitle,
      @NonNull RecurringFrequencyItem frequencyWeeklyContainer) {
    this.rootView = rootView;
    this.frequencyBiweeklyContainer = frequencyBiweeklyContainer;
    this.frequencyListDivider = frequencyListDivider;
    this.frequencyMonthlyContainer = frequencyMonthlyContainer;
    this.frequencyOnceContainer = frequencyOnceContainer;
    this.frequencySelectorChevron = frequencySelectorChevron;
    this.frequencySelectorContainer = frequencySelectorContainer;
    this.frequencySelectorHint = frequencySelectorHint;
    this.frequencySelectorMainContainer = frequencySelectorMainContainer;
    this.frequencySelectorTitle = frequencySelectorTitle;
    this.frequencyWeeklyContainer = frequencyWeeklyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecurringFrequencySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater takes layout params from parent but leaves the view
    // detached; when the flag is true the root is attached below instead, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_recurring_frequency_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecurringFrequencySelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical field order. A break at any step leaves id at that step's
    // resource and skips the return, so only the first missing view is reported even if several
    // are absent. For example, with both the divider and the chevron missing, the block exits at
    // the divider and the message names only the divider.
    missingId: {
      id = R.id.frequency_biweekly_container;
      RecurringFrequencyItem frequencyBiweeklyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyBiweeklyContainer == null) {
        break missingId;
      }

      id = R.id.frequency_list_divider;
      View frequencyListDivider = ViewBindings.findChildViewById(rootView, id);
      if (frequencyListDivider == null) {
        break missingId;
      }

      id = R.id.frequency_monthly_container;
      RecurringFrequencyItem frequencyMonthlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyMonthlyContainer == null) {
        break missingId;
      }

      id = R.id.frequency_once_container;
      RecurringFrequencyItem frequencyOnceContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyOnceContainer == null) {
        break missingId;
      }

      id = R.id.frequency_selector_chevron;
      ImageView frequencySelectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelectorChevron == null) {
        break missingId;
      }

      id = R.id.frequency_selector_container;
      LinearLayout frequencySelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelectorContainer == null) {
        break missingId;
      }

      id = R.id.frequency_selector_hint;
      CanvasTextView frequencySelectorHint = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelectorHint == null) {
        break missingId;
      }

      id = R.id.frequency_selector_main_container;
      RelativeLayout frequencySelectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelectorMainContainer == null) {
        break missingId;
      }

      id = R.id.frequency_selector_title;
      CanvasTextView frequencySelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelectorTitle == null) {
        break missingId;
      }

      id = R.id.frequency_weekly_container;
      RecurringFrequencyItem frequencyWeeklyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyWeeklyContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RecurringFrequencySelectorBinding((LinearLayout) rootView, frequencyBiweeklyContainer,
          frequencyListDivider, frequencyMonthlyContainer, frequencyOnceContainer,
          frequencySelectorChevron, frequencySelectorContainer, frequencySelectorHint,
          frequencySelectorMainContainer, frequencySelectorTitle, frequencyWeeklyContainer);
    }
    // Resolves the failing id to its resource name, which then becomes part of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
