/*
 * Renders one update entry: an optional campaign icon, a Markdown description cut to a length
 * limit, a status badge, an optional close button and a background that tells seen entries from
 * unseen ones. The layout is inflated into this view while its fields initialize, and bind then
 * fills each part from an UpdateItem. Taps on the container or the close button are forwarded to
 * the UpdateItemCallback set through setUpdateItemCallback.
 */
package app.updates;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.StatusBadge;
import com.mivaria.canvascore.views.StatusBadge.Companion.BadgeType;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.standingcampaigns.CampaignIcon;
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.standingcampaigns.CampaignStatus;

import app.contacts.support.HtmlTextFormatter;
import app.contacts.support.TextBuilderExtensionsKt;

import app.ui.binding.UpdateItemBinding;

import app.updates.model.UpdateContent;
import app.updates.model.UpdateItem;

public class UpdateItemView extends ConstraintLayout {
  /**
   * Field initializers run after super(context) returns, so getContext() is already valid here;
   * the inflated layout is attached to this view as its root.
   */
  @Nullable
  private UpdateItemBinding binding =
      UpdateItemBinding.inflate(LayoutInflater.from(getContext())
          , this
          , true);
  /**
   * Must stay declared after binding, because it reads the description's start margin from the
   * inflated layout; setIcon restores this value whenever an icon is shown.
   */
  private final int descriptionMarginStart = binding != null
      ? ((MarginLayoutParams) binding.description.getLayoutParams()).getMarginStart()
      : 0;
  @Nullable
  private UpdateItemCallback callback;

  public UpdateItemView(Context context) {
    super(context);
  }

  /**
   * The flag is true for disabled or already seen entries, as computed in bind. Example: an
   * enabled, unseen entry gives false, so the unseen drawable is used. The transparent color set
   * first is replaced by whichever resource follows, and the margins are raw pixel values.
   */
  private void applyItemStyle(@Nullable Boolean enableFlag) {
    MarginLayoutParams marginParams = new LayoutParams(LayoutParams.MATCH_PARENT
        , LayoutParams.WRAP_CONTENT);
    marginParams.setMargins(6, 14, 6, 14);

    this.setLayoutParams(marginParams);
    this.setBackgroundColor(Color.TRANSPARENT);
    if (enableFlag != null && enableFlag) {
      this.setBackgroundResource(R.drawable.button_border_grey);
    } else {
      this.setBackgroundResource(R.drawable.view_unseen_update_item);
    }
  }

  private void onDismissClicked(View v) {
    callback.onDismiss();
  }

  private void onItemClicked(View v) {
    callback.onItemClick();
  }

  /**
   * Null or UNKNOWN hides the badge. Each listed status picks a label and a badge style, and any
   * status outside the switch leaves type null, which also hides it. Example: DECLINED shows the
   * declined label in the error style.
   */
  private void setBadge(@Nullable CampaignStatus status) {
    if (binding != null) {
      if (status != null && status != CampaignStatus.UNKNOWN) {
        int textRef = 0;
        BadgeType type = null;

        switch (status) {
          case APPROVED:
            textRef = R.string.campaign_approved;
            type = BadgeType.TYPE_SUCCESS;
            break;
          case UPDATED:
            textRef = R.string.campaign_updated;
            type = BadgeType.TYPE_SUCCESS;
            break;
          case PENDING:
            textRef = R.string.campaign_pending;
            type = BadgeType.TYPE_DEFAULT;
            break;
          case DECLINED:
            textRef = R.string.campaign_declined;
            type = BadgeType.TYPE_ERROR;
            break;
          case DELETED:
            textRef = R.string.campaign_deleted;
            type = BadgeType.TYPE_ERROR;
            break;
          default:
            break;
        }

        if (type != null) {
          binding.badge.setText(textRef);
          binding.badge.setType(type);
          binding.badge.setVisibility(View.VISIBLE);
        } else {
          binding.badge.setVisibility(View.GONE);
        }
      } else {
        binding.badge.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The formatter comes from the application's main component; its Markdown output is passed to
   * the truncate extension with a limit of 256 before it reaches the description view.
   */
  private void setDescription(@Nullable String description) {
    HtmlTextFormatter htmlTextFormatter =
        BankingApplication.from(getContext())
            .getMainComponent().getAnalytics();
    if (binding != null) {
      binding.description.setText(
          TextBuilderExtensionsKt.truncate(
              htmlTextFormatter.formatMarkdown(description),
              getContext(),
              256
          )
      );
    }
  }

  /**
   * Any icon not listed falls back to the generic statement drawable. With an icon, the
   * description gets back its original start margin; without one, the icon is hidden and the
   * margin set to zero, so the text starts where the icon would be.
   */
  private void setIcon(@Nullable CampaignIcon itemIcon) {
    if (binding != null) {
      if (itemIcon != null) {
        int iconResource;

        switch (itemIcon) {
          case STATEMENT_READY:
            iconResource = R.drawable.icon_statement_ready;
            break;
          case CREDIT_CARD:
            iconResource = R.drawable.icon_creditcard;
            break;
          case LOANS:
            iconResource = R.drawable.icon_loans;
            break;
          case OTHER_PRODUCTS:
            iconResource = R.drawable.icon_other_products;
            break;
          case ANNOUNCEMENT:
            iconResource = R.drawable.icon_announcement;
            break;
          case BILLS:
            iconResource = R.drawable.icon_bills;
            break;
          case OVERDRAFT_PROTECTION:
            iconResource = R.drawable.icon_overdraft;
            break;
          case ALERT:
            iconResource = R.drawable.icon_alert;
            break;
          default:
            iconResource = R.drawable.icon_statement;
            break;
        }

        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(getContext(), iconResource)
        );
        binding.icon.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params =
            (LayoutParams) binding.description.getLayoutParams();
        params.setMarginStart(descriptionMarginStart);
        binding.description.setLayoutParams(params);
      } else {
        binding.icon.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams params =
            (LayoutParams) binding.description.getLayoutParams();
        params.setMarginStart(0);
        binding.description.setLayoutParams(params);
      }
    }
  }

  /**
   * When the content or its item content is null, icon, description, badge and close button are
   * not updated, but the background style and the container click listener are still applied. The
   * close button appears only when isEnabled is true and the item is dismissible.
   */
  public void bind(@NonNull UpdateItem updateItem, boolean isEnabled) {
    if (binding != null) {
      UpdateContent updateContent = updateItem.getContent();
      if (updateContent != null && updateContent.getItemContent() != null) {
        setIcon(updateContent.getItemContent().getIcon());

        setDescription(updateContent.getItemContent().getDescription());

        setBadge(updateContent.getItemContent().getStatus());

        if (isEnabled && updateItem.isDismissible()) {
          binding.closeButton.setVisibility(View.VISIBLE);
          binding.closeButton.setOnClickListener(this::onDismissClicked);
        } else {
          binding.closeButton.setVisibility(View.GONE);
        }
      }

      // A disabled list draws every entry as seen, whatever the item's own flag.
      applyItemStyle(!isEnabled || updateItem.isSeen());

      binding.container.setOnClickListener(this::onItemClicked);
    }
  }

  public void setUpdateItemCallback(@Nullable UpdateItemCallback callback) {
    this.callback = callback;
  }

  /**
   * onItemClick fires for container taps and onDismiss for close button taps.
   */
  interface UpdateItemCallback {
    void onItemClick();

    void onDismiss();
  }
}
