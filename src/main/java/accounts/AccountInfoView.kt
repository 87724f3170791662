package accounts

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of an account's information list: its title above its content; a screen reader reads the
 * row as one description.
 */
class AccountInfoView(context: Context?) : LinearLayout(context) {

    private val title = TextView(context)
    private val content = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(content)
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    fun setContent(text: String?) {
        content.text = text
    }

    fun setMoreInfoContentDescription(description: String?) {
        contentDescription = description
    }
}
