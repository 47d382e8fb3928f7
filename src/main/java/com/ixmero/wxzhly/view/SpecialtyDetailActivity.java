/*
 * Shows one specialty received as a serialized GalleryEntity under "specialtyEntity". The title
 * text comes from getDescription and the body text from getImageUrl. The tags array decides
 * whether a photo button appears, and clicks on that button go to SpecialtyPhotoClickListener.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.entity.GalleryEntity;

public class SpecialtyDetailActivity extends Activity {
  private TextView titleView;
  private ImageButton photoButton;
  private TextView descriptionView;
  String title;
  private String description;
  String[] photos;
  private GalleryEntity entity;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.overview_detail);
    titleView = (TextView)findViewById(R.id.comm_txt_title);
    descriptionView = (TextView)findViewById(
        R.id.wuzizonglan_detail_description);
    // Neither the extras nor the entity is null-checked, so starting this screen without that
    // extra throws.
    entity = (GalleryEntity)getIntent().getExtras().getSerializable(
        "specialtyEntity");
    title = entity.getDescription();
    description = entity.getImageUrl();
    photos = entity.getTags();
    titleView.setText(title);
    descriptionView.setText(description);
    // The photo button stays hidden unless there is at least one tag.
    if (photos.length > 0) {
      photoButton = (ImageButton)findViewById(R.id.comm_btn_right2);
      photoButton.setBackgroundResource(R.drawable.btn_photo);
      photoButton.setVisibility(View.VISIBLE);
      photoButton.setOnClickListener(
          new SpecialtyPhotoClickListener(this));
    }
  }
}
