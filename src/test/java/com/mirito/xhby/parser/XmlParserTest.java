/*
 * Exercises the static entry points of XmlParser on documents shaped like the server's responses.
 * Most inputs are written to a temporary file by url and passed in as a file URI, so the
 * URL-reading path is used; parseString and parseAd take an InputStream instead. Each test checks
 * which getter of the returned model carries each XML field. The last test checks that a malformed
 * document throws XmlParseException.
 */
package com.mirito.xhby.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirito.xhby.ad.AdData;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.ChannelInfo;
import com.mirito.xhby.model.CommonInfo;
import com.mirito.xhby.model.DetailInfo;
import com.mirito.xhby.model.ImageInfo;
import com.mirito.xhby.model.MediaInfo;
import com.mirito.xhby.model.ProductInfo;
import com.mirito.xhby.model.ShareInfo;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.model.VersionInfo;

/** XmlParser's entry points with their SAX handlers, on documents of the server's shapes. */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

	/**
	 * TemporaryFolder makes a fresh directory before each test and removes it afterwards, so files
	 * written by url never outlive their test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the XML as UTF-8 bytes to a new temporary file, closes it, and returns the file's URI
	 * string for the parser to open.
	 */
	private String url(String xml) throws Exception {
		File f = tmp.newFile();
		FileOutputStream out = new FileOutputStream(f);
		out.write(xml.getBytes("UTF-8"));
		out.close();
		return f.toURI().toString();
	}

	@Test
	public void readsArticleLiveAndCommentLists() throws Exception {
		// There are two ArticleList blocks. Only article 9, from the list with ID 2, is expected
		// in the result; the list with ID 0 contributes nothing.
		List list = XmlParser.parseArticles(url("<Root><ArticleList><ID>0</ID><Article><ArticleID>1</ArticleID></Article></ArticleList>"
				+ "<ArticleList><ID>2</ID><Article><ArticleID>9</ArticleID><Title>a\n b</Title><DetailHtml>xhrb/9.html</DetailHtml>"
				+ "<IconPicture>x/Icon3/9.jpg</IconPicture><LargePictures>x/Large3/9.jpg</LargePictures><Abstract><![CDATA[<p>s</p>]]></Abstract>"
				+ "<CommentNumber>4</CommentNumber><FavoritesID>77</FavoritesID></Article></ArticleList></Root>"));
		assertEquals(1, list.size());
		ArticleInfo a = (ArticleInfo) list.get(0);
		assertEquals("9", a.getId());
		// DetailHtml is read back through getResolvedLink.
		assertEquals("xhrb/9.html", a.getResolvedLink());
		// Icon3 becomes Icon3@2x in getCategory, and Large3 in LargePictures becomes Large_ipad in
		// getImage.
		assertEquals("x/Icon3@2x/9.jpg", a.getCategory());
		assertEquals("x/Large_ipad/9.jpg", a.getImage());
		// The CDATA abstract is stripped to s, CommentNumber is read through getPhoto and
		// FavoritesID through getSummary.
		assertEquals("s", a.getLink());
		assertEquals("4", a.getPhoto());
		assertEquals("77", a.getSummary());

		// Live-news shape: an Articles root, a Date read through getThumbnail, and no DetailHtml,
		// so getResolvedLink stays null.
		a = (ArticleInfo) XmlParser.parseItems(url("<Articles><Article><ArticleID>123</ArticleID><Title>t</Title><Date>2024-03-01 10:00</Date>"
				+ "<IconPicture>live/Icon3/123.jpg</IconPicture><Abstract>s</Abstract></Article></Articles>")).get(0);
		assertEquals("123", a.getId());
		assertEquals("2024-03-01 10:00", a.getThumbnail());
		assertEquals("live/Icon3@2x/123.jpg", a.getCategory());
		assertNull(a.getResolvedLink());

		// A comment node maps to ProductInfo as follows. CommentID goes to getCode, Body to
		// getImage, NickName to getTitle, and Hits is parsed to the int 3 in getCount. The
		// article's ID and DetailHtml go into the nested getDetail object.
		ProductInfo c = (ProductInfo) XmlParser.parseComments(url("<CommentList><CommentNode><CommentID>55</CommentID><NickName>n</NickName>"
				+ "<Time>2024-03-01 10:00:00</Time><Body>text</Body><Hits>3</Hits><ArticleID>9</ArticleID><Title>t</Title>"
				+ "<DetailHtml>xhrb/9.html</DetailHtml></CommentNode></CommentList>")).get(0);
		assertEquals("55", c.getCode());
		assertEquals("text", c.getImage());
		assertEquals(3, c.getCount());
		assertEquals("n", c.getTitle());
		assertEquals("9", c.getDetail().getId());
		assertEquals("xhrb/9.html", c.getDetail().getResolvedLink());
	}

	@Test
	public void readsStatusCountsAndOrderId() throws Exception {
		// The ErrorCode padded with spaces is trimmed to 1.
		StatusMessage m = XmlParser.parseResponse(url("<Result><ErrorCode> 1 </ErrorCode><ErrorInfo>bad code</ErrorInfo></Result>"));
		assertEquals("1", m.getCode());
		assertEquals("bad code", m.getMessage());
		assertEquals("0", XmlParser.parseStringValue(url("<Result><ErrorCode>0</ErrorCode></Result>")));

		// One document is read two ways: as a map from ArticleID to Number, and as a list whose
		// second entry carries the count 0 in getSummary.
		String counts = url("<R><CommentNumber><ArticleID>9</ArticleID><Number>5</Number></CommentNumber>"
				+ "<CommentNumber><ArticleID>8</ArticleID><Number>0</Number></CommentNumber></R>");
		assertEquals("5", XmlParser.parseCommentNumberMap(counts).get("9"));
		assertEquals("0", ((CommonInfo) XmlParser.parseCommentNumbers(counts).get(1)).getSummary());

		// parseString reads straight from a stream and returns the OrderID text. The content is
		// ASCII, so the default charset of getBytes does not matter.
		assertEquals("2024", XmlParser.parseString(new ByteArrayInputStream("<R><OrderID>2024</OrderID></R>".getBytes())));
	}

	@Test
	public void errorCodeIsOnlyItsOwnTextAfterOtherElements() throws Exception {
		// ErrorInfo comes ahead of ErrorCode here. The result must still be exactly 0, so text
		// gathered for an earlier element must not carry over.
		assertEquals("0", XmlParser.parseStringValue(url("<Result><ErrorInfo>ok</ErrorInfo><ErrorCode>0</ErrorCode></Result>")));
	}

	@Test
	public void readsPagesProductsPushWeatherAdsAndContest() throws Exception {
		// Page fields land in ShareInfo: CPageName in getUrl, EPageName in getImageUrl, PageHtml
		// in getContent.
		ShareInfo page = (ShareInfo) XmlParser.parsePages(url("<Pages><Page><ID>1</ID><CPageName>要闻</CPageName><EPageName>第A1版</EPageName>"
				+ "<Date>20240301</Date><PageHtml>xhrb/1.html</PageHtml></Page></Pages>")).get(0);
		assertEquals("要闻", page.getUrl());
		assertEquals("第A1版", page.getImageUrl());
		assertEquals("xhrb/1.html", page.getContent());

		// ProductionInfo maps to DetailInfo. Price stays the string 9.5 in getAuthor, and
		// Description goes to getContent.
		DetailInfo p = (DetailInfo) XmlParser.parseProducts(url("<L><ProductionInfo><ID>3</ID><Title>t</Title><Price>9.5</Price>"
				+ "<Description>d</Description></ProductionInfo></L>")).get(0);
		assertEquals("3", p.getId());
		assertEquals("9.5", p.getAuthor());
		assertEquals("d", p.getContent());

		// The Message element holds JSON. Its path goes to getUrl and the nested aps alert to
		// getDescription, while the element ID goes to getVersion.
		List push = XmlParser.parsePushMessages(url("<L><PushMessage><ID>7</ID><Message>{\"path\":\"p/7.xml\",\"aps\":{\"alert\":\"hi\"}}</Message></PushMessage></L>"));
		VersionInfo v = (VersionInfo) push.get(0);
		assertEquals("7", v.getVersion());
		assertEquals("p/7.xml", v.getUrl());
		assertEquals("hi", v.getDescription());

		// CITYNAME sits outside POINT yet is read from the point through getCityName, and DAY is
		// read through getTag.
		ImageInfo aqi = (ImageInfo) XmlParser.parseWeatherPoints(url("<L><CITYNAME>南京</CITYNAME><POINT><HOUR>8</HOUR><DAY>75</DAY></POINT></L>")).get(0);
		assertEquals("75", aqi.getTag());
		assertEquals("南京", aqi.getCityName());

		AdData ad = XmlParser.parseAd(new ByteArrayInputStream(("<AdInfo><DisplayType>loop</DisplayType><DisplayInterval>5</DisplayInterval>"
				+ "<Ad><AdID>1</AdID><Banner>ad/1.jpg</Banner></Ad></AdInfo>").getBytes()));
		assertEquals(1, ad.getItems().size());

		// ActivityStartTime keeps only its date part in getUrl. ActivityStatus becomes the int 1
		// in getDuration, and the padded image path is trimmed into getAuthor.
		MediaInfo info = XmlParser.parseActivity(url("<R><Activity><ActivityId>10000002</ActivityId><ActivityTitle>t</ActivityTitle>"
				+ "<ActivityStartTime>2024-03-01 00:00</ActivityStartTime><ActivityStatus>1</ActivityStatus>"
				+ "<ActivityImageOriginal> a/1.jpg </ActivityImageOriginal></Activity></R>"));
		assertEquals("2024-03-01", info.getUrl());
		assertEquals(1, info.getDuration());
		assertEquals("a/1.jpg", info.getAuthor());

		// The work id and vote count are parsed to ints, 7 in getId and 10 in getOrder, with the
		// large image in getUrl.
		ChannelInfo work = (ChannelInfo) XmlParser.parseWorkList(url("<ActivityWorkList><ActivityWork><ActivityWorkId>7</ActivityWorkId>"
				+ "<ActivityWorkVoteNum>10</ActivityWorkVoteNum><ActivityWorkImageLarge>w/7.jpg</ActivityWorkImageLarge></ActivityWork></ActivityWorkList>")).get(0);
		assertEquals(7, work.getId());
		assertEquals(10, work.getOrder());
		assertEquals("w/7.jpg", work.getUrl());
	}

	@Test
	public void refusesMalformedDocument() throws Exception {
		try {
			// The Article element is never closed, so parsing must fail with XmlParseException.
			XmlParser.parseArticles(url("<Root><ArticleList><Article></ArticleList></Root>"));
			fail();
		} catch (XmlParseException expected) {
		}
	}
}
