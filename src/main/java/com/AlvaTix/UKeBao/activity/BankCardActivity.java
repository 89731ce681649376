/*
 * Shows the merchant's bank card: when a stored flag says a card exists, the add button is hidden,
 * the card styling is applied and the card details are fetched using the merchant id kept in
 * preferences. The fetch posts that id over OkHttp, parses the body into a BankInfo on the
 * callback thread and sends a SUCCESS or FAILUER message to mHandler. On the main thread, mHandler
 * then fills the two text views or shows a toast. initData and onRestart run the same check, so a
 * card added on another screen is picked up when the user comes back. The button opens
 * ApplyCashAccountActivity with businessInfo as an extra.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.BankInfo;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 银行卡界面
 */
public class BankCardActivity extends BaseActivity {

    private Button activity_BankCard_bt;
    private TextView bankCardId, bankCardName;
    private BusinessInfo businessInfo = null;
    private ImageView bankCard_iv;
    private SharedPreferences isbankcard;
    private SharedPreferences sp_user_id;
    private String user_id;
    private RelativeLayout addBankCard;
    /**
     * Written by the network callback and read by showBankCardInfo; only the SUCCESS message leads
     * to that read, and it is sent after this field is assigned.
     */
    private BankInfo bankInfo;

    @Override
    public void dealLogicBeforeFindView() {
        // findViews looks its views up in this layout, so the layout must be set before it runs.
        setContentView(R.layout.activity_bankcard);
    }

    @Override
    public void findViews() {
        activity_BankCard_bt = (Button) findViewById(R.id.activity_bankcard_bt);
        bankCardId = (TextView) findViewById(R.id.tv_bankcard_id);
        bankCardName = (TextView) findViewById(R.id.tv_bankcard_bank);
        bankCard_iv = (ImageView) findViewById(R.id.iv_bankcard);
        addBankCard = (RelativeLayout) findViewById(R.id.rv_addBankcard);
    }

    @Override
    public void initData() {

        isbankcard = getSharedPreferences("isbankCard", MODE_PRIVATE);
        sp_user_id = getSharedPreferences("user_login", MODE_PRIVATE);//获取用户id
        // Null when nothing has stored a merchant id under this key.
        user_id = sp_user_id.getString("businessStoreId", null);
        Log.d("id", "商家id" + user_id);
        Boolean flag = isbankcard.getBoolean("flag", false);
        Log.d("flag", "初始化银行卡数据标记为" + flag);
        // The flag defaults to false, so without a stored value the add button stays visible and
        // no request is made.
        if (flag) {
            activity_BankCard_bt.setVisibility(View.INVISIBLE);
            bankCard_iv.setBackgroundResource(R.drawable.ic_bank);
            addBankCard.setBackgroundResource(R.color.status_color);
            getBankCardInfo(user_id);
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the same preference as initData, because it may have changed while another
        // screen was in front; user_id is reused from initData.
        Boolean flag = isbankcard.getBoolean("flag", false);
        Log.d("Restart_flag", "重新激活界面银行卡数据标记为" + flag);
        if (flag) {
            activity_BankCard_bt.setVisibility(View.INVISIBLE);
            bankCard_iv.setBackgroundResource(R.drawable.ic_bank);
            addBankCard.setBackgroundResource(R.color.status_color);
            getBankCardInfo(user_id);
        }

    }


    @Override
    public void setListeners() {
        activity_BankCard_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCardActivity.this, ApplyCashAccountActivity.class);
                intent.putExtra("businessInfo", businessInfo);
                startActivity(intent);
            }
        });
    }

    private final int SUCCESS = 1;
    private final int FAILUER = 2;
    /**
     * The field is built during construction on the main thread, so the no-argument Handler posts
     * to the main looper and lets results from the background callback update views on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        //重写handleMessage方法,根据msg中what的值判断是否执行后续操作
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS: //如果是更新界面的消息，更新Textview
                    showBankCardInfo();
                    break;
                case FAILUER: //弹出提示
                    Toast.makeText(BankCardActivity.this, "请求网络失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void showBankCardInfo() {
        // rows is the nested record parsed from the response; bankNo and bankName fill the number
        // and bank text views.
        bankCardId.setText(bankInfo.rows.bankNo);
        bankCardName.setText(bankInfo.rows.bankName);
    }

    public void getBankCardInfo(String user_id) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", user_id);
        Request request = new Request.Builder()
                .url("https://www.shop.example/businessStore!getById.do")
                .post(builder.build())
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // OkHttp runs this callback off the main thread, so no view is touched here; the
                // body is read once into a string.
                String json = response.body().string();
                // An empty body sends no message, so the views keep their previous text.
                if (json != null && !TextUtils.isEmpty(json)) {
                    bankInfo = JSON.parseObject(json, BankInfo.class);
                    Log.d("businessInfo", "拿到数据啦！！！！！！！" + bankInfo.rows);
                    mHandler.sendEmptyMessage(SUCCESS);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network error only triggers the toast; bankInfo keeps its previous value.
                mHandler.sendEmptyMessage(FAILUER);
            }
        });
    }


}
