/*
 * Handles the weather load for WeatherActivity. On success it stores the result, cast to
 * ActivityInfo, in activity.weather, closes the loading dialog and calls the static showWeather
 * with the activity. On failure it closes the dialog and shows a long toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;
import com.app.entity.ActivityInfo;

final class WeatherLoadCallback extends BaseTaskCallback {
    final WeatherActivity activity;

    private WeatherLoadCallback(WeatherActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    WeatherLoadCallback(WeatherActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onError(final FrameworkException exception) {
        exception.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(final Object result) {
        // Assigned before showWeather is called, so the activity holds the new result when that
        // call runs.
        activity.weather = (ActivityInfo) result;
        // The dialog is closed before showWeather runs, so it is already gone while the weather
        // views are filled.
        activity.loadingDialog.dismiss();
        WeatherActivity.showWeather(activity);
    }
}
