/*
 * Shows the remembered usernames as RecyclerView rows, each with a name, a "last signed in" label
 * and either a radio button or a checkbox. Outside selection mode, a tap marks that row as the
 * single selected user and then asks the presenter to switch to it. In selection mode, taps and
 * checkbox changes toggle each row's selected flag and a running count. deleteSelected removes the
 * flagged rows from the shared list and passes their uuids to the presenter. Each change ends in
 * notifyDataSetChanged, so binding redraws rows from these fields.
 */
package app.inject.profile

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasCheckBox
import com.mivaria.canvascore.selectors.CanvasRadioButton
import app.ui.binding.UsernameCardsItemBinding
import app.date.DateTimeFormat
import app.format.IsoDateFormat
import app.util.toCanadianLocale
import app.log.Logger2
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * Adapter for Usernames and Cards list
 */
class UsernamesAndCardsAdapter(
    private val presenter: UsernamesAndCardsPresenter
) : RecyclerView.Adapter<UsernamesAndCardsAdapter.ViewHolder>() {
    
    /**
     * Taken once at construction and mutated in place; getItems returns this same list.
     */
    private val items: MutableList<UsernameItem> = presenter.getUsernameItems()
    /**
     * Index of the row whose radio button is checked, or -1 when no entry is marked selected.
     */
    private var selectedPosition: Int = items.indexOfFirst { it.usernamesAndCards.isSelected }
    /**
     * Changed by the checkbox listener only in selection mode and reset to 0 by setSelectionMode;
     * deleteSelected does nothing while it is below 1.
     */
    private var selectedCount = 0
    private var selectionMode = false
    private var onSelectionChanged: (() -> Unit)? = null
    
    inner class ViewHolder(
        val binding: UsernameCardsItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UsernameCardsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val usernamesAndCards = item.usernamesAndCards
        val itemClickListener = createItemClickListener(holder,usernamesAndCards, position)
        holder.itemView.setOnClickListener(itemClickListener)

        // Set card name and last signed in
        holder.binding.cardNameView.text = usernamesAndCards.username
        holder.binding.lastSignInView.text = formatLastSignedIn(holder.itemView.context, usernamesAndCards.lastSignedIn)

        // Handle selection state
        bindSelectionState(holder.binding.checkBox, holder.binding.radioButton, selectionMode, position)
        // Installed after bindSelectionState has detached the previous listener and set isChecked,
        // so binding a row does not change selectedCount.
        setupCheckBoxListener(holder.binding.checkBox, position)

        holder.binding.radioButton.setOnClickListener(itemClickListener)
    }

    /**
     * Whole days elapsed since the given date
     */
    private fun daysSince(loginDate: Date): Int {
        val currentTimeMillis = Date().time
        val  signInTimeMillis = loginDate.time
        val differenceMillis = currentTimeMillis - signInTimeMillis
        // 86,400,000 ms is one day, and the division truncates: 2.5 days (216,000,000 ms) gives 2.
        return (differenceMillis / 86_400_000L).toInt()
    }

    /**
     * Format last signed in date as a "last signed in" label
     */
    private fun formatLastSignedIn(context: Context, isoDate: String): String {
        return try {
            val parser = DateTimeFormat(Locale.getDefault().toCanadianLocale())
            val signInDateTime = parser.parse(isoDate)
            if (signInDateTime == null) {
                return ""
            }
            else {
                val days = daysSince(signInDateTime)
                // When isToday is false, both 0 and 1 elapsed days take the one-day label. From 2
                // to 364 days the count itself is shown, and 365 or more gives the over-a-year
                // text.
                if (isToday(signInDateTime)) {
                    getLastSignedInText(context, R.string.usernames_and_cards_today)
                } else if (days < 2) {
                    getLastSignedInDaysText(context, 1)
                } else if (days < 365) {
                    getLastSignedInDaysText(context, days)
                } else {
                    getLastSignedInText(context, R.string.usernames_and_cards_over_a_year)
                }
            }
        } catch (e: ParseException) {
            // A null parse result and a logged ParseException both leave the label empty.
            Logger2.e(e)
            return ""
        }
    }

    /**
     * Check if last login was today
     */
    private fun isToday(dateToCheck: Date?): Boolean {
        if (dateToCheck == null) return false
        val dateFormatter = IsoDateFormat()
        val currentDateTime = Date()
        val sdf = dateFormatter.format(currentDateTime)
        val inputSdf = dateFormatter.format(dateToCheck)
        // True only when both dates format to the same IsoDateFormat string; the current time is
        // read afresh on each call.
        return sdf == inputSdf
    }

    private fun getLastSignedInText(context: Context, @StringRes timePeriodString: Int) : String {
        return context.getString(R.string.usernames_and_cards_last_signed_in) +
                " " +
                context.getString(timePeriodString)
    }

    private fun getLastSignedInDaysText(context: Context, timePeriodDays: Int) : String {
        // Copies the configuration so the context's own is left unchanged, then resolves both
        // strings in the Canadian-mapped default locale. timePeriodDays both picks the plural form
        // and fills its format argument.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.getDefault().toCanadianLocale())
        val localizedContext = context.createConfigurationContext(configuration)
        return localizedContext.getString(R.string.usernames_and_cards_last_signed_in) +
                " " +
                localizedContext.resources.getQuantityString(
                    R.plurals.usernames_and_cards_last_signed_in_days,
                    timePeriodDays,
                    timePeriodDays
                )
    }

    private fun setupCheckBoxListener(checkBox: CanvasCheckBox, position: Int) {
        checkBox.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->

            // ignore extraneous calls to onCheckBoxChanged - some occur on rebinds of views
            if (!selectionMode) return@setOnCheckedChangeListener

            if (isChecked) {
                selectedCount ++
            } else {
                selectedCount --
            }

            // Only a user press writes the flag here. When the click listener sets isChecked, the
            // button is not pressed, and that listener writes the flag itself.
            if (buttonView?.isPressed == true) {
                items[position].selected = isChecked
            }
            onSelectionChanged?.invoke()
        }
    }

    private fun createItemClickListener(holder: ViewHolder, usernamesAndCards: UsernamesAndCardsDataModel, position: Int) : View.OnClickListener {
        return View.OnClickListener {
            if (selectionMode) {
                val isSelected = items[position].selected
                // Setting isChecked fires the checkbox listener, which updates selectedCount and
                // calls onSelectionChanged.
                holder.binding.checkBox.checkBox?.isChecked = !isSelected
                items[position].selected = !isSelected
                return@OnClickListener
            }
            selectedPosition = position
            // Update selection
            items.forEach { it.usernamesAndCards.isSelected = false }
            // Afterwards only this model keeps isSelected true, and the rebind checks each radio
            // button against selectedPosition.
            usernamesAndCards.isSelected = true
            holder.binding.radioButton.isChecked = true

            // Posted to run after the current click handling. switchToUserIfNotSelecting rechecks
            // selectionMode at that time, so entering selection mode first cancels the switch.
            holder.itemView.post {
                // Switch user only when not in selection mode
                switchToUserIfNotSelecting(usernamesAndCards)
            }
            notifyDataSetChanged()
        }
    }

    private fun switchToUserIfNotSelecting(usernamesAndCards: UsernamesAndCardsDataModel) {
        if (!selectionMode) {
            presenter.switchUser(usernamesAndCards.uuid)
        }
    }

    private fun bindSelectionState(checkBox: CanvasCheckBox, radioButton: CanvasRadioButton, isSelectionMode : Boolean, position: Int) {
        // Cleared first so the isChecked writes below do not reach the counting listener.
        checkBox.checkBox?.setOnCheckedChangeListener(null)
        if (isSelectionMode) {
            checkBox.visibility = View.VISIBLE
            radioButton.visibility = View.INVISIBLE
            checkBox.checkBox?.isChecked = items[position].selected
        } else {
            checkBox.visibility = View.INVISIBLE
            radioButton.visibility = View.VISIBLE
            checkBox.checkBox?.isChecked = false
            radioButton.isChecked = position == selectedPosition
        }
    }
    
    override fun getItemCount(): Int = items.size
    
    /**
     * Toggle selection mode
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        items.forEach { it.selected = false }
        selectedCount = 0
        notifyDataSetChanged()
    }
    
    /**
     * Delete selected items and the users behind them
     */
    fun deleteSelected() {
        if (selectedCount < 1) return

        val selectedUsers = mutableListOf<String>()

        // Walks from the end so removeAt does not shift rows not yet visited. With [A, B, C] and B
        // and C flagged, C is removed at index 2, then B at 1, leaving A; the uuids are collected
        // as C, B.
        for (i in items.size downTo 1) {
            val item = items[i - 1]
            val uuid = item.usernamesAndCards.uuid
            if (item.selected) {
                selectedUsers.add(uuid)
                items.removeAt(i - 1)
            }
        }
        // This is -1 when the selected entry was among those removed, so no radio button is
        // checked afterwards.
        selectedPosition = items.indexOfFirst { it.usernamesAndCards.isSelected }
        setSelectionMode(false)
        selectedCount = 0
        notifyDataSetChanged()
        presenter.onUsersDeleted(selectedUsers)
    }
    
    /**
     * Check if in selection mode
     */
    fun isSelectionMode(): Boolean = selectionMode
    fun getSelectedCount(): Int = selectedCount
    fun getItems(): List<UsernameItem> {
        return items
    }

    /**
     * Invoked after every counted checkbox change; passing null removes it.
     */
    fun setOnSelectionChanged(callback: (() -> Unit)?) {
        onSelectionChanged = callback
    }
}
