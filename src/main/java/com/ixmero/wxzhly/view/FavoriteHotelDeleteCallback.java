/*
 * Receives the result of deleting a hotel favorite: a result of 1 is logged as a correct database
 * delete, and other results or errors produce nothing.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.util.Logger;

final class FavoriteHotelDeleteCallback extends BaseTaskCallback {
    final FavoriteHotelActivity activity;

    private FavoriteHotelDeleteCallback(FavoriteHotelActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored and only reaches the private constructor.
     */
    FavoriteHotelDeleteCallback(FavoriteHotelActivity activity, byte byte0) {
        this(activity);
    }

    @Override
    public final void onError(FrameworkException e) {
    }

    @Override
    public final void onSuccess(Object result) {
        int val = (Integer) result;
        if (val == 1) {
            Logger.debug("数据库删除操作正确");
        }
    }
}
