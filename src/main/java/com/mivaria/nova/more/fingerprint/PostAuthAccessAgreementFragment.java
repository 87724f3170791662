/*
 * Displays the access agreement as a read-only page. The view is inflated through
 * AccessAgreementBinding, and onViewCreated sets up the title bar and the tip text. It then loads
 * the agreement URL, taken from a string resource, into the WebView. Both the decline and accept
 * buttons are hidden, so the screen offers no choice to make. The binding field is held only
 * between onCreateView and onDestroyView.
 */
package com.mivaria.nova.more.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import kotlin.jvm.functions.Function3;
import app.ui.binding.AccessAgreementBinding;
import app.ui2.BaseFragment;
import app.ui2.BasePresenter;

public class PostAuthAccessAgreementFragment extends BaseFragment<BasePresenter<?>, AccessAgreementBinding> {

    private AccessAgreementBinding binding;

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, AccessAgreementBinding> getBindingInflater() {
        return AccessAgreementBinding::inflate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the binding inside super.onCreateView, so this must come after
        // that call.
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view hierarchy from being held past the
        // view's lifetime.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.accessAgreementTitleBar.initialize();
        binding.accessAgreementTipDesc.setText(R.string.post_auth_access_agreement_tip_desc);
        binding.accessAgreementWebview.loadUrl(getString(R.string.uri_access_agreement));
        // Hiding both buttons turns the shared agreement layout into display-only after
        // authentication.
        binding.accessAgreementDeclineButton.setVisibility(View.GONE);
        binding.accessAgreementAcceptButton.setVisibility(View.GONE);
    }
}
