package com.mivaria.nova.login.dcv.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** The DCV drop-down of a question's choices (view_dcv_question_spinner). */
class DcvSpinner(context: Context, attrs: AttributeSet? = null) : AppCompatSpinner(context, attrs)
