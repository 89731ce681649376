/*
 * Backs a grid of photo slots: each entry of the shared path list is either the placeholder
 * "moren", shown as an add button with no delete icon, or a path or other string, shown as an
 * image with a delete icon. Tapping a placeholder in the first five positions calls the listener's
 * showPopUpwind. The SelectPhotoDialog's buttons then start a gallery pick or a camera capture
 * through the activity, using request codes 17 and 23. Deletions go back to the activity as
 * DeletPhotoListener, and notifiAllImage replaces the whole list.
 */
package com.AlvaTix.UKeBao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.StorePhotoActivity;
import com.AlvaTix.UKeBao.listener.DeletPhotoListener;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.view.SelectPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreAddPhotoAdapter extends BaseAdapter{

	private Context context;
	private List<String> files = new ArrayList<String>();
	private static final int FLAG_MODIFY_FINISH=7;
	private SelectPhotoDialog dialog;
	/**
	 * Passed to startActivityForResult for the gallery pick, so that result comes back to the
	 * activity under this code; the camera capture uses the code below.
	 */
	private static final int FLAG_CHOOSE_IMG = 17;
	private static final int FLAG_CHOOSE_CAMERA = 23;
	private StorePhotoActivity activity;
	private DeletPhotoListener deletPhotoListener;
	/**
	 * The activity serves as the DeletPhotoListener. The list is kept by reference, not copied.
	 */
	public StoreAddPhotoAdapter(Context context,StorePhotoActivity activity, List<String> files) {
		this.deletPhotoListener = activity;
		this.context = context;
		this.activity=activity;
		this.files = files;
		dialog = new SelectPhotoDialog(context);
	}
	
	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	/**
	 * Reassigned on every getView call, so it refers to the row being bound only for the duration
	 * of that call.
	 */
	ViewHolder viewHolder;
	 /**
	  * Records the position of the most recent getView call.
	  */
	 int countNum = 0;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		countNum = position;
		// New rows inflate the layout and cache both image views in the tag. Recycled rows reuse
		// the cached holder and keep the previous entry's image and visibility, so both branches
		// below must set them again.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_add_photo_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.addPhoto = (ImageView)convertView.findViewById(R.id.addphoto);
			viewHolder.delePhoto= (ImageView)convertView.findViewById(R.id.delephoto);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		if(files.get(position).equals("moren")){
			viewHolder.addPhoto.setImageResource(R.drawable.add_photo);
			viewHolder.delePhoto.setVisibility(View.GONE);
			viewHolder.addPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}else{
			File file=new File(files.get(position));
			// A string that names an existing file is decoded here into a downscaled bitmap; any
			// other string is handed to ImagLoadUtils.setImage.
			if(file.exists()){
				viewHolder.addPhoto.setImageBitmap(decodeBitmap(files.get(position)));
			}else{
				ImagLoadUtils.setImage(files.get(position), viewHolder.addPhoto);
			}
			viewHolder.delePhoto.setVisibility(View.VISIBLE);
		}
		
		
		// Only positions 0 to 4 get the add-photo wiring. The shared dialog's three buttons are
		// rebound each time a placeholder there is bound, always with the same actions.
		if(position <= 4){
			if(position <= 4&& files.get(position).equals("moren")){
				viewHolder.addPhoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deletPhotoListener.showPopUpwind();
					}
				});
				//相册按钮
				 dialog.btn_xc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							activity.startActivityForResult(intent, FLAG_CHOOSE_IMG);
						}
					});
					//拍照按钮
					dialog.btn_pz.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 指定调用相机拍照后照片的存储路径
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")));
							activity.startActivityForResult(intent, FLAG_CHOOSE_CAMERA);
						}
					});
					//取消按钮
					dialog.btn_qx.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			}
			
			
			
		}
		// The entry is read when the icon is tapped, not when the row is bound, so it passes
		// whatever entry sits at that index at tap time.
		viewHolder.delePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletPhotoListener.deletPhoto(files.get(position));
			}
		});
		
		return convertView;
	}
	
    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and
     * outHeight. Then inSampleSize is set to the longer side divided by 100, with a minimum of 1.
     * A 1200x800 image gives scale 12, asking for a thumbnail about 100 pixels on its long side; a
     * 60x40 image gives 0, which is raised to 1. Returns null if the second decode fails.
     */
    public Bitmap decodeBitmap(String pathString){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高   
		Bitmap bitmap = BitmapFactory.decodeFile(pathString,options);
		if(bitmap == null){
		  System.out.println("bitmap为空");
		}
		float realWidth = options.outWidth;
		float realHeight = options.outHeight;
        System.out.println("真实图片高度："+realHeight+"宽度:"+realWidth);
        float maxSide = realHeight>realWidth?realHeight:realWidth;
        int scale =(int)(maxSide/100);
        // 缩放比例至少为1
        if(scale <= 0){
        	scale = 1;
        }
        options.inSampleSize = scale;
	    options.inJustDecodeBounds = false;//设为 false     
		// 重新读入图片，注意这次要把 options.inJustDecodeBounds 设为 false哦    
		bitmap=BitmapFactory.decodeFile(pathString, options);   
		if(bitmap == null){
			return null;
		}
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        System.out.println("缩略图高度："+height+"宽度:"+width);
		return bitmap;
	}
	
	/**
	 * Cached view references for one grid cell, stored as that cell's tag.
	 */
	public class ViewHolder{
		
		public ImageView addPhoto;
		
		public ImageView delePhoto;
	}

	/**
	 * Sets only files and context; dialog, activity and deletPhotoListener stay null, and getView
	 * dereferences them for placeholders in the first five positions and on delete taps.
	 */
	public StoreAddPhotoAdapter(Context context,List<String> files) {
		this.files = files;
		this.context = context;
	}

	/**
	 * Because the held list is the caller's own object, clear and addAll change it in place;
	 * passing that same list in leaves it empty.
	 */
	public void notifiAllImage(List<String> imageList){

		files.clear();
		files.addAll(imageList);
		
		this.notifyDataSetChanged();
	}
}
