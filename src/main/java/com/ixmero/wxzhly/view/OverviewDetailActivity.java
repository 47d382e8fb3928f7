/*
 * Shows one overview entry's title and text, read from the launching intent's "title", "content"
 * and "pics" extras. The photo button in the title bar is looked up, styled and given a click
 * listener only when the pics array has at least one address.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 无锡纵览详细内容界面
 */
public class OverviewDetailActivity extends Activity {
	private ImageButton rightButton;	
	private TextView titleView;
	private TextView descriptionView;
	
	/**
	 * Addresses from the "pics" extra; an empty array leaves the photo button as the layout
	 * defines it.
	 */
	String[] pics;
	String title;
	private String content;

	/**
     * 创建Activity时被调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置为对应的界面
        setContentView(R.layout.overview_detail);
        
        //加载各界面元素
        titleView = (TextView)findViewById(R.id.comm_txt_title);
        descriptionView = (TextView)findViewById(R.id.wuzizonglan_detail_description);
        //获取传进来的参数
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        content = bundle.getString("content");
        pics = bundle.getStringArray("pics");
        //显示相应的文字信息
        titleView.setText(title);
        descriptionView.setText(content);
        
        //有相关的图片，则显示右侧按钮
        if(pics.length > 0) {
			// With zero pictures this block is skipped, so the button keeps its layout visibility
			// and has no listener.
			rightButton = (ImageButton)findViewById(R.id.comm_btn_right2);
			rightButton.setBackgroundResource(R.drawable.btn_photo);
			rightButton.setVisibility(View.VISIBLE);        	
	        //设置各按钮事件
			rightButton.setOnClickListener(new OverviewDetailClickListener(OverviewDetailActivity.this));
        }
    }
}
