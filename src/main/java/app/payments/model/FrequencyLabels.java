/*
 * Maps a payment frequency string to the string resource id used to display it. Any unrecognised
 * value falls back to the generic unavailable label.
 */
package app.payments.model;

import androidx.annotation.StringRes;

import com.mivaria.banking.R;

public interface FrequencyLabels {
    @StringRes
    static int frequencyLabelRes(final String frequency) {
        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (frequency == null) return R.string.common_unavailable;
        switch (frequency) {
            case "Weekly":
                return R.string.frequency_weekly;
            case "Bi-weekly":
                return R.string.frequency_biweekly;
            case "Monthly":
                return R.string.frequency_monthly;
            case "Once":
                return R.string.frequency_once;
            // Matching is exact and case-sensitive. For example, "weekly" or "Biweekly" gives
            // common_unavailable, while "Bi-weekly" gives frequency_biweekly.
            default:
                return R.string.common_unavailable;
        }
    }
}
