/*
 * Pages through an album's photos at full size. It reads the title, picture addresses, start index
 * and type from the extras. The addresses, the type and a large placeholder are kept in static
 * fields, where the pager adapter's fragments can read them without holding this activity. The
 * pager opens at a position offset far from zero.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * 图片集详情，展示的图片
 *
 */
public class PhotoAlbumDetailActivity extends FragmentActivity {
    private TextView titleView;
    private PhotoAlbumDetailPagerAdapter adapter;
    private ViewPager pager;
	/**
	 * Static, so one bitmap is shared by every instance; onDestroy recycles it and sets it back to
	 * null.
	 */
	static Bitmap defaultBitmap;
	static String[] pics;//存放图片的URL地址
	static String type;
    private String title;
    private int index;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoalbum_detail);
        
        //获取传进来的参数
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        pics = bundle.getStringArray("pics");
        index = bundle.getInt("currect_index");
        type = bundle.getString("type");

        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_big);

        titleView = (TextView)findViewById(R.id.comm_txt_title);
        titleView.setText(title);
        adapter = new PhotoAlbumDetailPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // The start position is the index plus a thousand times the picture count. For example,
        // index 2 of 4 pictures opens at 4002. With an empty array it is just the index.
        pager.setCurrentItem(index + pics.length * 1000);  
        
    }
    
  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(defaultBitmap != null) {
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
	}
	
    
}
