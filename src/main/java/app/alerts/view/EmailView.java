/*
 * A ConstraintLayout that holds an email input component and a register button. It reads and
 * writes the email text and passes validation error codes to the input component. Register taps
 * are forwarded to an EmailRegisterCallback that the owner sets.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.pricing.FormValidator;
import app.ui.binding.ManageRenriRiaEditEmailBinding;

import com.mivaria.banking.R;

import java.util.List;

public class EmailView extends ConstraintLayout {

  private ManageRenriRiaEditEmailBinding binding;
  private EmailRegisterCallback callback;

  public EmailView(Context context) {
    super(context);
    binding = ManageRenriRiaEditEmailBinding.inflate(LayoutInflater.from(getContext()), this);
    setupEmailField();
  }

  private void setupEmailField() {
    if (binding != null) {
      binding.editEmailInputComponent
          .setTitle(getContext().getString(R.string.info_alerts_edit_email_field_title));
      binding.editEmailInputComponent.setErrorView(binding.editInputError);
      binding.editEmailRegisterEmail.setOnClickListener(event -> onEditClick(event));
    }
  }

  private void onEditClick(View view) {
    // Requires the callback to be registered before the first register tap.
    callback.onRegisterEvent();
  }

  public void setSuggestions(List<FormValidator.ErrorCode> errorCodes) {
    if (binding != null) {
      binding.editEmailInputComponent.setErrorCodes(errorCodes);
    }
  }

  public String getEmail() {
    if (binding != null) {
      return binding.editEmailInputComponent.getText().toString();
    }
    // Returns an empty string rather than null when there is no binding, so callers can use string
    // methods on the result without a null check.
    return "";
  }

  public void setEmail(CharSequence email) {
    if (binding != null) {
      binding.editEmailInputComponent.setText(email);
    }
  }

  public void setRenriRiaRegisterEmailEventCallBack(EmailRegisterCallback callback) {
    this.callback = callback;
  }

  public interface EmailRegisterCallback {

    void onRegisterEvent();

  }

}
