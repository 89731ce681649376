/*
 * Shows the current store signage and replaces it with an image picked from the gallery, returning
 * the uploaded image's location to the caller. A button opens the system picker. onActivityResult
 * decodes the chosen image, saves it as a local JPEG, previews a scaled-down copy and uploads the
 * file. Only a server reply with status "0" and a rows object ends the screen, returning
 * imagePrefix and imageSrc with RESULT_OK. Any other reply leaves the screen open to try again.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.constant.FillStoreInfoConstant;
import com.AlvaTix.UKeBao.constant.HttpConstant;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.utils.ImageCacheUtils;
import com.AlvaTix.UKeBao.utils.SaveBitMapToSD;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 上传店铺招牌：显示当前招牌，从相册选一张图片上传，返回 imagePrefix 和 imageSrc
 */
public class UploadStoreSignageActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleBarName;
	private ImageButton backImageButton;
	private ImageView iv_storeSignage;
	private Button btn_chooseSignage;

	@Override
	public void dealLogicBeforeFindView() {
		setContentView(R.layout.activity_upload_store_signage);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		iv_storeSignage = (ImageView) findViewById(R.id.iv_storeSignage);
		btn_chooseSignage = (Button) findViewById(R.id.btn_chooseSignage);
	}

	@Override
	public void initData() {
		titleBarName.setText("店铺招牌");
		// The caller may pass the current image as a web address or a local path; ImagLoadUtils
		// handles both.
		String current = getIntent().getStringExtra("businessStoreImages");
		if (current != null) {
			ImagLoadUtils.setImage(current, iv_storeSignage);
		}
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		btn_chooseSignage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btn_chooseSignage:
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The result comes back to onActivityResult under the same request code.
			startActivityForResult(intent, FillStoreInfoConstant.UPLOAD_PICTURE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns a different result code and is ignored, leaving the preview
		// unchanged.
		if (requestCode == FillStoreInfoConstant.UPLOAD_PICTURE && resultCode == RESULT_OK) {
			try {
				Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				// The picked content is re-saved as a file because the upload sends a File, not
				// the picker's content Uri.
				String path = SaveBitMapToSD.saveBitmap(bmp, this).getPath();
				// The preview is decoded from the saved file with downsampling, not from the
				// full-size bitmap.
				iv_storeSignage.setImageBitmap(ImageCacheUtils.decodeBitmap(path));
				upload(new File(path));
			} catch (FileNotFoundException e) {
				showToast(this, "图片不存在，请重新选择图片", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Declares FileNotFoundException because RequestParams.put with a File can throw it. The
	 * caller catches it and shows the missing-image toast.
	 */
	private void upload(File file) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		params.put("file", file);
		params.put("modelType", 2);
		params.put("name", "店招");
		BufferCircleDialog.show(this, "正在上传...", true, null);
		AsyncHttp.posts(HttpConstant.UPLOAD_PHOTO, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				BufferCircleDialog.dialogcancel();
				// The server's message is shown whether or not the upload succeeded.
				showToast(UploadStoreSignageActivity.this, response.optString("msg"), Toast.LENGTH_SHORT);
				JSONObject rows = response.optJSONObject("rows");
				// optString turns a numeric status into text, so a status of 0 sent as a number or
				// as a string both match "0".
				if ("0".equals(response.optString("status")) && rows != null) {
					Intent intent = new Intent();
					intent.putExtra("imagePrefix", rows.optString("imagePrefix"));
					intent.putExtra("imageSrc", rows.optString("imageSrc"));
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				BufferCircleDialog.dialogcancel();
				showToast(UploadStoreSignageActivity.this, "上传失败，请检查网络", Toast.LENGTH_SHORT);
			}
		});
	}
}
