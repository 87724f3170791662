/*
 * A ConstraintLayout that, on construction, inflates the RenriRiaSmsTipBinding layout into itself
 * and keeps the binding; it adds no behavior beyond that.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.RenriRiaSmsTipBinding;

public class AlertsFooterView extends ConstraintLayout {

  private RenriRiaSmsTipBinding binding;

  public AlertsFooterView(Context context) {
    super(context);
    binding = RenriRiaSmsTipBinding.inflate(LayoutInflater.from(getContext()), this);
  }

}
