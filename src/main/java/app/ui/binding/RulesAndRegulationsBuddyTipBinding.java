/*
 * Binds the fragment_rules_and_regulations_buddy_tip layout to five typed fields; its root is a
 * RelativeLayout rather than the ConstraintLayout used by the other bindings here. inflate builds
 * the layout and hands the root to bind. bind finds each view by id and throws a
 * NullPointerException naming the first id it cannot find. Only when all are found does it build
 * the object through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class RulesAndRegulationsBuddyTipBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final WebView rulesAndRegulationsResponse;

  @NonNull
  public final TitleBarComponent rulesAndRegulationsTitle;

  /**
   * Found under id shadow_header, the same id name FragmentManageAccountBinding looks up. Each
   * binding searches only under its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final OfflineComponent torbeTiaRulesOfflineComponent;

  private RulesAndRegulationsBuddyTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull WebView rulesAndRegulationsResponse,
      @NonNull TitleBarComponent rulesAndRegulationsTitle, @NonNull View shadowHeader,
      @NonNull OfflineComponent torbeTiaRulesOfflineComponent) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.rulesAndRegulationsResponse = rulesAndRegulationsResponse;
    this.rulesAndRegulationsTitle = rulesAndRegulationsTitle;
    this.shadowHeader = shadowHeader;
    this.torbeTiaRulesOfflineComponent = torbeTiaRulesOfflineComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesAndRegulationsBuddyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind gets the layout root
    // rather than parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_rules_and_regulations_buddy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesAndRegulationsBuddyTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break from this block skips the return and reaches the throw, with id still naming the
    // failed lookup.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.rules_and_regulations_response;
      WebView rulesAndRegulationsResponse = ViewBindings.findChildViewById(rootView, id);
      if (rulesAndRegulationsResponse == null) {
        break missingId;
      }

      id = R.ViewIds.rules_and_regulations_title;
      TitleBarComponent rulesAndRegulationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rulesAndRegulationsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.ViewIds.western_union_rules_offline_component;
      OfflineComponent torbeTiaRulesOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaRulesOfflineComponent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new RulesAndRegulationsBuddyTipBinding((RelativeLayout) rootView,
          contentBlockingSpinner, rulesAndRegulationsResponse, rulesAndRegulationsTitle,
          shadowHeader, torbeTiaRulesOfflineComponent);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
