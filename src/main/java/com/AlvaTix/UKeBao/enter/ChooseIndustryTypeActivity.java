/*
 * Lets the merchant pick an industry type in two taps on one list, and returns the choice to the
 * starting screen as an activity result. initData fetches the category tree once and shows the
 * top-level names. The first tap stores the chosen parent in parentType and replaces the list with
 * that parent's children. The second tap reads the child at the same position and returns its id,
 * names, discount and integral with RESULT_OK. Whether parentType is null decides which level a
 * tap means.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.constant.HttpConstant;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择行业类型：先选大类，再选其下的小类
 */
public class ChooseIndustryTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView titleBarName;
	private ImageButton backImageButton;
	private ListView lv_choose;
	private JSONArray parentTypes;// 大类，每项的 children 为小类
	/**
	 * Stays null until the first tap. Once set, taps index into its children array, because that
	 * is the list on screen.
	 */
	private JSONObject parentType;// 选中的大类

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

	@Override
	public void initData() {
		titleBarName.setText("选择行业类型");
		BufferCircleDialog.show(this, "获取数据...", true, null);
		// The response's rows array is the top level; each entry has name, id and a children array
		// of the same shape.
		AsyncHttp.post(HttpConstant.INDUSTRY_TPYE, new RequestParams(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The wait dialog is closed on both success and failure so that it never stays up
				// after the request ends.
				BufferCircleDialog.dialogcancel();
				parentTypes = response.optJSONArray("rows");
				// If rows is missing, the list stays empty and no tap can happen.
				if (parentTypes != null) {
					show(parentTypes);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				BufferCircleDialog.dialogcancel();
				showToast(ChooseIndustryTypeActivity.this, "获取数据失败", Toast.LENGTH_SHORT);
			}
		});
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
		if (parentType == null) {
			parentType = parentTypes.optJSONObject(position);
			show(parentType.optJSONArray("children"));
		} else {
			// position counts within parentType's children, the list that the first tap put on
			// screen.
			JSONObject type = parentType.optJSONArray("children").optJSONObject(position);
			Intent intent = new Intent();
			// optInt gives 0 when a key is missing, so the caller receives 0 for an absent id,
			// discount or integral.
			intent.putExtra("category", type.optInt("id"));
			intent.putExtra("parentName", parentType.optString("name"));
			intent.putExtra("industryType", type.optString("name"));
			intent.putExtra("discount", type.optInt("discount"));
			intent.putExtra("integral", type.optInt("integral"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Shows the name of each entry; a missing name appears as an empty row. The adapter is
	 * replaced rather than updated, so the previous level's rows are gone.
	 */
	private void show(JSONArray types) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < types.length(); i++) {
			names.add(types.optJSONObject(i).optString("name"));
		}
		lv_choose.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
