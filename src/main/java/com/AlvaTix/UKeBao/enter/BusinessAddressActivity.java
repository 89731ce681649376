/*
 * Screen for entering a business address: it shows any province, city, area and street address
 * passed in, and returns the edited values to the activity that opened it. Tapping the province
 * row downloads the province JSON, drops its first entry and hands the list to
 * ProvinceChooseActivity under request code CHOOSE_CITY. The chosen names come back through
 * onActivityResult, which strips certain suffixes before displaying them. Network failure is
 * reported by a toast posted through mHandler, because the OkHttp callbacks run on a worker
 * thread. dealLogicBeforeFindView sets the layout, so it must run before findViews looks up the
 * views.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.Province;
import com.AlvaTix.UKeBao.constant.FillStoreInfoConstant;
import com.AlvaTix.UKeBao.constant.HttpConstant;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.alibaba.fastjson.JSONArray;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 商家地址
 */
public class BusinessAddressActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Set in dealLogicBeforeFindView; used for the toasts, the loading dialog and the chooser
	 * intent.
	 */
	private Context mContext;
	private final String TAG = "BusinessAddressActivity";

	private ImageButton backImageButton;
	private Button btn_confirmAddress;// 确认地址
	private LinearLayout ll_choose_province;// 选择地址
	private EditText et_address_detail;// 地址详情
	private TextView tv_province;// 选择的省份
	private TextView titleBarName;// 标题栏
	private String area;// 地级市
	private String provinceName;
	private String cityName;
	private String address;
	private List<Province> provinceList;// 省份列表;

	@Override
	public void dealLogicBeforeFindView()
	{
		mContext = this;
		setContentView(R.layout.activity_business_address);
	}

	@Override
	public void findViews()
	{
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		ll_choose_province = (LinearLayout) findViewById(R.id.ll_choose_province);
		btn_confirmAddress = (Button) findViewById(R.id.btn_confirmAddress);
		et_address_detail = (EditText) findViewById(R.id.et_address_detail);
		tv_province = (TextView) findViewById(R.id.tv_province);
	}

	@Override
	public void initData()
	{
		titleBarName.setText("经营地址");

		Intent intent = getIntent();
		provinceName = intent.getStringExtra("province");
		cityName = intent.getStringExtra("city");
		area = intent.getStringExtra("area");
		address = intent.getStringExtra("address");
		// The three checks overwrite one another, so the most complete combination wins: province
		// "A", city "B" and no area shows "AB".
		if (provinceName != null)
			tv_province.setText(provinceName);
		if (provinceName != null && cityName != null)
			tv_province.setText(provinceName + cityName);
		if (provinceName != null && cityName != null && area != null)
			tv_province.setText(provinceName + cityName + area);
		if (address != null)
			et_address_detail.setText(address);
	}

	@Override
	public void setListeners()
	{
		ll_choose_province.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		btn_confirmAddress.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_choose_province:
			openChooseProvince();
			break;
		case R.id.btn_confirmAddress:
			confirmAddress();
			break;
		case R.id.imb_title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 确认地址
	 */
	private void confirmAddress()
	{
		// Trimming makes an all-space entry count as empty, so it fails the check below.
		address = et_address_detail.getText().toString().trim();
		// Province, city and street address are required in that order; area is not checked and
		// may be null in the result.
		if (provinceName == null)
			Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
		else if (cityName == null)
			Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
		else if (address == null || address.length() == 0)
			Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show();
		else
		{
			// The result keys differ from the incoming ones ("provinceName" here, "province" in
			// initData; "areaDetail" here, "address" in initData), so the caller must read these
			// names.
			Intent intent = new Intent();
			intent.putExtra("cityName", cityName);
			intent.putExtra("provinceName", provinceName);
			intent.putExtra("area", area);
			intent.putExtra("areaDetail", address);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 获取省份信息
	 */
	private void openChooseProvince()
	{
		// The loading dialog is dismissed in both callbacks below.
		BufferCircleDialog.show(mContext, "获取城市信息", true, null);
		OkHttpClient mOkHttpClient = new OkHttpClient();
		Request requset = new Request.Builder().url(HttpConstant.CHOOSE_PROVINCE).build();
		Call call = mOkHttpClient.newCall(requset);
		call.enqueue(new Callback()
		{
			@Override
			public void onResponse(Response response) throws IOException
			{
				// This runs on an OkHttp worker thread. Any HTTP response, including an error
				// status, arrives here rather than in onFailure; an error status yields no list.
				String json = response.body().string();
				provinceList = response.isSuccessful() ? JSONArray.parseArray(json, Province.class) : null;
				// 去掉列表的第一项
				if (provinceList != null && !provinceList.isEmpty()) {
					provinceList.remove(0);
				}
				// Runs on the worker thread; when the response was not successful, provinceList is
				// null, goChooseCity does nothing, and the dialog closes without a toast.
				goChooseCity();
				BufferCircleDialog.dialogcancel();
			}

			@Override
			public void onFailure(Request request, IOException e)
			{
				BufferCircleDialog.dialogcancel();
				// onFailure also runs off the main thread, so the toast is posted to mHandler,
				// which belongs to the thread that built the activity.
				mHandler.sendEmptyMessage(FAILURE);
			}
		});
	}

	/**
	 * 挑转到省市列表
	 */
	private void goChooseCity()
	{
		if (provinceList != null)
		{
			Intent intent = new Intent(mContext, ProvinceChooseActivity.class);
			intent.putExtra("provinceList", (Serializable) provinceList);
			// The result returns to onActivityResult under this same request code.
			startActivityForResult(intent, FillStoreInfoConstant.CHOOSE_CITY);
		}
	}

	/**
	 * 获取选择的省市
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FillStoreInfoConstant.CHOOSE_CITY && resultCode == RESULT_OK)
		{
			cityName = data.getStringExtra("cityName");
			provinceName = data.getStringExtra("provinceName");
			area = data.getStringExtra("area");
			// Removes the words "县级市" and "地级市" and the list comma, so "Y县级市" becomes "Y". Both
			// area and cityName must be present in the returned intent, or replaceAll is called on
			// null.
			area = area.replaceAll("(县级市|地级市|、|)", "");
			cityName = cityName.replaceAll("(县级市|地级市|、|)", "");
			tv_province.setText(provinceName + cityName + area);
		}
	}

	/**
	 * The only message code mHandler handles.
	 */
	private final int FAILURE = 0; // 服务器访问出错

	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case FAILURE:
				Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
}
