/*
 * Builds request paths for the app's server endpoints and static files and sends most of them
 * through SecureUrlBuilder.encodeUrl. Each resulting URL then goes either to BitmapDownloader for
 * raw text, status checks and uploads, or to XmlParser and ArticleListParser for parsed lists.
 * Every method is static and keeps no state between calls. Failure handling differs by method: the
 * XML list calls let XmlParseException reach the caller, while the JSON, upload and several text
 * calls log the error and return null, 0 or false. Query values go into paths as given, except the
 * search keys, which are percent-encoded first.
 */
package com.mirito.xhby.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.model.AlertInfo;
import com.mirito.xhby.model.ImageInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model.MediaInfo;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.parser.ArticleListParser;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.parser.XmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    private static final String TAG = "ServiceFactory";
    
    /**
     * Casts a vote with a GET. The result is true only when the server answers HTTP 200, and false
     * for any other status or when no response arrives.
     */
    public static boolean submitActivityVote(int recordid) {
        String query = String.format("xhSubmitActivityAreaVote?id=%d", recordid);
        return BitmapDownloader.checkStatusOk(SecureUrlBuilder
                .encodeUrl(query));
    }
    
    /**
     * Reads the whole file into memory and sends it in one HTTP PUT to the "xhput" path, with the
     * metadata carried in X-FB-* headers. Returns the HTTP status code of the response as is, so a
     * non-200 code is not turned into 0. Returns 0 when the file can't be read, is empty, or no
     * response comes back.
     */
    public static int uploadPicture(int id, String title, String description,
            String user, File file, ProgressListener listener) {
        byte[] data = null;
        int result = 0;
        try {
            // StreamUtils closes the FileInputStream when done, even after a read error. Such an
            // error is logged and leaves data null, so the method returns 0.
            data = StreamUtils.toByteArray(new FileInputStream(file));
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        if (data == null || data.length == 0)
            return 0;
        List<Header> headers = new ArrayList<Header>();
        headers.add(new BasicHeader("Content-Type", "image/jpg"));
        headers.add(new BasicHeader("X-FB-Mode", "UploadPicture"));
        headers.add(new BasicHeader("X-FB-ID", id + ""));
        // Title and user are Base64-encoded (platform charset bytes, on one line, as a header value
        // must be) while description goes raw.
        // These lines sit outside any try, so a null title or user throws to the caller.
        headers.add(new BasicHeader("X-FB-Title", Base64.encodeToString(title.getBytes(), Base64.NO_WRAP)));
        headers.add(new BasicHeader("X-FB-Description", description));
        headers.add(new BasicHeader("X-FB-User",  Base64.encodeToString(user.getBytes(), Base64.NO_WRAP)));
        // A fresh random UUID names each upload, so two uploads of the same file get different
        // file names.
        String imageName = UUID.randomUUID().toString();
        headers.add(new BasicHeader("X-FB-UploadPicture.meta.filename", imageName
                + ".jpg"));
        try {
            // uploadBytes installs a no-retry handler, so this PUT is sent at most once.
            HttpResponse response = BitmapDownloader.uploadBytes(SecureUrlBuilder.encodeUrl("xhput"), data,
                    headers, listener);
            if (response != null) {
                result = response.getStatusLine().getStatusCode();
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return result;
    }
    
    /**
     * Builds the icon path with getWeatherIconPath and downloads it. An IOException is logged and
     * gives null.
     */
    public static Bitmap getHourlyWeatherIcon(int modifier, String param) {
        String suburl = getWeatherIconPath(modifier, param);
        String strurl = SecureUrlBuilder.encodeUrl(suburl);
        Bitmap bitmap = null;
        try {
            bitmap = AppUtils.downloadBitmapFromString(strurl);
        } catch (IOException e) {
            Logger.error(TAG, "Get Hourly Weather Icon Error!", e);
        }
        return bitmap;
    }
    
    /**
     * Unlike the other path builders, returns the bare relative path without passing it through
     * SecureUrlBuilder. The id is appended as given.
     */
    public static String getLiveNewsArticleUrl(String id) {
        return "xhLiveNewsArticleLD?id=" + id;
    }
    
    /**
     * Downloads paper/date.TXT and returns its first line, or null when the download fails.
     * Trimming first means leading blank lines don't give an empty result: "\n a\nb\n" trims to
     * "a\nb" and yields "a". The split is on "\n" only, so with CRLF endings the returned line
     * keeps its trailing "\r".
     */
    public static String getFirstLine(String paper, String date) {
        String url = paper + "/" + date + ".TXT";
        url = SecureUrlBuilder.encodeUrl(url);
        String content = BitmapDownloader.downloadString(url);
        if (content != null) {
            content = content.trim();
            String[] array = content.split("\n");
            content = array[0];
        }
      return content;        
    }
    
    /**
     * Paper "djph" reads the WeatherAndTopPage index and ignores suffix. Any other paper reads
     * paper/date/suffix_ipad.xml; for example, paper "p", date "d" and suffix "s" give
     * "p/d/s_ipad.xml". The raw XML text is returned, or null on failure.
     */
    public static String getPageIndexXml(String paper, String date, String suffix) {
        String url = null;
        if ("djph".equals(paper)) {
            url = "WeatherAndTopPage/TopPagelist" + date + ".xml";
            url = SecureUrlBuilder.encodeUrl(url);
        } else {
            url = paper + "/" + date + "/" + suffix + "_ipad.xml";
            url = SecureUrlBuilder.encodeUrl(url);
        }
        return BitmapDownloader.downloadString(url);
    }
    
    /**
     * Downloads a JSON array of objects with "paper" and "date" fields and maps each paper to its
     * date. Returns null when the download fails, the body is empty, or the body isn't a JSON
     * array. A later entry for the same paper overwrites an earlier one.
     */
    public static HashMap getLastUpdateMap () {
        HashMap map = null;
        String url = "NEWSPAPER_LAST_UPDATE_ALL.TXT";
        url = SecureUrlBuilder.encodeUrl(url);
        String content = BitmapDownloader.downloadString(url);
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONArray array = new JSONArray(content);
                if (array != null) {
                    map = new HashMap();
                    // The map exists before the loop starts. If an entry lacks "date" or "paper",
                    // the entries before it are kept and that partial map is returned.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        String date = item.getString("date");
                        // Dates are cut to their first 8 characters, so "abcdefghij" becomes
                        // "abcdefgh"; shorter values are kept whole.
                        if (date != null && date.length() >= 8) {
                            date = date.substring(0,8);
                        }
                        map.put(item.getString("paper"), date);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return map;
    }
    
    public static List getLiveNews(int lessThan) throws XmlParseException {
        // The page size is fixed at 10; only lessThan comes from the caller.
        String url = SecureUrlBuilder.encodeUrl("xhLiveNews?number=" + 10 + "&lessThan=" + lessThan);
        return XmlParser.parseItems(url);
    }
    
    public static List getFeaturedLiveNews(int number, int lessThan, int category) throws XmlParseException {
        String url = "xhFeaturedLiveNews?" + "number=" + String.valueOf(number) + "&lessThan=" + String.valueOf(lessThan) + "&category=" + String.valueOf(category);
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseItems(url);
    }

    public static List getActivityMyWorkList(int activityId, int lessThan, int number, int status) throws XmlParseException {
        String path = String.format("xhGetActivityAreaMyWorkList?lessThan=%d&number=%d&activity=%d&status=%d", lessThan, number, activityId, status);
        path = SecureUrlBuilder.encodeUrl(path);
        return XmlParser.parseWorkList(path);
    }
    
    public static List getActivityWorkList(int activityId, int lessThan, int number, String orderBy) throws XmlParseException {
        // orderBy is inserted as given, without percent-encoding.
        String path = String.format("xhGetActivityAreaWorkList?lessThan=%d&number=%d&orderBy=%s&activity=%d", lessThan, number, orderBy, activityId);
        path = SecureUrlBuilder.encodeUrl(path);
        return XmlParser.parseWorkList(path);
    }
    
    /**
     * Reads a bundled asset file, not the network. The JSON object must hold a "list" array, and
     * each element becomes an ItemInfo. Returns null when the asset is missing or the JSON is
     * malformed. The list is created before the loop, so if reading an element throws, the items
     * read so far are returned.
     */
    public static List loadList(Context context, String fileName) {
        String json;
        List list = null;
        try {
            // The bytes are decoded with the platform default charset, and StreamUtils closes the
            // asset stream.
            json = new String(
                    StreamUtils.toByteArray(context.getResources().getAssets().open(fileName)));
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArr = jsonObj.getJSONArray("list");
            list = new ArrayList();
            for(int i = 0; i < jsonArr.length(); i++) {
                JSONObject group = jsonArr.getJSONObject(i);
                ItemInfo item = new ItemInfo(group);
                list.add(item);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return list;
    }
    
    public static List searchActivityWork(String key, int activityId) throws XmlParseException {
        // Uri.encode percent-encodes the key so spaces, & or = in it can't break the query. The
        // results are fixed at 20 items from page 0.
        String path = String.format("xhSearchActivityAreaWork?key=%s&number=20&page=0&activity=%d", android.net.Uri.encode(key), activityId);
        path = SecureUrlBuilder.encodeUrl(path);
        return XmlParser.parseWorkList(path);
    }
    
    public static List searchFullContent(String key, int number, int page) throws XmlParseException {
        // A null or empty key returns null without sending any request.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String path = String.format("xhSearchFullContent?key=%s&number=%d&page=%d", android.net.Uri.encode(key), number, page);
        path = SecureUrlBuilder.encodeUrl(path);
        return XmlParser.parseArticles(path);
    }
    
    public static String getPopularArticleUpdate() {
        return BitmapDownloader.downloadString(SecureUrlBuilder.encodeUrl("WeatherAndTopPage/POPULAR_ARTICLE_UPDATE.TXT"));
    }
    
    /**
     * Only modifiers 11 and 22 add the "_24" suffix. Modifier 11 with param "p" gives
     * "WeatherAndTopPage/WeatherIcons/p_24.png", while any other modifier gives ".../p.png". The
     * path is relative; getHourlyWeatherIcon encodes it.
     */
    public static String getWeatherIconPath(int modifier, String param) {
        String postfix = "";
        switch(modifier) {
            case 11:
                postfix = "_24";
                break;
            case 22:
                postfix = "_24";
                break;
            default:
                break;
        }
        return "WeatherAndTopPage/WeatherIcons/" + param + postfix + ".png";
    }
    
    /**
     * Makes the same download as getFirstLine but returns the second line. The trimmed body must
     * have at least two lines; with only one, array[1] throws ArrayIndexOutOfBoundsException to
     * the caller.
     */
    public static String getSecondLine(String paper, String date) {
        String url = paper + "/" + date + ".TXT";
        url = SecureUrlBuilder.encodeUrl(url);
        String content = BitmapDownloader.downloadString(url);
        if (content != null) {
            content = content.trim();
            String[] array = content.split("\n");
            content = array[1];
        }
      return content;
    }
    
    /**
     * The page size is fixed at 10. The downloaded text, null included, is handed to
     * ArticleListParser rather than XmlParser.
     */
    public static List getMyFavorites(int lessThan) throws XmlParseException {
        String url = SecureUrlBuilder.encodeUrl("xhgetmyfavorites?number=" + 10 + "&lessThan=" + lessThan);
        String content = BitmapDownloader.downloadString(url);

        return new ArticleListParser().parse(content);
    }
    
    public static List getActivityVoteResults(int activityId, int lessThan, int number) throws XmlParseException {
        String path = String.format("xhGetActivityAreaVoteResultList?lessThan=%d&number=%d&activity=%d", lessThan, number, activityId);
        path = SecureUrlBuilder.encodeUrl(path);
        return XmlParser.parseWorkList(path);
    }
    
    /**
     * Uses type=1; getWeatherDaily sends type=0 and getWeatherCurrent sends type=2 to the same
     * endpoint.
     */
    public static List getWeatherHourly(String city) {
        String url = "xhGetWeatherInfo" + "?city=" + city + "&type=1";
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseWeatherList(url);
    }

    /**
     * Returns the first parsed element, or null when the list is null or empty.
     */
    public static ImageInfo getWeatherCurrent(String city) {
        String url = "xhGetWeatherInfo" + "?city=" + city + "&type=2";
        url = SecureUrlBuilder.encodeUrl(url);
        Logger.debug(TAG, "Weather URL: " + url);
        List list = XmlParser.parseWeatherList(url);
        if (list == null || list.size() == 0)
            return null;
        return (ImageInfo)list.get(0);
    }

    /**
     * Fetches the same path that PageLayoutApi.getPageList parses, but returns it as raw XML text.
     */
    public static String getPagelistOnlyPages(String paper, String date) {
        String url = SecureUrlBuilder.encodeUrl(paper + "/" + date + "/" + "Pagelist_onlypages.xml");
        return BitmapDownloader.downloadString(url);
    }

    /**
     * The category is fixed at 18; getHeadlineNews takes the category as a parameter.
     */
    public static List getHeadlineTop() throws XmlParseException {
        String url = SecureUrlBuilder.encodeUrl("xhHeadlineNews?category=18");
        return XmlParser.parseArticleUrls(url);
    }
    
    /**
     * Sorts by the elements' natural ordering, so the parsed elements must be Comparable. Any
     * failure is logged. A request or parse failure gives null, and a sort failure returns the
     * list as it stands.
     */
    public static List getPushMessages(int count) {
        List list = null;
        try {
            String url = SecureUrlBuilder.encodeUrl("xhGetAndroidPushMessage?moreThan=" + count);
            list = XmlParser.parsePushMessages(url);
            if (list != null) {
                Collections.sort(list);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return list;
    }
    
    public static List getActivityMyVoteList(int activityId, int lessThan, int number) throws XmlParseException {
        String path = String.format("xhGetActivityAreaMyVoteList?lessThan=%d&number=%d&activity=%d", lessThan, number, activityId);
        path = SecureUrlBuilder.encodeUrl(path);
        return XmlParser.parseWorkList(path);
    }
    
    /**
     * Returns null when the download fails or the body is not a JSON object; otherwise
     * AlertInfo.fromJson builds the result.
     */
    public static AlertInfo getKanjiangsuMessage() {
        AlertInfo alert = null;
        String url = SecureUrlBuilder.encodeUrl("KanjiangsuMessage.json");
        String content = BitmapDownloader.downloadString(url);
        if (content != null) {
            try {
                JSONObject obj = new JSONObject(content);
                alert = AlertInfo.fromJson(obj);
            } catch (JSONException e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        return alert;
    }
    
    public static List getHeadlineNews(int category) throws XmlParseException {
        String url = "xhHeadlineNews?category=" + String.valueOf(category);
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseArticleUrls(url);
    }

    public static List getWeatherDaily(String city) {
        String url = "xhGetWeatherInfo" + "?city=" + city + "&type=0";
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseWeatherList(url);
    }

    public static List getRecommendedPagelist(String paper, String date)
            throws XmlParseException {
        String url = paper + "/" + date + "/" + "Pagelist_recommended.xml";
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseArticleUrls(url);
    }

    /**
     * The reply is read as one string value and turned into a StatusMessage by fromCode. tel and
     * code go into the query as given.
     */
    public static StatusMessage  featuredNewsLogin(String tel, String code) throws XmlParseException {
        String url = "xhFeaturedNewsUserLogin?customerTel=%s&code=%s";
        url = String.format(url, tel, code);
        url = SecureUrlBuilder.encodeUrl(url);
        String k = XmlParser.parseStringValue(url);
        return StatusMessage.fromCode(k);
    }

    public static MediaInfo getActivityInfo(int activityId) throws XmlParseException {
        String url = "xhGetActivityAreaActivityInfo?id=%d";
        url = String.format(url, activityId);
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseActivity(url);
    }
    
    public static List getAqiDaily(String city) throws XmlParseException {
        String url = "WeatherAndTopPage/AQI_" +city+ "_Daily.xml";
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parseWeatherPoints(url);
    }
    
    
    /**
     * Works the same way as featuredNewsLogin, but against the activity-area endpoint.
     */
    public static StatusMessage checkActivityCustomer(String tel, String code) throws XmlParseException {
        String url = "xhCheckActivityAreaCustomerInfo?customerTel=%s&code=%s";
        url = String.format(url, tel, code);
        url = SecureUrlBuilder.encodeUrl(url);
        String k = XmlParser.parseStringValue(url);
        return StatusMessage.fromCode(k);
    }
    
    /**
     * Returns only the first point, or null when none was parsed.
     */
    public static ImageInfo getAqiRealtime(String city) throws XmlParseException {
        String url = "WeatherAndTopPage/AQI_" +city+ "_Realtime.xml";
        url = SecureUrlBuilder.encodeUrl(url);
        List list = XmlParser.parseWeatherPoints(url);
        if (list == null || list.size() == 0)
            return null;
        return (ImageInfo)list.get(0);
    }

    /**
     * As in getPageIndexXml, paper "djph" reads from WeatherAndTopPage while every other paper
     * reads paper/UPDATE.TXT. The raw text is returned, or null on failure.
     */
    public static String getUpdateFlag(String paper) {
        String url = null;
        if ("djph".equals(paper)) {
            url = "WeatherAndTopPage/UPDATE.TXT";
            url = SecureUrlBuilder.encodeUrl(url);
        } else {
            url = paper + "/" + "UPDATE.TXT";
            url = SecureUrlBuilder.encodeUrl(url);
        }
        return BitmapDownloader.downloadString(url);
    }
    
    /**
     * Fetches the same file that getPageIndexXml fetches for "djph", but parses it into a list
     * with ArticleListParser.
     */
    public static List getTopPageList(String date) throws XmlParseException {
        String url = SecureUrlBuilder.encodeUrl("WeatherAndTopPage/TopPagelist" + date + ".xml");
        String content = BitmapDownloader.downloadString(url);
        return new ArticleListParser().parse(content);
    }
    
    public static List getPopularArticleTopList(String date) throws XmlParseException {
        String url = SecureUrlBuilder.encodeUrl("WeatherAndTopPage/PopularArticleTopList" + date + ".xml");
        String content = BitmapDownloader.downloadString(url);
        return new ArticleListParser().parse(content);
    }
    
    /**
     * Returns true only on HTTP 200. The id is appended without encoding, as in deleteFavorite.
     */
    public static boolean addFavorite(String id) {  
        String url = "xhAddMyFavorites?id="+id;
        url = SecureUrlBuilder.encodeUrl(url);
        return BitmapDownloader.checkStatusOk(url);
    }
    
    public static boolean deleteFavorite(String id) {
        String url = "xhDelMyFavorites?id="+id;
        url = SecureUrlBuilder.encodeUrl(url);
        return BitmapDownloader.checkStatusOk(url);
    }

    /**
     * Takes any relative path, encodes it and parses items. Unlike getLiveNews, parse errors are
     * logged and give null instead of being thrown.
     */
    public static List getListFromUrl(String url) {
        List list = null;
        url = SecureUrlBuilder.encodeUrl(url);
        try {
            list = XmlParser.parseItems(url);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return list;
    }
    
    public static StatusMessage  checkFeaturedUser(String tel) throws XmlParseException {
        String url = "xhCheckFeaturedNewsUserInfo?customerTel=%s";
        url = String.format(url, tel);
        url = SecureUrlBuilder.encodeUrl(url);
        String k = XmlParser.parseStringValue(url);
        return StatusMessage.fromCode(k);
    }
    
    /**
     * This method and getActivityVerificationCode are the only calls built with encodeUrlPort18506
     * instead of encodeUrl.
     */
    public static StatusMessage getFeaturedVerificationCode(String tel) throws XmlParseException {
        String url = "xhGetFeaturedNewsVerificationCode?customerTel=%s";
        url = String.format(url, tel);
        url = SecureUrlBuilder.encodeUrlPort18506(url);
        String k = XmlParser.parseStringValue(url);
        return StatusMessage.fromCode(k);
    }
    
    public static StatusMessage getActivityVerificationCode(String tel) throws XmlParseException {
        String url = "xhGetActivityAreaVerificationCode?customerTel=%s";
        url = String.format(url, tel);
        url = SecureUrlBuilder.encodeUrlPort18506(url);
        String k = XmlParser.parseStringValue(url);
        return StatusMessage.fromCode(k);
    }
}
