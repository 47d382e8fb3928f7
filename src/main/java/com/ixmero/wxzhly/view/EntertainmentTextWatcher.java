/*
 * Keeps the entertainment list in step with the search box. After each edit, blank or
 * whitespace-only text restores the full list and redraws it, and any other text runs the
 * activity's filterList.
 */
package com.ixmero.wxzhly.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class EntertainmentTextWatcher implements TextWatcher {
    final EntertainmentActivity activity;

    EntertainmentTextWatcher(EntertainmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Because of trim, text such as "   " counts as empty and brings back allEntities right
        // away.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.shownEntities = activity.allEntities;
            activity.adapter.setItems(activity.allEntities);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.filterList();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
