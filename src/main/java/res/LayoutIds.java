package res;

import com.mivaria.banking.R;

/**
 * The onboarding dialog's layouts: the dialog with its pager, and one page.
 */
public final class LayoutIds {
    public static final int onBoardingDialog = R.layout.onboarding_dialog;
    public static final int onBoardingPage = R.layout.onboarding_content;

    private LayoutIds() {
    }
}
