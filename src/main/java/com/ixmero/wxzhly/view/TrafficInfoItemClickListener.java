/*
 * Opens TrafficInfoDetailActivity for a tapped traffic row, passing that row's NoteEntity in the
 * extras under the key trafficInfoEntity.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class TrafficInfoItemClickListener implements AdapterView.OnItemClickListener {
    final TrafficInfoActivity activity;

    TrafficInfoItemClickListener(TrafficInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(activity, TrafficInfoDetailActivity.class);
        final Bundle bundle = new Bundle();
        // position indexes activity.items, which is the same list TrafficInfoLoadCallback hands to
        // the adapter. The entity must implement Serializable, or the cast throws
        // ClassCastException.
        bundle.putSerializable("trafficInfoEntity", (Serializable) activity.items.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
