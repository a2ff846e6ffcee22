/*
 * Checks the two DOM list parsers on small inline XML strings. The tests cover which model getter
 * each element ends up in, how tabs, blank text, CDATA markup and a declared encoding are handled,
 * and which inputs make parse throw XmlParseException. Every rejection case goes through refuses.
 */
package com.mirito.xhby.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;

/** The DOM parsers: ArticleListParser (page articles, top lists, favourites) and PageListParser. */
@RunWith(RobolectricTestRunner.class)
public class ListParsersTest {

	/**
	 * Passes only when parse throws XmlParseException. A normal return reaches fail, which reports
	 * the offending XML as its message.
	 */
	private static void refuses(BaseXmlParser parser, String xml) {
		try {
			parser.parse(xml);
			fail(xml);
		} catch (XmlParseException expected) {
		}
	}

	@Test
	public void articleListParserReadsThePageArticles() throws Exception {
		// The first article has a tab in its title, a blank abstract, an Icon3 path and a
		// favourites id. The second has only an id and a CDATA abstract holding HTML.
		List list = new ArticleListParser().parse("<Root><Page><ArticleList>\n"
				+ "<Article><ArticleID>9</ArticleID><Title>a\tb</Title><Abstract>  </Abstract><IconPicture>x/Icon3/9.jpg</IconPicture>"
				+ "<FavoritesID>77</FavoritesID></Article>\n"
				+ "<Article><ArticleID>10</ArticleID><Abstract><![CDATA[<p>s</p>]]></Abstract></Article>\n"
				+ "</ArticleList></Page></Root>");
		assertEquals(2, list.size());
		ArticleInfo a = (ArticleInfo) list.get(0);
		assertEquals("9", a.getId());
		// The tab inside the title comes back as a single space.
		assertEquals("a b", a.getTitle());
		// An abstract of only spaces gives null from getLink, not an empty string.
		assertNull(a.getLink());
		// The icon path is rewritten from Icon3 to Icon3@2x and is read through getCategory, while
		// FavoritesID is read through getSummary.
		assertEquals("x/Icon3@2x/9.jpg", a.getCategory());
		assertEquals("77", a.getSummary());
		// The CDATA abstract has its HTML tags removed, which leaves just s.
		assertEquals("s", ((ArticleInfo) list.get(1)).getLink());
		// Null input gives a null result rather than an exception.
		assertNull(new ArticleListParser().parse(null));
	}

	@Test
	public void articleListParserRefusesMissingPageOrMalformedText() {
		// Articles placed straight under Root with no Page element are refused, and so is JSON
		// text.
		refuses(new ArticleListParser(), "<Root><ArticleList><Article><ArticleID>9</ArticleID></Article></ArticleList></Root>");
		refuses(new ArticleListParser(), "[{\"ArticleID\":\"9\"}]");
	}

	@Test
	public void pageListParserReadsEachPageAndRefusesMalformedText() throws Exception {
		// The second Page carries only an ID, so pages missing their other fields must still be
		// accepted.
		List list = new PageListParser().parse("<Pages>\n<Page><ID>1</ID><CPageName>要闻</CPageName><EPageName>A1</EPageName>"
				+ "<Date>2024-03-01</Date></Page>\n<Page><ID>2</ID></Page>\n</Pages>");
		assertEquals(2, list.size());
		CategoryInfo c = (CategoryInfo) list.get(0);
		assertEquals("1", c.getId());
		assertEquals("要闻", c.getTitle());
		assertEquals("A1", c.getIcon());
		assertEquals("2024-03-01", c.getUrl());
		refuses(new PageListParser(), "<Pages><Page><ID>1</ID></Pages>");
	}

	@Test
	public void articleListParserKeepsTheTextWhateverEncodingIsDeclared() throws Exception {
		// The prolog declares GBK, but the input is already a Java string, so the title must come
		// back unchanged.
		List list = new ArticleListParser().parse("<?xml version=\"1.0\" encoding=\"GBK\"?><Root><Page><ArticleList>"
				+ "<Article><ArticleID>9</ArticleID><Title>新华日报</Title></Article></ArticleList></Page></Root>");
		assertEquals("新华日报", ((ArticleInfo) list.get(0)).getTitle());
	}
}
