/*
 * Shows a gift-record screen with a title, an amount-in-points column header and a list view, and
 * closes when the back button is pressed.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class PresentRecordActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleBarName, numberRecodeTitle;
    private ImageButton backImageButton;
    private ListView dataRecodeListView;

    private List<RecordInfo> recodeDataList;
    private Context mContext;

    @Override
    public void dealLogicBeforeFindView() {
    	mContext = this;
        setContentView(R.layout.activity_present_record);
    }

    @Override
    public void findViews() {
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        
        numberRecodeTitle = (TextView) findViewById(R.id.tv_number_record_title);
        
        dataRecodeListView = (ListView) findViewById(R.id.lv_data_record);
    }

    @Override
    public void initData() {
        titleBarName.setText("赠送记录");
        numberRecodeTitle.setText("金额（积分）");
        
        // Starts empty here and is meant to hold one RecordInfo for each record row.
        recodeDataList = new ArrayList<RecordInfo>();
    }

    @Override
    public void setListeners() {
        backImageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and any other id falls to default and does nothing.
        switch (v.getId()) {
        case R.id.imb_title_bar_back:
            finish();
            break;
        default:
            break;
        }
    }
}
