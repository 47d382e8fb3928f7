/*
 * Receives the outcome of the favorite delete request made by the delete click listener. A success
 * result that unboxes to 1 is logged at debug level, and any other value or error is ignored.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.Logger;

/**
 * 数据库删除操作回调
 */
final class FavoriteEntertainmentDeleteCallback extends BaseTaskCallback
{

    // 当前activity
    final FavoriteEntertainmentActivity activity;

    FavoriteEntertainmentDeleteCallback(FavoriteEntertainmentActivity activity)
    {
        this.activity = activity;
    }

    // 执行正常，打印相关信息到log
    @Override
    public final void onSuccess(Object result)
    {
        switch ((Integer) result)
        {
        case 1:
            Logger.debug("数据库删除操作正确");
            break;
        }
    }

    @Override
    public final void onError(FrameworkException e)
    {
    }

}
