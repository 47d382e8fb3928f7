/*
 * Shows recommended routes in an expandable list. onCreate builds the route service, default
 * picture, image loader, loading dialog and adapter, then requests the routes through a
 * RouteDataCallback. onLoaded redraws the list each time an image arrives, and onDestroy cancels
 * requests, stops the loader and recycles the default picture.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;
import com.ixmero.wxzhly.data.ScheduleAction;

import java.util.HashMap;

/**
 * 路线推荐
 */
public class RouteRecommendActivity extends Activity implements LoadListener{
	ProgressDialog loadingDialog=null;
	HashMap groupedRoutes;
	ExpandableListView recommendList;
	RouteRecommendAdapter recommendAdapter;
    ImageLoader imageLoader;	
    Bitmap defaultPic; 	
    private ScheduleAction routeService;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.route_recommend);    	
    	
    	routeService = new ScheduleAction();

        defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.comm_default_pic_small);
    	recommendList=(ExpandableListView)this.findViewById(R.id.route_recommend_list);
        imageLoader= new ImageLoader(this, 3, 20); 

        
        loadingDialog = ProgressDialog.show(this.getParent(), "正在加载", "正在加载，请稍候！");
        
        // The adapter exists before loadRoutes is called, so it is ready whenever the callback
        // runs.
        recommendAdapter = new RouteRecommendAdapter(this);
        routeService.loadRoutes(new RouteDataCallback(this));        	
	}
	
	@Override
	public final void onLoaded(ImageRequest request){
		recommendAdapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onFailed(){
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
        routeService.cancelAll();
		imageLoader.stop();	
		// Recycled only if it exists and was not already recycled.
		if(defaultPic!=null&&!defaultPic.isRecycled()){
			defaultPic.recycle();
		}
	}
}
