/*
 * Turns typing in a payee search field into a debounced stream of query strings. Each time the
 * base field reports empty or non-empty input, the current text is pushed into a subject.
 * Subscribers get a value only once it has stayed unchanged for 300 ms. init inflates the layout
 * into this view, hands its input to the base field and sets the search hint.
 */
package com.mivaria.nova.bills.managepayee.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.SearchPayeeBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.login.ui.InputFormField;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class SearchPayeeComponent extends InputFormField {

    /**
     * Hot subject: text pushed before anyone subscribes is not replayed to later subscribers.
     */
    private PublishSubject<String> textSubject = PublishSubject.create();

    public SearchPayeeComponent(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onFocusGained() {

    }

    @Override
    protected void onInputEmpty() {
        // Empty text is pushed too, so clearing the field sends an empty query once the debounce
        // settles.
        textSubject.onNext(getText().toString());
    }

    @Override
    protected void onInputNotEmpty() {
        textSubject.onNext(getText().toString());
    }

    @Override
    protected void onFocusLost() {

    }

    public Observable<String> getTextOutputObservable(){
        // Each call wraps the same subject in a fresh debounced stream, and a value passes only
        // after 300 ms with no newer one; typing "ab" quickly yields just "ab".
        return textSubject.debounce(300L, TimeUnit.MILLISECONDS);
    }


    @Override
    protected void init() {

        SearchPayeeBinding binding = SearchPayeeBinding.inflate(LayoutInflater.from(getContext()), this);

        bindInputField(binding.inputField);

        binding.inputField.setHint(getContext().getString(R.string.search_payee_hint));
    }
}
