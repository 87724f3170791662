/*
 * A ConstraintLayout whose description text the owner sets from a SpannableBuilder. Its click,
 * wired on construction, is forwarded to a SubscribeCallback registered through
 * setRenriRiaSubscribeEventCallback.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.SpannableBuilder;
import app.ui.binding.SubscribeAppNotificationsBinding;

public class SubscribeView extends ConstraintLayout {

  private SubscribeAppNotificationsBinding binding;
  private SubscribeCallback callback;

  public SubscribeView(Context context) {
    super(context);
    binding = SubscribeAppNotificationsBinding.inflate(LayoutInflater.from(getContext()), this);
    setupRootClickListener();
  }

  private void setupRootClickListener() {
    // Runs in the constructor, before any parent exists, so getRootView() is this view and a click
    // anywhere on it counts as a subscribe.
    getRootView().setOnClickListener(event -> onSubscribeClick(event));
  }

  private void onSubscribeClick(View view) {
    callback.onSubscribeEvent();
  }

  public void setAppNotificationsDescription(SpannableBuilder builder) {
    if (binding != null) {
      binding.subscribeDesc.setText(builder);
    }
  }

  public void setRenriRiaSubscribeEventCallback(SubscribeCallback callback) {
    this.callback = callback;
  }

  public interface SubscribeCallback {

    void onSubscribeEvent();

  }

}
