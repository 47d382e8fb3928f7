/*
 * Lists consult entries with pull-to-refresh and scroll-triggered paging. The first start and
 * every pull call loadConsultList, whose ConsultLoadCallback receives the loader's result.
 * Reaching the list bottom while fewer rows than totalCount are shown posts a delayed message to
 * ConsultLoadHandler for the next page.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.wxzhly.data.CacheClearAction;
import com.ixmero.wxzhly.widget.PullDownListView;
import com.ixmero.wxzhly.widget.PullDownListener;

import java.util.ArrayList;

public class SettingConsultActivity extends Activity implements
		AbsListView.OnScrollListener, PullDownListener {
	ListView listView;
	private CacheClearAction consultLoader;

	private RelativeLayout searchLayout;
	ArrayList items;
	ArrayList shownItems;
	ConsultListAdapter adapter;
	PullDownListView pullDownListView;
	LinearLayout footerView;
	private TextView titleView;
	/**
	 * Holds the paging state rather than a page number: it starts at 1, onScroll sets it to 0
	 * while a page is requested, and either 0 or 2 blocks further requests.
	 */
	int pageIndex = 1;
	boolean loading = false;
	int pageSize = 15;
	int totalCount;
	// the time of the last successful load, shown again after an error
	String lastRefreshTime;

	private Handler handler = new ConsultLoadHandler(this);

	private void loadConsultList() {
		consultLoader.loadConsults(new ConsultLoadCallback(this, (byte) 0));
	}

	@Override
	public final void onRefresh() {
		loadConsultList();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_list_layout);
		listView = (ListView) findViewById(R.id.comm_list);

		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("咨询");

		searchLayout = (RelativeLayout) this.findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.GONE);

		items = new ArrayList();
		shownItems = new ArrayList();
		adapter = new ConsultListAdapter(this);
		consultLoader = new CacheClearAction();

		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		// Adding a footer before setAdapter and removing it right after lets the list accept
		// addFooterView later, because older Android versions reject footers added after the
		// adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(this);

		listView.setDivider(getResources().getDrawable(
				R.drawable.setting_consult_divider));

		pullDownListView = (PullDownListView) findViewById(R.id.comm_pulldownlistview);
		pullDownListView.setOnRefreshListener(this);
		// The refresh indicator is started by hand because the first load below does not come from
		// a pull.
		pullDownListView.startRefreshDirectly();

		loadConsultList();

		listView.setOnTouchListener(new ConsultTouchListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		consultLoader.cancelAll();
		footerView.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// Example: with 15 rows shown, totalCount 40, no load running and the last row visible,
		// the state becomes 0, the footer spinner appears, and after 300 ms a message with what 15
		// reaches the handler.
		if (adapter.getCount() < totalCount && !loading
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& pageIndex != 0 && pageIndex != 2) {
			pageIndex = 0;
			listView.addFooterView(footerView);
			handler.sendEmptyMessageDelayed(adapter.getCount(), 300);
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

	}

}
