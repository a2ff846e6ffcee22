/*
 * Uploads UploadActivity's image file, with title, phone and author, in the background behind a
 * non-cancelable horizontal progress dialog. Progress reported through UploadProgressListener
 * reaches updateProgress on the UI thread. The final HTTP status code closes the dialog and picks
 * the outcome.
 */
package com.mirito.xhby.ui.xh;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.image.ToastUtil;

import org.apache.http.HttpStatus;

class UploadTask extends AsyncTask<Void, Integer, Integer> {
	final UploadActivity activity;
	
	int totalBytes = 0;
	
	ProgressDialog progressDialog;
	
	String author;
	String phone;
	String title;
	
	public UploadTask(UploadActivity activity, String author, String phone, String title) {
		super();
		this.activity = activity;
		this.author = author;
		this.phone = phone;
		this.title = title;
		// The dialog's maximum is the file's byte length, so for a 2048-byte file a reported
		// progress of 1024 shows the bar half full.
		totalBytes = (int) activity.imageFile.length();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("");
		progressDialog.setCancelable(false);
		progressDialog.setMax(totalBytes);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Integer result) {
		showUploadResult(result);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return upload();
	}
	
	protected Integer upload() {
		return ApiClient.uploadPicture(10000002,
				title, phone, author, activity.imageFile,
				new UploadProgressListener(this));
	}

	protected void showUploadResult(Integer resultCode) {
		super.onPostExecute(resultCode);
		progressDialog.cancel();
		// A 200 finishes the activity with result 200 for its caller, a 409 marks the author field
		// as already taken, and a 401 gets its own message. A 500 and every other code show the
		// generic failure toast.
		if (resultCode == HttpStatus.SC_OK) {
			ToastUtil.show(R.string.message_upload_success);
			activity.setResult(HttpStatus.SC_OK);
			activity.finish();
		} else if (resultCode == HttpStatus.SC_CONFLICT) {
			ToastUtil.show(R.string.message_xh_author_exist);
			activity.authorEdit.setError(activity.getString(R.string.message_xh_author_exist));
		} else if (resultCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
			ToastUtil.show(R.string.message_upload_failure);
		} else if (resultCode == HttpStatus.SC_UNAUTHORIZED) {
			ToastUtil.show(R.string.message_upload_failure_401);
		} else {
			ToastUtil.show(R.string.message_upload_failure);
		}
	}
	
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the latest figure passed to publishProgress by reportProgress.
		progressDialog.setProgress(values[0]);
	}

	// lets the listener publish progress, as publishProgress is protected
	void reportProgress(int progress) {
		publishProgress(progress);
	}
}
