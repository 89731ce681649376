/*
 * Binds product maps to the rows of a merchant's product list and lets each row edit, take down,
 * put up or delete its product. The goods_status value given at construction decides which rows
 * get filled: 99 fills every row and sets its buttons from the row's own status, while 1, 0 and 3
 * fill only rows whose "status" equals it. Take-down and put-up post to the changeStatus endpoint,
 * and delete posts to the delete endpoint after a confirmation dialog. Each success path changes
 * dataList in place and calls notifyDataSetChanged so the list redraws. Editing is handed to the
 * activity through EditxtListener.setback.
 */
package com.AlvaTix.UKeBao.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.ProductManagerActivity;
import com.AlvaTix.UKeBao.base.BaseImageAdapter;
import com.AlvaTix.UKeBao.listener.EditxtListener;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The superclass constructor receives the same list that dataList holds, so removals made here
 * change that list for the superclass as well.
 */
public class ProductManagerAdapter extends BaseImageAdapter<Map<String, String>> {


    /**
     * Reassigned on every getView call, so it refers to the row currently being bound and to no
     * other row.
     */
    ViewHodler mHolder;
    /**
     * After construction this points at the caller's list, not a copy; the empty list created here
     * is replaced at once.
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private int goods_status; // 1为上架，0为下架,3为待审核，99为全部
    private PullToRefreshListView listview;
    /**
     * id and status are shared by all rows and are overwritten on every bind and click, so the
     * click handlers re-read the row from dataList by position instead of trusting them.
     */
    private String id;
    private String status;
    private String message;
    private EditxtListener listeners;
    private Context context;

    /**
     * activity must implement EditxtListener because it is stored in listeners. mContext must be
     * an Activity because showDeleteProductDialog casts it to get the WindowManager.
     */
    public ProductManagerAdapter(Context mContext, List<Map<String, String>> list, int goods_status, PullToRefreshListView listview, ProductManagerActivity activity) {
        super(mContext, list);
        this.context = mContext;
        this.dataList = list;
        this.goods_status = goods_status;
        this.listview = listview;
        // The activity implements EditxtListener and receives the edit callback.
        listeners = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On first use the row layout is inflated and its views are cached in a holder stored as
        // the tag. Recycled rows take that holder back, which avoids repeated findViewById calls.
        if (convertView == null) {
            mHolder = new ViewHodler();
            convertView = inflater.inflate(
                    R.layout.item_listview_product_manager, null);
            mHolder.productPhoto = (ImageView) convertView
                    .findViewById(R.id.iv_product_photo);
            mHolder.productName = (TextView) convertView
                    .findViewById(R.id.tv_product_name);

            mHolder.exchangePrice = (TextView) convertView
                    .findViewById(R.id.tv_exchange_price_detail);
            mHolder.settlementPrice = (TextView) convertView
                    .findViewById(R.id.tv_settlement_price_detail);
            mHolder.hasSold = (TextView) convertView
                    .findViewById(R.id.tv_product_has_sold_detail);
            mHolder.stockProduct = (TextView) convertView
                    .findViewById(R.id.tv_stock_product_detail);
            mHolder.productState = (TextView) convertView
                    .findViewById(R.id.tv_product_status);
            mHolder.ll_edit_product = (LinearLayout) convertView
                    .findViewById(R.id.ll_edit_product);
            mHolder.ll_down_product = (LinearLayout) convertView
                    .findViewById(R.id.ll_down_product);
            mHolder.ll_up_product = (LinearLayout) convertView
                    .findViewById(R.id.ll_up_product);
            mHolder.ll_delete_product = (LinearLayout)convertView
                    .findViewById(R.id.ll_delete_product);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHodler) convertView.getTag();
        }

        // Every row map must hold "status", since the comparisons below call equals on it and
        // would throw on null.
        id = dataList.get(position).get("id");
        status = dataList.get(position).get("status");

        // Listeners are set again on every bind because a recycled row may now show a different
        // position; each listener captures this bind's final position.
        mHolder.ll_edit_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 编辑商品
                status = dataList.get(position).get("status");
                id = dataList.get(position).get("id");
                editProduct(status, id);

            }

            private void editProduct(String status, String id) {

                // The activity owns the edit flow and gets the product id, its status and the row
                // position.
                listeners.setback(id, status, position);


            }
        });

        mHolder.ll_down_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 下架操作
                String status = dataList.get(position).get("status");
                // A row already at "0" only gets a toast and sends no request.
                if (status.equals("0")) {
                    Toast.makeText(context, "商品已是下架状态", Toast.LENGTH_SHORT).show();

                } else {
                    id = dataList.get(position).get("id");
                    editStatus("0", id);
                }


            }

            // 更改商品状态
            private void editStatus(final String after, String id) {
                // Shows a progress dialog that the user cannot cancel. onFailure and each branch
                // of onSuccess that reads the response close it.
                BufferCircleDialog.show(context, "请稍后...", false, null);

                RequestParams request = new RequestParams();
                request.put("status", after);
                // Sends a single product id under idList, with the target status beside it.
                request.put("idList", id);


                AsyncHttp.post("https://www.shop.example/product!changeStatus.do", request, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Only the failure overload that carries a JSONObject is overridden; it
                        // closes the progress dialog and shows no message.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        BufferCircleDialog.dialogcancel();
                    }
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                try {
                                    if (response != null) {
                                        // getBoolean throws JSONException when "success" is
                                        // missing or is not a boolean, and the catch below handles
                                        // that case.
                                        Boolean success = response.getBoolean("success");
                                        if (success) {
                                            BufferCircleDialog.dialogcancel();
                                            Toast.makeText(context,
                                                    "商品状态已改变", Toast.LENGTH_SHORT).show();
                                            // In the all-products view the row stays and only its
                                            // status changes, so the next getView labels it as
                                            // taken down. In a filtered view the row no longer
                                            // matches the filter, so it is removed. For example,
                                            // removing position 2 shifts rows 3 and later up by
                                            // one. The position used is the one captured when the
                                            // row was bound.
                                            if (goods_status == 99) {
                                                // The row's own map is updated in place.
                                                dataList.get(position).put("status", "0");
                                            } else {
                                                dataList.remove(position);
                                            }
                                            notifyDataSetChanged();
                                        } else {
                                            BufferCircleDialog.dialogcancel();
                                            // optString returns an empty string when the server
                                            // sends no "msg", so the toast can be blank.
                                            Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    BufferCircleDialog.dialogcancel();
                                }

                            }


                        }
                );
            }
        });

        mHolder.ll_up_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 上架操作
                String status = dataList.get(position).get("status");
                // Mirrors the take-down path with target status "1"; a row already at "1" only
                // gets a toast.
                if (status.equals("1")) {
                    Toast.makeText(context, "商品已是上架状态", Toast.LENGTH_SHORT).show();


                } else {
                    id = dataList.get(position).get("id");
                    upeditStatus("1", id);

                }
            }

            // 更改商品状态
            private void upeditStatus(final String after, String id) {
                // Same progress-dialog handling as the take-down request.
                BufferCircleDialog.show(context, "请稍后...", false, null);

                RequestParams request = new RequestParams();
                request.put("status", after);
                request.put("idList", id);


                AsyncHttp.post("https://www.shop.example/product!changeStatus.do", request, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        BufferCircleDialog.dialogcancel();
                    }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                try {
                                    if (response != null) {
                                        Boolean success = response.getBoolean("success");
                                        if (success) {
                                            BufferCircleDialog.dialogcancel();
                                            Toast.makeText(context,
                                                    "商品状态已改变", Toast.LENGTH_SHORT).show();
                                            // Same keep-or-remove rule as take-down, with "1" as
                                            // the new status.
                                            if (goods_status == 99) {
                                                dataList.get(position).put("status", "1");
                                            } else {
                                                dataList.remove(position);
                                            }
                                            notifyDataSetChanged();
                                        } else {
                                            BufferCircleDialog.dialogcancel();
                                            Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    BufferCircleDialog.dialogcancel();
                                }

                            }


                        }
                );

            }

        });
        // Delete is wired for every filter and status. The row is removed only after the user
        // confirms and the server answers with status "0".
        mHolder.ll_delete_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id=dataList.get(position).get("id");
                showDeleteProductDialog(id,position);
            }
        });

        // In all-products mode every row is filled, and its label, colour and button visibility
        // come from its own status. A status other than "1", "0" or "3" leaves the label and
        // buttons as the recycled view had them.
        if (goods_status == 99) {
            String status = dataList.get(position).get("status");
            String path = dataList.get(position).get("goodsImgs");
            mHolder.productPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            ImagLoadUtils.setImage(path,mHolder.productPhoto);
            mHolder.productName.setText(dataList.get(position).get("name"));
            mHolder.exchangePrice.setText(dataList.get(position).get("integral") + "积分");
            mHolder.settlementPrice.setText(dataList.get(position).get("realPrice") + "元");
            mHolder.hasSold.setText(dataList.get(position).get("exchangePeople"));
            String number = dataList.get(position).get("number");
            mHolder.stockProduct.setText(number);

            // VISIBLE is set explicitly for on-shelf and off-shelf rows, so buttons hidden on a
            // recycled pending row come back.
            if (status.equals("1")) {
                mHolder.ll_edit_product.setVisibility(View.VISIBLE);
                mHolder.ll_down_product.setVisibility(View.VISIBLE);
                mHolder.ll_up_product.setVisibility(View.VISIBLE);
                mHolder.productState.setText("已上架");
                mHolder.productState.setTextColor(context.getResources().getColor(R.color.blue));

            } else if (status.equals("0")) {
                mHolder.ll_edit_product.setVisibility(View.VISIBLE);
                mHolder.ll_down_product.setVisibility(View.VISIBLE);
                mHolder.ll_up_product.setVisibility(View.VISIBLE);
                mHolder.productState.setText("已下架");
                mHolder.productState.setTextColor(context.getResources().getColor(R.color.text_color_red));

            } else if (status.equals("3")) {
                // Pending rows hide edit, take-down and put-up with INVISIBLE, which keeps their
                // space so the row layout does not shift; delete stays visible.
                mHolder.productState.setText("待审核");
                mHolder.productState.setTextColor(context.getResources().getColor(R.color.text_color_red));
                mHolder.ll_edit_product.setVisibility(View.INVISIBLE);
                mHolder.ll_down_product.setVisibility(View.INVISIBLE);
                mHolder.ll_up_product.setVisibility(View.INVISIBLE);
            }
        }
        // The filtered modes fill a row only when its status equals goods_status; a row that does
        // not match is returned without new data. The on-shelf and off-shelf branches leave button
        // visibility unchanged.
        if (goods_status == 1 && dataList.get(position).get("status").equals("1")) {
            String path = dataList.get(position).get("goodsImgs");
            mHolder.productPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            ImagLoadUtils.setImage(path, mHolder.productPhoto);
            mHolder.productName.setText(dataList.get(position).get("name"));
            mHolder.exchangePrice.setText(dataList.get(position).get("integral") + "积分");
            mHolder.settlementPrice.setText(dataList.get(position).get("realPrice") + "元");
            mHolder.hasSold.setText(dataList.get(position).get("exchangePeople"));
            String number = dataList.get(position).get("number");
            mHolder.stockProduct.setText(number);
            mHolder.productState.setText("已上架");
            mHolder.productState.setTextColor(context.getResources().getColor(R.color.textColor_sameAs_Title));
        }
        if (goods_status == 0 && dataList.get(position).get("status").equals("0")) {
            String path = dataList.get(position).get("goodsImgs");
            mHolder.productPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            ImagLoadUtils.setImage(path, mHolder.productPhoto);
            mHolder.productName.setText(dataList.get(position).get("name"));
            mHolder.exchangePrice.setText(dataList.get(position).get("integral") + "积分");
            mHolder.settlementPrice.setText(dataList.get(position).get("realPrice") + "元");
            mHolder.hasSold.setText(dataList.get(position).get("exchangePeople"));
            String number = dataList.get(position).get("number");
            mHolder.stockProduct.setText(number);
            mHolder.productState.setText("已下架");
            mHolder.productState.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
        // In the pending filter the three status buttons are hidden as well, matching the pending
        // case of the all-products view.
        if (goods_status == 3 && dataList.get(position).get("status").equals("3")) {
            String path = dataList.get(position).get("goodsImgs");
            mHolder.productPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            ImagLoadUtils.setImage(path, mHolder.productPhoto);
            mHolder.productName.setText(dataList.get(position).get("name"));
            mHolder.exchangePrice.setText(dataList.get(position).get("integral") + "积分");
            mHolder.settlementPrice.setText(dataList.get(position).get("realPrice") + "元");

            mHolder.hasSold.setText(dataList.get(position).get("exchangePeople"));
            String number = dataList.get(position).get("number");
            mHolder.productState.setText("待审核");
            mHolder.stockProduct.setText(number);
            mHolder.productState.setTextColor(context.getResources().getColor(R.color.text_color_red));
            mHolder.ll_edit_product.setVisibility(View.INVISIBLE);
            mHolder.ll_down_product.setVisibility(View.INVISIBLE);
            mHolder.ll_up_product.setVisibility(View.INVISIBLE);

        }
        return convertView;
    }
    /**
     * Reuses the dialog_exit_user layout and relabels its confirm button and question text for
     * deletion. id and position are final because the confirm listener captures them.
     */
    public void showDeleteProductDialog(final String id, final int position){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View dialogContentView=View.inflate(context,R.layout.dialog_exit_user,null);
        Button confirmButton=(Button)dialogContentView.findViewById(R.id.btn_confirm_exit);
        Button cancelButton=(Button)dialogContentView.findViewById(R.id.btn_cancel_exit);
        TextView tv_ask_confirm_exit=(TextView)dialogContentView.findViewById(R.id.tv_ask_confirm_exit);
        confirmButton.setText("删除");
        tv_ask_confirm_exit.setText("确认删除商品");
        // show() is called before setContentView, so the AlertDialog's own layout is installed
        // first and is then replaced by the custom view.
        final AlertDialog dialog=builder.create();
        dialog.show();
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setContentView(dialogContentView);
        WindowManager windowManager=((Activity)context).getWindowManager();
        Display display=windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        // Sizes the window to 25% of the display height and 80% of its width. On a 1080 x 1920
        // display that gives 864 wide by 480 high, with the int casts dropping any fraction.
        lp.height=(int)(display.getHeight()*0.25);
        lp.width=(int)(display.getWidth()*0.80);
        dialogWindow.setAttributes(lp);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确认删除商品
                doDeleteLogic(id,position);
                // The confirm dialog closes at once, and the progress dialog shown by
                // doDeleteLogic covers the wait for the server.
                dialog.dismiss();
            }
            private void doDeleteLogic(String id,final int position){

                BufferCircleDialog.show(context,"请稍后...",false,null);
                final TimeCount time = new TimeCount(7000L,1000L);
                time.start();
                RequestParams params=new RequestParams();
                params.put("id",id);
                AsyncHttp.post("https://www.shop.example/product!delete.do", params, new JsonHttpResponseHandler(){
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        BufferCircleDialog.dialogcancel();
                        // Failures that carry a JSON body show a network-error toast as well as
                        // closing the progress dialog.
                        Toast.makeText(context,"删除失败，请检查网络",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try{
                            // This endpoint reports its result through a string "status", and "0"
                            // is the value that triggers removal. This differs from the boolean
                            // "success" read by changeStatus. Either getString throws if its key
                            // is missing, which reaches the catch.
                            String  msg=response.getString("msg");
                            String status=response.getString("status");
                            if(status.equals("0")){
                                BufferCircleDialog.dialogcancel();
                                // Removes by the position captured at bind time, then redraws the
                                // list.
                                dataList.remove(position);
                                notifyDataSetChanged();
                                Toast.makeText(context,"商品删除成功",Toast.LENGTH_SHORT).show();
                            }else{
                                BufferCircleDialog.dialogcancel();
                                // Shows the server's message when status is not "0"; the row stays
                                // in the list.
                                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                            BufferCircleDialog.dialogcancel();
                            Toast.makeText(context,"删除失败，请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * productState shows the status label. The four LinearLayouts are the action buttons, whose
     * click listeners getView resets on every bind.
     */
    public static class ViewHodler {
        public ImageView productPhoto; // 商品图片
        public TextView productName; // 商品名称
        public TextView exchangePrice; // 兑换价格
        public TextView settlementPrice; // 结算价格
        public TextView hasSold; // 已售
        public TextView stockProduct; // 库存
        public TextView productState;
        public LinearLayout ll_edit_product;
        public LinearLayout ll_down_product;
        public LinearLayout ll_up_product;
        public LinearLayout ll_delete_product;
    }
}
