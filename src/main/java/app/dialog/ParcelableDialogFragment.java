/*
 * Dialog fragment that carries a DialogPayload in its argument bundle and always hides the icon
 * view. The nested Builder writes the payload and an integer id into a new Bundle, attaches it to
 * a fresh fragment, and then applies the base builder's settings. getDialogParcelable() reads the
 * payload back from that bundle.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ParcelableDialogFragment extends BaseDialogFragment {

    public DialogPayload getDialogParcelable() {
        DialogPayload defaultPayload = new DialogPayload("");
        Bundle args = getArguments();
        // With no arguments at all, an empty-text payload is returned. If arguments exist but lack
        // the key, getParcelable yields null instead.
        return args != null ? args.getParcelable("dialogParcelable") : defaultPayload;
    }

    @Override
    protected void configureViews(final ImageView icon, TextView title, TextView message, TextView footer, Button negativeButton, Button positiveButton) {
        // The icon is hidden unconditionally; the other views are left to whatever the base class
        // sets.
        icon.setVisibility(View.GONE);
    }

    public static class Builder extends BaseDialogFragment.BaseBuilder<Builder> {
        private DialogPayload parcelable;

        public ParcelableDialogFragment build() {
            final Bundle b = new Bundle();
            b.putParcelable("dialogParcelable", parcelable);
            // An unset id is stored as -1, so readers of "id" never see a missing value.
            b.putInt("id", id == null ? -1 : id);

            final ParcelableDialogFragment d = new ParcelableDialogFragment();
            d.setArguments(b);

            // Runs after setArguments, so the bundle is already attached before the base builder's
            // settings are applied to the fragment.
            applyTo(d);
            return d;
        }

        public ParcelableDialogFragment.Builder setParcelable(DialogPayload parcelable) {
            this.parcelable = parcelable;
            return this;
        }
    }
}
