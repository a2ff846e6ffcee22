/*
 * Builds request paths for comment counts, comment lists, posting comments and hits. Each path
 * goes through SecureUrlBuilder.encodeUrl. Reads parse the XML through XmlParser, while raw
 * fetches and uploads go through BitmapDownloader.
 */
package com.mirito.xhby.data;

import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.security.Base64;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.model.CommonInfo;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.parser.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class CommentApi {

	/**
	 * Only the first parsed entry is returned. An empty result throws IndexOutOfBoundsException.
	 */
	public static CommonInfo getCommNumber(String id) throws XmlParseException {
		String url = String.format("xhGetCommNumber?id=%s", id);
		List coms = XmlParser.parseCommentNumbers(SecureUrlBuilder.encodeUrl(url));
		return (CommonInfo) coms.get(0);
	}

	public static String getWeatherPopularComments() {
		String url = SecureUrlBuilder.encodeUrl("WeatherAndTopPage/POPULAR_COMMENT_UPDATE.TXT");
		// Returns the fetched body as a string with no parsing.
		return StringUtils.asString(BitmapDownloader.fetch(url));
	}

	public static HashMap getCommentNumberList(String tid, String cid) throws XmlParseException {
		// Example: tid "a" and cid "b" give "a/b/comment_number_list.xml".
		String url = tid + "/" + cid + "/comment_number_list.xml";
		return XmlParser.parseCommentNumberMap(SecureUrlBuilder.encodeUrl(url));
	}

	public static List getLatestComments(String lessThan, int count) throws XmlParseException {
		// The caller chooses the page size here, while the other list calls fix it at 10.
		String url = String.format("xhGetLatestCommList?lessThan=%s&number=%d", lessThan, count);

		return XmlParser.parseComments(SecureUrlBuilder.encodeUrl(url));
	}

	public static List getComments(String id, String type, String lessThan) throws XmlParseException {
		String url = "xhGetCommList?lessThan=" + lessThan + "&number=" + 10 + "&id=" + id;
		// Only "Hits" or "Time" add an orderBy and use the given id. Any other type returns the
		// user's own comments, and the id is ignored.
		if("Hits".equals(type) || "Time".equals(type)){
			url +="&orderBy="+type;
			return XmlParser.parseComments(SecureUrlBuilder.encodeUrl(url));
		}else{
			return getMyComments(lessThan);
		}
	}

	public static List getMyComments(String lessThan) throws XmlParseException {
		String url = "xhGetMyCommList?lessThan=" + lessThan + "&number=" + 10;

		return XmlParser.parseComments(SecureUrlBuilder.encodeUrl(url));
	}

	/**
	 * The location goes in a header, so it is Base64-encoded from its default-charset bytes. The
	 * comment text is the body of the upload.
	 */
	public static boolean postComment(String id, String content, String location) {
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "text/plain"));
		// The upload mode and the target id travel as headers. The location header is added only
		// when a location is given.
		headers.add(new BasicHeader("X-FB-Mode", "UploadText"));
		headers.add(new BasicHeader("X-FB-ID", id));
		if (location != null){
			headers.add(new BasicHeader("X-FB-Description", Base64.encode(location.getBytes())));
		}
		return BitmapDownloader.putText(SecureUrlBuilder.encodeUrl("xhput"), content, headers);
	}

	public static boolean addHit(String id) {
		String url = SecureUrlBuilder.encodeUrl("xhAddMyHit?id=" + id);
		// The result is whatever checkStatusOk reports for the encoded URL.
		return BitmapDownloader.checkStatusOk(url);
	}
	
	public static List getPopularCommentTopList(String id) throws XmlParseException{
		// The id is joined straight onto the file name: id "3" gives "PopularCommentTopList3.xml".
		String url = "WeatherAndTopPage/PopularCommentTopList" + id + ".xml";
		return XmlParser.parseComments(SecureUrlBuilder.encodeUrl(url));
	}

}
