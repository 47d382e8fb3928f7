/*
 * Completion callback for a favorite-entertainment load. Both outcomes dismiss the activity's
 * progress dialog. An error also prints the stack trace and shows a long toast saying loading
 * failed. Success hands the result list to the adapter and redraws it.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

import java.util.ArrayList;

final class FavoriteEntertainmentCallback 
    extends BaseTaskCallback {
  final FavoriteEntertainmentActivity activity;
  
  private FavoriteEntertainmentCallback(
      FavoriteEntertainmentActivity faventertainmentactivity1) {
    super();
    activity = faventertainmentactivity1;
  }

  /**
   * The byte argument only tells this package-visible constructor apart from the private one it
   * delegates to.
   */
  FavoriteEntertainmentCallback(
      FavoriteEntertainmentActivity favoriteentertainmentactivity, 
      byte byte0) {
    this(favoriteentertainmentactivity);
  }

  @Override
  public final void onError(FrameworkException exception) {
    exception.printStackTrace();
    activity.progressDialog.dismiss();
    ToastUtil.showLongToast("加载数据失败，请检查网络");
  }

  @Override
  public final void onSuccess(Object obj) {
    // The cast comes before the dismiss, so a result that is not an ArrayList throws
    // ClassCastException and the dialog stays up.
    ArrayList list = (ArrayList)obj;
    activity.progressDialog.dismiss();
    activity.adapter.setItems(list);
    activity.adapter.notifyDataSetChanged();
  }
}
