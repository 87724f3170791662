package app.dialog;

import android.content.Context;

import com.mivaria.banking.R;

/**
 * The plain information dialog: a title, a message and its buttons, as the builder sets them.
 */
public class InfoDialogFragment extends BaseDialogFragment {

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder> {
        /** A builder for an error dialog: the generic error title and message, which the caller may replace. */
        public static Builder create(Context context) {
            return new Builder().setTitle(context.getString(R.string.error_generic_title))
                    .setMessage(context.getString(R.string.error_generic_message));
        }

        public InfoDialogFragment build() {
            InfoDialogFragment fragment = new InfoDialogFragment();
            configure(fragment);
            return fragment;
        }
    }
}
