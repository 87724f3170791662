/*
 * Binds a search block holding a title and an editable input field. inflate adds the layout's
 * views into the given parent and binds the parent itself, so the parent is required and becomes
 * the binding's root, returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View Binding for view_search_payee.xml
 */
public final class SearchPayeeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasEditText inputField;

  @NonNull
  public final CanvasTextView title;

  private SearchPayeeBinding(@NonNull View rootView, @NonNull CanvasEditText inputField,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPayeeBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break leaves it on the missing view; if the
    // input field is absent the title is never looked up.
    missingId: {
      id = R.id.search_payee_input_field;
      CanvasEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.search_payee_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchPayeeBinding(rootView, inputField, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the view bind searches, so a null parent is rejected
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_payee, parent);
    return SearchPayeeBinding.bind(parent);
  }
}
