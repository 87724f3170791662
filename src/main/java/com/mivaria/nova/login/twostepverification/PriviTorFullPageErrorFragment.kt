/*
 * Full-page error screen driven by navigation arguments. It fills the shared error component with
 * the title and message from the args, falling back to generic strings when either is null or
 * blank. One button returns to sign-in through the authenticator, and the args' errorCode doubles
 * as the screen title.
 */
package com.mivaria.nova.login.twostepverification

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import app.ui.binding.GenericErrorBinding2 as Fragment2svGenericErrorBinding
import privitor.fullpage.PriviTorFullPageErrorFragmentArgs

class PriviTorFullPageErrorFragment : BaseAuthenticatorFragment<Nothing, Fragment2svGenericErrorBinding>() {

    /**
     * Reading screenTitle reads the navArgs, so it must not happen before the fragment's arguments
     * are set.
     */
    override val screenTitle: String get() = args.errorCode
    override val bindingInflater = PriviTorErrorInflater

    private val args: PriviTorFullPageErrorFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorComponent = binding.errorComponent
        // takeUnless turns blank text such as "" or "  " into null, so the Elvis default applies
        // to it as well as to a missing value.
        errorComponent.setTitle(args.title?.takeUnless { it.isBlank() }
                ?: getString(R.string.error_full_page_title))
        errorComponent.setMessage(args.msg?.takeUnless { it.isBlank() }
                ?: getString(R.string.error_generic_failed_request_message))

        errorComponent.setIconDrawable(ContextCompat.getDrawable(errorComponent.context, R.drawable.icon_2sv_error_logo))
        // Each dimen resource is converted to whole pixels for the current screen density.
        errorComponent.setIconSize(errorComponent.context.resources.getDimensionPixelOffset(R.dimen.margin_72),
                errorComponent.context.resources.getDimensionPixelOffset(R.dimen.margin_72),
                errorComponent.context.resources.getDimensionPixelOffset(R.dimen.negative_margin_6))

        // The single action leaves this screen by asking the inherited authenticator to return to
        // sign-in.
        errorComponent.showPrimaryButton(getString(R.string.return_to_sign_in_page)) {authenticator.returnToSignIn()}
    }
}
