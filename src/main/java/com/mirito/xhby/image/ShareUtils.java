/*
 * Starts sharing screens. The two Weibo methods differ only in the weibo_type extra (1 or 2), and
 * both pass the picture URL as a String under EXTRA_STREAM. Email opens a mailto view with the
 * subject, and the body is HTML converted to styled text.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.mirito.xhby.R;
import com.mirito.xhby.ui.weibo.WeiboShareActivity;

public class ShareUtils {

	public static void shareViaWeiboType1(Context context, String content, String urlPic) {
		Intent intent = new Intent(context, WeiboShareActivity.class);

		intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share_title));
		intent.putExtra(Intent.EXTRA_STREAM, urlPic);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra("weibo_type", 1);

		context.startActivity(intent);
	}

	public static void shareViaWeiboType2(Context context, String content, String urlPic) {
		Intent intent = new Intent(context, WeiboShareActivity.class);

		intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share_title));
		intent.putExtra(Intent.EXTRA_STREAM, urlPic);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra("weibo_type", 2);

		context.startActivity(intent);
	}

	public static void shareByEmail(Context context, String title, String content) {
		// The mailto URI carries no recipient address.
		Uri uri = Uri.parse("mailto: ");

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TITLE, title);

		// 去除body
		try {
			// Removes the first "body{...}" rule, up to the first closing brace, e.g. a CSS block
			// in the content.
			final String pattern = "body\\{[^\\}]*\\}";
			content = content.replaceFirst(pattern, "");
		} catch (Exception e) {
		}
		content += "<br />" + context.getString(R.string.share_tail);
		// Html.fromHtml turns the markup, including the added break, into styled text.
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));

		context.startActivity(intent);

	}
}
