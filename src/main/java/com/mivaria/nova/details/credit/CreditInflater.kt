package com.mivaria.nova.details.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mivaria.nova.databinding.FragmentCreditDetailsWayFindingV2Binding

/**
 * Exposes the generated inflate reference as a plain three-argument function value.
 */
object CreditInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreditDetailsWayFindingV2Binding by FragmentCreditDetailsWayFindingV2Binding::inflate
