/*
 * Collects a store's application details: text fields, industry type, city and address, map
 * coordinate, a signage image and three ID images (business license, ID card front, ID card back).
 * Each form row starts a sub-activity with startActivityForResult, and onActivityResult copies the
 * returned extras into the shared businessInfo object and updates the row labels. Picked images
 * are compressed, saved to storage and shown as thumbnails, and their local paths are kept in
 * uploadMap until openCommitApply copies them into businessInfo.identityPicture. When the activity
 * is started with a "feedBack" extra, the saved record is first fetched from the server to prefill
 * the form. openCommitApply checks the fields in a fixed order and only then forwards businessInfo
 * to CommitApplyActivity.
 */
package com.AlvaTix.UKeBao.enter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.PictureViewerActivity;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.constant.FillStoreInfoConstant;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.ImageCacheUtils;
import com.AlvaTix.UKeBao.utils.SaveBitMapToSD;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.AlvaTix.UKeBao.view.SelectPhotoDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, request codes and form state all live in the activity. initData uses views found in
 * findViews, and setListeners uses photoview created in initData, so those hooks must run in that
 * order.
 */
public class FillStoreInfoActivity extends BaseActivity implements View.OnClickListener
{
    private final String TAG = "FillStoreInfoActivity";
    
    /**
     * Request codes for the gallery pick and the camera capture. They share one onActivityResult
     * with the FillStoreInfoConstant codes, PICTURE_VIEWER and PHOTO_REQUEST_CUT, so the values
     * must stay distinct from all of those.
     */
    private static final int FLAG_CHOOSE_IMG = 0x11;// 选择本地
    private static final int FLAG_CHOOSE_CAMERA = 0x17;// 拍照
    /**
     * Request code for the branch that saves the bitmap carried in the returned "data" extra.
     */
    private static final int FLAG_MODIFY_FINISH = 7;

    private ImageButton backImageButton;
    private Button nextButton;
    private TextView tv_industryType;
    private TextView tv_city;
    private TextView tv_setCoordinate;
    private RelativeLayout chooseIndustryType;
    private RelativeLayout chooseCity;
    private RelativeLayout setStoreCoordinate;
    private EditText storeNameInput;
    private EditText contactsNameInput;
    private EditText contactsNumberInput;
    private EditText regisNumberInput;

    private String storeName;
    private String contactsName;
    private String contactsNumber;
    private String regisNumber;
    private String filepathString = null;
    private Context mContext;
    private Uri uri;
    /**
     * Bitmap taken from the "data" extra in the FLAG_MODIFY_FINISH branch. It keeps its previous
     * value if that result has no extras.
     */
    private Bitmap photo;
    
    private ImageView iv_businessLicense;
    private ImageView iv_identityCard_obverse;
    private ImageView iv_identityCard_reverse;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private TextView tv_industryType_detail;
    private TextView titleBarName;
    private TextView tv_storeSignage_status;
    private RelativeLayout setStoreSignage;
    private TextView tv_chooseCity_detail;
    private TextView review_feedback;
    private LinearLayout ll_feedBack;
    private LinearLayout uploadBusinessLicense;
    private LinearLayout upload_identityCard_obverse;
    private LinearLayout upload_identityCard_reverse;

    private SelectPhotoDialog photoview;

    /**
     * Single model shared by every step: the server response replaces it, each sub-activity result
     * writes into it, and openCommitApply validates it and sends it on.
     */
    private BusinessInfo businessInfo;// 如果数据库返回了数据，则封装进该实例对象中
    private String feedBack;// 如果有审核反馈，则封装到该字段中

    /**
     * True once a coordinate exists, either from a fetched record whose latitude is not -1 or from
     * a saved CoordinateSettingActivity result. openCommitApply will not continue while it is
     * false.
     */
    private boolean hasSetCoordinate;// 用来标记用户是否设置过店铺坐标
    /**
     * Zoom passed to CoordinateSettingActivity only when a coordinate is already set. A saved
     * coordinate result overwrites it with the map's last zoom.
     */
    private float mapZoom=19;//设置地图初始缩放为19
    
    @Override
    public void dealLogicBeforeFindView()
    {
        mContext = this;
        // The layout must be set here, before findViews looks up its views.
        setContentView(R.layout.activity_fill_storeinfo);
    }

    @Override
    public void findViews()
    {
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        review_feedback = (TextView) findViewById(R.id.review_feedback);
        
        tv_industryType = (TextView) findViewById(R.id.tv_industryType);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_storeSignage_status = (TextView) findViewById(R.id.tv_storeSignage_status);
        tv_industryType_detail = (TextView) findViewById(R.id.tv_industryType_detail);
        tv_setCoordinate = (TextView) findViewById(R.id.tv_setCoordinate);
        tv_chooseCity_detail = (TextView) findViewById(R.id.tv_chooseCity_detail);
        
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        nextButton = (Button) findViewById(R.id.btn_fillNext);
        chooseIndustryType = (RelativeLayout) findViewById(R.id.rl_industryType);
        chooseCity = (RelativeLayout) findViewById(R.id.rl_chooseCity);
        setStoreCoordinate = (RelativeLayout) findViewById(R.id.rl_storeCoordinate);
        setStoreSignage = (RelativeLayout) findViewById(R.id.rl_storeSignage);
        ll_feedBack = (LinearLayout) findViewById(R.id.ll_feedBack);
        
        uploadBusinessLicense = (LinearLayout) findViewById(R.id.ll_upload_businessLicense);
        upload_identityCard_obverse = (LinearLayout) findViewById(R.id.ll_upload_identityCard_obverse);
        upload_identityCard_reverse = (LinearLayout) findViewById(R.id.ll_upload_identityCard_reverse);
        
        storeNameInput = (EditText) findViewById(R.id.et_storeName_input);
        contactsNameInput = (EditText) findViewById(R.id.et_contactsName_input);
        contactsNumberInput = (EditText) findViewById(R.id.et_contactsNumber_input);
        regisNumberInput = (EditText) findViewById(R.id.et_regisNumber_input);
        
        iv_businessLicense=(ImageView)findViewById(R.id.iv_businessLicense);
        iv_identityCard_obverse=(ImageView)findViewById(R.id.iv_identityCard_obverse);
        iv_identityCard_reverse=(ImageView)findViewById(R.id.iv_identityCard_reverse);
        
    }

    @Override
    public void initData()
    {
        imageLoader=ImageLoader.getInstance();

        // Shared display options for the three remote ID images. The add_photo drawable shows
        // while loading, for an empty URI and on failure, so a missing remote image looks the same
        // as an empty slot. RGB_565 uses half the memory per pixel of ARGB_8888.
        options = new DisplayImageOptions.Builder()
        // 设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.add_photo)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.add_photo)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.add_photo)
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                // 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .considerExifParams(true)
                // 设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片淡入的动画的时间
                .displayer(new FadeInBitmapDisplayer(388)).build();// 构建完成

        // Starts with an empty model so every click handler can read its fields even when no
        // server record has been loaded.
        businessInfo = new BusinessInfo();

        titleBarName.setText("填写营业信息");

        // Must be created before setListeners, which attaches click handlers to this dialog's
        // buttons.
        photoview=new SelectPhotoDialog(mContext);

        // A non-empty value means the previous application was rejected. The value is shown in the
        // feedback bar, passed on to CommitApplyActivity, and triggers loading of the saved
        // record.
        feedBack = getIntent().getStringExtra("feedBack");

        // 如果是审核不通过，从审核列表或者首页进入该Activity，则需要从网络请求数据
        if (!TextUtils.isEmpty(feedBack))
        {
            ll_feedBack.setVisibility(View.VISIBLE);
            review_feedback.setText(feedBack);
            // The fetch is asynchronous, so the form shows empty fields until it returns. The
            // fetched object then replaces businessInfo wholesale, including anything the user set
            // in the meantime.
            getBusinessInfo();
        }
    }

    @Override
    public void setListeners()
    {
        backImageButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        chooseIndustryType.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        setStoreCoordinate.setOnClickListener(this);
        setStoreSignage.setOnClickListener(this);
        uploadBusinessLicense.setOnClickListener(this);
        upload_identityCard_obverse.setOnClickListener(this);
        upload_identityCard_reverse.setOnClickListener(this);
        // The photo dialog's buttons share this listener, so their ids are handled in the same
        // switch as the form rows.
        photoview.btn_qx.setOnClickListener(this);
        photoview.btn_pz.setOnClickListener(this);
        photoview.btn_xc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // All clicks are routed here by view id.
        switch (v.getId())
        {
            case R.id.imb_title_bar_back:
                FillStoreInfoActivity.this.finish();
                break;
            case R.id.rl_industryType:
                chooseIndustryType();
                break;
            case R.id.rl_chooseCity:
                chooseAddress();
                break;
            case R.id.rl_storeCoordinate:
                setCoordinate();
                break;
            case R.id.rl_storeSignage:
                uploadStoreSignage();
                break;
            case R.id.ll_upload_businessLicense:// 上传营业执照
                // Records which of the three image slots the next image result belongs to: 0 is
                // the license, 1 the card front, 2 the card back. Every image branch in
                // onActivityResult reads this value.
                selectFlag=0;
                // While this slot has no image, the source dialog opens. Once an image has been
                // picked, its saved path goes to PictureViewerActivity instead, and that
                // activity's return is handled by the PICTURE_VIEWER branch.
                if(!businessLicense_flag){
                    photoview.show();
                }else{
                    Intent intent=new Intent(FillStoreInfoActivity.this,PictureViewerActivity.class);
                    intent.putExtra("path", uploadMap.get("businessLicense"));
                    intent.putExtra("selectFlag", selectFlag);
                    startActivityForResult(intent, PICTURE_VIEWER);
                }
                break;
            case R.id.ll_upload_identityCard_obverse:// 上传身份证正面
                selectFlag=1;
                if(!identityCard_obverse_flag){
                    photoview.show();
                }else{
                    Intent intent=new Intent(FillStoreInfoActivity.this,PictureViewerActivity.class);
                    intent.putExtra("path", uploadMap.get("identityCard_obverse"));
                    intent.putExtra("selectFlag", selectFlag);
                    startActivityForResult(intent, PICTURE_VIEWER);
                }
                break;
            case R.id.ll_upload_identityCard_reverse:// 上传身份证反面
                selectFlag=2;
                if(!identityCard_reverse_flag){
                    photoview.show();
                }else{
                    Intent intent=new Intent(FillStoreInfoActivity.this,PictureViewerActivity.class);
                    intent.putExtra("path", uploadMap.get("identityCard_reverse"));
                    intent.putExtra("selectFlag", selectFlag);
                    startActivityForResult(intent, PICTURE_VIEWER);
                }
                break;
            case R.id.btn_fillNext:
                openCommitApply();
                break;
            case R.id.btn_pz:
                photoview.dismiss();
                // The camera writes its full-size output to test.jpg at the external storage root.
                // The FLAG_CHOOSE_CAMERA branch rereads that same file, so both paths must match.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment .getExternalStorageDirectory(), "test.jpg")));
                startActivityForResult(intent, FLAG_CHOOSE_CAMERA);
                break;
            case R.id.btn_xc:
                photoview.dismiss();
                // Opens the system picker limited to images. The chosen content URI comes back in
                // the result data.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, FLAG_CHOOSE_IMG);
                break;
            case R.id.btn_qx:
                photoview.dismiss();
                break;
        }
    }

    /**
     * Loads the saved record for a rejected application and prefills the form. The request carries
     * no parameters, and the progress dialog shown first is closed on both success and failure.
     */
    private void getBusinessInfo()
    {
        RequestParams parmas= new RequestParams();
        BufferCircleDialog.show(mContext, "获取数据...", true,null);
        AsyncHttp.post("https://www.app-server.example/businessStore!getById.do", parmas, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    JSONObject response)
            {
                super.onSuccess(statusCode, headers, response);
                BufferCircleDialog.dialogcancel();
                // Only a "status" of "0" counts as success. Any other status leaves the form
                // unchanged, apart from closing the dialog.
                if(response.optString("status").equals("0")){
                    try
                    {
                        JSONObject obj = response.getJSONObject("rows");
                        // fastjson maps the "rows" object onto BusinessInfo, replacing the empty
                        // model created in initData.
                        businessInfo = JSON.parseObject(obj.toString(), BusinessInfo.class);
                        // 纬度不为-1时表示用户已经设置过商圈坐标，坐标信息存放在businessInfo中
                        hasSetCoordinate = businessInfo.latitude != -1;
                        
                        storeNameInput.setText(businessInfo.businessName);
                        contactsNameInput.setText(businessInfo.name);
                        contactsNumberInput.setText(businessInfo.tel);
                        regisNumberInput.setText(businessInfo.businessRegistrationNo);
                        
                        // Remote images are shown only when exactly three URLs are present, in the
                        // order license, card front, card back. This matches the identityPicture
                        // indexes that openCommitApply checks.
                        if(businessInfo.identityPicture.size()==3){
                            imageLoader.displayImage(businessInfo.identityPicture.get(0), iv_businessLicense, options);
                            imageLoader.displayImage(businessInfo.identityPicture.get(1), iv_identityCard_obverse, options);
                            imageLoader.displayImage(businessInfo.identityPicture.get(2), iv_identityCard_reverse, options);
                        }
                        if(businessInfo.businessStoreImages!=null){
                            tv_storeSignage_status.setText("已上传");
                        }
                        // The parts are joined with no separator except the dash between parent
                        // and sub type. For example, ptype "A" and stype "B" show "A-B".
                        tv_industryType_detail.setText(businessInfo.ptype+"-"+businessInfo.stype);
                        tv_chooseCity_detail.setText(businessInfo.province+businessInfo.city+businessInfo.area+businessInfo.address);
                        tv_city.setText("已选择");
                        tv_industryType.setText("已选择");
                        if(businessInfo.latitude!=-1){
                            tv_setCoordinate.setText("已设置");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                Log.i(TAG,response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    Throwable throwable, JSONObject errorResponse)
            {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                BufferCircleDialog.dialogcancel();
            }
        });
    }

    /*
     * 选择城市
     */
    private void chooseAddress()
    {
        // The current address parts are passed along so BusinessAddressActivity can start from
        // them. On a fresh form they are whatever the empty BusinessInfo holds.
        Intent intent = new Intent(mContext, BusinessAddressActivity.class);
        intent.putExtra("province", businessInfo.province);
        intent.putExtra("city", businessInfo.city);
        intent.putExtra("area", businessInfo.area);
        intent.putExtra("address", businessInfo.address);
        startActivityForResult(intent, FillStoreInfoConstant.CHOOSE_CITY);
    }

    /*
     * 上传店铺招牌
     */
    private void uploadStoreSignage()
    {
        Intent intent = new Intent(mContext, UploadStoreSignageActivity.class);
        // Only the first signage image is passed. onActivityResult always inserts the newest image
        // at index 0, so this is the latest one.
        if (businessInfo.businessStoreImages != null && businessInfo.businessStoreImages.size() != 0)
        //如果不为空则置入第一张照片的路径
            intent.putExtra("businessStoreImages", businessInfo.businessStoreImages.get(0));
        startActivityForResult(intent, FillStoreInfoConstant.SET_SIGNAGE);
    }

    /*
     * 选择行业类型
     */
    private void chooseIndustryType()
    {
        // No current selection is passed. The result overwrites category, both type names, the
        // discount and the integral scale.
        Intent intent = new Intent(mContext, ChooseIndustryTypeActivity.class);
        startActivityForResult(intent, FillStoreInfoConstant.INDUSTRY_TPYE);
    }

    /*
     * 设置坐标
     */
    private void setCoordinate()
    {
        Intent intent = new Intent(mContext, CoordinateSettingActivity.class);
        // Extras are added only when a coordinate exists, so CoordinateSettingActivity receives
        // none of them on a first-time setup.
        if (hasSetCoordinate)
        {
            intent.putExtra("hasCoordinate", hasSetCoordinate);
            intent.putExtra("latitude", businessInfo.latitude);
            intent.putExtra("longitude", businessInfo.longitude);
            intent.putExtra("zoom", mapZoom);
        }
        startActivityForResult(intent, FillStoreInfoConstant.SET_COORDINATE);
    }

    /*
     * 下一步
     */
    private void openCommitApply()
    {
        // Text fields are read only here, at submit time, and trimmed, so input made only of
        // spaces counts as empty.
        storeName = storeNameInput.getText().toString().trim();
        contactsName = contactsNameInput.getText().toString().trim();
        contactsNumber = contactsNumberInput.getText().toString().trim();
        regisNumber = regisNumberInput.getText().toString().trim();

        // Typed values overwrite whatever the server record held.
        businessInfo.businessName = storeName;
        businessInfo.name = contactsName;
        businessInfo.tel = contactsNumber;
        businessInfo.businessRegistrationNo = regisNumber;
        
        // Guarantees three slots so that indexes 0 to 2 can be set and checked below. An empty
        // string marks a slot with no image.
        if(businessInfo.identityPicture==null){
            businessInfo.identityPicture=new ArrayList<String>();
            for(int i=0;i<3;i++){
                businessInfo.identityPicture.add("");
            }
        }
        // Locally picked images win over remote URLs: each non-null path in uploadMap replaces the
        // matching slot, and slots with no local pick keep the fetched URL.
        if(uploadMap.size()!=0){
            // 从uploadMap中获取前三张图片的地址
            String bli= uploadMap.get("businessLicense");
            String ido= uploadMap.get("identityCard_obverse");
            String idr= uploadMap.get("identityCard_reverse");
            // 为identityPicture赋值，已选择过的图片以本地地址替换原地址
            if(bli!=null){
                businessInfo.identityPicture.set(0, bli);
            }
            if(ido!=null){
                businessInfo.identityPicture.set(1, ido);
            }
            if(idr!=null){
                businessInfo.identityPicture.set(2, idr);
            }
        }

        // Checks run in a fixed order and stop at the first failure with a single toast. For
        // example, a registration number of 14 characters shows the 15-character message even when
        // no industry type has been chosen, because that check comes first.
        if (TextUtils.isEmpty(businessInfo.businessName))
        {
            showToast(mContext, "请输入店铺名称", Toast.LENGTH_SHORT);
        }
        else
        {
            if (TextUtils.isEmpty(businessInfo.name))
            {
                showToast(mContext, "请输入联系人姓名", Toast.LENGTH_SHORT);
            }
            else if (TextUtils.isEmpty(businessInfo.tel))
            {
                showToast(mContext, "请输入联系人电话", Toast.LENGTH_SHORT);
            }
            else
            {
                // Only the length is checked, not the content: "12345678901234A" passes because it
                // has 15 characters.
                if (!TextUtils.isEmpty(businessInfo.businessRegistrationNo)
                        && businessInfo.businessRegistrationNo.length() == 15)
                {
                    if (TextUtils.isEmpty(businessInfo.ptype))
                    {
                        showToast(mContext, "请选择行业类型", Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        if (TextUtils.isEmpty(businessInfo.province))
                        {
                            showToast(mContext, "请选择城市", Toast.LENGTH_SHORT);
                        }
                        else
                        {
                            if (TextUtils.isEmpty(businessInfo.city))
                            {
                                showToast(mContext, "请选择城市", Toast.LENGTH_SHORT);
                            }
                            else
                            {
                                // 数据验证
                                if(TextUtils.isEmpty(businessInfo.address))
                                {
                                    showToast(mContext, "请填写详细地址", Toast.LENGTH_SHORT);
                                }
                                else
                                {
                                    if (!hasSetCoordinate)
                                    {
                                        showToast(mContext, "请设置店铺坐标", Toast.LENGTH_SHORT);
                                    }
                                    else
                                    {
                                        if (businessInfo.businessStoreImages == null
                                                || businessInfo.businessStoreImages.isEmpty()
                                                || TextUtils.isEmpty(businessInfo.businessStoreImages.get(0)))
                                        {
                                            showToast(mContext, "请选择店铺招牌", Toast.LENGTH_SHORT);
                                        }
                                        else
                                        {
                                            // category becomes -1 when ChooseIndustryTypeActivity
                                            // returns no "category" extra. This check therefore
                                            // catches an industry choice that set ptype but
                                            // carried no category.
                                            if (businessInfo.category == -1)
                                            {
                                                showToast(mContext, "请选择行业类型", Toast.LENGTH_SHORT);
                                            }
                                            else
                                            {
                                                // Each slot holds either a fetched URL or a local
                                                // path from uploadMap. An empty string means the
                                                // slot has no image.
                                                if(TextUtils.isEmpty(businessInfo.identityPicture.get(0))){
                                                    showToast(mContext, "请添加营业执照", Toast.LENGTH_SHORT);
                                                }else{
                                                    if(TextUtils.isEmpty(businessInfo.identityPicture.get(1))){
                                                        showToast(mContext, "请添加身份证正面", Toast.LENGTH_SHORT);
                                                    }else{
                                                        if(TextUtils.isEmpty(businessInfo.identityPicture.get(2))){
                                                            showToast(mContext, "请添加身份证背面", Toast.LENGTH_SHORT);
                                                        }else{
                                                            // The whole model travels as an extra, so
                                                            // BusinessInfo must be Serializable or Parcelable
                                                            // for putExtra to accept it. A COMMIT_APPLY result
                                                            // of RESULT_OK then closes this activity as well.
                                                            Intent intent = new Intent(mContext, CommitApplyActivity.class);
                                                            intent.putExtra("businessInfo", businessInfo);
                                                            intent.putExtra("feedBack", feedBack);
                                                            startActivityForResult(intent, FillStoreInfoConstant.COMMIT_APPLY);
                                                        }
                                                    }
                                                } 
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                else
                {
                    showToast(mContext, "请输入15位工商注册号", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The first four checks are separate ifs, each on its own request code. The image branches
        // after them form one else-if chain, so at most one of those runs.
        super.onActivityResult(requestCode, resultCode, data);
        // 如果用户操作成功，则填充相关信息
        if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.INDUSTRY_TPYE)
        {
            // Missing extras fall back to -1 for category and discount, and to 0 for the integral
            // scale.
            businessInfo.category = data.getIntExtra("category", -1);
            businessInfo.ptype = data.getStringExtra("parentName");
            businessInfo.stype = data.getStringExtra("industryType");
            businessInfo.businessDiscount = data.getIntExtra("discount", -1);
            businessInfo.integralScale = data.getIntExtra("integral", 0);

            tv_industryType_detail.setText(businessInfo.ptype+"-"+businessInfo.stype);
        }
        if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.SET_SIGNAGE)
        {
            // 取前缀
            String imagePrefix = data.getStringExtra("imagePrefix");
            // 取文件路径
            String imageSrc = data.getStringExtra("imageSrc");
            // 如果当前数据为空，则创建一个新实例
            if(businessInfo.businessStoreImages==null){
                businessInfo.businessStoreImages=new ArrayList<String>();
            }
            
            // Prefix and path are joined directly and inserted at index 0. Earlier uploads move
            // down, so index 0 always holds the latest image, which is the one that validation and
            // uploadStoreSignage read.
            businessInfo.businessStoreImages.add(0,imagePrefix+imageSrc);
            tv_storeSignage_status.setText("已上传");
        }

        if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.CHOOSE_CITY)
        {
            String area = data.getStringExtra("area");
            String areaDetail = data.getStringExtra("areaDetail");
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            Log.i(TAG, area + areaDetail + provinceName + cityName);

            // The detail text is stored as the address, but the label shows only province and
            // city; for example, "P" and "C" show "PC".
            businessInfo.address = areaDetail;
            businessInfo.area = area;
            businessInfo.province = provinceName;
            businessInfo.city = cityName;

            tv_chooseCity_detail.setText(provinceName+cityName);
        }
        if (resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.SET_COORDINATE)
        {
            // 当用户点击保存坐标设置后，会返回两个坐标以及当前缩放级别
            businessInfo.longitude = data.getExtras().getDouble("longitude");
            businessInfo.latitude = data.getExtras().getDouble("latitude");
            // The returned zoom is kept so that reopening the map restores the same view.
            mapZoom=data.getExtras().getFloat("zoom");
            // 设置hasSetCoordinate为true，表示用户已经设置过商圈坐标，坐标信息存放在businessInfo中
            hasSetCoordinate = true;
            
            tv_setCoordinate.setText("已设置");
        }

        /*
         * 本地选择处理
         */
        if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK)
        { 
            try
            {
                // The gallery URI is read through the content resolver and fully decoded. The
                // bitmap is then recompressed by cQuality and written to storage, and the slot's
                // thumbnail is decoded back from the saved file.
                InputStream in = FillStoreInfoActivity.this.getContentResolver().openInputStream(data.getData());
                Bitmap bmp =BitmapFactory.decodeStream(in);
                in.close();
                
                // Saving gives a file path. That path, not the bitmap, is what uploadMap stores
                // and what openCommitApply later copies into identityPicture.
                String savedPath = SaveBitMapToSD.saveBitmap(FillStoreInfoActivity.this.cQuality(bmp),mContext).getPath();
                Bitmap smallbitmap=ImageCacheUtils.decodeBitmap(savedPath);
                
                // Setting the slot flag makes later clicks on that slot open the viewer instead of
                // the picker.
                if(selectFlag==0){
                    iv_businessLicense.setImageBitmap(smallbitmap);
                    businessLicense_flag=true;
                    uploadMap.put("businessLicense", savedPath);
                }else if(selectFlag==1){
                    iv_identityCard_obverse.setImageBitmap(smallbitmap);
                    identityCard_obverse_flag=true;
                    uploadMap.put("identityCard_obverse", savedPath);
                }else if(selectFlag==2){
                    iv_identityCard_reverse.setImageBitmap(smallbitmap);
                    identityCard_reverse_flag=true;
                    uploadMap.put("identityCard_reverse", savedPath);
                }
                
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == FLAG_CHOOSE_CAMERA && resultCode == RESULT_OK)
        {
            // This is the same file the camera intent was told to write to.
            File temp = new File(Environment.getExternalStorageDirectory() + "/test.jpg");
            try
            {
                InputStream in = FillStoreInfoActivity.this.getContentResolver().openInputStream(Uri.fromFile(temp));
                Bitmap bmp =BitmapFactory.decodeStream(in);
                in.close();
                
                String savedPath = SaveBitMapToSD.saveBitmap(FillStoreInfoActivity.this.cQuality(bmp),mContext).getPath();
                Bitmap smallbitmap=ImageCacheUtils.decodeBitmap(savedPath);
                
                if(selectFlag==0){
                    iv_businessLicense.setImageBitmap(smallbitmap);
                    businessLicense_flag=true;
                    uploadMap.put("businessLicense", savedPath);
                }else if(selectFlag==1){
                    iv_identityCard_obverse.setImageBitmap(smallbitmap);
                    identityCard_obverse_flag=true;
                    uploadMap.put("identityCard_obverse", savedPath);
                }else if(selectFlag==2){
                    iv_identityCard_reverse.setImageBitmap(smallbitmap);
                    identityCard_reverse_flag=true;
                    uploadMap.put("identityCard_reverse", savedPath);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK) {
            if (data != null) {
                /**
                 * 在data中返回 减速过的bitmap rawdata
                 */
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // If there are no extras, photo keeps its previous value, and that value is
                    // what gets saved.
                    photo = extras.getParcelable("data");
                }
                // Unlike the gallery and camera branches, this one does not set the slot flags, so
                // a later click on the slot still opens the source dialog.
                String savedPath = SaveBitMapToSD.saveBitmap(photo,mContext).getPath();
                Bitmap bitmap=ImageCacheUtils.decodeBitmap(savedPath);
                if(selectFlag==0){
                    iv_businessLicense.setImageBitmap(bitmap);
                    uploadMap.put("businessLicense", savedPath);
                }else if(selectFlag==1){
                    iv_identityCard_obverse.setImageBitmap(bitmap);
                    uploadMap.put("identityCard_obverse", savedPath);
                }else if(selectFlag==2){
                    iv_identityCard_reverse.setImageBitmap(bitmap);
                    uploadMap.put("identityCard_reverse", savedPath);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == FillStoreInfoConstant.COMMIT_APPLY){
            
            //返回完成请求，直接调用返回该界面的上一个界面
            finish();
        }else if(requestCode == PHOTO_REQUEST_CUT && resultCode== RESULT_OK) {
            try {
                // Reads the file that imageCut named as the crop output.
                Bitmap bmp =BitmapFactory.decodeStream(FillStoreInfoActivity.this.getContentResolver().openInputStream(uritempFile));
                String savedPath = SaveBitMapToSD.saveBitmap(bmp,mContext).getPath();
                Bitmap smallbitmap=ImageCacheUtils.decodeBitmap(savedPath);
                uploadMap.put("identityCard_reverse", savedPath);
                
                if(selectFlag==0){
                    iv_businessLicense.setImageBitmap(smallbitmap);
                    uploadMap.put("businessLicense", savedPath);
                }else if(selectFlag==1){
                    iv_identityCard_obverse.setImageBitmap(smallbitmap);
                    uploadMap.put("identityCard_obverse", savedPath);
                }else if(selectFlag==2){
                    iv_identityCard_reverse.setImageBitmap(smallbitmap);
                    uploadMap.put("identityCard_reverse", savedPath);
                }
                
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

           
        }else if(resultCode == PICTURE_VIEWER ){
            // Matches on the result code, not the request code, so this branch runs for any
            // request that ends with code 9.
            Log.d("调用了查看图片回退方法！！！！！！！！！","回退回退回退回退回退回退回退回退回退回退");   
            // A slot is cleared only if its flag is false when the viewer returns. Clearing
            // removes the local path and blanks the identityPicture entry, so validation asks for
            // that image again.
            switch (selectFlag) {
            //如果是选择第一张
            case 0:
                if(!businessLicense_flag){
                    iv_businessLicense.setImageResource(R.drawable.add_photo);  
                    Log.d("调用了查看图片回退方法！！！！！！！！！","重置第一张图片");
                    uploadMap.remove("businessLicense");
                    if (businessInfo.identityPicture != null) businessInfo.identityPicture.set(0, "");
                }
                break;
            //如果是选择第二张
            case 1:
                if(!identityCard_obverse_flag){
                    iv_identityCard_obverse.setImageResource(R.drawable.add_photo);        
                    Log.d("调用了查看图片回退方法！！！！！！！！！","重置第二张图片");
                    uploadMap.remove("identityCard_obverse");
                    if (businessInfo.identityPicture != null) businessInfo.identityPicture.set(1, "");
                }
                break;
            //如果是选择第三张
            case 2:
                if(!identityCard_reverse_flag){
                    iv_identityCard_reverse.setImageResource(R.drawable.add_photo);
                    Log.d("调用了查看图片回退方法！！！！！！！！！","重置第三张图片");
                    uploadMap.remove("identityCard_reverse");
                    if (businessInfo.identityPicture != null) businessInfo.identityPicture.set(2, "");
                }
                break;
            default:
                break;
            }
        }
    }

    /*
     * 调用系统图片裁剪功能 有些手机自带 有些手机不自带
     */
    private Uri uritempFile;
    /**
     * Request code for the crop started by imageCut. It shares onActivityResult with the other
     * request codes.
     */
    private static int PHOTO_REQUEST_CUT = 0x88;
    /**
     * These three flags are static, so a later instance in the same process starts with the values
     * left by the previous one. They start false, and the gallery and camera branches set them to
     * true.
     */
    public static Boolean businessLicense_flag = false; //设置营业执照对应图片的flag，如果为false则跳转手机相机选择图片，如果为true则启动显示图片的activity（PictureViewerActivity）
    public static Boolean identityCard_obverse_flag = false;//设置身份证正面对应图片的flag，如果为false则跳转手机相机选择图片，如果为true则启动显示图片的activity（PictureViewerActivity）
    public static Boolean identityCard_reverse_flag = false;//设置身份证背面对应图片的flag，如果为false则跳转手机相机选择图片，如果为true则启动显示图片的activity（PictureViewerActivity）
    /**
     * Stays -1 until a slot row is clicked. An image result that arrives while it is -1 is saved
     * but shown in no slot.
     */
    private int selectFlag=-1;
    /**
     * Result code expected back from PictureViewerActivity. The same value is also used as the
     * request code when starting that activity.
     */
    public static int PICTURE_VIEWER=9;//预留标记，由于查看图片回退到此Activity的参数
    private List<String> picturePathList=new ArrayList<String>(3);
    /**
     * Keys are "businessLicense", "identityCard_obverse" and "identityCard_reverse". Values are
     * the paths of the saved, compressed images.
     */
    private Map<String,String> uploadMap=new HashMap<String,String>();
    
    /**
     * Asks a crop activity to read the given image and write a JPEG to small.jpg at the external
     * storage root. The PHOTO_REQUEST_CUT branch decodes from uritempFile, so it must be set
     * before the result arrives.
     */
    private void imageCut(Uri uri) {
        // 1、设置Action为camera的裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 2、设置CROP数据
        intent.setDataAndType(uri, "image/*");
        // 3、设置crop参数
        intent.putExtra("crop", false);
        // 4、设置缩放
        intent.putExtra("scale", true);
        // 5、设置输出文件及格式
        uritempFile = Uri.parse("file:///"+ Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra("output",uritempFile);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Encodes the bitmap as a JPEG at quality 100 and returns the bytes.
     */
    public static byte[] getBytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
  
    @Override
        protected void onDestroy() {
            // Drops the static dialog reference so it does not keep this activity alive after it
            // is destroyed.
            if(BufferCircleDialog.dialog!=null){
                BufferCircleDialog.dialog=null;
            }
            super.onDestroy();
        }

    /**
     * 此方法针对输入的bitmap进行质量压缩，压缩后解析失败时返回原bitmap
     * 
     * @param bitmap
     * @return
     */
    public static Bitmap cQuality(Bitmap bitmap) {
        // Recompresses the bitmap as a JPEG in memory and decodes it back.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        // Starting quality; each loop pass lowers it by 10. The size test counts whole megabytes,
        // so 150 MB of output gives 150 > 100 and a retry at quality 90, while 100.9 MB rounds
        // down to 100 and stops the loop.
        int beginRate = 100;
        // 第一步，先将BitMap以最佳压缩质量输出
        bitmap.compress(Bitmap.CompressFormat.JPEG, beginRate, bOut);
        // 第二步，判断输出的流的大小是否大于100兆
        while (bOut.size() / 1024 / 1024 > 100) {
            // 如果不合适就调整输出质量
            beginRate -= 10;
            // 重置bOut状态
            bOut.reset();
            // 重新输出
            bitmap.compress(Bitmap.CompressFormat.JPEG, beginRate, bOut);
        }
        // 第三步，将系统的流解析为可用的bitmap并返回
        ByteArrayInputStream bInt = new ByteArrayInputStream(bOut.toByteArray());
        // Decoding the JPEG bytes gives a new bitmap that carries the quality loss. If decoding
        // returns null, the original bitmap is returned instead.
        Bitmap newBitmap = BitmapFactory.decodeStream(bInt);
        if (null == newBitmap) {
            newBitmap = bitmap;
        }
        return newBitmap;
    }
}
