/*
 * Dialog that warns about biometrics and lets the user enroll. On view creation it attaches the
 * presenter, which fills in the face or fingerprint texts. The enable button starts registration,
 * and the not-now button cancels. Each outcome (confirm, cancel or error) calls its ResultCallback
 * and then dismisses the dialog. The presenter is detached on pause and attached again on resume.
 */
package app.biometrics.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.LoadingDialog2;
import app.ui.binding.FingerprintWarningDialogBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

public class BiometricWarningDialogFragment extends DialogFragment implements BiometricWarningView {

    private BiometricRegistrationPresenter presenter;
    /**
     * The three callbacks are invoked without null checks, so callers must set each one before its
     * event can fire.
     */
    public ResultCallback errorListener;
    private ResultCallback confirmListener;
    private ResultCallback cancelListener;
    /**
     * Created in onCreateView; showProgress and hideProgress depend on it existing.
     */
    private LoadingDialog2 progressDialog;
    private FingerprintWarningDialogBinding binding;

    public interface ResultCallback {
        void onResult(String result);
    }

    public static BiometricWarningDialogFragment newInstance() {
        Bundle args = new Bundle();
        BiometricWarningDialogFragment fragment = new BiometricWarningDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFingerprintWarning() {
        binding.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_fingerprint_warning,null));
        binding.titleText.setText(R.string.biometrics_fingerprint_warning_dialog_title);
        binding.descriptionText.setText(R.string.biometrics_fingerprint_warning_dialog_description);

    }

    @Override
    public void showFaceWarning() {
        binding.icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_face_warning,null));
        binding.titleText.setText(R.string.biometrics_face_warning_dialog_title);
        binding.descriptionText.setText(R.string.biometrics_face_warning_dialog_description);
    }

    @Override
    public void onWarningDismissed() {
        // Reached after a successful registration; the empty string is the only result passed.
        confirmListener.onResult("");
        dismiss();
    }


    public void onCancelClicked() {
        cancelListener.onResult("");
        dismiss();
    }

    public void setConfirmListener(ResultCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(ResultCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setErrorListener(ResultCallback errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FingerprintWarningDialogBinding.inflate(inflater,container,false);

        // Outside touches and back presses are both blocked, so the dialog closes only through the
        // buttons or a presenter outcome.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        // This component method named getResources is what supplies the
        // BiometricRegistrationPresenter.
        presenter = BankingApplication.from(getContext()).getMainComponent().getResources();
        presenter.attachView(this);
        progressDialog = new LoadingDialog2(getContext());

        binding.notNowButton.setOnClickListener(this::onPrimaryClick);
        binding.enableButton.setOnClickListener(this::onSecondaryClick);

        // Must come after binding is assigned, because the warning methods write into the
        // binding's views.
        presenter.showBiometricWarning();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone; methods that touch binding must not run after this.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        presenter.resume();
    }


    @Override
    public void showError(String s) {
        // Receives an error code, or an empty string for errors that carry no code.
        errorListener.onResult(s);
        dismiss();
    }

    private void onPrimaryClick(View v) {
        onCancelClicked();
    }

    private void onSecondaryClick(View v) {
        presenter.startRegistration();
    }

}
