/*
 * Binds an entry field and its error view that inflate adds straight into a caller-supplied
 * parent, not under a root of their own. Because bind then runs against parent itself, the
 * binding's root is the caller's container rather than a view this layout created.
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
import com.mivaria.canvascore.inputs.InputErrorView;

/**
 * Binds the views of the view_dcv_question_entry_item layout.
 */
public final class ViewDcvQuestionEntryItemBinding implements ViewBinding {
  /**
   * Holds parent when built through inflate, or whatever view bind was given. It is typed as View
   * because no layout root of a known type exists.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasEditText dcvQuestionEntry;

  @NonNull
  public final InputErrorView dcvQuestionEntryError;

  private ViewDcvQuestionEntryItemBinding(@NonNull View rootView,
      @NonNull CanvasEditText dcvQuestionEntry, @NonNull InputErrorView dcvQuestionEntryError) {
    this.rootView = rootView;
    this.dcvQuestionEntry = dcvQuestionEntry;
    this.dcvQuestionEntryError = dcvQuestionEntryError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDcvQuestionEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no third argument, the inflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.view_dcv_question_entry_item, parent);
    // Binding against parent scopes the lookups to the container the new views were just added to.
    return bind(parent);
  }

  @NonNull
  public static ViewDcvQuestionEntryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.dcv_question_entry;
      CanvasEditText dcvQuestionEntry = ViewBindings.findChildViewById(rootView, id);
      if (dcvQuestionEntry == null) {
        break missingId;
      }

      id = R.ViewIds.dcv_question_entry_error;
      InputErrorView dcvQuestionEntryError = ViewBindings.findChildViewById(rootView, id);
      if (dcvQuestionEntryError == null) {
        break missingId;
      }

      // There is no cast here, so any View works as root as long as both ids are found beneath it.
      return new ViewDcvQuestionEntryItemBinding(rootView, dcvQuestionEntry, dcvQuestionEntryError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
