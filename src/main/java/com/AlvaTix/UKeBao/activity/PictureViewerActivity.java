/*
 * Shows one picture full screen from a file path passed in the intent, with a delete and a back
 * button. The "selectFlag" extra picks which static flag on FillStoreInfoActivity the delete
 * button clears. Delete then returns PICTURE_VIEWER as the result code and closes. Back closes
 * without setting a result.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.enter.FillStoreInfoActivity;
import com.AlvaTix.UKeBao.utils.ImageCacheUtils;

public class PictureViewerActivity extends BaseActivity {

	private Button bt_delete;
	private ImageView iv_picture_viewer;
	private Button bt_back;
	private String path;
	private int selectFlag;

	@Override
	public void dealLogicBeforeFindView() {
		// The no-title feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.picture_viewer);
		Intent intent = this.getIntent();
		path = intent.getStringExtra("path");
		// If the extra is missing, -1 matches no case below, so delete clears no flag but still
		// sets the result and closes.
		selectFlag = intent.getIntExtra("selectFlag", -1);

	}

	@Override
	public void findViews() {
		bt_delete = (Button) findViewById(R.id.bt_picture_viewer);
		iv_picture_viewer = (ImageView) findViewById(R.id.iv_picture_viewer);
		bt_back = (Button) findViewById(R.id.bt_back_picture_viewer);
	}

	@Override
	public void initData() {
		Bitmap bitmap;
		bitmap = ImageCacheUtils.decodeBitmap(path);
		iv_picture_viewer.setImageBitmap(bitmap);
	}

	@Override
	public void setListeners() {
		bt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0: business license, 1: identity card front, 2: identity card back
				switch (selectFlag) {
				case 0:
					FillStoreInfoActivity.businessLicense_flag = false;
					break;
				case 1:
					FillStoreInfoActivity.identityCard_obverse_flag = false;
					break;
				case 2:
					FillStoreInfoActivity.identityCard_reverse_flag = false;
					break;

				default:
					break;
				}
				// The result is set before finish so that it is delivered with the closing
				// activity.
				PictureViewerActivity.this.setResult(FillStoreInfoActivity.PICTURE_VIEWER);
				PictureViewerActivity.this.finish();
			}
		});
		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No result is set here, so the caller receives the default RESULT_CANCELED.
				PictureViewerActivity.this.finish();
			}
		});
	}
}
