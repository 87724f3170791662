package app.renriria;

import app.ui2.BaseView;

import app.di.pricing.FormValidator;

import java.util.List;

/**
 * Callbacks the info-alerts get-started screens implement (RenriRiaGetStartedFragment and its
 * intercept and organic pages). Email problems arrive as FormValidator error codes.
 */
public interface ReviewView extends BaseView {
    void finishScreen();

    void resetState();

    void showContent();

    void showItems(List<FormValidator.ErrorCode> errors);

    void hideProgress();

    void showLoading();

    void showRetry();

    void refresh();

    void showError(String email);

    void showEmpty();

    void hideError();

    void showTitle(String email);

    void clearInput();
}
