/*
 * Gives typed access to the five views of the expired-CVV screen, whose root is a ScrollView.
 * inflate creates the tree from its layout and passes the root to bind. bind resolves each
 * required id in turn and throws on the first one that is absent, so a returned binding always has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NewCvvExpiredBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CanvasButton newCvvExpiredCallUsButton;

  @NonNull
  public final CanvasTextView newCvvExpiredDescription;

  @NonNull
  public final CanvasTextView newCvvExpiredTitle;

  /**
   * cardImageView and bankLogo are looked up under ids whose names differ from these field names,
   * so trace layout changes by id, not by field name.
   */
  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final ImageView bankLogo;

  private NewCvvExpiredBinding(@NonNull ScrollView rootView,
      @NonNull CanvasButton newCvvExpiredCallUsButton,
      @NonNull CanvasTextView newCvvExpiredDescription,
      @NonNull CanvasTextView newCvvExpiredTitle, @NonNull ImageView cardImageView,
      @NonNull ImageView bankLogo) {
    this.rootView = rootView;
    this.newCvvExpiredCallUsButton = newCvvExpiredCallUsButton;
    this.newCvvExpiredDescription = newCvvExpiredDescription;
    this.newCvvExpiredTitle = newCvvExpiredTitle;
    this.cardImageView = cardImageView;
    this.bankLogo = bankLogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCvvExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent.
    // Attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_cvv_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCvvExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it names the first missing view in the order
    // checked below.
    missingId: {
      id = ViewIds.new_cvv_expired_call_us_button;
      CanvasButton newCvvExpiredCallUsButton = ViewBindings.findChildViewById(rootView, id);
      if (newCvvExpiredCallUsButton == null) {
        break missingId;
      }

      id = ViewIds.new_cvv_expired_desc;
      CanvasTextView newCvvExpiredDescription = ViewBindings.findChildViewById(rootView, id);
      if (newCvvExpiredDescription == null) {
        break missingId;
      }

      id = ViewIds.new_cvv_expired_title;
      CanvasTextView newCvvExpiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (newCvvExpiredTitle == null) {
        break missingId;
      }

      id = ViewIds.scotiaCardImageView;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = ViewIds.scotiabank_logo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup succeeds, so a root of another class
      // fails here with ClassCastException.
      return new NewCvvExpiredBinding((ScrollView) rootView, newCvvExpiredCallUsButton,
          newCvvExpiredDescription, newCvvExpiredTitle, cardImageView, bankLogo);
    }
    // The missing id's full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
