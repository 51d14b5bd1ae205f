/*
 * Photographs a document, shows it turned upright using its EXIF rotation, and uploads it as
 * Base64 with a typed title for the order named in the intent. The "keystate" extra picks the
 * labels and decides what follows a successful upload. In the STATE_QUEREN state a second request,
 * update7State, sends the title, and the screen closes only when that request succeeds; in every
 * other state it closes right after the upload. Closing also finishes every activity held in
 * MyApplication's finishsendDetail list. The camera path must run first, because only setImageView
 * fills bmp and filecontent, which the upload needs.
 */
package com.cyrirex.ctongapp.activity.center;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.RequestTheResult;
import com.cyrirex.ctongapp.info.CheckCenterLoginInfo;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.DensityUtil;
import com.cyrirex.ctongapp.utils.ImageUtils;
import com.cyrirex.ctongapp.utils.ShowUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/***
 * 拍照上传
 * 
 */
public class TakePhotosActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String tag = "MainActivity";

	private Button atp_comit_up;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	/**
	 * Absolute path of the file the camera app is told to write; because it is static, all
	 * instances share it, and onActivityResult reads it back.
	 */
	private static String picFileFullName;
	String imagePath;
	Bitmap bitmap;
	/**
	 * Decoded photo from the camera path, turned upright; the upload button refuses to send while
	 * this is null.
	 */
	Bitmap bmp;
	/**
	 * Base64 text of bmp encoded as PNG; this is the image content that uploadImg sends.
	 */
	String filecontent;
	String orderCode;
	String orderid;
	/**
	 * Value of the "keystate" extra, or 0 when absent; it is compared with
	 * ConstantPool.STATE_PHOTO for the labels and with ConstantPool.STATE_QUEREN after upload.
	 */
	int currentState;
	private TextView atp_title;// 标题
	private TextView top_left, below_left;// 标题
	private String biaoti;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_take_phone);
		showHeads( true, "拍照上传", "", this);

		imageView = (ImageView) findViewById(R.id.atp_photos);
		atp_comit_up = (Button) findViewById(R.id.atp_comit_up);
		top_left = (TextView) findViewById(R.id.top_left);
		below_left = (TextView) findViewById(R.id.below_left);
		atp_title = (TextView) findViewById(R.id.atp_title);
		atp_comit_up.setOnClickListener(this);

		// Must run after the findViewById calls, because getIntents writes the label texts.
		getIntents();

		setTitleIcon();

	}

	private void getIntents() {
		Intent intent = getIntent();
		orderCode = intent.getStringExtra("ordercode");
		orderid = intent.getStringExtra("orderid");
		currentState = intent.getIntExtra("keystate", 0);
		if (ConstantPool.STATE_PHOTO == currentState) {
			top_left.setText("标题：");
			below_left.setText("跟踪照片");
		} else {
			top_left.setText("签收人：");
			below_left.setText("原单照片");
		}
		Log.e("orderid", "orderid" + orderid + "ID=" + CheckCenterLoginInfo.ID);
	}

	private ImageView imageView;

	/** 按钮上添加图标 */
	private void setTitleIcon() {
		Drawable drawableRight = this.getResources().getDrawable(
				R.drawable.take_photos);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
				drawableRight.getMinimumHeight());
		right_show.setCompoundDrawablesWithIntrinsicBounds(null, drawableRight,
				null, null);
		// Converts 7 dp to pixels for the current screen density and uses it as top padding above
		// the icon drawn over the button text.
		int px = DensityUtil.dip2px(this, 7);
		right_show.setPadding(0, px, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.atp_comit_up:
			// The photo check comes first, so with neither a photo nor a title the user is asked
			// for the photo.
			biaoti = atp_title.getText().toString();
			if (bmp != null) {
				if (biaoti != null && !"".equals(biaoti)) {
					uploadImg(biaoti);
				} else {
					ShowUtils
							.toastShortShow(getApplicationContext(), "请输入标题");
				}

			} else {
				ShowUtils.toastShortShow(getApplicationContext(), "请拍照上传");
			}

			break;

		case R.id.sth_right_btn:
			takePicture();
			break;

		default:
			break;
		}

	}

	public void takePicture() {
		// Nothing happens unless external storage is mounted, since the photo is written to the
		// shared Pictures directory.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			File outDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!outDir.exists()) {
				outDir.mkdirs();
			}
			// A millisecond timestamp names the file, so each capture normally writes a new file
			// instead of overwriting the last one.
			File outFile = new File(outDir,
					System.currentTimeMillis() + ".jpg");
			picFileFullName = outFile.getAbsolutePath();
			// With EXTRA_OUTPUT the camera writes the full image to this file, which is why the
			// result handler reads picFileFullName rather than the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));

			// set the video image quality to high
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent,
					CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

		}
	}

	// 从相册中取图片
	public void openAlbum() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				setImageView(picFileFullName);
			}
		} else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// The album path stores imagePath and shows a bitmap scaled by
				// ImageUtils.getUriBitmap with the limits 1280 and 1920, but it sets neither bmp
				// nor filecontent.
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				String[] proj = { MediaStore.Images.Media.DATA };
				// managedQuery ties the cursor to the activity's lifecycle, so it is not closed
				// here.
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							cursor.moveToFirst();
							imagePath = cursor.getString(column_index);
						}
					}

				}
				bitmap = ImageUtils.getUriBitmap(this, uri, 1280, 1920);
				imageView.setImageBitmap(bitmap);

			}

		}

	}

	private void setImageView(String realPath) {

		// ImageUtils.getSmallBitmap decodes the file; the EXIF angle then decides whether it is
		// shown as it is or rotated first.
		bmp = ImageUtils.getSmallBitmap(realPath);
		int degree = readPictureDegree(realPath);
		if (degree <= 0) {
			imageView.setImageBitmap(bmp);
		} else {
			// Example: a photo tagged ROTATE_90 gives 90, and createBitmap with this matrix
			// returns a new bitmap with width and height swapped and filtering on.
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			imageView.setImageBitmap(bmp);
		}

		// 图片处理 并且 转byte[]
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT also inserts
		// line breaks into the encoded text.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		filecontent = Base64.encodeToString(bStream.toByteArray(),
				Base64.DEFAULT);
	}

	/**
	 * Queries the file-path column for a content URI and falls back to the URI's own path when the
	 * query or cursor access throws, for example when the cursor is null.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String path;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		} catch (Exception e) {

			path = contentUri.getPath();
		}
		return path;
	}

	/**
	 * 读取图片的旋转角度
	 * 
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to an angle; normal, flipped, transposed or
			// missing orientations stay 0, and an IOException while reading also returns 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** 上传图片 */
	private void uploadImg(final String title) {
		// Two checks guard the upload: the center login flag first, then a non-empty user id.
		if (!CheckCenterLoginInfo.isCenterLogin) {

			ShowUtils.toastShortShow(getApplicationContext(), "请登录后重试");

		} else {
			String useid = CheckCenterLoginInfo.ID;

			if (useid != null && !"".equals(useid)) {
				// The button stays disabled until the upload reply arrives, so a second tap cannot
				// send the same photo again meanwhile; the callback re-enables it first, whatever
				// the result.
				atp_comit_up.setEnabled(false);
				NetInfo info = new NetInfo();
				// The server receives a fresh timestamp plus ".jpg" as the file name, along with
				// the title, order code and user id.
				info.upLoadImage(this,
						System.currentTimeMillis() + ".jpg", filecontent, title,
						orderCode, useid, new NetInfo.CallBackInfo() {

							@Override
							public void setMessage(String json) {
								atp_comit_up.setEnabled(true);// 释放上传按钮
								if (json != null) {
									Gson gson = new Gson();
									RequestTheResult result = gson.fromJson(
											json, RequestTheResult.class);
									if (result != null) {
										// Only a result code of "1" counts as success; any other
										// reply leaves the screen open with the button enabled
										// again.
										if ("1".equals(result.getCode())) {

											// In the STATE_QUEREN state the upload is followed by
											// update7State with the same title, and the screen
											// closes only when that reply also has code "1".
											if (ConstantPool.STATE_QUEREN == currentState) {// 已完成
												NetInfo info = new NetInfo();
												info.update7State(
														TakePhotosActivity.this,
														CheckCenterLoginInfo.ID,
														orderid,

														title,
														new NetInfo.CallBackInfo() {

															@Override
															public void setMessage(
																	String json) {

																Gson gson = new Gson();
																RequestTheResult resultup = gson
																		.fromJson(
																				json,
																				RequestTheResult.class);
																if (resultup != null) {
																	if ("1".equals(resultup
																			.getCode())) {
																		ShowUtils
																				.toastShortShow(
																						getApplicationContext(),
																						"已完成");

																		// Every activity registered in finishsendDetail is
																		// finished along with this one, and clearing the
																		// list afterwards drops those references.
																		for (int i = 0; i < MyApplication
																				.getInstance().finishsendDetail
																				.size(); i++) {
																			MyApplication
																					.getInstance().finishsendDetail
																					.get(i)
																					.finish();
																		}
																		MyApplication
																				.getInstance().finishsendDetail
																				.clear();

																		finish();
																	}
																}
															}
														});
											} else {
												ShowUtils
														.toastShortShow(
																getApplicationContext(),
																"上传成功");

												// The same closing sequence as the STATE_QUEREN
												// branch, run as soon as the upload itself succeeds.
												for (int i = 0; i < MyApplication
														.getInstance().finishsendDetail
														.size(); i++) {
													MyApplication
															.getInstance().finishsendDetail
															.get(i).finish();
												}
												MyApplication.getInstance().finishsendDetail
														.clear();

												finish();
											}

										}
									}

								}
							}
						});
			} else {

				ShowUtils.toastShortShow(getApplicationContext(), "请重新登录");
			}
		}
	}
}
