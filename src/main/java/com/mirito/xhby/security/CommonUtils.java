/*
 * Helpers for parsing key=value query strings into JSON and for showing a one-button alert dialog.
 */
package com.mirito.xhby.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONObject;

public class CommonUtils {
	
	public static JSONObject parseQuery(String query, String split) {
	    JSONObject json = new JSONObject();
	    try {
	        // split is a regular expression. Each pair is keyed by the text before its first "="
	        // and valued by everything after it, so "a=b=c" gives a -> "b=c". A pair with no "="
	        // throws; the throw is caught, and the pairs read so far are kept.
	        String[] parameters = query.split(split);
	        for (int i = 0; i < parameters.length; i++) {
	            String[] val = parameters[i].split("=");
	            json.put(val[0], parameters[i].substring(val[0].length()+1));
	        }
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
	    return json;
	}
	
	public static void showAlertDialog(Activity activity, String title, String body, int resourceId){
		showAlertDialog(activity, title, body, resourceId, null);
	}
	
	public static void showAlertDialog(Activity activity, String title, String body, int resourceId, DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(resourceId);
		builder.setTitle(title);
		builder.setMessage(body);
		builder.setPositiveButton(android.R.string.ok, listener);
		builder.show();
	}
}
