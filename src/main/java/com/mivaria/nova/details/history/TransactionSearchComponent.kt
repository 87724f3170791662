/*
 * Provides a transaction search field that turns text edits into tagged events. While the filter
 * icon is visible, touching the field or tapping the icon calls the supplied callback and hides
 * the icon. Text changes push one of three tag strings into a subject, which callers read
 * debounced. showSearch clears the text and shows the icon again, re-arming the callback.
 */
package com.mivaria.nova.details.history

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TransactionSearchBinding
import app.views3.addTextChangeListener
import app.views3.clearInputText
import app.views3.getInputText
import app.views3.setHint2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class TransactionSearchComponent(context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {
  private val binding = TransactionSearchBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Carries tag strings, not the typed text; a PublishSubject passes subscribers only events
   * emitted after they subscribe.
   */
  private val textOutputSubject = PublishSubject.create<String>()

  @SuppressLint("ClickableViewAccessibility")
  fun initialize(onClickTransactionSearchComponent: () -> Unit) {
    binding.inputField.apply {
      setFilled()
      setClearButtonContentDescription(resources.getString(com.mivaria.banking.R.string.clear))
    }

    // Returning false leaves the touch unconsumed, so the field still receives it.
    binding.inputField.getInputField().setOnTouchListener { _, _ -> onInputTouch(binding, onClickTransactionSearchComponent) }

    // Classifies each text change once the input is long enough or a longer text was removed
    binding.inputField.addTextChangeListener { text, start, before, count ->
      text?.let {
        if (text.length > 2) {
          // A removed range reaching past the new end counts as backspace: deleting the last
          // character of "abcd" gives start 3 + before 1 = 4 > length 3, while typing "d" after
          // "abc" gives 3 > 4, a query.
          textOutputSubject.onNext(if (start + before > text.length) DESCRIPTION_SEARCH_BACKSPACE else DESCRIPTION_SEARCH_QUERY)
        } else {
          // At two characters or fewer, only dropping from above two characters emits, so short edits stay
          // silent.
          if (text.length - count + before > 2) {
            // text.length - count + before is the old length: clearing "abc" gives 0 - 0 + 3 = 3,
            // and the blank result is tagged empty.
            textOutputSubject.onNext(if (text.isBlank()) DESCRIPTION_SEARCH_EMPTY else DESCRIPTION_SEARCH_BACKSPACE)
          }
        }
      }
    }

    binding.filterIcon.setOnClickListener {
      onOverlayClick(binding, onClickTransactionSearchComponent)
    }
  }

  fun getSearchInput(): String {
    // Two characters or fewer read as no search, the same threshold used for emitting events.
    return if (binding.inputField.getInputText().toString().length > 2){
      binding.inputField.getInputText().toString()
    } else {
      ""
    }
  }

  fun getSearchObservable(): Observable<String> {
    // A tag passes only after 300 ms with no newer tag, so rapid typing yields one event.
    return textOutputSubject
      .debounce(300, TimeUnit.MILLISECONDS)
  }

  fun showSearch() {
    binding.inputField.clearInputText()
    binding.filterIcon.visibility = VISIBLE
  }

  fun setHint(hint: String) {
    binding.inputField.setHint2(hint)
  }

  companion object {
    private const val hiddenVisibility = View.GONE
    private const val DESCRIPTION_SEARCH_QUERY = "INVOKE_SEARCH_QUERY"
    private const val DESCRIPTION_SEARCH_BACKSPACE = "INVOKE_BACKSPACE"
    private const val DESCRIPTION_SEARCH_EMPTY = "INVOKE_EMPTY_DESCRIPTION"

    /**
     * The icon's visibility acts as a one-shot flag: the callback runs only while the icon is
     * shown, and hiding it blocks repeats until showSearch.
     */
    private fun onOverlayClick(binding: TransactionSearchBinding, onClickTransactionSearchComponent: () -> Unit) {
      if (binding.filterIcon.visibility != hiddenVisibility) {
        onClickTransactionSearchComponent()
        binding.filterIcon.visibility = hiddenVisibility
      }
    }

    private fun onInputTouch(binding: TransactionSearchBinding, onClickTransactionSearchComponent: () -> Unit): Boolean {
      if (binding.filterIcon.visibility != hiddenVisibility) {
        onClickTransactionSearchComponent()
        binding.filterIcon.visibility = hiddenVisibility
      }

      return false
    }
  }
}
