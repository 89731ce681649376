/*
 * Shows a form for adding or editing a product: name, description, store price, a member price and
 * points derived from it, settlement price, stock, and a photo grid counted against 5. The intent
 * extra "status" picks the mode. With "1" the activity loads an existing product by id and saves
 * only its text fields with one update post. With "2" it starts empty; on save it uploads each
 * local photo file, collects the returned server paths, and posts the new product once every
 * upload has succeeded. Photos come from the gallery or camera through a bottom popup, pass
 * through the system crop activity, are saved locally and appended to imagUrlList, whose last
 * entry is always the "moren" placeholder, so the photo count is its size minus one.
 */
package com.AlvaTix.UKeBao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.listener.DeletPhotoListener;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.CashierInputFilter;
import com.AlvaTix.UKeBao.utils.SaveBitMapToSD;
import com.AlvaTix.UKeBao.utils.ScrollviewFit;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks (back, save and the popup items) and, as DeletPhotoListener, receives
 * deletPhoto calls; it passes itself into every ProductAddPhotoAdapter it builds.
 */
public class ProductEditActivity extends BaseActivity implements View.OnClickListener,DeletPhotoListener {
    private TextView titleBarName;
    private ImageButton backImageButton;
    private EditText et_product_name_input;
    private EditText et_product_feature_input;
    private EditText et_store_price_input;
    private EditText et_member_price_input;
    private EditText et_settlement_price_input;
    private EditText et_stock_product_input;
    private TextView tv_intergral;
    private ScrollviewFit add_photo_gridview;
    private Context mContext;
    private Button btn_save;
    private final String TAG = "ProductEditActivity";
    /**
     * The request codes 17, 7, 23 and 0x88 are distinct, so onActivityResult can tell which
     * started activity returned.
     */
    private static final int FLAG_CHOOSE_IMG = 17;
    private static final int FLAG_MODIFY_FINISH = 7;
    private static final int FLAG_CHOOSE_CAMERA = 23;
    /**
     * initData overwrites this with the intent extra; save and the adapters branch on "1" or "2",
     * and any other value makes save do nothing.
     */
    private String goods_status = "1";//商品状态，1代表修改，2代表添加
    private TextView tv_product_photo_title;
    private Bitmap photo;
    /**
     * imageCut sets this before it starts the crop; the crop-result branch reads it back, so that
     * branch relies on imageCut having run in this activity instance.
     */
    private Uri uritempFile;
    private static int PHOTO_REQUEST_CUT = 0x88;
    private ProductAddPhotoAdapter adapter;
    private TextView camera_RPACActivity; //拍照
    private TextView photo_RPACActivity;//相册
    private TextView cancle_RPACActivity;//取消
    private TextView empty_RPACActivity;//空白区域
    private View popupWindow_View;// 弹出窗口里的内容视图
    private PopupWindow popupWindow;
    private LinearLayout topViewGroup;
    private SharedPreferences sp;
    /**
     * Parsed from preferences in initData only when the stored string is non-empty; otherwise it
     * stays 0.0.
     */
    private double integralScale;
    private double integral_price;
    /**
     * name, number and marketPrice are refilled from the inputs on save and sent by addGoods or
     * saveMessage.
     */
    private String marketPrice;
    private String realPrice;
    private String name="";
    private String number;
    /**
     * Holds the server value from getIntegral or from the product load; addGoods sends it as
     * "integral".
     */
    private String integral;
    /**
     * Set only in edit mode, from the intent; saveMessage sends it to identify the product.
     */
    private String id;

    /**
     * Holds only the placeholder, so the grid shows just the add cell before any product data
     * arrives.
     */
    private List<String>emptyList = new ArrayList<>();
    /**
     * Local file paths or loaded image strings, with "moren" kept last; every change rebuilds the
     * adapter and the "n/5" counter, which uses size minus one.
     */
    private List<String>imagUrlList = new ArrayList<>();//商品图片
    private TextView tv_photo_amount;
    private boolean sendToWebFlag = true;//图片上传是否将完毕,false为还没上传完
    /**
     * Successful uploads in the current save; compared with imagUrlList.size()-1 to decide when to
     * post the product.
     */
    private int count =0;//上传的图片数量
    private boolean isImage;
    /**
     * Server paths returned by uploads, in the order the responses arrive rather than the order of
     * imagUrlList; addGoods sends them as goodsImgs.
     */
    private List<String>image = new ArrayList<>();//图片

    /**
     * Sets the layout; findViews looks up its views with findViewById, which finds nothing unless
     * this has run first.
     */
    @Override
    public void dealLogicBeforeFindView() {
        mContext = this;
        setContentView(R.layout.activity_product_message);
        count=0;//上传的图片数量

    }

    /**
     * Only the store price gets the CashierInputFilter and the watcher; the member, settlement and
     * points fields are filled from it.
     */
    @Override
    public void findViews() {
        tv_product_photo_title = (TextView) findViewById(R.id.tv_product_photo_title);
        topViewGroup = (LinearLayout) findViewById(R.id.topViewGroup);
        titleBarName = ((TextView) findViewById(R.id.tv_title_bar_name));
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        et_product_name_input = (EditText) findViewById(R.id.et_product_name_input);
        et_product_feature_input = (EditText) findViewById(R.id.et_product_feature_input);
        et_store_price_input = (EditText) findViewById(R.id.et_store_price_input);
        et_member_price_input = (EditText) findViewById(R.id.et_member_price_input);
        et_settlement_price_input = (EditText) findViewById(R.id.et_settlement_price_input);
        et_stock_product_input = (EditText) findViewById(R.id.et_stock_product_input);
        tv_intergral = (TextView) findViewById(R.id.tv_intergral);
        btn_save = (Button) findViewById(R.id.btn_complete_edit_product);
        tv_product_photo_title.setFocusable(true);
        tv_product_photo_title.setFocusableInTouchMode(true);
        tv_photo_amount =(TextView) findViewById(R.id.tv_photo_amount);
        add_photo_gridview =(ScrollviewFit)findViewById(R.id.scroll_gridviewsss);

        et_product_feature_input=(EditText)findViewById(R.id.et_product_feature_input);

        InputFilter[] filters = { new CashierInputFilter() };
        et_store_price_input.setFilters(filters);
        // Every text change runs textWatcher, including programmatic setText calls such as the one
        // in getGoodsMessage.
        et_store_price_input.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {
        // Built first, so the popup's views and their listeners exist before any click can reach
        // them.
        initPopUpWindow();
        //获取传过来的商品状态
        Intent intent = getIntent();
        // The starting intent must carry "status", because the equals calls below and in onClick
        // dereference it.
        goods_status = intent.getStringExtra("status");
        emptyList.add("moren");
        adapter=new ProductAddPhotoAdapter(mContext,this,emptyList,goods_status);
        add_photo_gridview.setAdapter(adapter);
        // The list holds one placeholder, so the counter starts at "0/5".
        tv_photo_amount.setText((emptyList.size()-1) + "/5");
        // The preferences file "user_login" also supplies "recharge", which is read again on every
        // store price change.
        sp = getSharedPreferences("user_login", Context.MODE_PRIVATE);
        String interg = sp.getString("integralScale", "");
        if(!interg.equals("")){
            integralScale = Double.parseDouble(interg);
        }
        titleBarName.setText("商品管理");
       if(goods_status.equals("1")){//如果是修改
           id = intent.getStringExtra("id");
           // The grid switches from emptyList to imagUrlList only when this asynchronous request
           // succeeds or fails.
           getGoodsMessage(id);

       }else if(goods_status.equals("2")){//如果是添加
           image.clear();
       }

    }
    /**
     * Posts the typed store price as "marketPrice". On status "0" the "rows" string goes into
     * integral and into the settlement price field; any other status only shows a toast, and a
     * JSON error is only logged. The watcher calls this on every keystroke, so one request goes
     * out per change and the field shows whichever response is handled last.
     */
    private void getIntegral(final String value){
        final RequestParams params = new RequestParams();
        params.put("marketPrice",value);
        AsyncHttp.post("https://shop.example/product!sumPrice.do",params,new JsonHttpResponseHandler(){

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(mContext,"请检查网络,重新填写门店价",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    String status = response.getString("status");
                    if(status.equals("0")){
                        integral = response.getString("rows");
                        et_settlement_price_input.setText(integral);

                    }else{
                        Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Loads the product by id and fills the form and photo list. On failure the grid still gets
     * the placeholder, so photos can be added, and the counter shows "0/5".
     */
    private void getGoodsMessage(String id) {
        final RequestParams params = new RequestParams();
        params.put("id",id);
        AsyncHttp.post("https://shop.example/product!get.do",params,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(mContext,"数据加载失败，请检查网络",Toast.LENGTH_SHORT).show();
                imagUrlList.add("moren");
                adapter=new ProductAddPhotoAdapter(mContext,ProductEditActivity.this,imagUrlList,goods_status);
                add_photo_gridview.setAdapter(adapter);
                tv_photo_amount.setText("0/5");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    String status = response.getString("status");
                    if(status.equals("0")){
                        String msg = response.getString("msg");
                        if(msg.equals("success")){

                        }

                        // Setting the store price below fires textWatcher, which writes locally
                        // computed points and starts getIntegral. The integral text set right
                        // after it then replaces the local points, and the settlement price set
                        // here is later replaced by the getIntegral response.
                        JSONObject obj = response.getJSONObject("rows");
                         // getString throws if "integral" is absent, sending control to the catch
                         // so nothing below is shown; the other fields fall back to empty strings.
                         integral = obj.getString("integral");
                         name = obj.optString("name","");
                        String realPrice = obj.optString("realPrice","");
                         marketPrice = obj.optString("marketPrice","");
                         number = obj.optString("number","");
                        String info = obj.optString("info");

                        et_product_name_input.setText(name);
                        et_product_feature_input.setText(info);
                        et_store_price_input.setText(marketPrice);

                        tv_intergral.setText(integral + "积分");
                        et_settlement_price_input.setText(realPrice);
                        et_stock_product_input.setText(number);

                        //得到商品的图片
                        JSONArray imgArray=obj.getJSONArray("goodsImgs");
                        // Server images come first and the placeholder last; for example, two
                        // images give size 3 and "2/5".
                        for (int i=0;i<imgArray.length();i++){
                            String goodsImgs = imgArray.getString(i);
                            imagUrlList.add(goodsImgs);
                        }
                        imagUrlList.add("moren");
                        adapter=new ProductAddPhotoAdapter(mContext,ProductEditActivity.this,imagUrlList,goods_status);
                        add_photo_gridview.setAdapter(adapter);
                        tv_photo_amount.setText((imagUrlList.size()-1) + "/5");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void setListeners() {
        backImageButton.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }
    /**
     * Recomputes the dependent fields from the store price field itself rather than from the
     * CharSequence argument.
     */
    private TextWatcher textWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = et_store_price_input.getText().toString();
            // Clearing the store price clears every derived field and sends no request.
            if(value.equals("")){
                et_settlement_price_input.setText("");
                tv_intergral.setText("");
                et_member_price_input.setText("");
            }else{
                getIntegral(value);
                // The member price mirrors the store price with a "元" suffix; for example, "20"
                // becomes "20元".
                et_member_price_input.setText(value+"元");
                // Points are the store price times the "recharge" rate, rounded half-up to two
                // decimals. For example, price "20" with recharge "1.5" gives 30.0, shown as
                // "30.0积分". A missing rate defaults to "0" and gives 0.0.
                String recharge = sp.getString("recharge", "0");
                Double rechargeRate = Double.parseDouble(recharge);
                Double input = Double.parseDouble(value);
                Double integral = new BigDecimal(input * rechargeRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_intergral.setText(integral+"积分");

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Dispatches clicks from the title bar, the save button and the four popup views; all of them
     * register this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imb_title_bar_back://标题栏返回
                finish();
                break;
            case R.id.btn_complete_edit_product://完成保存
                //上传商品信息
                if (goods_status.equals("1")){//修改就行
                    name=et_product_name_input.getText().toString();
                    if (name.equals("")){
                        Toast.makeText(mContext,"请输入商品名称",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    number=et_stock_product_input.getText().toString();
                    if (number.equals("")){
                        Toast.makeText(mContext,"请输入商品库存",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    marketPrice=et_store_price_input.getText().toString();
                    if (marketPrice.equals("")){
                        Toast.makeText(mContext,"请输入商品门店价",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveMessage();
                } else if(goods_status.equals("2")) {
                    name=et_product_name_input.getText().toString();
                    if (name.equals("")){
                        Toast.makeText(mContext,"请输入商品名称",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    number=et_stock_product_input.getText().toString();
                    if (number.equals("")){
                        Toast.makeText(mContext,"请输入商品库存",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    marketPrice=et_store_price_input.getText().toString();
                    if (marketPrice.equals("")){
                        Toast.makeText(mContext,"请输入商品门店价",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A size below 2 means the list holds only the placeholder.
                    if (imagUrlList.size()<2){
                        Toast.makeText(mContext,"请添加商品图片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (et_product_feature_input.getText().toString().equals("")){
                        Toast.makeText(mContext,"请输入商品描述",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Reset so that counts and paths from an earlier failed save don't mix with
                    // this one.
                    count=0;
                    image.clear();
                    // The loop stops before the last entry, which is the placeholder, and skips
                    // entries that are not existing files. The product post happens later from the
                    // upload callbacks, not here.
                    for (int i=0;i<imagUrlList.size()-1;i++){
                        try {
                            File file = new File(imagUrlList.get(i));
                            if(file.exists()){
                                sendImageToWeb(imagUrlList.get(i));
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }


                }
                break;
            case R.id.empty_RPACActivity://空白区域弹窗
                // The popup is full-height, so a tap on this blank area closes it without a
                // choice.
                popupWindow.dismiss();
                break;
            case R.id.photo_RPACActivity://选择照片弹窗
                // Picks any image type from the gallery; the result returns under FLAG_CHOOSE_IMG
                // and goes on to imageCut.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, FLAG_CHOOSE_IMG);
                popupWindow.dismiss();
                break;
            case  R.id.camera_RPACActivity://拍照
                // The camera writes its photo to test.jpg at the external storage root;
                // onActivityResult rebuilds the same path instead of reading the returned intent.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "test.jpg")));
                startActivityForResult(cameraIntent, FLAG_CHOOSE_CAMERA);
                popupWindow.dismiss();
                break;
            case R.id.cancle_RPACActivity://取消
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Only sendImageToWeb calls this, after the last expected upload succeeds. It copies image
     * into an array for goodsImgs and posts it with name, description, stock, store price and
     * integral, plus modelType and extractType both "1". The loading dialog opened by the uploads
     * is dismissed on every outcome, and success finishes without setting a result.
     */
    private void addGoods() {
        //上传商品操作
        RequestParams params =new RequestParams();
        int length =image.size();
        String[] img =new String[length];
        for (int i=0;i<image.size();i++){
            img[i]=image.get(i);
        }
        params.put("modelType","1");
        params.put("goodsImgs",img);
        params.put("name",name);
        String info=et_product_feature_input.getText().toString();
        params.put("info",info);
        params.put("number",number);
        params.put("marketPrice",marketPrice);
        params.put("integral",integral);
        String extractType="1";
        params.put("extractType",extractType);
        AsyncHttp.post("https://shop.example/product!addForeign.do",params,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
                BufferCircleDialog.dialogcancel();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try{
                    // getBoolean throws if "success" is missing; the catch still dismisses the
                    // dialog.
                    boolean success=response.getBoolean("success");
                    String msg=response.getString("msg");
                    if (success){
                        Toast.makeText(mContext,"商品添加成功",Toast.LENGTH_SHORT).show();
                        BufferCircleDialog.dialogcancel();
                        finish();
                    }else {
                        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        BufferCircleDialog.dialogcancel();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    BufferCircleDialog.dialogcancel();
                }
            }
        });



    }

    /**
     * Edit-mode update that sends name, description, stock, store price and id; photos and points
     * are not sent. On success it shows the server's msg, reports RESULT_OK to the opener and
     * finishes. A failure status only shows the msg, and the screen stays open.
     */
    private void saveMessage() {
        RequestParams params =new RequestParams();
        params.put("name", name);
        String info = et_product_feature_input.getText().toString();
        params.put("info", info);
        params.put("number", number);
        params.put("marketPrice", marketPrice);
        params.put("id",id);
        AsyncHttp.post("https://shop.example/product!updateForeign.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try{
                    boolean success=response.getBoolean("success");
                    String msg=response.getString("msg");
                    if (success){
                        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else {
                        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Routes results by request code and ignores any result that is not RESULT_OK. Gallery and
     * camera results both go to imageCut; the crop result decodes small.jpg, saves a copy through
     * SaveBitMapToSD and appends that path to the list.
     */
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data) { // 如果返回数据
        super.onActivityResult(requestcode, resultcode, data);
        if (requestcode == FLAG_MODIFY_FINISH && resultcode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // This branch takes the bitmap from the "data" extra instead of from a file.
                    photo = extras.getParcelable("data"); // 这里直接从extras中获取
                }
                //拿到照片以后地址读出来显示在对应的图片里
                String path = SaveBitMapToSD.saveBitmap(photo,mContext).getPath();
                // The placeholder is removed, the new path appended and the placeholder re-added,
                // so it stays last; for example, [a, moren] becomes [a, b, moren] and the counter
                // shows "2/5".
                for(int i=0;i<imagUrlList.size();i++){
                    if(imagUrlList.get(i).equals("moren")){
                        imagUrlList.remove(i);
                    }
                }
                imagUrlList.add(path);//把图片存入列表中
                imagUrlList.add("moren");
            }
            ProductAddPhotoAdapter adapters = new ProductAddPhotoAdapter(mContext,ProductEditActivity.this,imagUrlList,goods_status);
            add_photo_gridview.setAdapter(adapters);
            tv_photo_amount.setText((imagUrlList.size()-1) + "/5");
        }else if (requestcode == FLAG_CHOOSE_IMG
                && resultcode == Activity.RESULT_OK) {//当从手机中选择的时候
            if (data != null) {
                imageCut(data.getData());
            }

        } else if (requestcode == FLAG_CHOOSE_CAMERA
                && resultcode == Activity.RESULT_OK) {//当从相机中选择的时候
            // The same file the camera intent was told to write.
            File temp = new File(Environment.getExternalStorageDirectory()
                    + "/test.jpg");
            imageCut(Uri.fromFile(temp));
        } else if (requestcode == PHOTO_REQUEST_CUT
                && resultcode == Activity.RESULT_OK) {//裁剪图片的时候
            try {
                // An IOException while opening or closing the stream is only logged, and the list
                // stays unchanged.
                InputStream in = getContentResolver().openInputStream(uritempFile);
                Bitmap bitmap =BitmapFactory.decodeStream(in);
                in.close();
                // The kept path is that of the copy SaveBitMapToSD returns; on save it passes the
                // existence check and is uploaded.
                String path = SaveBitMapToSD.saveBitmap(bitmap,mContext).getPath();//获取到图片的地址
                for(int i =0;i<imagUrlList.size();i++){
                        if(imagUrlList.get(i).equals("moren")){
                            imagUrlList.remove(i);
                        }
                }
               imagUrlList.add(path);//把图片存入列表中
                imagUrlList.add("moren");
                ProductAddPhotoAdapter adapters = new ProductAddPhotoAdapter(mContext,ProductEditActivity.this,imagUrlList,goods_status);
                add_photo_gridview.setAdapter(adapters);
                tv_photo_amount.setText((imagUrlList.size()-1) + "/5");

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Removes every entry equal to the given path, then rebuilds the adapter and the counter. The
     * placeholder is untouched unless the path equals "moren".
     */
    @Override
    public void deletPhoto(String path) {
        for (int i=0;i<imagUrlList.size();i++){
            if (imagUrlList.get(i).equals(path)){
                imagUrlList.remove(i);
            }
        }
        ProductAddPhotoAdapter adapters = new ProductAddPhotoAdapter(mContext,ProductEditActivity.this,imagUrlList,goods_status);
        add_photo_gridview.setAdapter(adapters);
        tv_photo_amount.setText((imagUrlList.size()-1) + "/5");

    }
    /**
     * 上传图片到服务器
     */
    public void sendImageToWeb(String  filePath) throws FileNotFoundException {
        // Uploads one file as the multipart field "file" with modelType 2; each call shows the
        // loading dialog. On status "0" it counts the success and adds the server path to image,
        // and when the count reaches the number of photo entries it calls addGoods. A non-zero
        // status or a network failure shows a toast and dismisses the dialog, so that save never
        // reaches addGoods.
        BufferCircleDialog.show(mContext,"请稍后...",false,null);
        sendToWebFlag=false;
        TimeCount time = new TimeCount(10000, 1000);// 构造CountDownTimer对象
        time.start();
        final RequestParams registerParams = new RequestParams();
            File file = new File(filePath);
            // RequestParams.put with a File throws FileNotFoundException for a missing file, and
            // the caller catches it.
            registerParams.put("file",file);
        registerParams.put("modelType",2);
        AsyncHttp.post("https://shop.example/image!add.do", registerParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int staut, Header[] headers, JSONObject response) {
                super.onSuccess(staut, headers, response);
                if(response!=null){
                    try {
                        String status = response.getString("status");
                        if(status.equals("0")){
                            count++;
                             JSONObject obj =response.getJSONObject("rows");
                            String imagePrefix =obj.getString("imagePrefix");
                            String imageSrc =obj.getString("imageSrc");
                             // For example, prefix "img/" and src "a.jpg" yield "img/a.jpg".
                             String path =imagePrefix+imageSrc;
                             image.add(path);

                            // With three photos the list size is 4, so addGoods runs when the
                            // third success arrives, whichever file it was.
                            if(count==(imagUrlList.size()-1)){//上传图片完毕
                                addGoods();
                            }
                        }else {
                            Toast.makeText(getApplicationContext(), "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
                            BufferCircleDialog.dialogcancel();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged; this path neither counts the file nor
                        // dismisses the dialog.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(getApplicationContext(), "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
                BufferCircleDialog.dialogcancel();
            }
        });
    }
    /**
     * 图片切割
     * 调用系统的图片裁减
     */
    private void imageCut(Uri uri) {
        // Starts the crop activity by its action string for the given uri at a 440:267 ratio,
        // writing a JPEG to small.jpg; the result returns under PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片的intent
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 440);// 裁剪比例
        intent.putExtra("aspectY", 267);
        // Gallery and camera images are both cropped to this same file, so each crop overwrites
        // the last; the list keeps the separate copy made in onActivityResult.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");//小图
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }
    /**
     * Inflates the photo-source popup and routes all four of its items to onClick. The popup fills
     * the screen, and outside touches and focus are enabled on it.
     */
    protected void initPopUpWindow() {
        popupWindow_View = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_redpacketactivity, null);
        camera_RPACActivity=(TextView)popupWindow_View.findViewById(R.id.camera_RPACActivity); //拍照
        camera_RPACActivity.setOnClickListener(this);
        photo_RPACActivity=(TextView)popupWindow_View.findViewById(R.id.photo_RPACActivity);//相册
        photo_RPACActivity.setOnClickListener(this);
        cancle_RPACActivity=(TextView)popupWindow_View.findViewById(R.id.cancle_RPACActivity);//取消
        cancle_RPACActivity.setOnClickListener(this);
        empty_RPACActivity=(TextView)popupWindow_View.findViewById(R.id.empty_RPACActivity);//空白区域
        empty_RPACActivity.setOnClickListener(this);
        popupWindow = new PopupWindow(popupWindow_View,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
    }
    /**
     * Shows the popup at the bottom of the window that holds topViewGroup; it needs
     * initPopUpWindow, which initData calls, to have run first.
     */
    @Override
    public void showPopUpwind(){
        popupWindow.showAtLocation(topViewGroup, Gravity.BOTTOM, 0, 0 );
    }


}
