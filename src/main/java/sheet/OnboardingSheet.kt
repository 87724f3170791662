package sheet

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.onboarding.OnBoardingConfig
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows an onboarding tour as a bottom sheet: each screen's header and description, then the
 * config's button, which closes the sheet.
 */
object OnboardingSheet {

    fun show(context: Context, config: OnBoardingConfig) {
        val dialog = BottomSheetDialog(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        config.content.forEach { screen ->
            column.addView(TextView(context).apply { text = screen.header })
            column.addView(TextView(context).apply { text = screen.desc })
        }
        column.addView(Button(context).apply {
            text = config.ctaText
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setContentView(column)
        dialog.show()
    }
}
