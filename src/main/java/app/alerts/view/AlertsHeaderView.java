/*
 * A ConstraintLayout that, on construction, inflates the RenriRiaNewDeviceTipsBinding layout into
 * itself and keeps the binding; it adds no behavior beyond that.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.RenriRiaNewDeviceTipsBinding;

public class AlertsHeaderView extends ConstraintLayout {

  private RenriRiaNewDeviceTipsBinding binding;

  public AlertsHeaderView(Context context) {
    super(context);
    binding = RenriRiaNewDeviceTipsBinding.inflate(LayoutInflater.from(getContext()), this);
  }

}
