package titlebar

import androidx.annotation.StringRes
import com.mivaria.banking.R

/**
 * The salutation the title bar greeting starts with, by time of day.
 */
enum class GreetingType(@StringRes val stringTextResId: Int) {
    MORNING(R.string.name_personalization_good_morning),
    AFTERNOON(R.string.name_personalization_good_afternoon),
    EVENING(R.string.name_personalization_good_evening),
}
