/*
 * Shows one recommended route: its title, its introduction text and a picture fetched from the
 * server by the route's icon file name. On a fresh start, title, introduction, icon name and
 * screen size come from the launching intent. After recreation they come from the saved state
 * bundle, under the same keys that onSaveInstanceState writes. The picture is taken from the image
 * loader's cache when present. Otherwise a request is queued, a bundled placeholder is shown, and
 * onLoaded swaps in the cached bitmap once the loader reports it.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.ToastUtil;
import com.app.settings.BitmapScaler;

public class RouteRecommendDetailActivity extends Activity implements LoadListener
{
	private  TextView titleView;
	private  ImageView detailImage;
	private  TextView  descriptionView;
	private String title;
	private String icon;
	private String introduction;
	private Bitmap defaultBitmap;
	private ImageLoader imageLoader;
	private int width;
	private int height;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_recommend_detail);
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		detailImage = (ImageView)findViewById(R.id.xingcheng_tuijian_detail_image1);
		descriptionView = (TextView)findViewById(R.id.xingcheng_tuijian_detail_description);

		imageLoader = new ImageLoader(this, 1, 1);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_big);
		// The screen size is read from the display only on a fresh start; after recreation the
		// saved values are reused, so the image bounds stay the same.
		if(savedInstanceState!=null)
		{
			title = savedInstanceState.getString("title");
			introduction = savedInstanceState.getString("introduction");
			icon = savedInstanceState.getString("icon");
			width = savedInstanceState.getInt("width");
			height = savedInstanceState.getInt("height");
			titleView.setText(title);
		}
		else
		{
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		introduction = bundle.getString("introduction");
		icon = bundle.getString("icon");
		titleView.setText(title);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		}
		descriptionView.setText(introduction);
		String iconUrl = "http://app-server.example:8101/data/route/" + icon;	
		Bitmap imageBmp = imageLoader.getBitmap(iconUrl);
		
		if (imageBmp != null)
		{
			// The bitmap is fitted to the screen width less 60 and two fifths of the screen
			// height. On a 720 by 1280 display that is 660 by 512; the multiply comes before the
			// integer divide.
			imageBmp = BitmapScaler.scale(imageBmp, width - 60, height * 2 / 5);
			detailImage.setImageBitmap(imageBmp);
		}
		else
		{
			// With nothing cached, the placeholder stays on screen until onLoaded replaces it.
			ImageRequest request = new ImageRequest("", iconUrl, 300);
			imageLoader.enqueue(request);
			detailImage.setImageBitmap(defaultBitmap);
		}
		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops queued image work and frees the placeholder's pixels; the isRecycled check keeps a
		// second recycle from running.
		imageLoader.stop();
		if(defaultBitmap!=null&&!defaultBitmap.isRecycled())
		{
			defaultBitmap.recycle();
		}
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and reloads the same fields from the bundle; it does not touch the
		// views, which onCreate has already filled.
		title = savedInstanceState.getString("title");
		introduction = savedInstanceState.getString("introduction");
		icon = savedInstanceState.getString("icon");
		width = savedInstanceState.getInt("width");
		height = savedInstanceState.getInt("height");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
		outState.putString("introduction", introduction);
		outState.putString("icon", icon);
		outState.putInt("width", width);
		outState.putInt("height", height);
	}

	@Override
	public final void onFailed() {
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		String iconUrl = "http://app-server.example:8101/data/route/" + icon;
		// The bitmap is looked up again by the same URL that onCreate queued, and scaled to the
		// same bounds as the cached case.
		Bitmap imageBmp = imageLoader.getBitmap(iconUrl);
		imageBmp = BitmapScaler.scale(imageBmp, width - 60, height * 2 / 5);
		detailImage.setImageBitmap(imageBmp);
	}
}
