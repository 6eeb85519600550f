// Stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview), not the real library; called members only.
// A search box with suggestions: setShowSearch(view) opens it in place of that view, closeSearch gives the view
// back. Typing reports onQueryTextChange and lists the suggestions containing the text; the search key, Enter
// or a suggestion's click reports onQueryTextSubmit, and the search closes when that returns false.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {
    private final EditText searchText;
    private final ListView suggestionList;
    private final ArrayAdapter<String> suggestionAdapter;
    private String[] suggestions = new String[0];
    private boolean ellipsize;
    private boolean open;
    private View replacedView;
    private OnQueryTextListener queryListener;
    private SearchViewListener viewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        searchText = new EditText(context);
        searchText.setSingleLine();
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    submit(searchText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is called without a null check, so typing before
                // setOnQueryTextListener fails here. The library skips the call when no listener
                // is set.
                queryListener.onQueryTextChange(s.toString());
                filterSuggestions(s.toString());
            }
        });
        column.addView(searchText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        suggestionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                if (ellipsize) {
                    row.setSingleLine();
                    row.setEllipsize(TextUtils.TruncateAt.END);
                }
                return row;
            }
        };
        suggestionList = new ListView(context);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setVisibility(GONE);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String suggestion = suggestionAdapter.getItem(position);
                searchText.setText(suggestion);
                submit(suggestion);
            }
        });
        column.addView(suggestionList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column);
    }

    private void submit(String query) {
        // Any text is submitted here, even an empty one. The library ignores a query that is empty
        // after trimming.
        if (!queryListener.onQueryTextSubmit(query)) {
            closeSearch();
        }
    }

    private void filterSuggestions(String text) {
        suggestionAdapter.clear();
        if (text.length() > 0) {
            for (String suggestion : suggestions) {
                if (suggestion != null && suggestion.toLowerCase().contains(text.toLowerCase())) {
                    suggestionAdapter.add(suggestion);
                }
            }
        }
        suggestionList.setVisibility(suggestionAdapter.isEmpty() ? GONE : VISIBLE);
    }

    public void setShowSearch(View view) {
        replacedView = view;
        view.setVisibility(GONE);
        setVisibility(VISIBLE);
        open = true;
        searchText.requestFocus();
        viewListener.onSearchViewShown();
    }

    /**
     * This runs in full even when the search is not open, so onSearchViewClosed is reported again.
     * The library returns at once in that case.
     */
    public void closeSearch() {
        open = false;
        searchText.setText("");
        searchText.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        setVisibility(GONE);
        replacedView.setVisibility(VISIBLE);
        viewListener.onSearchViewClosed();
    }

    public boolean isSearchOpen() {
        return open;
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * This is ignored here. The library shows a voice-search button when it is true and speech
     * recognition is available.
     */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setCursorDrawable(int drawable) {
        // Below API 29 the cursor is left unchanged here. The library sets it on older versions as
        // well.
        if (Build.VERSION.SDK_INT >= 29) {
            searchText.setTextCursorDrawable(drawable);
        }
    }

    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        viewListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
