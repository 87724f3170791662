/*
 * Maps four required child views of a layout to typed final fields so callers can use them without
 * repeated lookups. inflate adds the layout to a caller's parent and then has bind search that
 * parent. bind alone works on any view that already holds the views. Either way, a missing view
 * stops construction with an exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

public final class InvoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView invoiceDisplayField;

  @NonNull
  public final CanvasEditText invoiceInputField;

  @NonNull
  public final CanvasTextView invoiceTitleText;

  @NonNull
  public final Barrier titleBarrier;

  private InvoiceBinding(@NonNull View rootView, @NonNull CanvasTextView invoiceDisplayField, @NonNull CanvasEditText invoiceInputField, @NonNull CanvasTextView invoiceTitleText, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.invoiceDisplayField = invoiceDisplayField;
    this.invoiceInputField = invoiceInputField;
    this.invoiceTitleText = invoiceTitleText;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the missing view. If the first three views are found but the barrier is not, the message
    // names R.id.title_barrier.
    missingId: {
      id = R.id.invoice_display_field;
      CanvasTextView invoiceDisplayField = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDisplayField == null) {
        break missingId;
      }

      id = R.id.invoice_input_field;
      CanvasEditText invoiceInputField = ViewBindings.findChildViewById(rootView, id);
      if (invoiceInputField == null) {
        break missingId;
      }

      id = R.id.invoice_title_text;
      CanvasTextView invoiceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitleText == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      return new InvoiceBinding(rootView, invoiceDisplayField, invoiceInputField, invoiceTitleText, titleBarrier);
    }
    // Turns the numeric id into its resource name so the error identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with an
    // exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root makes the inflater attach the layout's views to it, so the
    // binding's root is parent itself rather than a new view.
    inflater.inflate(R.layout.view_invoice, parent);
    return bind(parent);
  }
}
