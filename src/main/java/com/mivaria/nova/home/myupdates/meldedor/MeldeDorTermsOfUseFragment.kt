/*
 * Shows the terms-of-use web page: the title bar offers only a close icon, and a WebView with
 * JavaScript enabled loads a URL kept in a string resource.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewModel
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.TermsOfUseBinding

class MeldeDorTermsOfUseFragment : BaseViewModelFragment<BaseViewModel, TermsOfUseBinding>() {

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> TermsOfUseBinding
        get() =  TermsOfUseBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        setupWebView()
    }

    /**
     * The annotation only silences the lint warning about enabling JavaScript and changes nothing
     * at run time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding.termsWebView) {
            settings.javaScriptEnabled = true
            loadUrl(getString(R.string.trans_union_terms_of_use_url))
        }
    }

    private fun setupTitleBar() = with(binding.titleBar) {
        titleBarTextRes = R.string.trans_union_terms_of_use_text
        // With the left icon hidden, the right close icon is the only on-screen way back.
        leftIconVisibility = false
        setRightIcon(onClickListener = { navController.navigateUp() })
    }
}
