/*
 * Timer task that, on each run, sends a message with what set to 1 to the activity's handler, so
 * each timer tick is handled on that handler's thread.
 */
package com.ixmero.wxzhly.view;

import android.os.Message;

import java.util.TimerTask;

final class ActivitiesTimerTask extends TimerTask  {
  final ActivitiesActivity activity;
  
  ActivitiesTimerTask(ActivitiesActivity activitiesactivity) {
    super();
    activity = activitiesactivity;
  }

  @Override
  public final void run() {
    Message message = new Message();
    message.what = 1;
    activity.handler.sendMessage(message);
  }
}
