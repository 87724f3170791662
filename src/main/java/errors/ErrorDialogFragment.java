/*
 * Error dialog built on BaseDialogFragment. The Builder packs an ErrorEntry and an optional retry
 * id into the fragment's argument Bundle. customizeViews later restyles the base views with a
 * caution icon sized to margin_24 and, when set, a custom title size, and getDictionaryError reads
 * the entry back from the arguments.
 */
package errors;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.BaseDialogFragment;

import com.mivaria.banking.R;

import modalerror.ErrorEntry;

public final class ErrorDialogFragment extends BaseDialogFragment {
  /** The title's text size (a dimension resource), 0 for the layout's own. */
  private int textSizeRes;

  public void setTextSizeRes(int textSizeRes) {
    this.textSizeRes = textSizeRes;
  }

  @Override
  protected void customizeViews(ImageView bannerImage, TextView title, TextView description, TextView action1, Button positiveAction, Button negativeAction) {
    if (textSizeRes != 0) {
      // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
      // scaling it a second time.
      title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
    }
    bannerImage.setImageResource(R.drawable.icon_caution);

    ViewGroup.LayoutParams viewParams = bannerImage.getLayoutParams();
    // Width and height both use margin_24, giving a square icon; FIT_XY then stretches the
    // drawable to fill it.
    viewParams.width = getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24);
    viewParams.height = getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_24);
    bannerImage.setLayoutParams(viewParams);
    bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
    bannerImage.setAdjustViewBounds(true);
  }

  @Nullable
  public ErrorEntry getDictionaryError() {
    Bundle args = getArguments();

    // Null when the fragment has no arguments or the builder stored a null entry.
    return args != null ? args.getParcelable("DICTIONARY_ERROR") : null;
  }

  public static class Builder extends BaseDialogFragment.BaseBuilder<Builder> {
    ErrorEntry dictionaryError;
    Integer retryId = null;

    public ErrorDialogFragment build() {
      Bundle args = new Bundle();
      args.putParcelable("DICTIONARY_ERROR", this.dictionaryError);

      // RETRY_ID is written only when setRetryId was called, so a reader can tell an unset id
      // apart from any int value.
      if (retryId != null) {
        args.putInt("RETRY_ID", this.retryId);
      }

      ErrorDialogFragment fragment = new ErrorDialogFragment();
      fragment.setArguments(args);
      configure(fragment);
      return fragment;
    }

    public Builder setDictionaryError(ErrorEntry dictionaryError) {
      this.dictionaryError = dictionaryError;
      return this;
    }

    public Builder setRetryId(int retryId) {
      this.retryId = retryId;
      return this;
    }

  }
}
