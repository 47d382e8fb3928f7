/*
 * Shopping detail screen built on HomeBaseDetailType2Activity. loadData sets the base fields for
 * the shopping type, refreshes the favorite state, and starts an async detail load through
 * ShoppingDetailCallback. onClick lets the base class handle each click first. Once shopping has
 * been set, it opens either the introduction screen or the map screen. onDestroy cancels the
 * loader's outstanding requests.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixmero.wxzhly.data.DetailAction;
import com.app.entity.ShoppingEntity;

public class ShoppingDetailActivity 
    extends HomeBaseDetailType2Activity {
  protected DetailAction loader;
  /**
   * This class never assigns it itself; it stays null until the loaded details are stored, and
   * onClick depends on that null check.
   */
  protected ShoppingEntity shopping;

  @Override
  protected final void onDataLoaded() {
    // The price row is reused for opening hours, so its value view is hidden.
    priceTitleView.setText("营业时间：");
    priceView.setVisibility(View.GONE);
  }

  @Override
  protected final void loadData() {
    photoType = "shopping";
    itemCode = 5;
    loader = new DetailAction();
    Bundle bundle = getIntent().getExtras();
    itemTitle = bundle.getString("name");
    // Bundle.getInt returns 0 when the extra is missing, so the load would then ask for id "0".
    itemId = bundle.getInt("id");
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
        Intent introIntent = new Intent();
        Bundle introBundle = new Bundle();
        // The introduction screen receives the entity's introduction under "introduction".
        introBundle.putString("introduction", shopping.getIntroduction());
        introIntent.putExtras(introBundle);
        introIntent.setClass(this, CommIntroductionActivity.class);
        startActivity(introIntent);
        break;
      case R.id.comm_btn_right2:
        Intent mapIntent = new Intent(this, MapNavigationActivity.class);
        Bundle mapBundle = new Bundle();
        mapBundle.putParcelable("shopping", shopping);
        // The map screen gets the same type number 5 that loadData stores in itemCode.
        mapBundle.putInt("type", 5);
        mapIntent.putExtras(mapBundle);
        startActivity(mapIntent);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    loader.cancelAll();
  }
}
