/*
 * Feeds a grid of product photos where each list entry is either the marker "moren", shown as an
 * add-photo button, a path to an existing local file, decoded into a small thumbnail, or any other
 * string, handed to ImagLoadUtils. The status string decides whether the delete icon shows and
 * whether the add slot opens the picker. Clicks are forwarded to a DeletPhotoListener, which the
 * first constructor takes from the activity; the second sets only the context and list.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.listener.DeletPhotoListener;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.view.SelectPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductAddPhotoAdapter extends BaseAdapter {

	   private List<String> files = new ArrayList<String>();
	   private Context mContext;
	   private ProductEditActivity activity;
	   private DeletPhotoListener deletPhotoListener;
	   private SelectPhotoDialog dialog;
	   private String status;
	   
	   ViewHolder viewHolder;
	   private static final int  FLAG_CHOOSE_IMG = 17;  
	   private static final int FLAG_CHOOSE_CAMERA =23;
	   private static final int FLAG_MODIFY_FINISH = 7;
	   
	   /**
	    * The list reference is kept, not copied, so changes the caller makes to it show after
	    * notifyDataSetChanged.
	    */
	   public ProductAddPhotoAdapter(Context context,ProductEditActivity activity,List<String> files,String status){
		   this.mContext = context;
		   this.activity=activity;
		   this.files = files;
		   this.status=status;
		   deletPhotoListener = activity;
		   dialog = new SelectPhotoDialog(context);
	   }
	   
	
	public ProductAddPhotoAdapter(Context context, List<String> files) {
		mContext = context;
		this.files = files;
	}

	public int getCount() {
		return files.size();
	}

	public Object getItem(int position ) {
		return null;
	}

	public long getItemId(int pos) {
		return 0L;
	}

	private int countNum = 0;
	/**
	 * Cells are recycled through the view tag, so every branch below must reset the icons and
	 * listeners it touches.
	 */
	public View getView(final int position, View view, ViewGroup viewGroup) {
		countNum=position;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.item_add_photo_gridview, null);
			viewHolder = new ViewHolder();
			viewHolder.addPhoto = (ImageView) view.findViewById(R.id.addphoto);
			viewHolder.delePhoto=(ImageView) view.findViewById(R.id.delephoto);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if(files.get(position).equals("moren")){
			viewHolder.addPhoto.setImageResource(R.drawable.add_photo); //默认图片
			// GONE removes the delete icon from layout entirely, since the add slot can never be
			// deleted.
			viewHolder.delePhoto.setVisibility(View.GONE);     //删除图片隐藏
			viewHolder.addPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  //设置 大小
		} else {
			File photoFile = new File(files.get(position));
			if (photoFile.exists()) {
				viewHolder.addPhoto.setImageBitmap(decodeBitmap(files.get(position)));
				// Status "1" uses INVISIBLE, which hides the delete icon but keeps its space, so
				// photo cells stay the same size.
				if("1".equals(status)) 
				viewHolder.delePhoto.setVisibility(View.INVISIBLE);
				else
				viewHolder.delePhoto.setVisibility(View.VISIBLE);
			} else {
				ImagLoadUtils.setImage(files.get(position), viewHolder.addPhoto);
			}
		}
		// Only the first five positions can open the photo picker, and only when status is "2".
		// A recycled cell may still carry the add slot's listener.
		viewHolder.addPhoto.setOnClickListener(null);
		if(position<=4){
		if((files.get(position).equals("moren"))&& ("2".equals(status))){       //当image 为默认图片时 点击跳转到 拍照或选择图片页
		   viewHolder.addPhoto.setOnClickListener(new View.OnClickListener() {
			   
			@Override
			public void onClick(View v) {
                deletPhotoListener.showPopUpwind();
			}
		});
		}
		}
		   // The final position is captured per bind, and the path string, not the index, is
		   // passed on.
		   viewHolder.delePhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deletPhotoListener.deletPhoto(files.get(position));
			}
		});
		return view;
	}
	
	


	public class ViewHolder {		
		public ImageView addPhoto,delePhoto;
	}
	

    /**
     * Decodes twice: first only the bounds, then the pixels with a sample size from the longer
     * side divided by 100. A 3000x2000 image gives scale 30, which BitmapFactory rounds down to
     * 16, yielding about 187x125.
     */
    public  Bitmap decodeBitmap(String pathString) {
	  BitmapFactory.Options options = new BitmapFactory.Options();
	  options.inJustDecodeBounds = true; //只获取图片大小
	  
	  
	  Bitmap bitmap =  BitmapFactory.decodeFile(pathString, options);
	  if(bitmap==null)
		  System.out.println("bitmap为空");
 
	  float realWidth = options.outWidth;
	  float realHeight = options.outHeight;
	 System.out.println("真实图片高度："+realHeight+"宽度:"+realWidth);

	  int scale =  (int) (realHeight > realWidth ? realHeight / 100 : realWidth / 100);
	  
	  // A longer side under 100 px, or failed bounds where outWidth is -1, gives 0 here, so it is
	  // raised to 1.
	  if (scale <= 0) {
	   scale = 1;
	  }
	  
	  options.inSampleSize = scale;
	  options.inJustDecodeBounds = false;
	  bitmap = BitmapFactory.decodeFile( pathString, options);
	  // A failed full decode returns null, which setImageBitmap treats as clearing the image.
	  if (bitmap == null) {
		  return null;
	  }

	  int width = bitmap.getWidth();
	  int height = bitmap.getHeight();
	  System.out.println("缩略图高度："+height+"宽度:"+width);
	  
	  return bitmap;
	 }


}
