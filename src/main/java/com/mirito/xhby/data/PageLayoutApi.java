/*
 * Fetches one newspaper article and a paper's page list, building each path, encoding it with
 * SecureUrlBuilder and parsing the XML with XmlParser.
 */
package com.mirito.xhby.data;

import com.mirito.xhby.image.SecureUrlBuilder;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.parser.XmlParseException;
import com.mirito.xhby.parser.XmlParser;

import java.util.List;

public class PageLayoutApi {
    public static final String TAG = PageLayoutApi.class.getSimpleName();
    
    public static ArticleInfo getArticle(String articleID) throws XmlParseException {
        // A null id becomes "", so the query reads articleID= rather than the text "null" that
        // String.format would insert.
        if (articleID == null) {
            articleID = "";
        }
        String url = String.format("xhGetNewsPaperArticleContent?articleID=%s", articleID);
        url = SecureUrlBuilder.encodeUrl(url);
        List list = XmlParser.parseItems(url);
        // Returns null when nothing was parsed; otherwise the first item, which must be an
        // ArticleInfo.
        if ((list == null) || (list.size() == 0))
            return null;
        return (ArticleInfo)list.get(0);
    }
    
    public static List getPageList(String paper, String date) throws XmlParseException {
        // A null date gives paper//Pagelist_onlypages.xml rather than
        // paper/null/Pagelist_onlypages.xml.
        if (date == null) {
            date = "";
        }
        String url = paper + "/" + date + "/" + "Pagelist_onlypages.xml";
        url = SecureUrlBuilder.encodeUrl(url);
        return XmlParser.parsePages(url);
    }
}
