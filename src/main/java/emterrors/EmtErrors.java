/*
 * Static string resource ids, one for each server error code that has its own message. Each
 * constant is named after its code, a prefix followed by the code's number, so a caller turns a
 * code into text by picking the matching constant.
 */
package emterrors;

import com.mivaria.banking.R;

/**
 * The message shown for each Interac e-Transfer server error code that has its own text.
 */
public final class EmtErrors {
    /**
     * Unlike the other constants, CALL_US has no code number in its name.
     */
    public static final int CALL_US = R.string.emt_error_code_call_us;
    public static final int INT_343 = R.string.emt_error_code_int_343;
    public static final int INT_391 = R.string.emt_error_code_int_391;
    public static final int INT_392 = R.string.emt_error_code_int_392;
    public static final int INT_394 = R.string.emt_error_code_int_394;
    public static final int INT_395 = R.string.emt_error_code_int_395;
    public static final int INT_999 = R.string.emt_error_code_int_999;
    public static final int MRVL_404_1 = R.string.emt_error_code_mrvl_404_1;
    public static final int SOL_16_13 = R.string.emt_error_code_sol_16_13;
    public static final int SOL_391 = R.string.emt_error_code_sol_391;
    public static final int SOL_392 = R.string.emt_error_code_sol_392;
    public static final int SOL_393 = R.string.emt_error_code_sol_393;
    public static final int SOL_459 = R.string.emt_error_code_sol_459;
    public static final int SOL_9998 = R.string.emt_error_code_sol_9998;
    public static final int SOL_ETW_43 = R.string.emt_error_code_sol_etw_43;

    /**
     * Private, so the class only holds constants and cannot be instantiated.
     */
    private EmtErrors() {
    }
}
