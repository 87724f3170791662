/*
 * Row view that inflates the points balance layout into itself and fills its title and balance
 * text in one call.
 */
package app.accounts5

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ScenePlusPointsBalanceBinding

class InfoRowView(context: Context) :
    ConstraintLayout(context) {
    
    private val binding: ScenePlusPointsBalanceBinding = ScenePlusPointsBalanceBinding.inflate(LayoutInflater.from(context), this, true)
    
    fun bindTexts(title: CharSequence, description: CharSequence, talkbackDescription: CharSequence) {
        // Screen readers get the talkback text, a space, a newline and a comma, then the
        // description, so talkback "Points" with description "500" reads as "Points \n,500".
        binding.constraintRoot.contentDescription = "$talkbackDescription \n,$description"
        binding.accountTitle.text = title
        binding.accountPointsBalance.text = description
    }
}
