package app.renriria;

import app.ui2.BaseView;

import app.di.pricing.FormValidator;

import java.util.List;

/**
 * Callbacks the review screen implements. Entries use the nested FormValidator.Entry type, so
 * changing that type changes this contract.
 */
public interface ReviewView extends BaseView {
    void showDisclaimerText(String text);

    void showProgress();

    void showEntries(List<FormValidator.Entry> entries);

    void showAboutText(String text);

    void loadDisclaimerText();

    void hideProgress();

    void loadAboutText();

    void showEmptyState();

    void showGenericError();

    void showNetworkError();

    void closeScreen();

    void refreshScreen();

    void navigateBack();
}
