/*
 * Adapter for the favorite-hotel list that turns each HotelEntity in hotels into a recycled row
 * held by a HotelViewHolder. Each bind shows the name, then either a star rating or a type icon
 * taken from FavoriteHotelActivity's static helpers. It shows a cached image, or the activity's
 * defaultPic while the loader fetches the image. It also attaches a delete button whose
 * HotelDeleteClickListener edits hotels directly.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageRequest;
import com.app.entity.HotelEntity;
import com.app.settings.SwitchSettings;

import java.util.ArrayList;
import java.util.List;

final class HotelAdapter extends BaseAdapter  {
  final FavoriteHotelActivity activity;
  /**
   * Package-visible so the delete listener can remove entries; setHotels assigns the caller's list
   * itself, so later changes to either side are shared.
   */
  List hotels;
  private LayoutInflater inflater;
  
  public HotelAdapter(FavoriteHotelActivity activity) {
    super();
    hotels = new ArrayList();
    this.activity = activity;
    inflater = activity.getLayoutInflater();
  }

  public final void setHotels(List list) {
    hotels = list;
  }

  @Override
  public final int getCount() {
    return hotels.size();
  }

  @Override
  public final Object getItem(int position) {
    return hotels.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    HotelViewHolder holder;
    // A null view means there is no row to recycle: inflate one and cache its child views in a
    // holder kept as the tag; otherwise reuse that holder.
    if (view == null) {
      holder = new HotelViewHolder(this);
      view = inflater.inflate(R.layout.comm_item, null);
      holder.image = (ImageView)view.findViewById(R.id.image);
      holder.name = (TextView)view.findViewById(R.id.name);
      holder.ratingBar = (RatingBar)view.findViewById(
          R.id.hotel_ratingbar);
      holder.typeImage = (ImageView)view.findViewById(
          R.id.type_image);
      holder.deleteButton = (ImageButton)view.findViewById(
          R.id.delete);
      view.setTag(holder);
    } else {
      holder = (HotelViewHolder)view.getTag();
    }
    
    try {
      holder.name.setText(((HotelEntity)hotels.get(position)).getName());
      // The rating string comes from the entity's getType value.
      String rateStr = FavoriteHotelActivity.getStarLevel(
          ((HotelEntity)hotels.get(position)).getType());
      // "-1" means no star rating, so a type icon is shown instead
      if (!rateStr.equals("-1")) {
        holder.ratingBar.setVisibility(View.VISIBLE);
        // A star string that is not a number makes Float.valueOf throw NumberFormatException,
        // which the catch below swallows and leaves the row partly bound.
        holder.ratingBar.setRating(Float.valueOf(rateStr));
        holder.typeImage.setImageResource(R.drawable.tag_hotel_stars);
      } else {
        holder.ratingBar.setVisibility(View.GONE);
        int typeIcon = FavoriteHotelActivity.getHotelTypeTagResource(
            ((HotelEntity)hotels.get(position)).getType());
        holder.typeImage.setVisibility(View.VISIBLE);
        holder.typeImage.setImageResource(typeIcon);
      }
      // Debug mode swaps the type icon for the delete button, overriding the icon visibility set
      // just above.
      if (SwitchSettings.getDebugMode()) {
        holder.typeImage.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.VISIBLE);
      } else {
        holder.typeImage.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(View.GONE);
      }
      // The image URL ends with the entity's getIcon value. The request is tagged with the row
      // position.
      final String url = (new StringBuilder(
          "http://api.citytravel.example:8101/data/hotel/"))
          .append(((HotelEntity)hotels.get(position)).getIcon()).toString();
      // getBitmap returns null on a cache miss; the request is then queued under the position
      // string and the default picture is shown meanwhile.
      Bitmap bitmap = activity.loader.getBitmap(url);
      if (bitmap != null) {
        holder.image.setImageBitmap(bitmap);
      } else {
        activity.loader.enqueue(
            new ImageRequest(Integer.toString(position), url, 150));
        holder.image.setImageBitmap(activity.defaultPic);
      }
      // A fresh listener is attached on every bind, so a recycled button always carries the
      // position of the row it now shows.
      holder.deleteButton.setOnClickListener(
          new HotelDeleteClickListener(this, position));
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return view;
  }
}
