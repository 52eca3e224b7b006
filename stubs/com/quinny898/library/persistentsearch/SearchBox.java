/*
 * Routes its own events to the listener. An edit that empties the text calls onSearchCleared, and
 * any other edit calls onSearchTermChanged. The search action or Enter calls onSearch with the
 * current text. Gaining or losing focus opens or closes the search. While no listener is set, each
 * event is dropped.
 */
package com.quinny898.library.persistentsearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the persistent search bar library, which no registry serves: an editable field
 * whose hint is the logo text, reporting its events to one SearchListener.
 */
public class SearchBox extends EditText {
    private SearchListener listener;

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                if (s.length() == 0) {
                    listener.onSearchCleared();
                } else {
                    listener.onSearchTermChanged();
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    listener.onSearch(getSearchText());
                    return true;
                }
                return false;
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener == null) {
                    return;
                }
                if (hasFocus) {
                    listener.onSearchOpened();
                } else {
                    listener.onSearchClosed();
                }
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setLogoText(String text) {
        setHint(text);
    }

    public String getSearchText() {
        return getText().toString();
    }

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged();

        void onSearch(String searchTerm);

        void onSearchCleared();
    }
}
