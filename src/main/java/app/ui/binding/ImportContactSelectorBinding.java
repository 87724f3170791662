/*
 * Gives typed, final access to the views of the fragment_import_contact_selector layout, following
 * the same inflate-then-bind path as the other bindings in this package. bind finds seven required
 * children by id and throws on the first one absent. Otherwise it casts the root to
 * ConstraintLayout for the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.Search;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ImportContactSelectorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind. bind throws ClassCastException for
   * another root class only after all children are found.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContentBlockingSpinner spinner;

  /**
   * emptySearchSubtitle and emptySearchTitle share the CanvasTextView type, so only their ids in
   * bind decide which field gets which view.
   */
  @NonNull
  public final CanvasTextView emptySearchSubtitle;

  @NonNull
  public final CanvasTextView emptySearchTitle;

  @NonNull
  public final Search contactSearch;

  @NonNull
  public final LinearLayout selectorList;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final View shadowHeader;

  /**
   * Private, so bind is the only way to create an instance. It stores references that bind has
   * already checked for null.
   */
  private ImportContactSelectorBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBlockingSpinner spinner, @NonNull CanvasTextView emptySearchSubtitle,
      @NonNull CanvasTextView emptySearchTitle, @NonNull Search contactSearch,
      @NonNull LinearLayout selectorList, @NonNull TitleBarComponent titleBar,
      @NonNull View shadowHeader) {
    this.root = root;
    this.spinner = spinner;
    this.emptySearchSubtitle = emptySearchSubtitle;
    this.emptySearchTitle = emptySearchTitle;
    this.contactSearch = contactSearch;
    this.selectorList = selectorList;
    this.titleBar = titleBar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImportContactSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. addView below attaches the root when
    // asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_import_contact_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below decides the reported id. For example, with both
   * content_blocking_spinner and shadow_header missing, only content_blocking_spinner is named.
   */
  @NonNull
  public static ImportContactSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break leaves the block with id holding the failed lookup; the return at its end is the
    // only other exit.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.ViewIds.empty_search_result_message_subtitle;
      CanvasTextView emptySearchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.empty_search_result_message_title;
      CanvasTextView emptySearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_import_contact_search_component;
      Search contactSearch = ViewBindings.findChildViewById(rootView, id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.ViewIds.emt_import_contact_selector_list;
      LinearLayout selectorList = ViewBindings.findChildViewById(rootView, id);
      if (selectorList == null) {
        break missingId;
      }

      id = R.ViewIds.emt_import_contact_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported ahead
      // of a wrong root class.
      return new ImportContactSelectorBinding((ConstraintLayout) rootView, spinner,
          emptySearchSubtitle, emptySearchTitle, contactSearch, selectorList, titleBar,
          shadowHeader);
    }
    // getResourceName gives the id's package:type/entry name. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
