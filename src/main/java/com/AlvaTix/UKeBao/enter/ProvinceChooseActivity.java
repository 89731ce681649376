/*
 * Walks the merchant through province, city and district on one list, and returns the three names
 * as an activity result. The province list arrives as a Serializable extra. The province and city
 * fields record the taps so far: both null means the list shows provinces, only province set means
 * it shows cities, and both set means it shows districts. The third tap finishes with RESULT_OK.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份、城市、区县，依次在同一列表中显示
 */
public class ProvinceChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView titleBarName;
	private ImageButton backImageButton;
	private ListView lv_choose;
	private List<Province> provinceList;
	private Province province;// 选中的省份
	private Province.City city;// 选中的城市

	@Override
	public void dealLogicBeforeFindView() {
		setContentView(R.layout.activity_list_choose);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		lv_choose = (ListView) findViewById(R.id.lv_choose);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		// This must be the list the caller put under provinceList. Its order decides which
		// province each row position maps to.
		provinceList = (List<Province>) getIntent().getSerializableExtra("provinceList");
		List<String> names = new ArrayList<String>();
		for (Province p : provinceList) {
			names.add(p.name);
		}
		show("选择省份", names);
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		lv_choose.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imb_title_bar_back) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position always indexes the level currently on screen, because show replaces the adapter
		// each time a level is chosen.
		if (province == null) {
			province = provinceList.get(position);
			List<String> names = new ArrayList<String>();
			for (Province.City c : province.city) {
				names.add(c.name);
			}
			show("选择城市", names);
		} else if (city == null) {
			city = province.city.get(position);
			// The district strings are shown directly, so a tap's position indexes city.area.
			show("选择区县", city.area);
		} else {
			Intent intent = new Intent();
			intent.putExtra("provinceName", province.name);
			intent.putExtra("cityName", city.name);
			// Only the district is taken by position; the province and city names come from the
			// earlier taps.
			intent.putExtra("area", city.area.get(position));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Sets the title and a fresh adapter together, so the title always names the level being
	 * shown.
	 */
	private void show(String title, List<String> names) {
		titleBarName.setText(title);
		lv_choose.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
