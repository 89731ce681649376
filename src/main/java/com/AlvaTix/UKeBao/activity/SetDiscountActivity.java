/*
 * Lets the user step a discount, shown as text such as "9.0折", up or down by 0.5 and return it.
 * Each button press parses the number before "折" from the label, changes it and writes it back, so
 * the label holds the working value and after holds the last parsed result. Saving puts after into
 * a result intent under "discount" with result code 1781, then closes the screen.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;

public class SetDiscountActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void dealLogicBeforeFindView() {
        setContentView(R.layout.activity_setting_discount);
    }

    @Override
    public void findViews() {
        dele_discount = (TextView) findViewById(R.id.dele_discount);
        add_discount = (TextView) findViewById(R.id.add_discount);
        et_discount = (TextView) findViewById(R.id.et_discount);
        btn_store_setting_save = (Button) findViewById(R.id.btn_store_setting_saves);
        imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        dele_discount.setOnClickListener(this);
        add_discount.setOnClickListener(this);
        btn_store_setting_save.setOnClickListener(this);
        imb_title_bar_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_bar_back:
                finish();
                break;
            case R.id.dele_discount:
                after = Double.valueOf(0);
                discount = et_discount.getText().toString();
                // Splitting "8.5折" on "折" gives ["8.5"], so split[0] is the number. For example,
                // 8.5 becomes 8.0 and the label then shows "8.0折".
                String[] split = discount.split("折");
                discount = split[0];
                after = Double.parseDouble(discount);
                // When the value is exactly 0.0, a press leaves the label unchanged.
                if(after != 0.0){
                    after -= 0.5;
                    et_discount.setText(after+"折");
                }
                break;
            case R.id.add_discount:
                after = Double.valueOf(0);
                discount = et_discount.getText().toString();
                split = discount.split("折");
                discount = split[0];
                after = Double.parseDouble(discount);
                // When the value is exactly 9.5, a press changes nothing, so 9.0 steps up to 9.5
                // and stops there.
                if(after != 9.5){
                    after += 0.5;
                    et_discount.setText(after+"折");
                }

                break;
            case R.id.btn_store_setting_saves:
                Intent resultIntent = new Intent(SetDiscountActivity.this, SetGoodsActivity.class);
                // If neither step button was pressed, after still holds its initial 9.0, whatever
                // the label shows.
                resultIntent.putExtra("discount", after);
                setResult(RESULT_DISCOUNT, resultIntent);
                finish();
                break;

            default:
                break;
        }
    }
    private double after = 9.0;
    private int RESULT_DISCOUNT = 1781;
    private TextView dele_discount;
    private TextView add_discount;
    private Button btn_store_setting_save;
    private ImageButton imb_title_bar_back;
    private TextView et_discount;
    private String discount;

}
