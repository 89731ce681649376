/*
 * Shows and edits a merchant's store settings. initData loads the store record from the server,
 * fills the name, icon, industry, discount, phone and contact views, and copies address,
 * coordinates and pictures into fields. Clicking a row opens the address picker, the coordinate
 * map or the album screen with startActivityForResult, and onActivityResult writes each result
 * back into those same fields and labels the row as set. Saving reads the two text inputs, checks
 * each required value in a fixed order, and posts them all in one request. A loading dialog is
 * shown before each request and cancelled in both of its callbacks.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.constant.FillStoreInfoConstant;
import com.AlvaTix.UKeBao.enter.BusinessAddressActivity;
import com.AlvaTix.UKeBao.enter.CoordinateSettingActivity;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.CacheUtils;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.utils.PhoneUtils;
import com.AlvaTix.UKeBao.utils.ToastUtils;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.AlvaTix.UKeBao.view.SelectPhotoDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreSettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = StoreSettingActivity.class.getSimpleName();
    private ImageButton backImageButton;
    private Button saveStoreSetting;
    private TextView titleBarName;
    private BusinessInfo businessInfo;

    private TextView tv_store_detail;
    private SelectPhotoDialog photoDialog;
    private Context mContext;
    private RelativeLayout photoAlbumSetting;
    private RelativeLayout storeAddressSetting;
    private RelativeLayout geographyCoordinateSetting;
    private RelativeLayout storeIconSetting;
    private RelativeLayout shopSignSetting;
    private ImageView storeIcon;
    private TextView industryType;
    private TextView integralDiscount;
    private EditText storePhoneNumber;
    private EditText contactsName;
    private TextView tv_photo_album_setting;
    private TextView tv_store_address;
    private TextView tv_geography_coordinate;
    private TextView storeName;
    private Uri uri;
    /**
     * Request codes sent with the gallery pick and camera intents; 0x11 is 17 and 0x17 is 23.
     */
    private static final int FLAG_CHOOSE_IMG = 0x11;//相册
    private static final int FLAG_CHOOSE_CAMERA = 0x17;//拍照
    private static final int FLAG_MODIFY_FINISH = 7;
    private String filepathString = null;
    private Map<String, File> files = new HashMap<String, File>();
    /**
     * Replaced by the server's list once the store loads, and then refers to the same list object
     * as businessInfo.pictures.
     */
    private List<String> pictures = new ArrayList<String>();

    /**
     * Working copies of the store fields. They are filled from the server record, overwritten by
     * the address picker, and sent by saveStoreSetting; they stay null until one of these sets
     * them.
     */
    private String tel, name, area, address, province, city;
    /**
     * Both start at 0.0 until the record loads. The loaded record uses -1 for a coordinate that
     * has not been set.
     */
    private double longitude, latitude;
    /**
     * saveStoreSetting refuses to post until this is true. It becomes true when the loaded
     * longitude is not -1, or when the coordinate screen returns RESULT_OK.
     */
    private boolean hasSetCoordinate = false;
    /**
     * Zoom handed to the map screen. It starts at 19 and is replaced by the zoom the map returns,
     * so the next visit opens at the same scale.
     */
    private float mapZoom = 19;

    @Override
    public void dealLogicBeforeFindView() {
        mContext = this;
        // findViews can only find its views once this layout is set; without it every findViewById
        // lookup would return null.
        setContentView(R.layout.activity_store_setting);
        photoDialog = new SelectPhotoDialog(this);
    }

    @Override
    public void findViews() {
        saveStoreSetting = (Button) findViewById(R.id.btn_store_setting_save);
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        tv_store_detail = (TextView) findViewById(R.id.tv_store_detail);
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        storeName = (TextView) findViewById(R.id.tv_store_name_detail);
        storeIcon = (ImageView) findViewById(R.id.iv_store_icon_detail);
        storePhoneNumber = (EditText) findViewById(R.id.et_store_phone_number_input);
        contactsName = (EditText) findViewById(R.id.et_contacts_name_input);
        industryType = (TextView) findViewById(R.id.tv_industry_tpye);
        integralDiscount = (TextView) findViewById(R.id.et_integral_discount);
        tv_photo_album_setting = (TextView) findViewById(R.id.tv_photo_album_setting);
        tv_store_address = (TextView) findViewById(R.id.tv_store_address);
        tv_geography_coordinate = (TextView) findViewById(R.id.tv_geography_coordinate);
        storeIconSetting = (RelativeLayout) findViewById(R.id.rl_store_icon_setting);
        photoAlbumSetting = (RelativeLayout) findViewById(R.id.rl_photo_album_setting);
        storeAddressSetting = (RelativeLayout) findViewById(R.id.rl_store_address_setting);
        geographyCoordinateSetting = (RelativeLayout) findViewById(R.id.rl_geography_coordinate_setting);

    }

    @Override
    public void initData() {
        titleBarName.setText("店铺设置");
        // The load is asynchronous, so the copied fields and businessInfo stay unset until the
        // response arrives or stay that way if it fails.
        getBusinessInfo();
    }

    @Override
    public void setListeners() {
        backImageButton.setOnClickListener(this);
        saveStoreSetting.setOnClickListener(this);
        photoAlbumSetting.setOnClickListener(this);
        storeAddressSetting.setOnClickListener(this);
        geographyCoordinateSetting.setOnClickListener(this);
        storeIconSetting.setOnClickListener(this);
        storeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the album branch uses this intent; the other branches build their own.
        Intent intents = new Intent();

        switch (v.getId()) {
            case R.id.imb_title_bar_back:
                finish();
                break;
            case R.id.btn_pz:// 拍照
                photoDialog.dismiss();
                // 图片位置
                File photoFile = new File(
                        CacheUtils.getCacheDirectory(
                                StoreSettingActivity.this, true, "icon")
                                + "pic");
                // Any earlier capture is removed and an empty file is created at the same path, so
                // a new photo never mixes with an old one. A failed createNewFile is only printed,
                // and the camera intent is still sent.
                if (photoFile.exists()) {
                    photoFile.delete();
                }
                try {
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The Uri is kept in a field and also passed as EXTRA_OUTPUT, so the camera writes
                // the full image to that file instead of returning a thumbnail.
                uri = Uri.fromFile(photoFile);
                // 启动相机程序
                Intent camera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(camera, FLAG_CHOOSE_CAMERA);
                break;
            case R.id.btn_xc:

                photoDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, FLAG_CHOOSE_IMG);
                break;
            case R.id.btn_qx:
                photoDialog.dismiss();
                break;
            case R.id.rl_photo_album_setting:
                intents.setClass(this, StorePhotoActivity.class);
                startActivityForResult(intents, FillStoreInfoConstant.UPLOAD_PICTURE);
                break;
            case R.id.rl_store_address_setting:
                chooseAddress();
                break;
            case R.id.rl_geography_coordinate_setting:
                setCoordinate();
                break;
            case R.id.btn_store_setting_save:
                saveStoreSetting();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: CHOOSE_CITY comes from chooseAddress, SET_COORDINATE from setCoordinate and
        // UPLOAD_PICTURE from the album screen. Changing a code at the caller without changing it
        // here silently drops that result.
        if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.CHOOSE_CITY) {

            //此处的RESULT_OK是系统自定义得一个常量
            area = data.getStringExtra("area");
            String areaDetail = data.getStringExtra("areaDetail");
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            // Province and city are joined with no separator, so a province of 广东省 and a city of
            // 东莞市 show as 广东省东莞市.
            tv_store_detail.setText(provinceName+ cityName);
            // The detail text becomes address, which saveStoreSetting requires to be non-empty.
            address = areaDetail;
            province = provinceName;
            city = cityName;

            tv_store_address.setText("修改/已设置");

        } else if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.SET_COORDINATE) {
            // A missing extra falls back to -1, the same marker the loaded record uses for an
            // unset coordinate. hasSetCoordinate still becomes true below.
            longitude = data.getDoubleExtra("longitude", -1);
            latitude = data.getDoubleExtra("latitude", -1);
            mapZoom = data.getFloatExtra("zoom", 19);

            tv_geography_coordinate.setText("修改/已设置");
            hasSetCoordinate = true;
        } else if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.UPLOAD_PICTURE) {
            // A null list leaves everything unchanged. An empty list is still stored, but save
            // then rejects it because its size is 0.
            ArrayList<String> picture = data.getStringArrayListExtra("pictures");
            if (picture != null) {
                tv_photo_album_setting.setText("修改/已设置");
                // Save reads businessInfo.pictures, not the pictures field, so only this
                // assignment reaches the server; a store that failed to load gets it on a new one.
                if (businessInfo == null) {
                    businessInfo = new BusinessInfo();
                }
                businessInfo.pictures = picture;
            }
        }

    }

    private void getBusinessInfo() {
        // The request carries no parameters of its own.
        RequestParams parmas = new RequestParams();
        // The dialog is cancelled in both onSuccess and onFailure, so it closes whether the
        // request succeeds or fails.
        BufferCircleDialog.show(mContext, "正在加载数据...", true, null);

        AsyncHttp.post("https://www.store-service.example/businessStore!getById.do", parmas,
                new JsonHttpResponseHandler() {// 使用Json对象的响应

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        String msg = response.optString("msg");
                        // optString returns an empty string when msg is absent, so this comparison
                        // cannot throw. Any value other than success leaves every field unset and
                        // only closes the dialog.
                        if (msg.equals("success")) {
                            try {
                                JSONObject obj = response
                                        .getJSONObject("rows");
                                // If rows is missing, getJSONObject throws JSONException. That is
                                // caught and printed, and dialogcancel below still runs because it
                                // sits outside the try.
                                businessInfo = JSON.parseObject(obj.toString(),
                                        BusinessInfo.class);
                                storeName.setText(businessInfo.businessName);
                                // Only the first store image is used as the icon; a null or empty
                                // list leaves the icon as the layout default.
                                if (businessInfo.businessStoreImages != null && businessInfo.businessStoreImages.size() > 0) {
                                    ImagLoadUtils.setImage(
                                            businessInfo.businessStoreImages.get(0),
                                            storeIcon);
                                }
                                industryType.setText(businessInfo.ptype + "-"
                                        + businessInfo.stype);
                                double discount = businessInfo.businessDiscount;
                                // The discount is a double, so 8.5 shows as 8.5折 and a whole 8
                                // shows as 8.0折.
                                integralDiscount.setText(discount + "折");
                                tel = businessInfo.tel;
                                name = businessInfo.name;
                                pictures = businessInfo.pictures;
                                address = businessInfo.address;
                                province = businessInfo.province;
                                city = businessInfo.city;
                                area = businessInfo.area;
                                longitude = businessInfo.longitude;
                                latitude = businessInfo.latitude;
                                // -1 is the loaded record's marker for no coordinate. Any other
                                // value, 0 included, counts as set.
                                if (businessInfo.longitude != -1) {
                                    tv_geography_coordinate.setText("修改/已设置");
                                }
                                // The address row is labelled as set only when the loaded address
                                // is non-empty; province and city are not checked here.
                                if (address != null && !address.equals("")) {
                                    tv_store_address.setText("修改/已设置");
                                }
                                if (pictures != null && pictures.size() > 0) {
                                    tv_photo_album_setting.setText("修改/已设置");
                                }
                                storePhoneNumber.setText(tel);
                                contactsName.setText(name);

                                // This is derived from the same -1 test as the label above, so the
                                // label and the save check stay in step.
                                hasSetCoordinate = businessInfo.longitude != -1;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        BufferCircleDialog.dialogcancel();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // On failure businessInfo stays null. Save then asks for pictures until an
                        // album result creates a new BusinessInfo.
                        Toast.makeText(mContext, "加载数据失败，请检查网络", Toast.LENGTH_LONG).show();
                        BufferCircleDialog.dialogcancel();
                    }
                });
    }

    private void saveStoreSetting() {
        // Both inputs are trimmed, so text made only of spaces counts as empty in the checks
        // below.
        tel = storePhoneNumber.getText().toString().trim();
        name = contactsName.getText().toString().trim();
        // The checks run in this order and the first one that fails shows its message and stops;
        // nothing is posted unless all of them pass.
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(mContext, "请输入店内电话", Toast.LENGTH_SHORT).show();
        } else if (!PhoneUtils.isPhoneNumberValid(tel)) {
            // An invalid number clears the field, so the user has to type it again.
            storePhoneNumber.setText("");
            ToastUtils.ToastShowLong(mContext, "请输入正确格式的号码，比如：18912345678 / 0769-1234567 / (0769)1234567");
        } else if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
        } else if (province == null || province.equals("")) {

            Toast.makeText(mContext, "请选择省份", Toast.LENGTH_SHORT).show();
        } else if (city == null || city.equals("")) {

            Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
        } else if (address == null || address.equals("")) {

            Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (businessInfo == null || businessInfo.pictures == null || businessInfo.pictures.size() == 0) {
            Toast.makeText(mContext, "请上传图片", Toast.LENGTH_SHORT).show();
        } else if (!hasSetCoordinate) {
            Toast.makeText(mContext, "请设置地理坐标", Toast.LENGTH_SHORT).show();
        } else {
            // area is sent without a check, so it may be whatever the load or the picker left in
            // it.
            RequestParams params = new RequestParams();
            params.put("tel", tel);
            params.put("name", name);
            params.put("pictures", businessInfo.pictures);
            params.put("address", address);
            params.put("province", province);
            params.put("city", city);
            params.put("area", area);
            // The coordinates go out as doubles and are never -1 here, because hasSetCoordinate
            // was required above.
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            BufferCircleDialog.show(mContext, "正在保存...", true, null);
            AsyncHttp.post("https://www.store-service.example/businessStore!updateForeign.do", params,
                    new JsonHttpResponseHandler() {// 使用Json对象的响应

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            String msg = response.optString("msg");
                            // The server's msg is shown as it is, whether it reports success or an
                            // error; nothing else in the screen changes after a save.
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                            }
                            BufferCircleDialog.dialogcancel();
                        }

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers, Throwable throwable,
                                              JSONObject errorResponse) {
                            // The failure path also shows a fixed network message and closes the
                            // dialog. The entered values stay in the fields so the user can save
                            // again.
                            super.onFailure(statusCode, headers, throwable,
                                    errorResponse);
                            Toast.makeText(mContext, "上传失败，请检查网络!", Toast.LENGTH_SHORT).show();
                            BufferCircleDialog.dialogcancel();
                        }
                    });
        }
    }
    /**
     * The current values are passed in so the address screen opens pre-filled. Its result comes
     * back under request code CHOOSE_CITY.
     */
    private void chooseAddress() {
        Intent intent = new Intent(mContext, BusinessAddressActivity.class);
        // These values may still be null if the store record never loaded and no address was
        // chosen.
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("address", address);
        startActivityForResult(intent, FillStoreInfoConstant.CHOOSE_CITY);
    }

    /**
     * The current coordinate and zoom are passed in so the map opens where it was left. Its result
     * comes back under request code SET_COORDINATE.
     */
    private void setCoordinate() {
        Intent intent = new Intent(mContext, CoordinateSettingActivity.class);
        // Before the record loads, or when it has no coordinate, this passes 0.0 or -1
        // respectively.
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("zoom", mapZoom);
        startActivityForResult(intent, FillStoreInfoConstant.SET_COORDINATE);
    }
}
