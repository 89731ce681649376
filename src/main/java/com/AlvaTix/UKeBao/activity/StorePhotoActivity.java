/*
 * Maintains a store's photo list: it loads existing picture URLs from the server, lets the user
 * add gallery or camera photos through a square crop, and uploads new local files before returning
 * the final list. imagUrlList is the shared state: server URLs and local file paths in display
 * order, with the placeholder "moren" kept last, and every grid adapter rebuild receives it.
 * Picking and cropping chain through startActivityForResult and end in onActivityResult. Once
 * every local upload succeeds, the list minus its placeholder goes back with RESULT_OK under the
 * "pictures" extra.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.StoreAddPhotoAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.listener.DeletPhotoListener;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.SaveBitMapToSD;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 维护商铺照片专用
 */
public class StorePhotoActivity extends BaseActivity implements View.OnClickListener,DeletPhotoListener {

	private static final String TAG = "StorePhotoActivity";
	private Context mContext;
	private ImageButton backImageButton;
	private Bitmap photo;// 保存图片
	private String filepathString = null;
	/**
	 * The int constants below are request codes; onActivityResult tells each returning activity
	 * apart by them, so their values must stay distinct.
	 */
	private static final int FLAG_MODIFY_FINISH = 7;
	private static final int PHOTO_REQUEST_CUT = 136;// 结果
	/**
	 * Set by imageCut just before the crop activity starts, and read back when PHOTO_REQUEST_CUT
	 * returns, so that branch depends on imageCut having run first.
	 */
	private Uri uritempFile;
	private List<String> files = new ArrayList<String>();
	private TextView imageCount;// 选择了几张照片
	private Button setImageToWeb;// 上传到网络
	private GridView gridView;
	private StoreAddPhotoAdapter adapter;
	private List<String> emptyList = new ArrayList<String>();// 初始只含默认项的列表
	/**
	 * Every rebuild appends "moren" after the photos, so the shown count is size minus one: three
	 * photos plus the placeholder gives "3/5".
	 */
	private List<String> imagUrlList = new ArrayList<String>();// 网上的图片和新添加的本地图片
	private PopupWindow popupWindow;
	private View popupWindow_View;
	private RelativeLayout title_bar;
	private TextView camera_RPACActivity;// 照相
	private static final int FLAG_CHOOSE_IMG = 17;
	private static final int FLAG_CHOOSE_CAMERA = 23;
	private TextView photo_RPACActivity;// 相册
	private TextView cancle_RPACActivity;// 取消
	private TextView empty_RPACActivity;// 空白
	private boolean returnOldUrl = true;
	/**
	 * Filled by each successful upload callback; when its size reaches uploadCount, every file
	 * sent in the current attempt has come back.
	 */
	private List<String> uploadUrlList = new ArrayList<String>();//上传到网站后，返回的路径
	private int count;
	/**
	 * Number of local files posted in the current upload attempt, counted before any reply
	 * arrives.
	 */
	private int uploadCount;
	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;// this指的是上下文
		setContentView(R.layout.activity_update_store_photo);
	}

	@Override
	public void findViews() {
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		title_bar = (RelativeLayout) findViewById(R.id.title_bar);
		imageCount = (TextView) findViewById(R.id.imageCount_StorePhotoActivity);
		setImageToWeb = (Button) findViewById(R.id.btImageToWeb_StorePhotoActivity);
		gridView = (GridView) findViewById(R.id.add_photo_gridview);
	}

	@Override
	public void initData() {
		// The popup is built first so its four text views already route clicks to onClick when the
		// user opens it.
		initPopUpWindow();
		emptyList.add("moren");// 默认
		// Until the asynchronous server reply arrives, the grid shows a list holding only the
		// placeholder, so the count below reads "0/5".
		adapter = new StoreAddPhotoAdapter(mContext, StorePhotoActivity.this, emptyList);// 调用listgridview显示数据
		gridView.setAdapter(adapter);// 给gridview设置数据
		getDadaFrmoWeb();// 返回数据
		imageCount.setText(emptyList.size() - 1 + "/5");// 数据个数
	}

	/**
	 * Posts empty parameters and appends the returned rows.pictures array to imagUrlList, then
	 * rebuilds the grid. Both branches make sure exactly one placeholder is present; only the
	 * count text differs, because an empty reply leaves just the placeholder. On a JSONException
	 * the grid keeps the placeholder-only list and imagUrlList stays as it was, but the dialog is
	 * still dismissed.
	 */
	private void getDadaFrmoWeb() {
		BufferCircleDialog.show(mContext, "获取数据...", true, null);
		RequestParams params = new RequestParams();
		AsyncHttp.post("https://www.shop-host.example/businessStore!getById.do", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						if(response!=null){
							try {
								JSONArray array = response.getJSONObject("rows").getJSONArray("pictures");
								for (int i = 0; i < array.length(); i++) {
									imagUrlList.add(array.getString(i));
								}
								if(imagUrlList.size()>0){
									
									if(!imagUrlList.contains("moren")){
										imagUrlList.add("moren");
									}
									adapter=new StoreAddPhotoAdapter(mContext,StorePhotoActivity.this, imagUrlList);
									gridView.setAdapter(adapter);
									imageCount.setText(imagUrlList.size()-1+"/5");
								}else{
									if(!imagUrlList.contains("moren")){
										imagUrlList.add("moren");
									}
									adapter=new StoreAddPhotoAdapter(mContext,StorePhotoActivity.this, imagUrlList);
									gridView.setAdapter(adapter);
									imageCount.setText("0/5");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
								
						}
						BufferCircleDialog.dialogcancel();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// A failed request still gives imagUrlList its placeholder, so later adds
						// and deletes work on a list with the expected trailing entry.
						if(!imagUrlList.contains("moren")){
							imagUrlList.add("moren");
						}
						adapter=new StoreAddPhotoAdapter(mContext,StorePhotoActivity.this, imagUrlList);
						gridView.setAdapter(adapter);
						imageCount.setText("0/5");
						BufferCircleDialog.dialogcancel();
						Toast.makeText(mContext, "获取失败",Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		setImageToWeb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btImageToWeb_StorePhotoActivity:// 发送（上传图片等）
			// Before the server reply arrives imagUrlList is empty, so this branch shows the "pick
			// from album first" toast.
			if (imagUrlList.size() > 0) {// 去发送请求
				// The size includes the placeholder, so three entries means only two photos and
				// the toast fires; four entries, three photos, is the least that proceeds.
				if(imagUrlList.size()>0&&imagUrlList.size()<4){
					Toast.makeText(this, "至少上传三张", Toast.LENGTH_SHORT).show();
				}else{
					// Both counters reset, so this attempt counts its uploads from zero. Photos an
					// earlier attempt uploaded stay in the list as server URLs and are not sent again.
					uploadUrlList.clear();
					count = 0;
					uploadCount = 0;
					for(int i=0;i<imagUrlList.size();i++){
						File photoFile=new File(imagUrlList.get(i));
						// Only entries that are existing files are sent; server URLs from the
						// first load or an earlier upload do not pass exists() and stay as they
						// are.
						if(photoFile.exists()){
							uploadCount++;
							try {
								sendImageToWeb(i);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
					// With nothing to upload the result is returned at once; removing the last
					// entry drops the placeholder, which this path assumes is still last.
					if(uploadCount==0){
						Intent intent = new Intent();
						imagUrlList.remove(imagUrlList.size()-1);
						intent.putStringArrayListExtra("pictures", (ArrayList<String>) imagUrlList);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			} else
				Toast.makeText(this, "请先从相册选择图片", Toast.LENGTH_SHORT).show();
			break;
		case R.id.empty_RPACActivity:
			popupWindow.dismiss();
			break;
		case R.id.photo_RPACActivity:// 相册里获取图片
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
			startActivityForResult(pickIntent, FLAG_CHOOSE_IMG);
			popupWindow.dismiss();
			break;
		case R.id.camera_RPACActivity:// 照相
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(Environment
							.getExternalStorageDirectory(), "test.jpg")));
			startActivityForResult(intent, FLAG_CHOOSE_CAMERA);
			popupWindow.dismiss();
			break;
		case R.id.cancle_RPACActivity:
			popupWindow.dismiss();
			break;
			default:
				break;
		}
	}

	/**
	 * The position is captured so the callback can overwrite that exact entry with the server URL;
	 * this relies on no entry being added or removed while uploads are outstanding. The file goes
	 * as the multipart field "file" with modelType 2.
	 */
	private void sendImageToWeb(final int position) throws FileNotFoundException {
		String filePath=imagUrlList.get(position);
		RequestParams registerParams=new RequestParams();
		File file = new File(filePath);
		registerParams.put("file", file);
		registerParams.put("modelType", 2);
		// Each upload opens the dialog; each of its callbacks dismisses it.
		BufferCircleDialog.show(mContext, "正在上传...",true, null);
		AsyncHttp.post("https://www.shop-host.example/image!add.do",registerParams, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					String msg = response.getString("msg");
					JSONObject obj = response.getJSONObject("rows");
					// A reply is treated as success only when msg contains that text; any other
					// msg leaves the local path in place and does not add to uploadUrlList.
					if(msg.contains("上传成功")){
						count++;
						String imagePrefix = obj.getString("imagePrefix");
						String imageSrc = obj.getString("imageSrc");
						// The full URL is prefix and source joined with nothing between them.
						String url = imagePrefix + imageSrc;		
						uploadUrlList.add(url); //上传图片后返回的路径，替换本地路径
						imagUrlList.set(position, url);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				Log.i(TAG, uploadUrlList.size()+"");
				Log.i(TAG, uploadCount+"");
				// Finishes only on the reply that brings uploadUrlList up to uploadCount. If any
				// upload fails, that total is not reached and the screen stays open; the next
				// button press resets both counters.
				if(uploadUrlList.size()==uploadCount){
					imagUrlList.remove(imagUrlList.size()-1);
					Intent intent = new Intent();
					intent.putStringArrayListExtra("pictures", (ArrayList<String>) imagUrlList);
					setResult(RESULT_OK, intent);
					finish();
				}
				BufferCircleDialog.dialogcancel();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failed upload only closes the dialog: the entry keeps its local path and will
				// be sent again on the next attempt.
				BufferCircleDialog.dialogcancel();
			}
		});
	}

	/** 回调-结果 */
	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
		super.onActivityResult(requestcode, resultcode, data);
		// This branch takes the bitmap from the "data" extra rather than from a file.
		if (requestcode == FLAG_MODIFY_FINISH && resultcode == RESULT_OK) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					photo = extras.getParcelable("data");
				}
				String url;
				// The bitmap is written to storage through SaveBitMapToSD and its path stored, so
				// the entry can later pass the exists() check in the upload loop.
				Uri uri = SaveBitMapToSD.saveBitmap(photo, mContext);
				url = uri.getPath();// 获取图片路径
				// Taking the placeholder out and re-adding it after the new path keeps it last;
				// this order is what the size minus one count and the upload code's last-entry
				// removal rely on.
				for (int i = 0; i < imagUrlList.size(); i++) {
					if (imagUrlList.get(i).equals("moren")) {
						imagUrlList.remove(i);
					}
				}
				imagUrlList.add(url);
				imagUrlList.add("moren");
			}
			StoreAddPhotoAdapter adapters = new StoreAddPhotoAdapter(
					getApplicationContext(),this, imagUrlList);
			gridView.setAdapter(adapters);
			// 判断imglist有多少张图片
			imageCount.setText(imagUrlList.size() - 1 + "/5");
		} else if (requestcode == PHOTO_REQUEST_CUT && resultcode == RESULT_OK) {
			try {
				// Reads the crop output that imageCut sent to uritempFile rather than any data in
				// the returned intent.
				InputStream in = getContentResolver().openInputStream(uritempFile);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				String url;
				Uri uri = SaveBitMapToSD.saveBitmap(bitmap, mContext);
				url = uri.getPath();// 获取图片路径
				for (int i = 0; i < imagUrlList.size(); i++) {
					if (imagUrlList.get(i).equals("moren")) {
						imagUrlList.remove(i);
					}
				}
				imagUrlList.add(url);
				imagUrlList.add("moren");
				StoreAddPhotoAdapter adapters = new StoreAddPhotoAdapter(
						getApplicationContext(), this,imagUrlList);
				gridView.setAdapter(adapters);
				imageCount.setText(imagUrlList.size() - 1 + "/5");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestcode == FLAG_CHOOSE_IMG && resultcode == RESULT_OK) {
			// Both picking paths end in imageCut, so every added photo passes through the same
			// square crop before it reaches the list.
			imageCut(data.getData());
		} else if (requestcode == FLAG_CHOOSE_CAMERA && resultcode == RESULT_OK) {
			// This must match the EXTRA_OUTPUT file given to the camera intent in onClick, because
			// the camera result is read back from that file.
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/test.jpg");
			imageCut(Uri.fromFile(temp));
		}
	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to 300 by 300 and written as JPEG to small.jpg on
	 * external storage; the result returns under PHOTO_REQUEST_CUT.
	 */
	private void imageCut(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);

		uritempFile = Uri.parse("file:///"
				+ Environment.getExternalStorageDirectory().getPath()
				+ "/small.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * Returns the "data" bitmap from the intent extras, or null when the intent has no extras.
	 */
	private Bitmap displayImage(Intent picdata) {
		Bitmap photo = null;
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
		}
		return photo;
	}

	@Override
	public void deletPhoto(String path) {
		for(int i=0;i<imagUrlList.size();i++){
			if(imagUrlList.get(i).equals(path)){
				imagUrlList.remove(i);
			}
		}
		StoreAddPhotoAdapter adapters = new StoreAddPhotoAdapter(
				getApplicationContext(), this,imagUrlList);
		gridView.setAdapter(adapters);
		imageCount.setText(imagUrlList.size() - 1 + "/5");
	}

	/**
	 * Returns null when the stream cannot be opened; BitmapFactory also returns null for data it
	 * cannot decode.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}
	
	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1024);
		intent.putExtra("outputY", 1024);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Builds a full-screen popup from its own layout; the camera, album, cancel and blank areas
	 * all route to onClick, and the last two just dismiss it.
	 */
	protected void initPopUpWindow() {
		popupWindow_View = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_redpacketactivity, null);

		camera_RPACActivity = (TextView) this.popupWindow_View
				.findViewById(R.id.camera_RPACActivity);
		camera_RPACActivity.setOnClickListener(this);

		photo_RPACActivity = (TextView) this.popupWindow_View
				.findViewById(R.id.photo_RPACActivity);
		photo_RPACActivity.setOnClickListener(this);

		cancle_RPACActivity = (TextView) this.popupWindow_View
				.findViewById(R.id.cancle_RPACActivity);
		cancle_RPACActivity.setOnClickListener(this);

		empty_RPACActivity = (TextView) this.popupWindow_View
				.findViewById(R.id.empty_RPACActivity);
		empty_RPACActivity.setOnClickListener(this);

		popupWindow = new PopupWindow(popupWindow_View,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 点击外部关闭窗口
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
	}

	@Override
	public void showPopUpwind() {
		// Uses the title bar only to reach its window and shows the popup at the bottom of the
		// screen.
		popupWindow.showAtLocation(title_bar,Gravity.BOTTOM, 0, 0);
	}

}
