/*
 * Shows exhibitions in a swipeable pager with up to six thumbnails beneath it and a timer task
 * that fires every five seconds. onCreate binds the views, creates the image loader and a daemon
 * timer, then calls loadData, which hands an ActivitiesLoadCallback to CleanAction. showActivities
 * builds the image URL list from the loaded exhibits, fills the thumbnails, wires the adapter,
 * page indicator and page-change listener, and reschedules the timer task. Thumbnails show the
 * loader's bitmap when it has one, or a default image while their request is queued, and every
 * finished request redraws them.
 */
package com.ixmero.wxzhly.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.wxzhly.data.CleanAction;
import com.app.entity.DetailEntity;
import com.ixmero.wxzhly.widget.PageNavigatorBarPoint;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActivitiesActivity extends FragmentActivity implements View.OnClickListener, LoadListener
{
	private CleanAction dataLoader;
	private TextView titleView;
	private ImageButton leftButton;
	ImageButton refreshButton;

	ProgressDialog progressDialog = null;
	/**
	 * Raw list of DetailEntity items; showActivities and updateImages cast each element, and both
	 * need the list set before they run.
	 */
	ArrayList exhibits;
	/**
	 * Static, so one URL list is shared across instances of this activity; showActivities replaces
	 * it on every call, keeping the same order as exhibits.
	 */
	static ArrayList imageUrls;

	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private ImageView imageView5;
	private ImageView imageView6;

	ImageView imageBgView1;
	ImageView imageBgView2;
	ImageView imageBgView3;
	ImageView imageBgView4;
	ImageView imageBgView5;
	ImageView imageBgView6;

	private ImageLoader imageLoader;
	/**
	 * Placeholder for thumbnails still loading; being static, it is recycled and cleared in
	 * onDestroy.
	 */
	static Bitmap defaultBitmap;
	/**
	 * Page shown first after a load; set to 0 in onCreate and passed by showActivities to both the
	 * pager and the indicator.
	 */
	int currentIndex;

	TextView nameView;
	TextView dateView;
	TextView addressView;

	ActivitiesPagerAdapter adapter;
	/**
	 * Assigned only in showActivities, and onClick relies on it for thumbnail taps.
	 */
	static ViewPager viewPager;
	static PageNavigatorBarPoint pageNavigator;

	Timer timer;
	int currentPage;
	/**
	 * Kept in a field so showActivities can cancel the current task before scheduling a
	 * replacement.
	 */
	TimerTask timerTask = new ActivitiesTimerTask(this);
	Handler handler = new ActivitiesRotateHandler(this);

	// marks the thumbnail of the given page as selected
	void highlightThumbnail(int position)
	{
		// Exactly one of the six backgrounds gets the pressed drawable and the rest get the
		// default. For position 2 only imageBgView3 is pressed, and a position outside 0 to 5
		// changes nothing.
		switch (position)
		{
		case 0:
			imageBgView1.setBackgroundResource(R.drawable.activity_small_image_bg_pressed);
			imageBgView2.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView3.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView4.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView5.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView6.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			break;
		case 1:
			imageBgView1.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView2.setBackgroundResource(R.drawable.activity_small_image_bg_pressed);
			imageBgView3.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView4.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView5.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView6.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			break;
		case 2:
			imageBgView1.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView2.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView3.setBackgroundResource(R.drawable.activity_small_image_bg_pressed);
			imageBgView4.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView5.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView6.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			break;
		case 3:
			imageBgView1.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView2.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView3.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView4.setBackgroundResource(R.drawable.activity_small_image_bg_pressed);
			imageBgView5.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView6.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			break;
		case 4:
			imageBgView1.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView2.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView3.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView4.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView5.setBackgroundResource(R.drawable.activity_small_image_bg_pressed);
			imageBgView6.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			break;
		case 5:
			imageBgView1.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView2.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView3.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView4.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView5.setBackgroundResource(R.drawable.activity_small_image_bg_default);
			imageBgView6.setBackgroundResource(R.drawable.activity_small_image_bg_pressed);
			break;
		default:
			break;
		}
	}

	// builds the image list and sets up the pager once the exhibits are loaded
	void showActivities()
	{
		// Each URL is the fixed base path plus the exhibit's note, so index i of imageUrls matches
		// index i of exhibits.
		imageUrls = new ArrayList<>();
		for (int i = 0; i < exhibits.size(); i++)
		{
			String url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(i)).getNote();
			imageUrls.add(url);
		}
		updateImages();
		adapter = new ActivitiesPagerAdapter(this, getSupportFragmentManager());
		pageNavigator = (PageNavigatorBarPoint) this.findViewById(R.id.pageNavigatorbarPoint);
		// The indicator gets one point per exhibit and is not capped at six as the thumbnails are.
		pageNavigator.setPageCount(imageUrls.size());
		pageNavigator.setCurrentPage(currentIndex);
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		// The adapter is attached before setCurrentItem so the requested page exists when it is
		// selected.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new ActivitiesPageChangeListener(this));
		// onPageSelected does not fire for the first page, so its texts and thumbnail are set here
		if (currentIndex < exhibits.size())
			new ActivitiesPageChangeListener(this).onPageSelected(currentIndex);
		// a refresh builds a new task, as a TimerTask can be scheduled only once
		timerTask.cancel();
		timerTask = new ActivitiesTimerTask(this);
		// The first run comes after 5 seconds, then one every 5 seconds; onDestroy cancels the
		// timer.
		timer.schedule(timerTask, 5000L, 5000L);
	}

	private void loadData()
	{
		dataLoader.loadExhibitions(new ActivitiesLoadCallback(this));
	}

	final void updateImages()
	{
		// fewer than six exhibitions fill only as many thumbnails
		if (exhibits.size() <= 0)
			return;
		// Each of up to six slots repeats one pattern: use the loader's bitmap for the URL if
		// present, otherwise queue a request tagged with the slot index as a string and show the
		// default image meanwhile. With four exhibits, slots 1 to 4 are filled and the method
		// returns at the size check before slot 5, leaving slots 5 and 6 as they were.
		String url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(0)).getNote();
		Bitmap bitmap = imageLoader.getBitmap(url);
		if (bitmap != null)
		{
			imageView1.setImageBitmap(bitmap);
		}
		else
		{
			imageLoader.enqueue(new ImageRequest("0", url, 150));
			imageView1.setImageBitmap(defaultBitmap);
		}

		if (exhibits.size() <= 1)
			return;
		url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(1)).getNote();
		bitmap = imageLoader.getBitmap(url);
		if (bitmap != null)
		{
			imageView2.setImageBitmap(bitmap);
		}
		else
		{
			imageLoader.enqueue(new ImageRequest("1", url, 150));
			imageView2.setImageBitmap(defaultBitmap);
		}

		if (exhibits.size() <= 2)
			return;
		url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(2)).getNote();
		bitmap = imageLoader.getBitmap(url);
		if (bitmap != null)
		{
			imageView3.setImageBitmap(bitmap);
		}
		else
		{
			imageLoader.enqueue(new ImageRequest("2", url, 150));
			imageView3.setImageBitmap(defaultBitmap);
		}

		if (exhibits.size() <= 3)
			return;
		url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(3)).getNote();
		bitmap = imageLoader.getBitmap(url);
		if (bitmap != null)
		{
			imageView4.setImageBitmap(bitmap);
		}
		else
		{
			imageLoader.enqueue(new ImageRequest("3", url, 150));
			imageView4.setImageBitmap(defaultBitmap);
		}

		if (exhibits.size() <= 4)
			return;
		url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(4)).getNote();
		bitmap = imageLoader.getBitmap(url);
		if (bitmap != null)
		{
			imageView5.setImageBitmap(bitmap);
		}
		else
		{
			imageLoader.enqueue(new ImageRequest("4", url, 150));
			imageView5.setImageBitmap(defaultBitmap);
		}

		if (exhibits.size() <= 5)
			return;
		url = "http://server.example:8101/data/exhact/" + ((DetailEntity) exhibits.get(5)).getNote();
		bitmap = imageLoader.getBitmap(url);
		if (bitmap != null)
		{
			imageView6.setImageBitmap(bitmap);
		}
		else
		{
			imageLoader.enqueue(new ImageRequest("5", url, 150));
			imageView6.setImageBitmap(defaultBitmap);
		}
	}

	@Override
	public final void onFailed()
	{
		// Makes the refresh button visible so the user can reload; onLoaded hides it again.
		refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoaded(ImageRequest request)
	{
		// Redraws every slot rather than only the one named by the request, so any bitmap the
		// loader now holds replaces its placeholder.
		updateImages();
		refreshButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view)
	{
		// Thumbnail backgrounds 1 to 6 move the pager to pages 0 to 5; the menu button broadcasts
		// show_menu and the refresh button reloads the data.
		switch (view.getId())
		{
		case R.id.image1_bg:
			viewPager.setCurrentItem(0);
			break;
		case R.id.image2_bg:
			viewPager.setCurrentItem(1);
			break;
		case R.id.image3_bg:
			viewPager.setCurrentItem(2);
			break;
		case R.id.image4_bg:
			viewPager.setCurrentItem(3);
			break;
		case R.id.image5_bg:
			viewPager.setCurrentItem(4);
			break;
		case R.id.image6_bg:
			viewPager.setCurrentItem(5);
			break;
		case R.id.comm_btn_left:
			sendBroadcast(new Intent("show_menu"));
			break;
		case R.id.comm_btn_right2:
			loadData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.home_acivitiy);
		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("活动");

		leftButton = (ImageButton) this.findViewById(R.id.comm_btn_left);
		leftButton.setBackgroundResource(R.drawable.btn_menu);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		refreshButton = (ImageButton) this.findViewById(R.id.comm_btn_right2);
		refreshButton.setBackgroundResource(R.drawable.btn_refresh);
		refreshButton.setOnClickListener(this);

		// Decoded on each creation into the static field that updateImages uses for slots still
		// loading.
		defaultBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.activity_small_image_default);
		currentIndex = 0;
		dataLoader = new CleanAction();
		progressDialog = ProgressDialog.show(this, "提示", "正在加载，请稍候！");
		imageView1 = (ImageView) this.findViewById(R.id.image1);
		imageView2 = (ImageView) this.findViewById(R.id.image2);
		imageView3 = (ImageView) this.findViewById(R.id.image3);
		imageView4 = (ImageView) this.findViewById(R.id.image4);
		imageView5 = (ImageView) this.findViewById(R.id.image5);
		imageView6 = (ImageView) this.findViewById(R.id.image6);

		imageBgView1 = (ImageView) this.findViewById(R.id.image1_bg);
		imageBgView2 = (ImageView) this.findViewById(R.id.image2_bg);
		imageBgView3 = (ImageView) this.findViewById(R.id.image3_bg);
		imageBgView4 = (ImageView) this.findViewById(R.id.image4_bg);
		imageBgView5 = (ImageView) this.findViewById(R.id.image5_bg);
		imageBgView6 = (ImageView) this.findViewById(R.id.image6_bg);

		imageBgView1.setOnClickListener(this);
		imageBgView2.setOnClickListener(this);
		imageBgView3.setOnClickListener(this);
		imageBgView4.setOnClickListener(this);
		imageBgView5.setOnClickListener(this);
		imageBgView6.setOnClickListener(this);
		
		imageLoader = new ImageLoader(this, 3, 6);
		
		nameView = (TextView) this.findViewById(R.id.detail_name);
		dateView = (TextView) this.findViewById(R.id.detail_date);
		addressView = (TextView) this.findViewById(R.id.detail_address);
		// Must exist before showActivities runs, since that method schedules on it; passing true
		// makes it a daemon timer.
		timer = new Timer(true);
		loadData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (defaultBitmap != null)
		{
			// Frees the bitmap's pixel memory, and nulling the field keeps the recycled bitmap
			// from being drawn again.
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
		// Stops the timer so no further tasks fire after the activity is gone.
		timer.cancel();
	}
}
