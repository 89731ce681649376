/*
 * Lets the merchant view and edit the store's longitude and latitude, and returns them as an
 * activity result. initData reads longitude, latitude, zoom and hasCoordinate from the launching
 * Intent and fills the two fields. Saving parses both fields and returns them together with the
 * unchanged zoom.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;

/**
 * 设置店铺坐标：显示传入的经纬度，由商家输入或修改后返回（地图不在此重做）
 */
public class CoordinateSettingActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleBarName;
	private ImageButton backImageButton;
	private EditText et_longitude;
	private EditText et_latitude;
	private Button btn_saveCoordinate;
	/**
	 * Passed through untouched: received from the Intent, defaulting to 19, and put back into the
	 * result.
	 */
	private float zoom;

	@Override
	public void dealLogicBeforeFindView() {
		setContentView(R.layout.activity_coordinate_setting);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		et_longitude = (EditText) findViewById(R.id.et_longitude);
		et_latitude = (EditText) findViewById(R.id.et_latitude);
		btn_saveCoordinate = (Button) findViewById(R.id.btn_saveCoordinate);
	}

	@Override
	public void initData() {
		titleBarName.setText("店铺坐标");
		Intent intent = getIntent();
		zoom = intent.getFloatExtra("zoom", 19);
		// 未设置的坐标为 -1，不显示
		double longitude = intent.getDoubleExtra("longitude", -1);
		double latitude = intent.getDoubleExtra("latitude", -1);
		// The fields are filled when the caller says a coordinate exists or sends any longitude
		// other than the -1 default. Otherwise both fields stay empty for typing.
		if (intent.getBooleanExtra("hasCoordinate", false) || longitude != -1) {
			et_longitude.setText(String.valueOf(longitude));
			et_latitude.setText(String.valueOf(latitude));
		}
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		btn_saveCoordinate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btn_saveCoordinate:
			// Both values are parsed before the Intent is set as a result, so a bad entry in
			// either field returns nothing.
			try {
				Intent intent = new Intent();
				// The text is trimmed first, so "113.75 " parses as 113.75. An empty or
				// non-numeric field throws NumberFormatException.
				intent.putExtra("longitude", Double.parseDouble(et_longitude.getText().toString().trim()));
				intent.putExtra("latitude", Double.parseDouble(et_latitude.getText().toString().trim()));
				intent.putExtra("zoom", zoom);
				setResult(RESULT_OK, intent);
				finish();
			} catch (NumberFormatException e) {
				// The screen stays open after this message so that the merchant can correct the
				// input.
				showToast(this, "请输入正确的经纬度", Toast.LENGTH_SHORT);
			}
			break;
		}
	}
}
