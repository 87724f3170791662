/*
 * Exposes the generated binding's inflate function as a singleton function object by delegating
 * each invocation to it.
 */
package com.mivaria.nova.details.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CreditDetailsWayFindingBinding

object CreditInflater : (LayoutInflater, ViewGroup?, Boolean) -> CreditDetailsWayFindingBinding by CreditDetailsWayFindingBinding::inflate
