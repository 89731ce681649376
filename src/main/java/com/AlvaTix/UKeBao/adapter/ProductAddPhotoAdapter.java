/*
 * Fills a grid of product photo cells from a list of strings. An entry equal to "moren" shows the
 * add-photo image. A path to a file that exists is decoded as a small thumbnail, and any other
 * string is passed to ImagLoadUtils. Tapping the add cell opens the image picker, whose result
 * goes back to the ProductEditActivity. Tapping a delete icon hands that photo's string to the
 * DeletPhotoListener.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.ProductEditActivity;
import com.AlvaTix.UKeBao.listener.DeletPhotoListener;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductAddPhotoAdapter extends BaseAdapter {

	/**
	 * Request code passed to startActivityForResult; the activity's onActivityResult gets it back
	 * when the picker returns.
	 */
	private static final int FLAG_CHOOSE_IMG = 0x00011; 
	private Context mContext;
	private List<String> files = new ArrayList<String>();
	private int countNum = 0;
	private DeletPhotoListener deletPhotoListener;
	private ProductEditActivity activity;
	private String status;

	public class ViewHolder {
		public ImageView addPhoto;
		public ImageView delePhoto;
	}

	ViewHolder viewHolder;

	public ProductAddPhotoAdapter(Context context,ProductEditActivity activity,List<String> files,String status) {
		mContext = context;
		this.activity = activity;
		this.files = files;
		this.status = status;
		// The activity also acts as the delete listener. The two-argument constructor sets only
		// the context and files.
		deletPhotoListener = this.activity;
	}

	public ProductAddPhotoAdapter(Context mContext, List<String> files) {
		this.mContext = mContext;
		this.files = files;
	}

	/**
	 * One cell per entry, and that includes any "moren" entry.
	 */
	public int getCount() {
		return files.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		countNum = position;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_photo_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.addPhoto = (ImageView) convertView.findViewById(R.id.addphoto);
			viewHolder.delePhoto = (ImageView) convertView.findViewById(R.id.delephoto);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (files.get(position).equals("moren")) {
			viewHolder.addPhoto.setImageResource(R.drawable.add_photo);
			viewHolder.delePhoto.setVisibility(View.GONE);
			viewHolder.addPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			File file = new File(files.get(position));
			// The file check chooses the path: an existing local file is decoded here, and
			// anything else goes to ImagLoadUtils.
			if (file.exists()) {
				viewHolder.addPhoto.setImageBitmap(decodeBitmap(files.get(position)));
				// For status "1" the delete icon still takes up its space but is not shown; for
				// any other status it is visible.
				if ("1".equals(status)) {
					viewHolder.delePhoto.setVisibility(View.INVISIBLE);
				}else {
					viewHolder.delePhoto.setVisibility(View.VISIBLE);
				}

			} else {
				ImagLoadUtils.setImage(files.get(position), viewHolder.addPhoto);
			}
		}
		// A recycled cell may still carry the add slot's listener.
		viewHolder.addPhoto.setOnClickListener(null);
		// Only positions 0 to 4 can get the picker listener. A "moren" entry at position 5 or
		// later shows the add image, but tapping it does nothing.
		if (position <=4) {
			if (files.get(position).equals("moren")) {
				// The picker opens only when status is "2"; with any other status the add image
				// does nothing when tapped.
				if ("2".equals(status)) {
					viewHolder.addPhoto.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//调用图库
					        Intent intent = new Intent();
					        /* 开启Pictures画面Type设定为image */
					        intent.setAction(Intent.ACTION_PICK);
					        // Limits the picker to image content. The chosen photo comes back
					        // through the activity, not through this adapter.
					        intent.setType("image/*");
					        /* 取得相片后返回本画面 */
					        activity.startActivityForResult(intent, FLAG_CHOOSE_IMG);

						}
					});
				}
			}
		}
		viewHolder.delePhoto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The listener gets the photo's path string, not its position.
				deletPhotoListener.deletPhoto(files.get(position));
			}
		});

		return convertView;
	}

	/**
	 * 直接通过bitmap加载图片过多特别耗内存的
	 * 
	 * @param pathString
	 *            图片路径名称
	 * @return 缩略图
	 */
	public Bitmap decodeBitmap(String pathString) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the width and height into options, so no pixel memory is
		// used for the full image.
		options.inJustDecodeBounds = true;

		Bitmap bitmap = BitmapFactory.decodeFile(pathString, options);
		if (bitmap == null) {
			System.out.println("bitmap为空");			
		}
		float realWidth = options.outWidth;
		float realHeight = options.outHeight;
		System.out.println("真实图片高度：" + realHeight + "宽度:" + realWidth);
		// The scale is the longer side divided by 100, cut down to a whole number. Example:
		// 4000×3000 gives 40, and the decoder rounds that down to the power of two 32, about 125
		// pixels on the long side. Images under 100 pixels give 0, which becomes 1.
		int scale = (int) ((realHeight > realWidth ? realHeight : realWidth) / 100f);// 按是宽高比例进行一个压缩的处理
		if (scale <= 0) {
			scale = 1;
		}
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;

		// 生成压缩后的图片
		bitmap = BitmapFactory.decodeFile(pathString, options);
		// The second decode gives null when the file cannot be read as an image, and null is then
		// returned to the caller.
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		System.out.println("缩略图高度：" + height + "宽度:" + width);
		return bitmap;
	}
}
