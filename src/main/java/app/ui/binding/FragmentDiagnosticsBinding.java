/*
 * Binds the diagnostics layout, R.layout.fragment_diagnostics, to three required children under a
 * ConstraintLayout root: a DetailsRecyclerView list, a shadow header View and a TitleBarComponent.
 * inflate builds the tree and passes it to bind. bind checks each ID in turn and throws a
 * NullPointerException naming the first one that is absent, so every field of a returned object is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.details.common.info.DetailsRecyclerView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentDiagnosticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailsRecyclerView diagnosticsItemsList;

  /**
   * Typed as a plain View, so the layout may use any View class for this ID.
   */
  @NonNull
  public final View diagnosticsShadowHeader;

  @NonNull
  public final TitleBarComponent fragmentDiagnosticsTitleBar;

  private FragmentDiagnosticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailsRecyclerView diagnosticsItemsList, @NonNull View diagnosticsShadowHeader,
      @NonNull TitleBarComponent fragmentDiagnosticsTitleBar) {
    this.rootView = rootView;
    this.diagnosticsItemsList = diagnosticsItemsList;
    this.diagnosticsShadowHeader = diagnosticsShadowHeader;
    this.fragmentDiagnosticsTitleBar = fragmentDiagnosticsTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. A non-null parent only
    // supplies layout params until the optional addView below, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosticsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported when several are missing: the list first, then
    // the shadow header, then the title bar.
    missingId: {
      id = R.id.diagnostics_items_list;
      DetailsRecyclerView diagnosticsItemsList = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsItemsList == null) {
        break missingId;
      }

      id = R.id.diagnostics_shadow_header;
      View diagnosticsShadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticsShadowHeader == null) {
        break missingId;
      }

      id = R.id.fragment_diagnostics_title_bar;
      TitleBarComponent fragmentDiagnosticsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDiagnosticsTitleBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children are found, so a root of
      // the wrong type fails here and not in a lookup.
      return new FragmentDiagnosticsBinding((ConstraintLayout) rootView, diagnosticsItemsList,
          diagnosticsShadowHeader, fragmentDiagnosticsTitleBar);
    }
    // The message carries the full resource name of the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
