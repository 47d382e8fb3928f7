/*
 * Abstract base for detail screens on the comm_detail_type2 layout, with fewer buttons than the
 * type-1 screen. onCreate binds views, creates the data manager, an image loader and the default
 * picture, and shows a loading dialog. It then calls onDataLoaded and the subclass's loadData
 * before attaching listeners. Favourites are kept in the "Favorite" preferences file, with
 * itemId's string as the key and itemCode as the value. Clicking the favourite button sends a
 * request and rewrites that entry in the same click. onDestroy stops loaders, cancels requests and
 * frees the bitmap.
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
import android.widget.TextView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.data.TaskStateAction;

public abstract class HomeBaseDetailType2Activity extends Activity implements
		View.OnClickListener, LoadListener {
	protected TextView titleView, phoneView, addressView, descriptionView;
	protected TextView priceTitleView, priceLabelView, priceView;
	protected ImageView pictureView;
	protected ImageButton favoriteButton, photoButton, mapButton;

	protected ImageLoader imageLoader, dataLoader;
	protected Type2GalleryAdapter adapter;
	protected ProgressDialog loadingDialog = null;
	protected TaskStateAction dataManager;

	protected Bitmap defaultPic;
	protected double latitude, longitude;

	protected String photoType;
	protected String itemTitle, itemName;
	protected int itemCode, itemType;
	protected String[] photoUrls;
	protected boolean isFavorite;
	protected Integer itemId;

	/*
	 * 查看是否收藏 如果收藏则为按钮着色
	 */
	private void updateFavoriteButton() {
		// Key presence alone marks a favourite, and itemId must be non-null here.
		isFavorite = getSharedPreferences("Favorite",
				Context.MODE_PRIVATE).contains(itemId.toString());
		if (isFavorite)
			favoriteButton
					.setBackgroundResource(R.drawable.comm_detail_favorite_pressed);
		else
			favoriteButton
					.setBackgroundResource(R.drawable.comm_detail_favorite_default);
		favoriteButton.invalidate();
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

	protected void onDataLoaded() {
	}

	protected abstract void loadData();

	/**
	 * Lets subclasses and callbacks built with this activity recolour the button after the stored
	 * state changes.
	 */
	protected final void refreshFavorite() {
		updateFavoriteButton();
	}

	@Override
	public void onClick(View paramView) {
		// Only the photo and favourite ids have cases. Map and description clicks reach this
		// method but do nothing unless a subclass overrides it.
		switch (paramView.getId()) {
		case R.id.comm_btn_right1:
			// The photo names come with the details, which a failed load never brings.
			if (photoUrls == null)
				break;
			Intent photoIntent = new Intent(this, PhotoAlbumActivity.class);
			Bundle photoBundle = new Bundle();
			photoBundle.putStringArray("pics", photoUrls);
			// The album gets itemTitle as its title.
			photoBundle.putString("title", itemTitle);
			photoBundle.putString("type", photoType);
			photoIntent.putExtras(photoBundle);
			this.startActivity(photoIntent);
			break;
		case R.id.detail_favorite:
			SharedPreferences.Editor editor = getSharedPreferences("Favorite",
					Context.MODE_PRIVATE).edit();
			// Same payload shape as the type-1 screen, but the third slot is passed empty rather
			// than an item name.
			Object[] data = new Object[] { itemId, itemCode, "" };
			if (isFavorite) {
				dataManager.removeFavorite(new Type2DeleteCallback(this, (byte) 0), data);
				editor.remove(itemId.toString());
				editor.commit();
			} else {
				dataManager.addFavorite(new Type2InsertCallback(this, (byte) 0), data);
				// commit writes synchronously, so the updateFavoriteButton call below already sees
				// the new entry.
				editor.putInt(itemId.toString(), itemCode);
				editor.commit();
			}
			updateFavoriteButton();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_detail_type2);
		mapButton = (ImageButton) findViewById(R.id.comm_btn_right2);
		mapButton.setBackgroundResource(R.drawable.btn_map);
		mapButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.comm_txt_title);
		favoriteButton = (ImageButton) findViewById(R.id.detail_favorite);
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
		dataManager = new TaskStateAction();
		// This loader reports to Type2ImageListener, while this activity's own onLoaded serves
		// whichever loader names it as the listener.
		dataLoader = new ImageLoader(new Type2ImageListener(this), 1, 1);
		defaultPic = BitmapFactory.decodeResource(getResources(),
				R.drawable.comm_default_pic_big);
		loadingDialog = ProgressDialog.show(this, "提示", "正在加载，请稍候！");
		onDataLoaded();
		// Called after the onDataLoaded hook and before any click listener is attached.
		loadData();
		photoButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		descriptionView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A subclass may never create imageLoader, hence the null check. dataLoader is always made
		// in onCreate.
		if (imageLoader != null)
			imageLoader.stop();
		dataLoader.stop();
		dataManager.cancelAll();
		if ((defaultPic != null) && (!defaultPic.isRecycled()))
			defaultPic.recycle();
	}
}
