/*
 * Holds typed references to the views of the amount selector layout so callers avoid repeated ID
 * lookups. The layout is inflated straight into a caller's parent, and that parent becomes the
 * binding's root. For that reason bind must be given a view that already holds the layout's
 * children, either through inflate or directly. bind resolves each of the nineteen child views by
 * ID. It either returns one binding holding all of them or throws, naming the first ID it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for {@link R.layout#view_amount_selector}
 *
 */
public final class AmountSelectorBinding implements ViewBinding {
  /**
   * The view that bind searched. After inflate this is the caller's parent, not a view created for
   * this layout, so getRoot can return a container that also holds other views.
   */
  @NonNull
  private final View rootView;

  /**
   * Found like any other child and kept so callers can reach it. Like every field here, it is set
   * once by the private constructor and is non-null, because bind checks each view before
   * constructing.
   */
  @NonNull
  public final Barrier amountBarrier;

  @NonNull
  public final CanvasTextView displayField;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final CanvasTextView errorText;

  @NonNull
  public final CanvasTextView exchangeFeesTitle;

  @NonNull
  public final CanvasTextView exchangeFeesValue;

  @NonNull
  public final CanvasTextView exchangeRateTitle;

  @NonNull
  public final CanvasTextView exchangeRateValue;

  @NonNull
  public final CanvasTextView exchangeTotalTitle;

  @NonNull
  public final CanvasTextView exchangeTotalValue;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CanvasTextView infoText;

  /**
   * Typed as the editable input class. A view with this ID but another class makes the assignment
   * in bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CanvasEditText inputField;

  @NonNull
  public final CanvasTextView titleText;

  /**
   * Typed as plain View, so the lookup in bind checks only that a view with this ID exists, not
   * its class.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final CanvasTextView learnMoreDescription;

  @NonNull
  public final LinearLayout learnMoreLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present. The argument order must match the call at the end of bind.
   */
  private AmountSelectorBinding(@NonNull View rootView, @NonNull Barrier amountBarrier,
      @NonNull CanvasTextView displayField, @NonNull ImageView errorImage,
      @NonNull LinearLayout errorLayout, @NonNull CanvasTextView errorText,
      @NonNull CanvasTextView exchangeFeesTitle, @NonNull CanvasTextView exchangeFeesValue,
      @NonNull CanvasTextView exchangeRateTitle, @NonNull CanvasTextView exchangeRateValue,
      @NonNull CanvasTextView exchangeTotalTitle, @NonNull CanvasTextView exchangeTotalValue,
      @NonNull ImageView infoImage, @NonNull LinearLayout infoLayout,
      @NonNull CanvasTextView infoText, @NonNull CanvasEditText inputField,
      @NonNull CanvasTextView titleText, @NonNull View dividerLine,
      @NonNull CanvasTextView learnMoreDescription, @NonNull LinearLayout learnMoreLayout) {
    this.rootView = rootView;
    this.amountBarrier = amountBarrier;
    this.displayField = displayField;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.exchangeFeesTitle = exchangeFeesTitle;
    this.exchangeFeesValue = exchangeFeesValue;
    this.exchangeRateTitle = exchangeRateTitle;
    this.exchangeRateValue = exchangeRateValue;
    this.exchangeTotalTitle = exchangeTotalTitle;
    this.exchangeTotalValue = exchangeTotalValue;
    this.infoImage = infoImage;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.inputField = inputField;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
    this.learnMoreDescription = learnMoreDescription;
    this.learnMoreLayout = learnMoreLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent and then binds parent itself rather than a separate root. The
   * two-argument inflate attaches the layout's views to parent, so parent is where they must be
   * searched for.
   */
  @NonNull
  public static AmountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the message "parent"
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to parent. Its returned view is
    // not needed because parent is bound next.
    inflater.inflate(R.layout.view_amount_selector, parent);
    // bind searches all of parent, so children parent already held are searched too. Any of them
    // that share these IDs can be matched before the newly added views.
    return bind(parent);
  }

  @NonNull
  public static AmountSelectorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // The labelled block lets any failed lookup skip the return with break, leaving id set to the
    // ID that failed. For example, if the barrier and display field are found but the error image
    // is not, id holds amount_selector_error_image when control reaches the throw.
    missingId: {
      id = R.ViewIds.amount_barrier;
      // findChildViewById looks only among the views below rootView, not at rootView itself. Its
      // generic result is cast to the declared type on assignment, so a view of the wrong class
      // fails here with ClassCastException.
      Barrier amountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (amountBarrier == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_display_field;
      CanvasTextView displayField = ViewBindings.findChildViewById(rootView, id);
      if (displayField == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_error_text;
      CanvasTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_exchange_fees_title;
      CanvasTextView exchangeFeesTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeesTitle == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_exchange_fees_value;
      CanvasTextView exchangeFeesValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeesValue == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_exchange_rate_title;
      CanvasTextView exchangeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateTitle == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_exchange_rate_value;
      CanvasTextView exchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateValue == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_exchange_total_title;
      CanvasTextView exchangeTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTotalTitle == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_exchange_total_value;
      CanvasTextView exchangeTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTotalValue == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_info_image;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_info_text;
      CanvasTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // If a view with this ID exists but is not the editable input class, the failure is a
      // ClassCastException, not the missing-view message below.
      id = R.ViewIds.amount_selector_input_field;
      CanvasEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.ViewIds.amount_selector_title_text;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.divider_line_horizontal;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.learn_more_description;
      CanvasTextView learnMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreDescription == null) {
        break missingId;
      }

      id = R.ViewIds.learn_more_layout;
      LinearLayout learnMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. rootView is passed without a cast because
      // the root is typed as View, so any view class works as the root.
      return new AmountSelectorBinding(rootView, amountBarrier, displayField, errorImage, errorLayout, errorText, exchangeFeesTitle, exchangeFeesValue, exchangeRateTitle, exchangeRateValue, exchangeTotalTitle, exchangeTotalValue, infoImage, infoLayout, infoText, inputField, titleText, dividerLine, learnMoreDescription, learnMoreLayout);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully bound object or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
