/*
 * Checks the feedback form in SettingFeedbackActivity on each click and shows exactly one long
 * toast: the message for the first check that fails, or a separate fixed message when all checks
 * pass.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

import com.ixmero.framework.util.ToastUtil;

final class FeedbackSubmitListener implements View.OnClickListener
{
    final SettingFeedbackActivity activity;

    FeedbackSubmitListener(SettingFeedbackActivity settingfeedbackactivity)
    {
        activity = settingfeedbackactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The checks run in order and stop at the first failure: empty content, empty phone, phone
        // length not 11, then a phone number that does not start with 1 followed by a digit from 3
        // to 9.
        if(activity.contentEdit.getText().toString().equals(""))
        {
            ToastUtil.showLongToast("\u8BF7\u8F93\u5165\u53CD\u9988\u4FE1\u606F");
        } else if(activity.phoneEdit.getText().toString().equals(""))
        {
            ToastUtil.showLongToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801");
        } else if(activity.phoneEdit.getText().toString().length() != 11)
        {
            ToastUtil.showLongToast("\u8BF7\u8F93\u5165\u6B63\u786E\u683C\u5F0F\u7684\u624B\u673A\u53F7\u7801");
        } else if(!activity.phoneEdit.getText().toString().matches("1[3-9].*"))
        {
            // matches needs the whole string to fit. Because the length is already 11 here,
            // "13912345678" passes and "12912345678" fails.
            ToastUtil.showLongToast("\u8BF7\u8F93\u5165\u6B63\u786E\u683C\u5F0F\u7684\u624B\u673A\u53F7\u7801");
        } else
        {
            ToastUtil.showLongToast("\u975E\u5E38\u611F\u8C22\u60A8\u7684\u610F\u89C1\uff0C\u6211\u4EEC\u5C06\u8BA4\u771F\u8BA8\u8BBA");
        }
    }
}
