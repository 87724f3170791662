package app.di.resources;

import com.mivaria.banking.R;

/** color resource ids that the widgets read under these names. */
public final class Colors {
    public static final int error = R.color.error;
    public static final int pinText = R.color.pinText;
    public static final int underlineEmpty = R.color.underlineEmpty;
    public static final int underlineFilled = R.color.underlineFilled;
}
