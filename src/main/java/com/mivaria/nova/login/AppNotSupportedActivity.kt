/*
 * Screen that tells the user the app is not supported. It inflates its layout through view binding
 * and swaps the logo in the title bar for the unsupported-app icon.
 */
package com.mivaria.nova.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivaria.banking.R
import app.ui.binding.AppNotSupportedBinding

class AppNotSupportedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppNotSupportedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.authTitleBar.brandLogo.setImageResource(R.drawable.ic_unsupported_app_icon)
    }
}
