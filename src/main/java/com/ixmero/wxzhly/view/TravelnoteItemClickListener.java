/*
 * Opens MainFrameActivity when a travel note row is tapped. The row's position and id do not
 * change the intent, so every row leads to the same screen.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class TravelnoteItemClickListener implements AdapterView.OnItemClickListener {
    final TravelnoteActivity activity;

    TravelnoteItemClickListener(TravelnoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(activity, MainFrameActivity.class);
        final Bundle bundle = new Bundle();
        activity.startActivity(intent);
    }
}
