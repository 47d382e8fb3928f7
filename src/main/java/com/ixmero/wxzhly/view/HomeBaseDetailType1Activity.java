/*
 * Abstract base for detail screens built on the comm_detail_type1 layout. onCreate binds the
 * views, creates the data manager and an image loader, and shows a loading dialog. It then calls
 * the onDataLoaded hook and the subclass's loadData, and only then attaches click listeners.
 * Favourite state lives in the private "Favorite" preferences file: the key is itemId as a string
 * and the value is itemCode. A click sends an add or remove request, rewrites that entry and
 * recolours the button from it. onDestroy stops the loaders, cancels pending requests and recycles
 * the default bitmap.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.data.TaskStateAction;

public abstract class HomeBaseDetailType1Activity extends Activity implements View.OnClickListener, LoadListener {
	protected TextView titleView, phoneView, addressView, descriptionView, priceTitleView, priceLabelView, priceView;
	protected ImageView pictureView, lineView;
	protected ImageButton favoriteButton, journeyButton, audioButton, photoButton, bookingButton, mapButton;
	protected RatingBar scenicRating, hotelRating;

	protected ProgressDialog loadingDialog = null;
	protected TaskStateAction dataManager;

	protected Bitmap defaultPic;
	protected ImageLoader imageLoader;
	protected ImageLoader dataLoader;
	protected Type1GalleryAdapter adapter;

	protected String[] photoUrls;
	protected double latitude, longitude;
	protected String photoType;
	protected String itemName, title, itemCover;
	protected int itemCode, hasAudio, detailType;
	protected boolean isFavorite;
	protected Integer itemId;

	/*
	 * 查看是否收藏 如果收藏则为按钮着色
	 */
	private void updateFavoriteButton() {
		// Only the key's presence matters, not the stored itemCode. itemId must be set before this
		// runs, or toString throws.
		isFavorite = getSharedPreferences("Favorite", Context.MODE_PRIVATE).contains(itemId.toString());
		if (isFavorite)
			favoriteButton.setBackgroundResource(R.drawable.comm_detail_favorite_pressed);
		else
			favoriteButton.setBackgroundResource(R.drawable.comm_detail_favorite_default);
		// Forces a redraw so the new background shows at once.
		favoriteButton.invalidate();
	}

	/**
	 * Final entry point that lets subclasses and callbacks built with this activity re-read the
	 * stored favourite state.
	 */
	protected final void refreshFavorite() {
		updateFavoriteButton();
	}

	/**
	 * Empty by default; onCreate calls it just before loadData.
	 */
	protected void onDataLoaded() {
	}

	protected abstract void loadData();

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		SharedPreferences.Editor editor;
		// Only the photo and favourite ids are handled here. Clicks on the map, journey, audio,
		// booking and description views, all registered in onCreate, do nothing unless a subclass
		// overrides this method.
		switch (v.getId()) {
		case R.id.comm_btn_right1:
			// The photo names come with the details, which a failed load never brings.
			if (photoUrls == null)
				break;
			intent = new Intent(this, PhotoAlbumActivity.class);
			bundle = new Bundle();
			bundle.putStringArray("pics", photoUrls);
			bundle.putString("title", title);
			bundle.putString("type", photoType);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.detail_favorite:
			editor = getSharedPreferences("Favorite", Context.MODE_PRIVATE).edit();
			// The request payload is ordered as item id, item code, item name.
			Object[] data = new Object[] { itemId, itemCode, itemName };

			// The local entry is committed synchronously in this same click, without waiting on
			// the request, so the button state flips immediately.
			if (isFavorite) {
				dataManager.removeFavorite(new Type1DeleteCallback(this, (byte) 0), data);
				editor.remove(itemId.toString());
				editor.commit();
			} else {
				dataManager.addFavorite(new Type1InsertCallback(this, (byte) 0), data);
				editor.putInt(itemId.toString(), itemCode);
				editor.commit();
			}

			// Re-reads the file just written, which also flips isFavorite for the next click.
			updateFavoriteButton();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_detail_type1);
		mapButton = (ImageButton) findViewById(R.id.comm_btn_right2);
		mapButton.setBackgroundResource(R.drawable.btn_map);
		mapButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		favoriteButton = (ImageButton) findViewById(R.id.detail_favorite);
		journeyButton = (ImageButton) findViewById(R.id.detail_journeycreate);
		audioButton = (ImageButton) findViewById(R.id.detail_audio);
		photoButton = (ImageButton) findViewById(R.id.comm_btn_right1);
		photoButton.setBackgroundResource(R.drawable.btn_photo);
		photoButton.setVisibility(View.VISIBLE);
		priceView = (TextView) findViewById(R.id.detail_price);
		priceTitleView = (TextView) findViewById(R.id.price_title);
		priceLabelView = (TextView) findViewById(R.id.price_label);
		pictureView = (ImageView) findViewById(R.id.detail_picture);
		phoneView = (TextView) findViewById(R.id.detail_phone);
		addressView = (TextView) findViewById(R.id.detail_address);
		descriptionView = (TextView) findViewById(R.id.detail_description);
		bookingButton = (ImageButton) findViewById(R.id.detail_booking);
		scenicRating = (RatingBar) findViewById(R.id.detail_scencispot_ratingbar);
		hotelRating = (RatingBar) findViewById(R.id.detail_hotel_ratingbar);
		lineView = (ImageView) findViewById(R.id.detail_line);
		dataManager = new TaskStateAction();
		// Images from this loader go to Type1ImageListener, not to this activity's onLoaded.
		dataLoader = new ImageLoader(new Type1ImageListener(this), 1, 1);
		defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_big);
		loadingDialog = ProgressDialog.show(this, "提示", "正在加载，请稍候！");
		onDataLoaded();
		// Runs after the hook, so a subclass can prepare state in onDataLoaded that loadData
		// relies on.
		loadData();
		mapButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		journeyButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		bookingButton.setOnClickListener(this);
		descriptionView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// imageLoader is never created here, so a subclass may leave it null.
		if (imageLoader != null)
			imageLoader.stop();
		dataLoader.stop();
		dataManager.cancelAll();
		// The isRecycled check keeps a second recycle call from running on the shared default
		// bitmap.
		if ((defaultPic != null) && (!defaultPic.isRecycled()))
			defaultPic.recycle();
	}

	@Override
	public final void onFailed() {
		ToastUtil.showLongToast("加载数据失败，请检查网络");
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		// 获取到一张图片，刷新一次列表
		adapter.notifyDataSetChanged();
	}
}
