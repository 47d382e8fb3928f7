/*
 * Shows an album's pictures in a grid. The address array, title and type are taken from the
 * launching intent's extras. Those values, the image loader and the placeholder bitmap are
 * package-visible fields, and the adapter and item-click listener are given this activity. Each
 * finished picture reaches onLoaded, which refreshes the grid. onDestroy stops the loader and then
 * frees the placeholder.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;

/**
 * 图片集的概览
 *
 */
public class PhotoAlbumActivity extends Activity implements LoadListener  {
	
    private TextView titleView;
    
    ImageLoader imageLoader;
    Bitmap defaultBitmap;
    private PhotoAlbumAdapter adapter;
    private GridView gridView;

    String title;
    String[] pics;
    
    String type;

      
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoalbum);
        
        titleView = (TextView)findViewById(R.id.comm_txt_title);
        titleView.setText("图片集");
        
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_small);
        imageLoader = new ImageLoader(this, 5, 20);
        //获取传进来的参数
        Bundle bundle = getIntent().getExtras();
        pics = bundle.getStringArray("pics");
        title = bundle.getString("title");
        type = bundle.getString("type");
        
        adapter = new PhotoAlbumAdapter(this);
        gridView =(GridView)findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        // A transparent selector removes the highlight that would otherwise be drawn behind a
        // pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
         
        gridView.setOnItemClickListener(new PhotoAlbumItemClickListener(this));
    } 
    
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消所有加载过程	
		imageLoader.stop();
		// Skips the recycle when the bitmap is missing or already recycled.
		if(defaultBitmap != null && defaultBitmap.isRecycled() == false) {
			defaultBitmap.recycle();
		}
	}
	

	//当加载完成的时候调用
	@Override
	public final void onLoaded(ImageRequest request) {
		// Any finished image rebinds the whole grid, so each cell waiting on the placeholder
		// redraws with whatever has arrived.
		adapter.notifyDataSetChanged();
	}
	
	//当加载失败的时候调用
	@Override
	public final void onFailed() {
	}
}
