package resources;

import com.mivaria.banking.R;

/** color resource ids that the widgets read under these names. */
public final class ColorRes {
    public static final int checkBoxTextDisabled = R.color.checkBoxTextDisabled;
    public static final int checkBoxTextEnabled = R.color.checkBoxTextEnabled;
    public static final int radioButtonTextDisabled = R.color.radioButtonTextDisabled;
    public static final int radioButtonTextEnabled = R.color.radioButtonTextEnabled;
}
