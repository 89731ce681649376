/*
 * Shows a merchant application for review and submits it. initData reads the BusinessInfo and
 * feedBack extras, fills the labels, and records in uploadMap which of the three identity pictures
 * are still local paths. Pressing commit requires the agreement checkbox. If no picture is local,
 * the application is posted at once. Otherwise each local picture is uploaded, its identityPicture
 * entry is replaced with the returned server URL, and the application is posted once every picture
 * in uploadMap has uploaded. A status of "0" opens the waiting-for-review screen and finishes with
 * RESULT_OK.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.WaitReviewActivity;
import com.AlvaTix.UKeBao.activity.WebViewActivity;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitApplyActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = CommitApplyActivity.class.getSimpleName();
	/**标题栏名称*/
	private TextView titleBarName;
	/**返回按钮*/
	private ImageButton backImageButton;
	private Context mContext;
	/**商家名称*/
	private TextView tv_businessName;
	/**
	 * Application data from the "businessInfo" extra; uploads rewrite its identityPicture list in
	 * place, so the later POST carries server URLs instead of local paths.
	 */
	private BusinessInfo businessInfo;
	/**分类*/
	private TextView tv_categoryName;
	/**分类名称*/
	private TextView tv_categoryParentName;
	/**折扣*/
	private TextView tv_discountNumber;
	/**折扣积分*/
	private TextView tv_discountIntegral;
	/**申请协议*/
	private TextView tv_agreement;
	/**同意协议*/
	private CheckBox checkBox_agree;
	/**提交申请*/
	private Button btn_commitApply;

	private List<String> pictureUrlList;
	private SharedPreferences sp;
	/**
	 * Read from the "user_login" preferences with "" as default, and sent as "id" only when
	 * feedBack is non-empty.
	 */
	private String businessStoreId;
	private String feedBack;
	private File[] fileArr = new File[3];
	private File licenseFile;
	private File idoFile;
	private File idrFile;
	private boolean retryUpload = false;
	/**
	 * Uploads that succeeded in the current commit attempt; submission starts when it equals
	 * uploadMap.size().
	 */
	private int successAddAccount = 0;
	private List<String> needUploadList = new ArrayList<String>();
	/**
	 * Maps businessLicense, identityCard_obverse and identityCard_reverse to local file paths;
	 * filled only in initData and never cleared, so every commit attempt uploads all of them
	 * again.
	 */
	private Map<String, String> uploadMap = new HashMap<String, String>();
	private String ido;
	private String idr;
	private String bli;

	/**
	 * setContentView has to run before the findViewById calls in findViews, which would otherwise
	 * return null.
	 */
	@Override
	public void dealLogicBeforeFindView() {
		mContext = CommitApplyActivity.this;
		setContentView(R.layout.activity_commit_apply);


	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		tv_businessName = (TextView) findViewById(R.id.tv_businessName);
		tv_categoryName = (TextView) findViewById(R.id.tv_categoryName);
		tv_agreement = (TextView) findViewById(R.id.tv_agreement);
		tv_categoryParentName = (TextView) findViewById(R.id.tv_categoryParentName);
		tv_discountNumber = (TextView) findViewById(R.id.tv_discountNumber);
		tv_discountIntegral = (TextView) findViewById(R.id.tv_discountIntegral);
		checkBox_agree = (CheckBox) findViewById(R.id.checkBox_agree);
		btn_commitApply = (Button) findViewById(R.id.btn_commitApply);

	}

	@Override
	public void initData() {
		titleBarName.setText("提交申请");
		pictureUrlList = new ArrayList<String>(3);
		sp = this.getSharedPreferences("user_login", Context.MODE_PRIVATE);
		businessStoreId = sp.getString("businessStoreId","");
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras, since getExtras is dereferenced directly.
		businessInfo = (BusinessInfo) extras.getSerializable("businessInfo");
		feedBack = extras.getString("feedBack", "");
		if (businessInfo != null) {
			tv_businessName.setText(businessInfo.businessName);
			tv_categoryName.setText(businessInfo.stype);
			tv_categoryParentName.setText(businessInfo.ptype);
			tv_discountNumber.setText(businessInfo.businessDiscount + "折");
			tv_discountIntegral.setText("(消费100送" + businessInfo.integralScale + "积分)");
			// 本地图片路径需要先上传
			for (int i = 0; i < businessInfo.identityPicture.size(); i++) {
				String upload = businessInfo.identityPicture.get(i);
				if (upload.contains("youkebao/photo/")) {
					if (i == 0) {
						uploadMap.put("businessLicense", upload);
					}
					if (i == 1) {
						uploadMap.put("identityCard_obverse", upload);
					}
					if (i == 2) {
						uploadMap.put("identityCard_reverse", upload);
					}
				}
			}
		}

		Log.i(TAG, businessInfo.toString());


	}
	/**
	 * byte[]转Bitmap
	 * @param bytes
	 * @return
	 */
	public static Bitmap getBitmap(byte[] bytes){

		// decodeByteArray returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

	}
	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		btn_commitApply.setOnClickListener(this);
		tv_agreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imb_title_bar_back:
				finish();
				break;
			case R.id.tv_agreement: {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				// Opens the agreement page in WebViewActivity, passing the page address and title
				// as extras.
				String url = "http://www.merchant-service.example/business/provision.html?v=1000";
				intent.putExtra("url", url);
				intent.putExtra("title", "商家服务协议");
				startActivity(intent);
				break;
			}
			case R.id.btn_commitApply: {
				commitApply();
				break;
			}
		}

	}


	private void commitApply() {
		// Nothing is sent until the agreement box is ticked.
		if (!checkBox_agree.isChecked()) {
			showToast(mContext, "请选择同意协议", Toast.LENGTH_SHORT);
			return;
		}
		//如果没有修改过资料， 直接提交商品信息不用上传图片
		if (uploadMap.size() == 0) {
			// With nothing to upload, the application is posted only if exactly three pictures are
			// present; otherwise the tap does nothing and shows no message.
			if (businessInfo.identityPicture != null && businessInfo.identityPicture.size() == 3) {
				uploadBusinessInfo();
			}
		} else {
			//上传缺失图片
			successAddAccount = 0;
			ido = uploadMap.get("identityCard_obverse");
			idr = uploadMap.get("identityCard_reverse");
			bli = uploadMap.get("businessLicense");
			// The position argument equals the picture's index in identityPicture, matching the
			// key mapping in initData.
			if (bli != null) uploadPicture(bli, 0);
			if (ido != null) uploadPicture(ido, 1);
			if (idr != null) uploadPicture(idr, 2);
		}

	}

	/**
	 * 将商家信息提交到服务器
	 */
	private void uploadBusinessInfo() {
		// The dialog is closed by onFinish whatever the outcome.
		BufferCircleDialog.show(mContext, "正在提交信息...", true, null);

		RequestParams params = new RequestParams();
		params.put("businessName", businessInfo.businessName);
		params.put("name", businessInfo.name);
		params.put("tel", businessInfo.tel);
		params.put("businessRegistrationNo", businessInfo.businessRegistrationNo);
		params.put("category", businessInfo.category);
		params.put("province", businessInfo.province);
		params.put("city", businessInfo.city);
		params.put("area", businessInfo.area);

		params.put("address", businessInfo.address);
		params.put("longitude", Double.valueOf(businessInfo.longitude));
		params.put("latitude", Double.valueOf(businessInfo.latitude));

		// Only the first store image is sent.
		params.put("businessStoreImages", businessInfo.businessStoreImages.get(0));
		// By now every entry should be a server URL, either unchanged from the extra or replaced
		// by uploadPicture.
		params.put("identityPicture", businessInfo.identityPicture);
		// A non-empty feedBack adds the stored store id to the request.
		if (!feedBack.equals("")) {
			params.put("id", businessStoreId);
		}

		AsyncHttp.post("https://www.merchant-service.example/businessStore!addForeign.do", params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						BufferCircleDialog.dialogcancel();
						Log.i(TAG, response.toString());
						// The server's msg is shown whatever the status; only "0" leads on to the
						// review screen.
						String msg = response.optString("msg", "");
						String status = response.optString("status", "");
						showToast(mContext, msg, Toast.LENGTH_SHORT);
						if (status.equals("0")) {
							Log.i(TAG, "跳到等待审核页面");
							Intent intent = new Intent(mContext, WaitReviewActivity.class);
							startActivity(intent);
							// The result is set before finish so the calling activity receives
							// RESULT_OK.
							CommitApplyActivity.this.setResult(RESULT_OK);
							finish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// The JSON-body failure delegates to the string overload with an empty
						// body, so both failure kinds share one toast.
						onFailure(statusCode, headers, "", throwable);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						BufferCircleDialog.dialogcancel();
						Log.i(TAG, responseString + statusCode + throwable.toString());
						showToast(mContext, "提交信息失败", Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						BufferCircleDialog.dialogcancel();
					}

					@Override
					public void onProgress(long progress, long total) {
						super.onProgress(progress, total);
						Log.i(TAG, "上传 Progress>>>>>" + progress + " / " + total);
					}
				}
		);
	}

	/**
	 * 上传本地图片，全部上传成功后提交商家信息
	 * @param url 本地图片路径
	 * @param position 图片在identityPicture中的位置
	 */
	private void uploadPicture(String url, final int position) {
		File file = new File(url);
		// A missing or empty file gets a toast and is never counted, so the application is not
		// posted in this attempt.
		if (file.exists() && file.length() > 0) {
			RequestParams params = new RequestParams();
			try {
				// The file was just checked to exist, so this exception only gets logged.
				params.put("file", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			BufferCircleDialog.show(mContext, "正在上传...", true, null);

			// Every picture is sent with the same fixed modelType and name values.
			params.put("modelType", 2);
			params.put("name", "店招");
			AsyncHttp.posts("https://www.merchant-service.example/image!add.do", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							BufferCircleDialog.dialogcancel();
							Log.i(TAG, response.toString());
							try {
								// Throws JSONException when "msg" is absent, which skips the URL
								// update and count, just as a missing "rows" object does.
								response.getString("msg");
								JSONObject json = response.getJSONObject("rows");
								String imagePrefix = json.optString("imagePrefix", "");
								String imageSrc = json.optString("imageSrc", "");
								// The server URL is prefix plus source. For example, imagePrefix
								// "p/" and imageSrc "a.jpg" give "p/a.jpg". A missing field
								// contributes "".
								String uploadedUrl = imagePrefix + imageSrc;
								businessInfo.identityPicture.set(position, uploadedUrl);
								successAddAccount++;
								// For example, with two local pictures in uploadMap, the second
								// success brings the count to 2 and triggers the single
								// submission.
								if (successAddAccount == uploadMap.size()) {
									uploadBusinessInfo();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}


						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							onFailure(statusCode, headers, "", throwable);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							// A failed upload is not counted, so the application is not posted;
							// the user has to press commit again, which re-uploads every local
							// picture.
							super.onFailure(statusCode, headers, responseString, throwable);
							showToast(mContext, "上传失败，请检查网络", Toast.LENGTH_SHORT);
							BufferCircleDialog.dialogcancel();
						}

						@Override
						public void onFinish() {
							super.onFinish();

						}
					}

			);
		} else {
			showToast(mContext, "图片不存在，请重新选择图片", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
