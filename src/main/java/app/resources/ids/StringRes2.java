package app.resources.ids;

import com.mivaria.banking.R;

/** string resource ids that the widgets read under these names. */
public final class StringRes2 {
    public static final int content_description_separator = R.string.content_description_separator;
    public static final int sharedPreferencesName = R.string.sharedPreferencesName;
    public static final int string_cancel = R.string.string_cancel;
    public static final int string_general_splitter = R.string.string_general_splitter;
}
