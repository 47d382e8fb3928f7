/*
 * Collects a scenic-spot ticket order. The price type, unit price and spot name come from the
 * launching intent's extras. The ticket count and play date are picked through dialogs and read
 * back from their text views, and the booker's name, mobile and ID number are typed in. On submit
 * the form is checked, empty taker fields fall back to the booker's values, a progress dialog is
 * shown and nine values go to ReportAction.orderTickets with ScenicSpotOrderSubmitCallback.
 * Pending requests are cancelled in onDestroy.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmero.framework.util.ToastUtil;
import com.ixmero.wxzhly.data.ReportAction;

import java.util.Calendar;
import java.util.regex.Pattern;

public class ScenicSpotOrderActivity extends Activity implements View.OnClickListener {

	private TextView titleView;

	private String priceType;
	/**
	 * Unit price from the PriceValue extra; getInt yields 0 when that extra is absent.
	 */
	int priceValue;
	private String jingquName;

	/**
	 * Index preselected in the ticket-count dialog; its default 0 matches the "1" shown at
	 * startup.
	 */
	int selectedTicketIndex;
	/**
	 * Choices for the ticket-count dialog; the submitted count is the text of ticketCountView, not
	 * a parsed number.
	 */
	public static final String[] ticketCounts = new String[] { "1", "2", "3",
			"4", "5", "6", "7", "8", "9", "10" };

	private RelativeLayout ticketCountLayout;
	private RelativeLayout playDateLayout;

	private TextView jingquNameView;
	private TextView priceTypeView;
	private TextView unitPriceView;
	
	/**
	 * Package-private, unlike most fields, which puts them within reach of same-package classes
	 * such as the listeners built with this activity.
	 */
	TextView ticketCountView;
	TextView playDateView;

	TextView ticketCountDetailView;
	TextView playDateDetailView;

	TextView totalPriceView;

	private EditText bookingNameEdit;
	private EditText bookingMobileEdit;
	private EditText bookingCardEdit;

	private EditText takeNameEdit;
	private EditText takeMobileEdit;

	private String bookingName;
	private String bookingMobile;
	private String bookingCard;
	private String takeName;
	private String takeMobile;

	private ImageButton submitButton;

	private ReportAction orderService;
	/**
	 * Created in onCreate; the submit branch of onClick assumes it is non-null.
	 */
	ProgressDialog progressDialog = null;

	private String ticketCount;
	private String playDate;
	
	private static boolean isValidMobile(String mobile) {
	    // Accepts exactly 11 digits, a 1 followed by 3 to 9 and nine more digits: 13800000000
	    // passes, while 12800000000 and 1380000000 fail.
	    return Pattern.compile("^1[3-9]\\d{9}$").matcher(mobile).matches(); // 验证手机号
	}

	

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.yudingmenpiaoshu:
			AlertDialog.Builder ticketCountBuilder = new AlertDialog.Builder(
					this);
			// The list opens on selectedTicketIndex, and TicketCountSelectListener receives the
			// clicked position.
			ticketCountBuilder.setTitle("请选择预订门票数：").setSingleChoiceItems(
					ticketCounts, selectedTicketIndex,
					new TicketCountSelectListener(this));
			ticketCountBuilder.setNegativeButton("取消",
					new ScenicSpotOrderDialogDismissListener(this)).create().show();
			break;
		case R.id.youwanriqi:
			// Id 0 is the only id onCreateDialog builds; the framework creates that dialog once
			// and reuses it on later calls.
			showDialog(0);
			break;
		case R.id.jingqu_dingdan_tijiao:
			bookingName = bookingNameEdit.getText().toString();
			bookingMobile = bookingMobileEdit.getText().toString();
			takeName = takeNameEdit.getText().toString();
			takeMobile = takeMobileEdit.getText().toString();
			// Count and date are read back from their views, so they carry whatever was last
			// written there, initially "1" and today's date.
			ticketCount = ticketCountView.getText().toString();
			playDate = playDateView.getText().toString();
			bookingCard = bookingCardEdit.getText().toString();
			// Booker name, mobile and ID are required, while the taker fields may be left empty.
			if (bookingName.equals("") || bookingMobile.equals("")
					|| bookingCard.equals("")) {
				ToastUtil.showLongToast("请完整输入订票人信息！");
				return;
			}

			
			if (!isValidMobile(bookingMobile)) {
				ToastUtil.showLongToast("订票人手机格式不正确！");
				return;
			}
			
			if (!isValidMobile(bookingMobile)) {
				ToastUtil.showLongToast("订票人手机格式不正确！");
				return;
			}
			
			// Only the length is checked: any 15 or 18 characters pass.
			if(bookingCard.length()!=15&&bookingCard.length()!=18){
				ToastUtil.showLongToast("订票人身份证号码不正确！");
				return;
			}


			// An empty taker name or mobile is replaced by the booker's, so the request always
			// carries both.
			if (takeName.equals("")) {
				takeName = bookingName;

			}
			if (takeMobile.equals("")) {
				takeMobile = bookingMobile;
			}
			// The isShowing guard means a second tap while the dialog is up does not call show
			// again.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}

			// Positional arguments for orderTickets: spot, price type, date, count, taker name,
			// taker mobile, booker name, booker mobile, ID card.
			Object[] params = new Object[] { jingquName, priceType, playDate,
					ticketCount, takeName, takeMobile, bookingName,
					bookingMobile, bookingCard };

			orderService.orderTickets(new ScenicSpotOrderSubmitCallback(this, (byte) 0), params);
			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scenicspot_order);

		this.titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		this.titleView.setText("订单详情");

		this.ticketCountLayout = (RelativeLayout) findViewById(R.id.yudingmenpiaoshu);
		this.playDateLayout = (RelativeLayout) findViewById(R.id.youwanriqi);

		this.playDateView = (TextView) findViewById(R.id.jingqu_dingdan_youwanriqi_text);
		this.ticketCountView = (TextView) findViewById(R.id.jingqu_dingdan_yudingmenpiaoshu_text);

		this.ticketCountDetailView = (TextView) findViewById(R.id.jingqu_dingdan_xiangqing_menpiaoshu_content);
		this.totalPriceView = (TextView) findViewById(R.id.jingqu_dingdan_xiangqing_zongjia_content);
		this.playDateDetailView = (TextView) findViewById(R.id.jingqu_dingdan_xiangqing_youwanriqi_content);

		this.bookingNameEdit = (EditText) findViewById(R.id.jingqu_dingdan_zhukexinxi_bookingname_content);
		this.bookingMobileEdit = (EditText) findViewById(R.id.jingqu_dingdan_zhukexinxi_bookingMobile_content);
		this.bookingCardEdit = (EditText) findViewById(R.id.jingqu_dingdan_zhukexinxi_bookingcard_content);
        this.takeNameEdit = (EditText) findViewById(R.id.jingqu_dingdan_zhukexinxi_takename_content);
        
        this.takeMobileEdit = (EditText) findViewById(R.id.jingqu_dingdan_zhukexinxi_takeMobile_content);
       
        this.unitPriceView = (TextView) findViewById(R.id.jingqu_dingdan_xiangqing_danjia_content);
        this.priceTypeView = (TextView) findViewById(R.id.jingqu_dingdan_xiangqing_menpiaoleixing_content);
        this.jingquNameView = (TextView) findViewById(R.id.jingqu_dingdan_xiangqing_name_content);
        
        this.submitButton = (ImageButton) findViewById(R.id.jingqu_dingdan_tijiao);
        
        this.orderService=new ReportAction();
		// The launching intent must carry extras; with none, getExtras returns null and the next
		// line throws.
		Bundle extras = getIntent().getExtras();
		priceType = extras.getString("PriceType");
		priceValue = extras.getInt("PriceValue");
		jingquName = extras.getString("JingquName");
       
		// Unit price and total start equal because the count starts at one ticket: a price of 80
		// shows ￥80 in both.
		this.unitPriceView.setText("￥"+priceValue);
		this.priceTypeView.setText(priceType);
		this.jingquNameView.setText(jingquName);
		
		this.ticketCountView.setText(ticketCounts[0]);
		this.ticketCountDetailView.setText(ticketCounts[0]);
		this.totalPriceView.setText("￥" + priceValue);
		
		Calendar calendar = Calendar.getInstance();
        int year =calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, hence the +1; there is no zero padding, so the fifth of
        // March prints as year-3-5.
        playDateView.setText(year + "-"+(month+1)+"-"+day);
        playDateDetailView.setText(year + "-"+(month+1)+"-"+day);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载，请稍候！");
		
		
		ticketCountLayout.setOnClickListener(this);
		playDateLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Calendar calendar = Calendar.getInstance();
        int year =calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        switch (id) {
        case 0:
            // The picker opens on today, and the current hour is handed to DatePickListener along
            // with the date.
            dialog = new DatePickerDialog(this,new DatePickListener(this,year,month,day,hour),year,month,day);
            break;
        }
        // Any id other than 0 returns null.
        return dialog;
	}
	
	@Override
	protected void onDestroy() {
       super.onDestroy();
       // Cancels the order service's requests once the activity is gone.
       this.orderService.cancelAll();
	}


}
