/*
 * Builds a creditor-protection summary card by appending inflated rows to one container: name
 * rows, coverage rows and divider rows. A coverage row's status text and colour depend on which
 * add method is called. Rows are only ever added and never removed, so the order of calls sets the
 * on-screen order, and repeating the calls duplicates rows. showCoverageIcon is shared by the
 * coverage rows and reveals an icon only when a resource id is given. The card also exposes its
 * view-details button, its container padding and an optional package title.
 */
package com.mivaria.nova.details.credit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mivaria.banking.R
import app.ui.binding.CreditorProtectionClientsBinding
import app.ui.binding.CreditorProtectionCoverageItemBinding
import app.ui.binding.ViewCreditorProtectionDividerItemBinding
import app.ui.binding.CreditorProtectionNameItemBinding
import java.util.Locale
import app.text.SpannableBuilder

class ViewCreditorProtectionComponent(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = CreditorProtectionClientsBinding.inflate(LayoutInflater.from(context), this, true)

    fun addInsurerRow(customerFullName: String, insurerType: String) {
        // attachToRoot is false so the row is added to clientsContainer instead of directly to
        // this FrameLayout.
        CreditorProtectionNameItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            fullName.text = customerFullName
            // Inside apply, the bare name is the String parameter, which shadows the binding's
            // view of the same name. this.insurerType reaches the view.
            insurerType.also {
                this.insurerType.isVisible = true
                this.insurerType.text = insurerType
            }
            binding.clientsContainer.addView(root)
        }
    }

    /**
     * Same as addInsurerRow, plus it reveals a second label that holds the ineligible-status text.
     */
    fun addCustomerInsurerStatusRow(customerFullName: String, insurerType: String, insurerStatusIneligible: String) {
        CreditorProtectionNameItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            fullName.text = customerFullName
            insurerType.also {
                this.insurerType.isVisible = true
                this.insurerType.text = insurerType
            }
            this.insurerTypeIneligible.isVisible = true
            this.insurerTypeIneligible.text = insurerStatusIneligible
            binding.clientsContainer.addView(root)
        }
    }

    /**
     * Adds a divider row. The order of calls decides where it falls among the other rows.
     */
    fun addSpacerRow() {
        ViewCreditorProtectionDividerItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            binding.clientsContainer.addView(root)
        }
    }

    fun addNotInsuredRow(coverageType: String, coverageIcon: Int?) {
        CreditorProtectionCoverageItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            coverageTypeText.text = coverageType
            insuredText.apply {
                // Uppercasing uses the device's default locale, so the letters follow that
                // locale's case rules.
                text = resources.getString(R.string.creditor_insurance_uninsured).uppercase(Locale.getDefault())
                setTextColor(ContextCompat.getColor(context, R.color.CanvasRed))
            }
            showCoverageIcon(this, coverageIcon)
            binding.clientsContainer.addView(root)
        }
    }

    fun addInsuredRow(coverageType: String, coverageIcon: Int?) {
        CreditorProtectionCoverageItemBinding.inflate(
            LayoutInflater.from(context), this, false
        ).apply {
            coverageTypeText.text = coverageType
            insuredText.apply {
                text = resources.getString(R.string.creditor_insurance_insured).uppercase(Locale.getDefault())
                setTextColor(ContextCompat.getColor(context, R.color.CanvasGreen))
            }
            showCoverageIcon(this, coverageIcon)
            binding.clientsContainer.addView(root)
        }
    }

    /**
     * The status text is uppercased like the insured and uninsured rows but uses the neutral
     * HighEmphasis colour.
     */
    fun addIneligibleCoverageStatusRow(coverageType: String, coverageIcon: Int?) {
        CreditorProtectionCoverageItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            coverageTypeText.text = coverageType
            insuredText.apply {
                text = resources.getString(R.string.creditor_insurance_ineligible).uppercase(Locale.getDefault())
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
            showCoverageIcon(this, coverageIcon)
            binding.clientsContainer.addView(root)
        }
    }

    fun addUnknownCoverageStatusRow(coverageType: String, coverageIcon: Int?) {
        CreditorProtectionCoverageItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
            coverageTypeText.text = coverageType
            insuredText.apply {
                // Unlike the other coverage rows, this text is not uppercased and gets a separate
                // content description for screen readers.
                text = resources.getString(R.string.common_unavailable)
                contentDescription = resources.getString(R.string.common_talkback_unavailable)
                setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
            }
            showCoverageIcon(this, coverageIcon)
            binding.clientsContainer.addView(root)
        }
    }

    fun hideViewDetailsButton() {
        binding.viewDetails.isVisible = false
    }

    fun setViewDetailsClickListener(onClickListener: () -> Unit) {
        binding.viewDetails.setOnClickListener { onClickListener() }
    }

    /**
     * Sets all container padding to 0, whatever padding the layout gave it.
     */
    fun resetPadding() {
        binding.clientsContainer.setPadding(0, 0, 0, 0)
    }

    /**
     * A null title leaves the title view as it is, so a title shown earlier stays visible.
     */
    fun setCoveragePackageTitle(title: SpannableBuilder?) {
        if (title != null) {
            binding.packageTitle.apply {
                this.text = title
                isVisible = true
            }
        }

    }

    /**
     * A null icon id leaves the icon view at its visibility from the layout.
     */
    private fun showCoverageIcon(viewItem: CreditorProtectionCoverageItemBinding, coverageIcon: Int?) {
        coverageIcon?.also {
            viewItem.icon.apply {
                setImageResource(it)
                isVisible = true
            }
        }
    }
}
