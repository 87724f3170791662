/*
 * A RelativeLayout that shows a contacts title and details text and forwards a click on itself to
 * an EmailEditCallback, which the owner registers through setRenriRiaEmailEditEventCallBack.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.binding.ManageRenriRiaContactsBinding;

public class ContactsView extends RelativeLayout {

  private EmailEditCallback callback;
  private ManageRenriRiaContactsBinding binding;

  public ContactsView(Context context) {
    super(context);
    binding = ManageRenriRiaContactsBinding.inflateInto(LayoutInflater.from(getContext()), this);
    initRootClickListener();
  }

  private void initRootClickListener() {
    // Runs from the constructor, before the view has a parent, so getRootView() returns this view
    // and a click anywhere on it is handled.
    getRootView().setOnClickListener(event -> onRootClick(event));
  }

  private void onRootClick(View view) {
    // Requires a callback to have been registered before the first click.
    callback.onEditEvent();
  }

  public void setContactsDetails(String contactsDetails) {
    if (binding != null) {
      binding.contactsDetails.setText(contactsDetails);
    }
  }

  public void setContactsTitle(String contactsTitle) {
    if (binding != null) {
      binding.contactsTitle.setText(contactsTitle);
    }
  }

  public void setRenriRiaEmailEditEventCallBack(EmailEditCallback callback) {
    this.callback = callback;
  }

  public interface EmailEditCallback {

    void onEditEvent();

  }

}
