/*
 * Exposes the generated binding's inflate function as a singleton function object by delegating
 * each invocation to it.
 */
package com.mivaria.nova.details.credit.autopay

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentAutopayDetailsBinding

object AutopayInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAutopayDetailsBinding by FragmentAutopayDetailsBinding::inflate
