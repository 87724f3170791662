/*
 * An edit text for passwords built on EditTextHelper. It starts masked with the app's default
 * font. Its hide and show methods swap the transformation method, put the cursor after the last
 * character and report the new visibility to an optional listener.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import app.fonts.AppFonts
import app.inputs.PasswordVisibilityListener

class PasswordEditTextHelper(context: Context, attrs: AttributeSet?) : EditTextHelper(context, attrs)
{
  private var visibilityListener: PasswordVisibilityListener? = null
  
  init {
    applyStyle()
  }
  
  private fun applyStyle() {
    transformationMethod = PasswordTransformationMethod()
    typeface = AppFonts.getDefaultFont(context)
  }
  
  fun hidePassword() {
    transformationMethod = PasswordTransformationMethod()
    
    // The text is asserted non-null. With 8 characters, the selection is set to index 8, at the
    // end.
    val currentText = getText()!!
    setSelection(currentText.length)
    
    if (visibilityListener != null) {
      // Receives false after masking and true after unmasking; nothing is called when no listener
      // is set.
      visibilityListener!!.onVisibilityChanged(false)
    }
  }
  
  fun showPassword() {
    // The plain-text method shows the typed characters instead of masking them.
    transformationMethod = HideReturnsTransformationMethod()
    
    val currentText = getText()!!
    setSelection(currentText.length)
    
    if (visibilityListener != null) {
      visibilityListener!!.onVisibilityChanged(true)
    }
  }
  
  fun setPasswordVisibilityListener(
    visibilityListener: PasswordVisibilityListener?
  ) {
    this.visibilityListener = visibilityListener
  }
}
