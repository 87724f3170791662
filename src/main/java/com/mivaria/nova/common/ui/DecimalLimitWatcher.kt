/*
 * Trims an amount field after each edit: with no '.' or ',' the text may hold at most maxDigits
 * characters, otherwise at most maxDecimalDigits characters after the first separator found; any
 * excess loses its last character.
 */
package com.mivaria.nova.common.ui

import android.text.Editable
import android.text.TextWatcher

class DecimalLimitWatcher(
        private val maxDigits: Int,
        private val maxDecimalDigits: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        // Index just past the separator, so 0 means none; e.g. "1.234" gives 2, leaving 5 - 2 = 3
        // decimals.
        var decimalPoint = s.toString().indexOf(".") + 1
        if (decimalPoint == 0) {
            decimalPoint = s.toString().indexOf(",") + 1
        }
        val currentLength = s.length
        if (decimalPoint == 0) {
            if (currentLength > maxDigits) {
                s.delete(currentLength - 1, currentLength)
                return
            }
        } else {
            if (currentLength - decimalPoint > maxDecimalDigits) {
                s.delete(currentLength - 1, currentLength)
                return
            }
        }
    }
}
