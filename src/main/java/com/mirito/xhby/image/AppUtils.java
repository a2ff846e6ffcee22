/*
 * Static helpers for two areas: bitmaps (dp conversion, stacking two images, snapshotting a View
 * or WebView, downloading) and dates (parsing and formatting strings into Chinese labels). Every
 * date helper except formatMonthDay gets its SimpleDateFormat from getDateFormat, which creates
 * one instance per pattern on first use and keeps it in formatCache for all later calls. Several
 * formatters return their own pattern string instead of null when parsing fails, so callers should
 * not treat a non-null result as a valid date.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {
	/**
	 * dp->px
	 */
	public static int dpToPx(Context context, float dp) {
		// applyDimension multiplies by display density and the result is rounded, so 10dp at
		// density 2.0 gives 20px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
				.getDisplayMetrics()));
	}

	public static Bitmap concatBitmapsVertically(Bitmap bitmap1, Bitmap bitmap2) {
		// Only bitmap1 is shrunk by 1/density; at density 2.0 it halves in both dimensions, while
		// bitmap2 keeps its size.
		float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
		if (scale != 1.0f) {
			Logger.debug("Utils", "SCALE: " + scale);

			// 调整当前屏幕的大小
			bitmap1 = BitmapUtils.scaleBitmap(bitmap1, 1.0f / scale, 1.0f / scale);

		}

		Bitmap bitmap = null;
		// The result takes bitmap1's width after scaling, so any part of bitmap2 wider than that
		// is cut off.
		int height = bitmap1.getHeight() + bitmap2.getHeight();

		Logger.info("Utils", ">>>>>Image Height: " + height);

		// Combined heights over 10000 return null; heights from 5001 to 10000 use ARGB_4444, two
		// bytes per pixel instead of four, halving memory.
		if (height > 5000 * 2) {
			return null;
		}
		if (height > 5000) {
			bitmap = Bitmap.createBitmap(bitmap1.getWidth(), height, Bitmap.Config.ARGB_4444);
		} else {
			bitmap = Bitmap.createBitmap(bitmap1.getWidth(), height, Bitmap.Config.ARGB_8888);
		}
		final Canvas canvas = new Canvas(bitmap);

		// The white fill shows through wherever bitmap2 is narrower than bitmap1, instead of
		// transparency.
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bitmap1, 0, 0, null);
		// bitmap2 starts at y = bitmap1's height, directly under the first image.
		canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);

		return bitmap;
	}

	/**
	 * 图片截图
	 */
	public static Bitmap captureView(View view) {
		Bitmap editBitmap = null;
		if (view != null) {
			// The cache has to be enabled and built before getDrawingCache returns the current
			// render; createBitmap then copies it at the view's size. A null view or any exception
			// gives null.
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			try {

				final Bitmap bitmap = view.getDrawingCache();

				editBitmap = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight());
			} catch (Exception e) {
				Logger.error("Utils", e.getMessage(), e);
			}
		}
		return editBitmap;
	}

	public static Bitmap captureWebView(WebView webView) {
		// capturePicture covers the whole page content, not just the visible area; the same height
		// limits as concatBitmapsVertically apply, and an empty picture yields null.
		final Picture picture = webView.capturePicture();
		int width = picture.getWidth();
		int height = picture.getHeight();
		Bitmap bitmap = null;

		if (width > 0 && height > 0) {
			if (height > 10000) {
				return null;
			}
			if (height > 5000) {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			} else {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(bitmap);
			picture.draw(canvas);
		}
		return bitmap;
	}

	public static Bitmap downloadBitmap(URL url) throws IOException {
		if (url == null || "".equals(url)) {
			return null;
		}

		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			// Failures to connect or read propagate as IOException; decodeStream gives null for
			// data that is not an image, and the stream is closed in either case.
			URLConnection connection = url.openConnection();
			connection.connect();
			inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.error("Utils", "Close InputStream Error!", e);
				}
			}
		}
		return bitmap;
	}

	/**
	 * Converts Calendar.DAY_OF_WEEK values to a Chinese numeral, Sunday giving 日; any other value
	 * returns an empty string.
	 */
	private static String weekdayChinese(int day) {
		String weekString = "";
		switch (day) {
		case Calendar.SUNDAY:
			weekString = "日";
			break;
		case Calendar.MONDAY:
			weekString = "一";
			break;
		case Calendar.TUESDAY:
			weekString = "二";
			break;
		case Calendar.WEDNESDAY:
			weekString = "三";
			break;
		case Calendar.THURSDAY:
			weekString = "四";
			break;
		case Calendar.FRIDAY:
			weekString = "五";
			break;
		case Calendar.SATURDAY:
			weekString = "六";
			break;
		default:
			break;
		}
		return weekString;
	}

	/********************************** Date **********************************/
	private static Map formatCache = new HashMap();

	/**
	 * Produces eight digits, year then month then day; a null date returns null.
	 */
	public static String formatCompactDate(Date date) {
		if (date == null) {
			return null;
		}

		SimpleDateFormat format = getDateFormat("yyyyMMdd");
		return format.format(date);
	}

	/**
	 * Expects "yyyy-MM-dd HH:mm:ss"; a parse failure is logged and null returned, as is null
	 * input.
	 */
	public static Date parseDateTime(String dateTimeString) {
		Date date = null;
		if (dateTimeString != null) {
			SimpleDateFormat format = getDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				date = format.parse(dateTimeString);
			} catch (ParseException e) {
				Logger.error("Utils", e.getMessage(), e);
			}
		}
		return date;
	}

	public static String formatTimeAgo(Date date) {
		Calendar calendar = Calendar.getInstance();
		long curTime = calendar.getTimeInMillis();

		String ago = null;
		if (date != null) {
			long pasTime = date.getTime();
			// Seconds elapsed; thresholds are 365 days, one day, one hour, one minute. A diff of
			// 7200 gives "2小时前", while exactly 3600 fails the hour test and gives "60分钟前". Ten
			// seconds or less, including future dates, give "刚刚"; a null date gives null.
			long diff = (curTime - pasTime) / 1000;

			if (diff > 31536000) {
				int year = (int) (diff / 31536000);
				ago = year + "年前";
			} else if (diff > 86400) {
				int day = (int) (diff / 86400);
				ago = day + "天前";
			} else if (diff > 3600) {
				int hour = (int) (diff / 3600);
				ago = hour + "小时前";
			} else if (diff > 60) {
				int minute = (int) (diff / 60);
				ago = minute + "分钟前";
			} else if (diff > 10) {
				ago = diff + "秒前";
			} else {
				ago = "刚刚";
			}
		}
		return ago;
	}

	public static Date parseDate(String dateString) {
		Date date = null;
		if (dateString != null) {
			SimpleDateFormat format = getDateFormat("yyyyMMdd");
			try {
				date = format.parse(dateString);
			} catch (ParseException e) {
				Logger.error("Utils", e.getMessage(), e);
			}
		}
		return date;
	}

	/**
	 * 10分钟内前，2小时内前
	 */
	public static String formatRelativeTime(String date) {
		// An unparsable string makes parseDateTime return null, so this returns null too.
		return AppUtils.formatTimeAgo(AppUtils.parseDateTime(date));
	}

	/**
	 * Returns "M月D日 星期X" without zero padding; a parse failure returns the literal "yyyy-MM-dd".
	 * Calendar.MONTH is zero-based, hence the +1.
	 */
	public static String formatMonthDayWeek(String dateStr) {
		String defaultFmt = "yyyy-MM-dd";
		SimpleDateFormat format = getDateFormat(defaultFmt);
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			return defaultFmt;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH) + 1;
		String weekString = AppUtils.weekdayChinese(calendar.get(Calendar.DAY_OF_WEEK));
		return month + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + "星期" + weekString;
	}

	/**
	 * Takes a 14-digit timestamp and returns zero-padded "MM月dd日"; this one builds a fresh output
	 * formatter each call, and a failure returns null.
	 */
	public static String formatMonthDay(String dateStr) {
		String formatStr = null;

		SimpleDateFormat format = getDateFormat("yyyyMMddHHmmss");
		Date date = null;
		try {
			date = format.parse(dateStr);
			SimpleDateFormat fmt = new SimpleDateFormat("MM月dd日");
			formatStr = fmt.format(date);
		} catch (ParseException e) {
			Logger.error("Utils", e.getMessage(), e);
		}

		return formatStr;
	}

	/**
	 * Returns "yyyy.M.d 星期X" without zero padding; a parse failure returns "yyyyMMdd".
	 */
	public static String formatYearMonthDayWeek(String dateStr) {
		String defaultFmt = "yyyyMMdd";
		SimpleDateFormat format = getDateFormat(defaultFmt);
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			return defaultFmt;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH) + 1;
		String weekString = AppUtils.weekdayChinese(calendar.get(Calendar.DAY_OF_WEEK));
		return calendar.get(Calendar.YEAR) + "." + month + "." + calendar.get(Calendar.DAY_OF_MONTH) + " 星期"
				+ weekString;
	}

	/**
	 * yyyyMMdd
	 */
	public static String formatYearMonthDayWeekLine(String dateStr) {
		// Same as formatYearMonthDayWeek but the weekday moves to a second line after a newline
		// and a space.
		String defaultFmt = "yyyyMMdd";
		SimpleDateFormat format = getDateFormat(defaultFmt);
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			return defaultFmt;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH) + 1;
		String weekString = AppUtils.weekdayChinese(calendar.get(Calendar.DAY_OF_WEEK));

		return calendar.get(Calendar.YEAR) + "." + month + "." + calendar.get(Calendar.DAY_OF_MONTH) + "\n"
				+ " 星期" + weekString;
	}

	/**
	 * Returns year.month, a newline, then the weekday; the day of month is not shown.
	 */
	public static String formatYearMonthWeek(String dateStr) {
		String defaultFmt = "yyyyMMdd";
		SimpleDateFormat format = getDateFormat(defaultFmt);
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			return defaultFmt;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int month = calendar.get(Calendar.MONTH) + 1;
		String weekString = AppUtils.weekdayChinese(calendar.get(Calendar.DAY_OF_WEEK));
		return calendar.get(Calendar.YEAR) + "." + month + "\n" + "星期" + weekString;
	}

	public static String previousDay(String dateStr) {
		String retDateString = null;
		SimpleDateFormat format = getDateFormat("yyyyMMdd");
		try {
			Date date = format.parse(dateStr);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			long time = calendar.getTimeInMillis();
			// Steps back exactly 86,400,000 ms and reformats as yyyyMMdd; a parse failure returns
			// null.
			calendar.setTimeInMillis(time - 1000 * 60 * 60 * 24);
			retDateString = AppUtils.formatCompactDate(calendar.getTime());
		} catch (ParseException e) {
			Logger.error("Utils", e.getMessage(), e);
		}
		return retDateString;
	}

	public static Bitmap downloadBitmapFromString(String url) throws IOException {
		if (url == null || "".equals(url)) {
			return null;
		}
		// A malformed string throws MalformedURLException, an IOException, to the caller.
		return downloadBitmap(new URL(url));
	}

	/**
	 * Repeated calls with the same pattern return the same instance, so all date helpers using a
	 * pattern share one formatter.
	 */
	private static SimpleDateFormat getDateFormat(String pattern) {
		SimpleDateFormat format = (SimpleDateFormat) formatCache.get(pattern);
		if (format == null) {
			format = new SimpleDateFormat(pattern);
			formatCache.put(pattern, format);
		}

		return format;
	}

}
