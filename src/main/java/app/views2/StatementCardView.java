/*
 * Card that shows one notification: bind() passes the notification's subject through
 * removeYearSuffix, puts the result in the description text and shows or hides the unread
 * indicator. The constructor inflates the item layout straight into this card and keeps the
 * binding, which bind(), setDescription() and setViewed() all rely on.
 */
package app.views2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import app.contacts.support.StringExtensionsKt;

import app.notifications2.Notification;

import app.ui.binding.AlertStatementItemBinding;

public class StatementCardView extends CardView {

  private AlertStatementItemBinding binding;

  public StatementCardView(Context context) {
    super(context);
    // Inflation attaches the layout to this card (attachToRoot is true). It must run before any
    // setter, because the setters read the binding.
    binding = AlertStatementItemBinding
      .inflate(LayoutInflater.from(getContext()), this, true);
    initView();
  }

  private void initView() {
    // The card takes the parent's full width, and its height fits its content.
    setLayoutParams(
      new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    );
    setBackgroundColor(Color.TRANSPARENT);
  }

  public void bind(Notification notification, boolean isViewed) {
    setDescription(StringExtensionsKt.removeYearSuffix(notification.getSubject()));
    setViewed(isViewed);
  }

  public void setDescription(String description) {
    binding.alertDescription.setText(description);
  }

  /**
   * A null Boolean counts as not viewed, so the indicator is shown. bind() passes a primitive, so
   * null can only arrive through a direct call. INVISIBLE keeps the space the indicator takes up,
   * so marking an item as viewed does not change the layout.
   */
  public void setViewed(Boolean isViewed) {
    if (isViewed != null && isViewed) {
      binding.unreadIndicator.setVisibility(INVISIBLE);
    } else {
      binding.unreadIndicator.setVisibility(VISIBLE);
    }
  }
}
