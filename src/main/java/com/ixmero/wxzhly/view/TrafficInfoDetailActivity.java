/*
 * Shows one traffic article in a WebView with JavaScript enabled. It reads a serialized NoteEntity
 * from the "trafficInfoEntity" extra and shows its getContent value as the title. It then loads a
 * page whose address is a fixed base followed by the getNote value. A progress dialog is shown
 * before loading and TrafficInfoDetailWebViewClient is set as the page client. onDestroy dismisses
 * the dialog.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.entity.NoteEntity;

public class TrafficInfoDetailActivity extends Activity {
  private TextView titleView;
  WebView webView;
  String title = null;
  String trafficId = null;
  ProgressDialog loadingDialog = null;
  private NoteEntity entity;
  String url;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.traffic_detail);
    webView = (WebView)findViewById(R.id.jiaotong_detail_webview);
    titleView = (TextView)findViewById(R.id.comm_txt_title);
    webView.getSettings().setJavaScriptEnabled(true);
    // Neither the extras nor the entity is null-checked, so starting this screen without that
    // extra throws.
    entity = (NoteEntity)getIntent().getExtras().getSerializable(
        "trafficInfoEntity");
    title = entity.getContent();
    trafficId = entity.getNote();
    titleView.setText(title);
    loadingDialog = ProgressDialog.show(
        this, "正在加载", "正在加载，请稍候！");
    url = (new StringBuilder(
        "http://api.citytravel.example:8101/data/trafficInfo/"))
        .append(trafficId).toString();
    webView.loadUrl(url);
    webView.setWebViewClient(new TrafficInfoDetailWebViewClient(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    loadingDialog.dismiss();
  }
}
