/*
 * Shows one page of the first-run guide: the page index travels in the fragment arguments,
 * onCreateView decodes the matching image from GuideActivity.guideImages as the page background,
 * and only the last page shows the button that leaves the guide. The bitmap decoded for a view is
 * recycled in onDestroyView, and a later onCreateView decodes a new one.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class GuideFragment extends Fragment {
    Bitmap bitmap;
    int    index;

    /**
     * Public, so that the fragment manager can re-create the page; newInstance always puts the
     * index in the arguments, which are restored with the fragment.
     */
    public GuideFragment() {
        super();
    }

    public static GuideFragment newInstance(int index) {

        // 生成一个以Bundle携带索引参数的Fragment对象
        GuideFragment result = new GuideFragment();
        Bundle args = new Bundle();
        // The "num" key must match the one onCreate reads back.
        args.putInt("num", index);
        result.setArguments(args);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index comes from the arguments, on first creation and on re-creation alike.
        Bundle args = this.getArguments();
        this.index = args.getInt("num");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.guide_item, container,
                false);
        try {
            this.bitmap = BitmapFactory.decodeResource(getResources(),
                    GuideActivity.guideImages[this.index]);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(
                    this.bitmap);
            rootView.setBackgroundDrawable(bitmapDrawable);
        } catch (Exception e) {
            // A failed decode only leaves this page without a background; the button setup below
            // still runs.
            e.printStackTrace();
        }
        ImageButton executeBtn = (ImageButton) rootView
                .findViewById(R.id.btn_access_app);
        // With four guide images, for example, only index 3 shows the start button.
        if (this.index == GuideActivity.guideImages.length - 1) {
            executeBtn.setVisibility(View.VISIBLE);
            executeBtn.setOnClickListener(new GuideStartClickListener(
                    this));
        } else {
            executeBtn.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != this.bitmap) {
            this.bitmap.recycle();
        }
    }
}
