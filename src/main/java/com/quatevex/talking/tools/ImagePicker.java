/*
 * Lets the user take or choose a picture and asks the camera, crop and gallery activities to write
 * it into one fixed file, then decodes that file scaled down to the screen. The constructor
 * creates the file and its Uri. showPickerDialog offers camera or gallery, and ImagePickerListener
 * calls the matching method. Camera results come back with request code 1 and crop or gallery
 * results with code 2, so the host activity can tell them apart. handleResult reads the file;
 * release deletes it.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

/**
 * 裁剪操作
 */
public class ImagePicker
{
	private Activity activity;
	private Uri imageUri;
	private File imageFile;
	private AlertDialog dialog;
	private ImageView imageView;
	private Bitmap bitmap;
	private int height;
	private int width;
	private String imagePath;

	public ImagePicker(Activity activity, ImageView view, int windowWidth,
			int windowHeight)
	{
		this.activity = activity;
		this.imageView = view;
		this.width = windowWidth;
		this.height = windowHeight;
		// The file and Uri are fixed here, so repeated picks overwrite the same file.
		imageFile = createImageFile();
		imageUri = Uri.fromFile(imageFile);
	}

	/**
	 * 处理裁剪结果并显示图片
	 * 
	 * @param intent
	 *            返回数据
	 * @param imgPath
	 *            图片地址
	 * @return 返回图片地址
	 */
	public String handleResult(Intent intent, String imgPath)
	{
		Bundle bundle = intent.getExtras();
		// The picture is read from imageFile, not from the intent: the extras only gate the
		// decode, and the same path is returned either way.
		if (bundle != null)
		{
			bitmap = decodeSampledBitmap(imageFile.getAbsolutePath());
			if (bitmap != null)
			{
				if (imageView != null)
				{
					imageView.setImageBitmap(bitmap);
				}
				else
				{
					// With no view to show the bitmap, its memory is freed at once.
					bitmap.recycle();
				}
			}
		}
		return imageFile.getAbsolutePath();
	}

	// 显示提示对话框
	public void showPickerDialog()
	{
		if (dialog == null)
		{
			// Built once and reused; item 0 is the camera and item 1 the gallery, matching
			// ImagePickerListener.
			dialog = new AlertDialog.Builder(this.activity).setItems(
					new String[] { "相机", "相册" }, new ImagePickerListener(this))
					.create();
		}

		if (!dialog.isShowing())
		{
			dialog.show();
		}
	}

	// 拍摄照片
	public void startCamera()
	{
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 将uri传递到摄像机
		activity.startActivityForResult(intent, 1);
	}

	// 裁剪照片
	public void cropImage()
	{
		Intent intent = new Intent("com.android.camera.action.CROP");// 裁剪图片
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 裁剪后存储
		activity.startActivityForResult(intent, 2);
	}

	// 选择照片
	public void pickFromGallery()
	{
		Intent intent1 = new Intent("android.intent.action.PICK");
		intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		intent1.putExtra("crop", "true");
		intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 裁剪后存储
		activity.startActivityForResult(intent1, 2);
	}

	// 图片缩放处理
	private Bitmap decodeSampledBitmap(String path)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		int sample;
		int tempW = width / 2;
		int tempH = height / 2;
		// Ratios against half the window: with a 1080x1920 window and a 3000x4000 image, 3000/540
		// = 5 and 4000/960 = 4, so sample is 5, which the decoder rounds down to 4. A width or
		// height below 2 divides by zero.
		int width2 = opt.outWidth / tempW;
		int height2 = opt.outHeight / tempH;
		sample = width2 > height2 ? width2 : height2;
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opt);
	}

	// 创建图片文件
	private File createImageFile()
	{
		String path;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			path = Environment.getExternalStorageDirectory() + File.separator;
		}
		else
		{
			// Falls back to the system root directory when external storage is not mounted.
			path = Environment.getRootDirectory() + File.separator;
		}

		File dir = new File(path);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		// Fixed name, so every picker shares this one file.
		imagePath = path + "123" + ".jpg";
		return new File(imagePath);
	}

	/**
	 * Frees the bitmap, deletes the image file and dismisses the dialog; clearing the activity and
	 * Uri leaves the picker unusable afterwards.
	 */
	public void release()
	{
		if (bitmap != null)
		{
			bitmap.recycle();
		}
		activity = null;
		if (imageFile != null)
		{
			imageFile.delete();
			imageFile = null;
		}
		imageUri = null;
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
		imagePath = null;
	}
}
