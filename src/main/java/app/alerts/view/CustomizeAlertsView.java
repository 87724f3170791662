/*
 * A ConstraintLayout that inflates an onboarding tips layout and composes a styled notifications
 * description once, at construction. It also lets the owner set the text and click listener of a
 * separate alerts message. These setters do nothing while the binding is null.
 */
package app.alerts.view;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.ui.binding.RenriRiaOnboardingTipsBinding;

import com.mivaria.banking.R;

public class CustomizeAlertsView extends ConstraintLayout {

  private RenriRiaOnboardingTipsBinding binding;

  public CustomizeAlertsView(Context context) {
    super(context);
    binding = RenriRiaOnboardingTipsBinding.inflate(LayoutInflater.from(getContext()), this);
    setupView();
  }

  private void setupView() {
    buildNotificationsMessage();
  }

  private void buildNotificationsMessage() {
    // The sentence is assembled from string resources in this order: the receive text, a space,
    // the email text in the regular font, a space, the new_cvv_and string, a space, the app
    // notifications text in the regular font, a space, and the device text. Each styled segment
    // gets its own span from createTypefaceSpan.
    SpannableBuilder builder = new SpannableBuilder(getContext());
    builder.appendString(R.string.info_alerts_onboarding_notifications_receive)
        .appendString(R.string.unicode_space)
        .appendResourceWithSpan(R.string.info_alerts_onboarding_email,
            builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
        .appendString(R.string.unicode_space)
        .appendString(R.string.new_cvv_and)
        .appendString(R.string.unicode_space)
        .appendResourceWithSpan(R.string.info_alerts_onboarding_app_notifications,
            builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
        .appendString(R.string.unicode_space)
        .appendString(R.string.info_alerts_onboarding_notifications_device);
    if (binding != null) {
      binding.notificationsDesc.setText(builder);
    }
  }

  public void setCustomizeAlertsClickListener(OnClickListener clickListener) {
    if (binding != null) {
      binding.alertsMessage.setOnClickListener(clickListener);
    }
  }

  public void setCustomizeAlertsMessage(CharSequence text) {
    if (binding != null) {
      binding.alertsMessage.setText(text);
    }
  }

}
