/*
 * Binds the eight required children of the transaction merchant-info section, under a
 * ConstraintLayout root, to public final fields. These are text views for name, title, address and
 * website link, and image views for the logo, an image and two further icons. inflate builds
 * view_transaction_details_merchant_info and passes it to bind, which checks the children in field
 * order and constructs the binding only when all are present. Because every child is required, a
 * layout lacking any one of them cannot be bound and throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TransactionMerchantInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView address;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CanvasTextView name;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final ImageView twitterImage;

  @NonNull
  public final CanvasTextView websiteLink;

  /**
   * Private: reached only from bind, after all eight lookups returned non-null views.
   */
  private TransactionMerchantInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView address, @NonNull ImageView facebookImage, @NonNull ImageView image,
      @NonNull ImageView logo, @NonNull CanvasTextView name, @NonNull CanvasTextView title,
      @NonNull ImageView twitterImage, @NonNull CanvasTextView websiteLink) {
    this.rootView = rootView;
    this.address = address;
    this.facebookImage = facebookImage;
    this.image = image;
    this.logo = logo;
    this.name = name;
    this.title = title;
    this.twitterImage = twitterImage;
    this.websiteLink = websiteLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply without attaching; addView below
    // attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_transaction_details_merchant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionMerchantInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.ViewIds.merchant_info_address;
      // Each lookup casts the result; a view with this ID but of another class throws
      // ClassCastException instead of reaching the missing-view path.
      CanvasTextView address = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_facebook_image;
      ImageView facebookImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_name;
      CanvasTextView name = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_twitter_image;
      ImageView twitterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.ViewIds.merchant_info_website_link;
      // Last check: reaching the return below means all eight children were found.
      CanvasTextView websiteLink = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (websiteLink == null) {
        break missingId;
      }

      return new TransactionMerchantInfoBinding((ConstraintLayout) rootView, address, facebookImage,
          image, logo, name, title, twitterImage, websiteLink);
    }
    // Example: if only the logo is missing, the address lookup and the two image lookups before it
    // succeed, id is left at merchant_info_logo, and the remaining four are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
