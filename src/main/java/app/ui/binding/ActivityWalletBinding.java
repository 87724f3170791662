/*
 * Binds the wallet activity layout to typed references for its ConstraintLayout root, a
 * content-blocking spinner, a fragment host container and a title bar. Both inflate overloads
 * build the tree and pass it to bind, which returns a binding only when every view is present and
 * otherwise throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final FragmentContainerView hostContainer;

  @NonNull
  public final TitleBarComponent walletTitleBar;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull FragmentContainerView hostContainer, @NonNull TitleBarComponent walletTitleBar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.hostContainer = hostContainer;
    this.walletTitleBar = walletTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root gets no layout params from a container
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // and the parent only shapes that root's layout params. Attachment happens in addView below,
    // so attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed; with the
    // spinner present and the host container missing, the message names host_container and the
    // title bar is never checked.
    missingId: {
      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.host_container;
      FragmentContainerView hostContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostContainer == null) {
        break missingId;
      }

      id = ViewIds.wallet_title_bar;
      TitleBarComponent walletTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (walletTitleBar == null) {
        break missingId;
      }

      return new ActivityWalletBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          hostContainer, walletTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
