/*
 * Keeps the search button's label in step with the input. On each change it stores the text length
 * in pendingSearchCount and sets one label when the length is above zero and another when the
 * field is empty. The before and after callbacks do nothing.
 */
package com.quatevex.talking.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher
    implements TextWatcher
{

    final SearchActivity activity;

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.pendingSearchCount = charsequence.length();
        if (activity.pendingSearchCount > 0)
        {
            activity.searchButton.setText("\u641C\u7D22");
            return;
        } else
        {
            activity.searchButton.setText("\u53D6\u6D88");
            return;
        }
    }

    SearchTextWatcher(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }
}
