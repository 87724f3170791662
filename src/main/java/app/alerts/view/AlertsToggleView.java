/*
 * A ConstraintLayout wrapping an inflated toggle layout. It reports the switch state and offers
 * two display states that keep the switch, a checkmark and a status text in step, and callers can
 * attach a touch listener to the switch. While the binding is null, every method does nothing, and
 * isSwitchChecked returns false.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ManageRenriRiaAppBinding;

import com.mivaria.banking.R;

public class AlertsToggleView extends ConstraintLayout {

  private ManageRenriRiaAppBinding binding;

  public AlertsToggleView(Context context) {
    super(context);
    binding = ManageRenriRiaAppBinding.inflate(LayoutInflater.from(getContext()), this);
  }

  public boolean isSwitchChecked() {
    if (binding != null) {
      return binding.toggle.isChecked();
    }
    return false;
  }

  public void showEnabledState() {
    if (binding != null) {
      binding.toggle.setChecked(true);
      binding.checkmark.setVisibility(VISIBLE);
      binding.status.setText(R.string.info_alerts_app_notifications_status_positive);
    }
  }

  public void showDisabledState() {
    if (binding != null) {
      binding.toggle.setChecked(false);
      // GONE rather than INVISIBLE, so the checkmark gives up its space in the layout when the
      // disabled state is shown.
      binding.checkmark.setVisibility(GONE);
      binding.status.setText(R.string.info_alerts_app_notifications_status_negative);
    }
  }

  public void setOnSwitchTouchListener(OnTouchListener touchListener) {
    if (binding != null) {
      binding.toggle.setOnTouchListener(touchListener);
    }
  }

}
