package app.account;

import java.util.Arrays;
import java.util.List;

public interface RotationOptions {
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException.
     */
    public static final List<String> ROTATION_VALUES = Arrays.asList("PLUS_BASE", "PLUS_90", "PLUS_180", "PLUS_270", "PLUS_360");

    /** The account type of a monthly premium savings account (first entry). */
    public static final List<String> MPSA = Arrays.asList("MPSA");
}
