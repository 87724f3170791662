// Stand-in for the data-binding adapters' TextViewBindingAdapter (setText only).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Unlike the library, compares non-Spanned text with equals, not character by character.
        if (text != null && text.equals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
