/*
 * Shows product maps as rows with a picture, name, points price, market price, sold count and
 * stock, and offers no actions on the row. Images load through the imageLoader and options
 * inherited from BaseImageAdapter. Rows reuse their views through a ViewHolder kept in the view
 * tag.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseImageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectGoodsAdapter extends BaseImageAdapter<Map<String,String>> {
    /**
     * After construction this points at the caller's list, the same one given to the superclass;
     * no copy is made.
     */
    private List<Map<String,String>> list=new ArrayList<>();
    private Context context;
    ViewHolder viewHolder;
    public SelectGoodsAdapter(Context context,List<Map<String,String>> list){
        super(context,list);
        this.context=context;
        this.list=list;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // First use inflates item_sele_goods and caches its six views; recycled views take the
        // holder back from the tag.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_sele_goods,null);
            viewHolder=new ViewHolder();
            viewHolder.goods_icon=(ImageView)convertView.findViewById(R.id.iv_product_photo);
            viewHolder.goods_name=(TextView)convertView.findViewById(R.id.tv_product_name);
            viewHolder.goods_exchange=(TextView)convertView.findViewById(R.id.tv_exchange_price_detail);
            viewHolder.goods_price=(TextView)convertView.findViewById(R.id.tv_settlement_price_detail);
            viewHolder.goods_sell=(TextView)convertView.findViewById(R.id.tv_product_has_sold_detail);
            viewHolder.goods_sum=(TextView)convertView.findViewById(R.id.tv_stock_product_detail);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Every field is set again on each bind, so a recycled row never keeps the previous
        // product's text.
        String path = list.get(position).get("goodsImgs");
        viewHolder.goods_icon.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLoader.displayImage(path,viewHolder.goods_icon,options);
        viewHolder.goods_name.setText(list.get(position).get("name"));
        // String concatenation turns a missing "integral" into the text "null积分".
        viewHolder.goods_exchange.setText(list.get(position).get("integral")+"积分");
        // Shows marketPrice, where the product manager list shows realPrice.
        viewHolder.goods_price.setText(list.get(position).get("marketPrice")+"元");
        viewHolder.goods_sell.setText(list.get(position).get("exchangePeople"));
        viewHolder.goods_sum.setText(list.get(position).get("number"));
        return convertView;
    }
    public class ViewHolder{
        public ImageView goods_icon;
        public TextView goods_name;
        public TextView goods_exchange;
        public TextView goods_price;
        public TextView goods_sell;
        public TextView goods_sum;
    }
}
