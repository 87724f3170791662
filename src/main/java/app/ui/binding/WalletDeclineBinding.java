/*
 * Binds the fragment_wallet_decline layout, whose root is a NestedScrollView, to eight required
 * children: seven CanvasTextViews and one card ImageView. inflate builds the layout detached, adds
 * it to parent when attachToParent is true, and passes the root to bind; bind also serves roots
 * inflated elsewhere. Each child is looked up in turn, and the first one that cannot be found
 * stops binding with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class WalletDeclineBinding implements ViewBinding {
  /**
   * Unlike the other fields, this holds the root itself. bind casts the given view to
   * NestedScrollView, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Its id in the layout does not follow the field name, so look it up in bind rather than by
   * name.
   */
  @NonNull
  public final CanvasTextView callSupport;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CanvasTextView cardInfo;

  @NonNull
  public final CanvasTextView cardStatus;

  @NonNull
  public final CanvasTextView cardStatusTitle;

  @NonNull
  public final CanvasTextView cardSubtitle;

  @NonNull
  public final CanvasTextView cardTitle;

  @NonNull
  public final CanvasTextView returnToContinue;

  private WalletDeclineBinding(@NonNull NestedScrollView rootView, @NonNull CanvasTextView callSupport,
      @NonNull ImageView cardImage, @NonNull CanvasTextView cardInfo,
      @NonNull CanvasTextView cardStatus, @NonNull CanvasTextView cardStatusTitle,
      @NonNull CanvasTextView cardSubtitle, @NonNull CanvasTextView cardTitle,
      @NonNull CanvasTextView returnToContinue) {
    this.rootView = rootView;
    this.callSupport = callSupport;
    this.cardImage = cardImage;
    this.cardInfo = cardInfo;
    this.cardStatus = cardStatus;
    this.cardStatusTitle = cardStatusTitle;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.returnToContinue = returnToContinue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true the add below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_wallet_decline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDeclineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // id is set before each lookup. For example, if card_status is missing while card_image and
    // card_info exist, the break leaves id at card_status and that name is reported.
    missingId: {
      id = R.id.call_scotia;
      CanvasTextView callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_info;
      CanvasTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.card_status;
      CanvasTextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.card_status_title;
      CanvasTextView cardStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusTitle == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      CanvasTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      CanvasTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.return_to_continue;
      CanvasTextView returnToContinue = ViewBindings.findChildViewById(rootView, id);
      if (returnToContinue == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned views, so every field of the new binding
      // is non-null.
      return new WalletDeclineBinding((NestedScrollView) rootView, callSupport, cardImage, cardInfo,
          cardStatus, cardStatusTitle, cardSubtitle, cardTitle, returnToContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
