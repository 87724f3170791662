/*
 * Sets up a contact-style text input for an optional payee nickname. The title is built from
 * several localized pieces, and the default font is applied only to the parenthesised "optional"
 * part. A hint and a 15-character cap are set, and two input filters remove control characters and
 * symbols from typed or pasted text. The focus and empty or non-empty hooks from the base view
 * have no behaviour, so the field reacts to input only through its filters.
 */
package com.mivaria.nova.bills.managepayee.ui;

import app.contacts.support.TextBuilderExtensionsKt;
import app.fonts.AppFonts;
import app.text.SpannableBuilder;
import app.text.TypefaceSpan;
import app.ui.ContactInputView;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

public final class AddPayeeNicknameComponent extends ContactInputView {

    public AddPayeeNicknameComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusGained() {

    }

    @Override
    protected void onInputEmpty() {

    }

    @Override
    protected void onInputNotEmpty() {

    }

    @Override
    protected void initViews() {

        final Context context = getContext();

        final SpannableBuilder titleBuilder = new SpannableBuilder(context);
        titleBuilder.appendText(context.getString(R.string.payee_nickname));
        titleBuilder.appendText(context.getString(R.string.unicode_space));
        // The nickname label and the space before it get no span and keep the view's own typeface;
        // only the parentheses and the word between them use the default font.
        titleBuilder.appendTextWithSpan(context.getString(R.string.left_parentheses), new TypefaceSpan(AppFonts.Companion.getDefaultFont(context)));
        titleBuilder.appendTextWithSpan(context.getString(R.string.optional), new TypefaceSpan(AppFonts.Companion.getDefaultFont(context)));
        titleBuilder.appendTextWithSpan(context.getString(R.string.right_parentheses), new TypefaceSpan(AppFonts.Companion.getDefaultFont(context)));
        setTitle(titleBuilder);

        setHint(context.getString(R.string.payee_nickname_hint));

        setMaxLength(15);

        // Each filter delegates to a helper that reads only the source range from start to end and
        // ignores the destination text and positions, so what is stripped does not depend on text
        // already in the field.
        addInputFilter((source, start, end, dest, dstart, dend) -> applyFirstFilter(source, start, end, dest, dstart, dend));
        addInputFilter((source, start, end, dest, dstart, dend) -> applySecondFilter(source, start, end, dest, dstart, dend));

    }

    private static CharSequence applyFirstFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return TextBuilderExtensionsKt.stripControlChars(source, start, end);
    }

    private static CharSequence applySecondFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return TextBuilderExtensionsKt.stripSymbols(source, start, end);
    }

    @Override
    protected int getInputId() {
        return R.id.payee_nickname;
    }
}
