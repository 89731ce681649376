/*
 * Binds NotifyInfo items to list rows that show a title, a content text and an add time. Row views
 * are reused through a ViewHolder kept in the view's tag, so each child view is looked up only
 * once per inflated row.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.MyBaseAdapter;
import com.AlvaTix.UKeBao.bean.NotifyInfo;

import java.util.List;

public class NotifyIntegralDialogAdapter extends MyBaseAdapter<NotifyInfo> {

	public NotifyIntegralDialogAdapter(Context mContext,List<NotifyInfo> dataList) {
		super(mContext, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflated only when there is no recycled view; the layout must contain all three ids.
			convertView = mInflater.inflate(R.layout.item_listview_notify_dialog, null);
			mHolder.content = (TextView) convertView.findViewById(R.id.tv_notify_dialog_content);
			mHolder.title = (TextView) convertView.findViewById(R.id.tv_notify_dialog_title);
			mHolder.addTime = (TextView) convertView.findViewById(R.id.tv_notify_dialog_addTime);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		NotifyInfo notifyInfo = dataList.get(position);
		// The content view shows the item's context field.
		mHolder.content.setText(notifyInfo.context);
		mHolder.title.setText(notifyInfo.title);
		mHolder.addTime.setText(notifyInfo.addTime);
		return convertView;
	}

	public static class ViewHolder {
		public TextView title,content,addTime;
	}
}
