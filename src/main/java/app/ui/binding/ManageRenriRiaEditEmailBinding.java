package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.renriria.ui.RenriRiaEmailInputComponent;
import com.mivaria.nova.login.ui.InputErrorComponent;

/**
 * @generated from view_manage_info_alerts_edit_email.xml
 */
public final class ManageRenriRiaEditEmailBinding implements ViewBinding {

  @NonNull
  private final View root;

  @NonNull
  public final RenriRiaEmailInputComponent editEmailInputComponent;

  @NonNull
  public final CanvasTextView editEmailNotificationsDesc;

  @NonNull
  public final CanvasTextView editEmailNotificationsTitle;

  @NonNull
  public final PillButton editEmailRegisterEmail;

  @NonNull
  public final InputErrorComponent editInputError;

  private ManageRenriRiaEditEmailBinding(@NonNull View root,
      @NonNull RenriRiaEmailInputComponent editEmailInputComponent,
      @NonNull CanvasTextView editEmailNotificationsDesc,
      @NonNull CanvasTextView editEmailNotificationsTitle,
      @NonNull PillButton editEmailRegisterEmail,
      @NonNull InputErrorComponent editInputError) {
    this.root = root;
    this.editEmailInputComponent = editEmailInputComponent;
    this.editEmailNotificationsDesc = editEmailNotificationsDesc;
    this.editEmailNotificationsTitle = editEmailNotificationsTitle;
    this.editEmailRegisterEmail = editEmailRegisterEmail;
    this.editInputError = editInputError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ManageRenriRiaEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_manage_info_alerts_edit_email, parent);
    return bind(parent);
  }

  @NonNull
  public static ManageRenriRiaEditEmailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edit_email_input_component;
      RenriRiaEmailInputComponent editEmailInputComponent = ViewBindings.findChildViewById(rootView, id);
      if (editEmailInputComponent == null) {
        break missingId;
      }

      id = R.id.edit_email_notifications_desc;
      CanvasTextView editEmailNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (editEmailNotificationsDesc == null) {
        break missingId;
      }

      id = R.id.edit_email_notifications_title;
      CanvasTextView editEmailNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (editEmailNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.edit_email_register_email;
      PillButton editEmailRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmailRegisterEmail == null) {
        break missingId;
      }

      id = R.id.edit_input_error;
      InputErrorComponent editInputError = ViewBindings.findChildViewById(rootView, id);
      if (editInputError == null) {
        break missingId;
      }

      return new ManageRenriRiaEditEmailBinding(rootView, editEmailInputComponent,
          editEmailNotificationsDesc, editEmailNotificationsTitle, editEmailRegisterEmail,
          editInputError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
