package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

/**
 * @generated from view_piechart_teaser.xml
 */
public final class PiechartTeaserBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout piechartTeaser;

  private PiechartTeaserBinding(@NonNull LinearLayout root, @NonNull LinearLayout piechartTeaser) {
    this.root = root;
    this.piechartTeaser = piechartTeaser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PiechartTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_piechart_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiechartTeaserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout piechartTeaser = (LinearLayout) rootView;

    return new PiechartTeaserBinding((LinearLayout) rootView, piechartTeaser);
  }
}
