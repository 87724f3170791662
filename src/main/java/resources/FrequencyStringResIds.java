package resources;

import com.mivaria.banking.R;

/** string resource ids that the widgets read under these names. */
public final class FrequencyStringResIds {
    public static final int biWeeklyFrequency = R.string.biWeeklyFrequency;
    public static final int monthlyFrequency = R.string.monthlyFrequency;
    public static final int semiMonthlyFrequency = R.string.semiMonthlyFrequency;
    public static final int unknownFrequency = R.string.unknownFrequency;
    public static final int weeklyFrequency = R.string.weeklyFrequency;
}
