/*
 * Extends BaseView with four no-argument void callbacks: refresh, back, save and cancel.
 */
package app.factories.presenter;

import app.ui2.BaseView;

public interface PaymentView extends BaseView {

    void onRefresh();

    void onBack();

    void onSave();

    void onCancel();
}
