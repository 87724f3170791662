package com.mivaria.nova.transfers.home.maketransfer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TransfersHomeActionBinding
import com.mivaria.canvascore.views.StatusBadge

/**
 * One action row of the transfers home screen: title, subtitle, an optional info icon and an
 * optional status badge.
 */
class TransferHomeActionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = TransfersHomeActionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: CharSequence?, announceAsHeading: Boolean) {
        binding.title.text = title
        binding.title.isAccessibilityHeading = announceAsHeading
    }

    fun setSubtitle(subtitle: CharSequence?) {
        binding.subtitle.text = subtitle
        binding.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The info icon shows once it has a click. */
    fun setInfoIconOnClick(onClick: () -> Unit) {
        binding.infoIcon.visibility = View.VISIBLE
        binding.infoIcon.setOnClickListener { onClick() }
    }

    /** A null type hides the badge. */
    fun setStatusBadge(type: StatusBadge.Companion.BadgeType?) {
        if (type == null) {
            binding.statusBadge.visibility = View.GONE
        } else {
            binding.statusBadge.setType(type)
            binding.statusBadge.visibility = View.VISIBLE
        }
    }
}
