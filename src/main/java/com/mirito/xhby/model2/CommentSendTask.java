/*
 * Posts the text of the activity's comment field for one related id on a background thread, with a
 * progress dialog shown while it runs. onPreExecute shows the dialog. doInBackground hands off to
 * sendComment, which cleans the text, cancels the task when there is no network, reads stored
 * location values and calls CommentApi.postComment. onPostExecute hands off to onSendResult, which
 * dismisses the dialog and shows a success or failure toast. On success it also clears the field,
 * hides the soft keyboard and, if asked, reloads the comment list.
 */
package com.mirito.xhby.model2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.data.CommentApi;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.ui.CommentListActivity;

public class CommentSendTask extends AsyncTask<Void, Void, Boolean> {

	private Activity activity;	
	private ProgressDialog progressDialog;
	private EditText editText;
	private boolean refreshOnSent = false;
	private String relatedId = null;

	/**
	 * @param refreshOnSend
	 *            whether refresh comment when comment sent
	 */
	public CommentSendTask(Activity activity, String relatedId,
			boolean refreshOnSend) {
		this.activity = activity;
		this.relatedId = relatedId;
		// The field is looked up here, so the task must be built after the activity's layout
		// holding comment_edittext is set.
		editText = (EditText) this.activity
				.findViewById(R.id.comment_edittext);
		progressDialog = new ProgressDialog(activity);
		this.refreshOnSent = refreshOnSend;
		progressDialog
				.setMessage(this.activity.getString(R.string.comment_sending));
	}
	
	protected Boolean sendComment(Void... params) {
		String content = StringUtils.clean(editText.getText().toString());
		if (!MyApplication.isNetworkAvailable()) {
			// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the dialog is
			// dismissed there and no failure toast appears.
			cancel(false);
			return false;
		}
		String city = PrefUtils.getString(activity,
				"");
		String district = PrefUtils
				.getString(
						activity,
						"loc_district");
		
		// If either location part is missing, both are blanked, so the request never carries half
		// a location.
		if (StringUtils.isEmpty(city) || StringUtils.isEmpty(district)) {
			city = "";
			district = "";
		} else {
			if (StringUtils.isEmpty(district)) {
				district = "";
			}
		}
		         
		// The location is sent as city and district joined with no separator.
		return CommentApi.postComment(relatedId, content,
				city + district);
	}
	
	protected void onSendResult(Boolean success) {
		// Runs on the UI thread, called from onPostExecute.
		super.onPostExecute(success);
		progressDialog.dismiss();
		if (success) {
			ToastUtil.show(activity
					.getString(R.string.comment_succeed));
			editText.setText("");
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			if (refreshOnSent) {
				CommentListActivity.instance().loadComments();
			}
		} else {
			ToastUtil.show(activity.getString(R.string.comment_failed));
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return sendComment(params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressDialog.dismiss();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onSendResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
		// The message view is looked up only after show(), because the dialog builds its views
		// when it is shown.
		TextView messageText = (TextView) progressDialog
				.findViewById(android.R.id.message);
		messageText.setTextColor(Color.WHITE);
	}

}
