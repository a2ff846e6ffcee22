/*
 * Client calls for user login, subscriptions, order upload and payment checks. Most calls put the
 * inputs into a query string, encode it through SecureUrlBuilder and parse the XML reply with
 * XmlParser. A null phone, code or id becomes an empty string before it is inserted. The order
 * upload sends an XML document as the request body and parses the reply into a string. The payment
 * check looks only at the HTTP status.
 */
package com.mirito.xhby.data;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.model.DetailInfo;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.parser.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

public class ShoppingApi {

	public static final String TAG = ShoppingApi.class.getSimpleName();

	/**
	 * This is the only call here that uses encodeUrlPort18506 rather than encodeUrl.
	 */
	public static StatusMessage getVerificationCode(String customerTel) throws XmlParseException {
		String url = String.format("xhGetUserVerificationCode?customerTel=%s", customerTel == null ? "": customerTel);
		return XmlParser.parseResponse(SecureUrlBuilder.encodeUrlPort18506(url));
	}

	public static StatusMessage login(String customerTel, String verificationCode) throws XmlParseException {
		String url = String.format("xhUserLogin?customerTel=%s&code=%s", customerTel == null ? "": customerTel,
				verificationCode == null ? "" : verificationCode);

		return XmlParser.parseResponse(SecureUrlBuilder.encodeUrl(url));
	}

	/**
	 * Returns null when detail is null or when UTF-8 encoding fails. Otherwise it returns the
	 * string parsed from the server reply.
	 */
	public static String uploadOrderDetail(String userId, String name, String phone, String address, String postalcode,
			DetailInfo detail) {
		if (detail == null) {
			return null;
		}
		String uid = userId == null ? "" : userId;
		String cname = name == null ? "" : name;
		String cphone = phone == null ? "" : phone;
		String caddress = address == null ? "" : address;

		String url = SecureUrlBuilder.encodeUrl("xhput");

		// Each value is wrapped in CDATA. From detail, the title goes into subject, the content
		// into body, the author into total_fee and the id into production_id.
		String put = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

		put += "<ParameterList>";
		put += "<userid><![CDATA[" + uid + "]]></userid>";
		put += "<name><![CDATA[" + cname + "]]></name>";
		put += "<phone><![CDATA[" + cphone + "]]></phone>";
		put += "<address><![CDATA[" + caddress + "]]></address>";
		put += "<postalcode><![CDATA[" + postalcode + "]]></postalcode>";
		put += "<description></description>";
		put += "<subject><![CDATA[" + detail.getTitle() + "]]></subject>";
		put += "<body><![CDATA[" + detail.getContent() + "]]></body>";
		put += "<total_fee><![CDATA[" + detail.getAuthor() + "]]></total_fee>";// 金额
		put += "<production_id><![CDATA[" + detail.getId() + "]]></production_id>";
		put += "<quantity></quantity>";
		put += "</ParameterList>";

		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "text/plain"));
		headers.add(new BasicHeader("X-FB-Mode", "UploadDetail"));
		try {
			// The body is encoded as UTF-8 to match the XML declaration above.
			HttpResponse response = BitmapDownloader.uploadBytes(url, put.getBytes("UTF-8"), headers, null);
			String returnValue = BitmapDownloader.readString(response);
			// The reply is normalized and re-encoded as UTF-8 bytes before XmlParser reads it.
			String articles = StringUtils.normalize(returnValue);
			return XmlParser.parseString(new ByteArrayInputStream(articles.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			Logger.error(TAG, "", e);
		}

		return null;
	}

	public static List getSubscribeNewsPaperList(String customerTel, int number, String lessThan) throws XmlParseException {
		// number sets the page size, and lessThan is passed through unchanged.
		String url = String.format("xhGetSubscribeNewsPaperInfoList?customerTel=%s&num=%d&lessThan=%s", 
				customerTel == null ? "": customerTel, number, lessThan);
		return XmlParser.parseProducts(SecureUrlBuilder.encodeUrl(url));
	}

	public static boolean checkAlipaySync(String userId, String WIDout_trade_no, boolean needCheck) {
		String uid = userId == null ? "" : userId;
		String orderId = WIDout_trade_no == null ? "" : WIDout_trade_no;
		// kind is 1 when needCheck is true and 0 otherwise.
		String url = SecureUrlBuilder.encodeUrl(String.format("xhAlipaySyncResult?userID=%s&orderID=%s&kind=%d", uid, orderId,
				needCheck ? 1 : 0));

		HttpResponse getResponse = BitmapDownloader.executeGet(url);
		int statusCode = getResponse.getStatusLine().getStatusCode();

		// Only status 200 counts as success, and the response body is not read.
		if (statusCode == 200) {
			return true;
		} else {
			return false;
		}
	}

	public static StatusMessage checkPaperSubscribeValid(String customerTel) throws XmlParseException {
	    // A null phone becomes an empty query value, as in the other calls here.
	    String url = String.format("xhCheckPaperSubscribeUserValid?customerTel=%s", customerTel != null? customerTel : "");
	    return XmlParser.parseResponse(SecureUrlBuilder.encodeUrl(url));
	}

}
