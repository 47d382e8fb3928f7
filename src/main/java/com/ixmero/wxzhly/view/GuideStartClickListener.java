/*
 * Leaves the guide from its last page: stores isFirst as false through GuideActivity's shared
 * editor and commits it, then opens MainFrameActivity and finishes the guide activity so Back does
 * not return to it.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideStartClickListener(GuideFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        GuideActivity.editor.putBoolean("isFirst", false);
        GuideActivity.editor.commit();
        Intent executeIntent = new Intent(fragment.getActivity(),
                MainFrameActivity.class);
        fragment.startActivity(executeIntent);
        fragment.getActivity().finish();
    }
}
