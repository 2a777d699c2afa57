/*
 * Keeps a keyword history for each historyKey as one newline-joined string in the "search_history"
 * preferences, and shows it under an anchor view. Each showAt reloads the history from
 * preferences. select is the single exit: it trims the keyword, moves it to the front, saves,
 * dismisses and then calls the listener. Popups built with the same historyKey therefore share one
 * history.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.KeywordItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search box popup: a keyword field and the earlier keywords (kept in the preferences under
 * historyKey, newest first). Searching or picking a keyword closes it and tells the callback.
 */
public class SearchKeywordPopup extends PopupWindow {
    final SharedPreferences prefs;
    final String historyKey;
    final EditText input;
    final ArrayAdapter<String> history;
    KeywordSelectListener callback;

    public SearchKeywordPopup(Activity activity, String historyKey) {
        super(activity.getLayoutInflater().inflate(R.layout.dlg_search_keyword, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.historyKey = historyKey;
        // All popups use this one preferences file; only historyKey separates their lists.
        prefs = activity.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        setBackgroundDrawable(new ColorDrawable(0xff222222));
        setOutsideTouchable(true);
        input = (EditText) getContentView().findViewById(R.id.vsearch_input);
        history = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) getContentView().findViewById(R.id.vlist);
        list.setAdapter(history);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(history.getItem(position));
            }
        });
        getContentView().findViewById(R.id.vsearch).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                select(input.getText().toString());
            }
        });
    }

    public void setItemActionCallback(KeywordSelectListener callback) {
        this.callback = callback;
    }

    public void showAt(View anchor) {
        // The list is rebuilt on every show, so keywords saved by another popup with the same key
        // appear too.
        history.clear();
        history.addAll(keywords());
        showAsDropDown(anchor);
    }

    List<String> keywords() {
        String saved = prefs.getString(historyKey, "");
        // An empty or missing entry gives an empty list, since splitting "" would yield one blank
        // item. The result is wrapped in a new ArrayList because the list from Arrays.asList
        // cannot grow or shrink, and select changes it.
        return saved.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(saved.split("\n")));
    }

    void select(String keyword) {
        // Trimming makes "  jazz " and "jazz" one history entry.
        keyword = keyword.trim();
        List<String> words = keywords();
        // Removing first keeps each keyword once. With history [rock, jazz], picking jazz gives
        // [jazz, rock].
        words.remove(keyword);
        // A blank keyword is not stored, yet the callback below still receives it as an empty
        // keyword.
        if (keyword.length() > 0) {
            words.add(0, keyword);
        }
        // apply writes the history in the background. The history has no size limit.
        prefs.edit().putString(historyKey, android.text.TextUtils.join("\n", words)).apply();
        // The popup is dismissed before the callback runs, so the listener sees it already closed.
        dismiss();
        if (callback != null) {
            callback.onKeywordSelected(new KeywordItem(keyword));
        }
    }
}
