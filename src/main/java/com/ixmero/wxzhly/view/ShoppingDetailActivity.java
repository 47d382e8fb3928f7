package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmero.wxzhly.data.DetailAction;
import com.app.entity.ShoppingEntity;

/**
 * Detail screen for a shopping item. Item code 5 is the same value sent as the "type" extra to map
 * navigation.
 */
public class ShoppingDetailActivity 
    extends HomeBaseDetailType2Activity {
  protected DetailAction loader;
  protected ShoppingEntity shopping;

  @Override
  protected final void onDataLoaded() {
    // The price row is reused for opening hours, so its value view is hidden (8 is View.GONE).
    priceTitleView.setText("营业时间：");
    priceView.setVisibility(8);
  }

  @Override
  protected final void loadData() {
    photoType = "shopping";
    itemCode = 5;
    loader = new DetailAction();
    // Expects "name" and "id" extras. A launch without extras throws here.
    Bundle localBundle = getIntent().getExtras();
    itemTitle = localBundle.getString("name");
    itemId = localBundle.getInt("id");
    titleView.setText(itemTitle);
    refreshFavorite();
    Object[] args = new Object[1];
    args[0] = String.valueOf(itemId);
    loader.loadShopping(new ShoppingDetailCallback(this, (byte)0), args);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // The introduction and the map need the details, which a failed load never brings.
    if (shopping == null)
      return;
    switch (view.getId()) {
      default:
        break;
      case R.id.detail_description:
        Intent dIntent = new Intent();
        Bundle dBundle = new Bundle();
        // The introduction screen receives the entity's image URL under "introduction".
        dBundle.putString("introduction", shopping.getImageUrl());
        dIntent.putExtras(dBundle);
        dIntent.setClass(this, CommIntroductionActivity.class);
        startActivity(dIntent);
        break;
      case R.id.comm_btn_right2:
        Intent sIntent = new Intent(this, MapNavigationActivity.class);
        Bundle sBundle = new Bundle();
        sBundle.putParcelable("shopping", shopping);
        sBundle.putInt("type", 5);
        sIntent.putExtras(sBundle);
        startActivity(sIntent);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels requests still pending from loadData.
    loader.cancelAll();
  }
}
