/*
 * Collects an author, phone, title and image, then starts UploadTask. The image comes either from
 * the camera, written to a temp file made first, or from the gallery, where the file path is
 * resolved through a content query. onActivityResult then decodes the file into a preview bitmap.
 * The author name survives screen changes through preferences written in onPause and read in
 * onResume.
 */
package com.mirito.xhby.ui.xh;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.R;
import com.mirito.xhby.ui.BaseActivity;
import com.mirito.xhby.image.BitmapUtils;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;

import java.io.File;

public class UploadActivity extends BaseActivity {
	private final String tag = this.getClass().getSimpleName();

	EditText authorEdit;
	private EditText phoneEdit;
	private EditText titleEdit;
	/**
	 * The two request codes tell a gallery pick from a camera capture in onActivityResult.
	 */
	private int REQUEST_PICK = 100;
	private int REQUEST_CAPTURE = 101;
	/**
	 * Set by captureImage before the camera starts, or by a gallery pick; onActivityResult decodes
	 * it, and submit needs it to be set.
	 */
	File imageFile = null;
	private ImageView previewImage;
	private Bitmap bitmap = null;

	private void bindViews() {
		authorEdit = (EditText) findViewById(R.id.xh_upload_author);
		phoneEdit = (EditText) findViewById(R.id.xh_upload_phone);
		titleEdit = (EditText) findViewById(R.id.xh_upload_title);
		previewImage = (ImageView) findViewById(R.id.xh_upload_pre);
	}

	/**
	 * The general login takes priority over the activity login. When a phone is found it is filled
	 * in and locked; if both lookups give null the field stays editable.
	 */
	private void fillPhone() {
		String phone = null;
		if (PrefUtils.getBoolean(this, "login")) {
			phone = PrefUtils.getString(this, "");
		} else if (PrefUtils.getBoolean(this, "login_for_activity")) {
			phone = PrefUtils.getString(this, "tel_for_activity");
		}
		if (phone != null) {
			Logger.debug(tag, "Phone: " + phone);
			phoneEdit.setText(phone);
			phoneEdit.setEnabled(false);
		}
	}

	/**
	 * Checks in order author, phone, title, image, and stops at the first failure. A phone must be
	 * non-empty, 11 characters and pass StringUtils.isPhoneNumber, so a 10-digit entry gets the
	 * phone error message.
	 */
	private void submit() {
		String author = authorEdit.getText().toString();
		if (author.trim().length() == 0) {
			authorEdit.setError(getString(R.string.message_xh_author_null));
		} else {
			String phone = phoneEdit.getText().toString().trim();
			if (phone.length() == 0) {
				phoneEdit.setError(getString(R.string.message_xh_phone_null));
			} else if ((phone.length() != 11) || (!StringUtils.isPhoneNumber(phone))) {
				phoneEdit.setError(getString(R.string.message_xh_phone_error));
			} else {
				String title = titleEdit.getText().toString();
				if (title.trim().length() == 0) {
					titleEdit.setError(getString(R.string.message_xh_title_null));
				} else {
					// Needs both a decoded bitmap and a file; only then are the trimmed phone and
					// the untrimmed author and title passed to UploadTask.
					if ((bitmap == null) || (imageFile == null)) {
						ToastUtil.showMessage("");
					} else {
						new UploadTask(this, author, phone, title).execute(new Void[0]);
					}
				}
			}
		}
	}

	private void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		startActivityForResult(intent, this.REQUEST_PICK);
	}

	/**
	 * Creates the temp directory if needed and names the file temp_ plus the current millis, for
	 * example temp_1000.png. FileUtils.tempDir is joined without a separator, so it must end with
	 * one. The file goes in the output extra so the camera writes the photo there.
	 */
	private void captureImage() {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File root = new File(FileUtils.tempDir);
			if (!root.exists()) {
				root.mkdirs();
			}
			long time = System.currentTimeMillis();
			imageFile = new File(FileUtils.tempDir + "temp_" + time + ".png");
			Uri tempUri = Uri.fromFile(imageFile);
			intent.putExtra("output", tempUri);
			startActivityForResult(intent, REQUEST_CAPTURE);
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}

	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.xh_upload_camera:
			captureImage();
			break;
		case R.id.xh_upload_image:
			pickImage();
			break;
		case R.id.xh_upload_submit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Only RESULT_OK is handled. For both request codes the decode step after the branch reads
	 * imageFile, so a pick that cannot be resolved leaves the previous file in place.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAPTURE) {
				Uri.fromFile(this.imageFile);
			} else if (requestCode == REQUEST_PICK) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// Asks the content provider for the _data column, which holds the file
						// path, and reads the first row.
						String[] projection = new String[1];
						projection[0] = "_data";
						Cursor cursor = managedQuery(uri,
								projection, null, null, null);
						int column = cursor.getColumnIndexOrThrow("_data");
						cursor.moveToFirst();
						String path = cursor.getString(column);
						Logger.debug(this.tag, "File Path:" + path);
						this.imageFile = new File(path);
					} catch (Exception e) {
						Logger.error(this.tag, e.getMessage(),
								e);
					}
				}
			}
			// Decodes a downsampled bitmap; a failed decode, including a null file, is logged, and
			// the preview is shown only when bitmap is non-null.
			try {
				bitmap = BitmapUtils.decodeSampledBitmap(imageFile
						.getAbsolutePath());
			} catch (Exception e) {
				Logger.error(tag, e.getMessage(), e);
			}
			if (bitmap != null) {
				previewImage.setImageBitmap(bitmap);
				previewImage.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xhactivity_upload);
		setTitle(R.string.xhactivity_title_upload);
		bindViews();
		fillPhone();
	}

	/**
	 * Stores the trimmed author only when it is non-empty, so clearing the field never wipes the
	 * saved name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		String author = this.authorEdit.getText().toString().trim();
		if ((author != null) && (author.length() != 0))
			PrefUtils.putString(this, "xh_author", author);
	}

	/**
	 * Restores the saved author on each resume, overwriting whatever is in the field.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String author = PrefUtils.getString(this, "xh_author");
		if ((author != null) && (author.length() != 0))
			this.authorEdit.setText(author);
	}

}
