/*
 * Turns an article-list XML document into ArticleInfo objects through the DOM, for
 * BaseXmlParser.parse. It takes the first Page element under the root, then the first ArticleList
 * inside it, and maps each element child of that list to one article by reading named tags with
 * getElementText. Several tags land in setters with other names: Author goes to date, Source to
 * content, Abstract to link, CommentNumber to photo and FavoritesID to summary. Icon and
 * large-picture names are rewritten to other image variants. Any exception, including a missing
 * Page or ArticleList, is rethrown wrapped in XmlParseException.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ixnelio.framework.util.StringUtils;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ArticleInfo;

public class ArticleListParser extends BaseXmlParser {

    private static final String TAG = ArticleListParser.class.getSimpleName();

    @Override
    List parseDocument(Document document) throws XmlParseException {
        List data = new ArrayList();
        try {
            Element root = document.getDocumentElement();
            // With no Page element, item(0) gives null and the next call throws a
            // NullPointerException, which the catch below wraps.
            Element page = (Element) root.getElementsByTagName("Page").item(0);
            NodeList articles = ((Element) (page
                    .getElementsByTagName("ArticleList").item(0)))
                    .getChildNodes();
            if (articles != null) {
                // The logged length counts every child node, whitespace text included, so it can
                // exceed the number of articles built.
                Logger.i(TAG, "Article Length: " + articles.getLength());
                for (int i = 0; i < articles.getLength(); i++) {
                    Node node = articles.item(i);
                    // Only element children become articles; the whitespace text nodes between
                    // them are skipped.
                    if (node instanceof Element) {
                        ArticleInfo article = new ArticleInfo();
                        Element element = (Element) node;
                        article.setId(getElementText(element, "ArticleID"));
                        article.setDate(getElementText(element, "Author"));
                        article.setAuthor(getElementText(element, "HeadNote"));
                        article.setTitle(StringUtils.replaceBlank(
                                getElementText(element, "Title"), " "));
                        article.setSubtitle(getElementText(element, "SubTitle"));
                        article.setContent(getElementText(element, "Source"));
                        article.setResolvedLink(getElementText(element, "DetailHtml"));
                        String summary = StringUtils.trimText(getElementText(element, "Abstract"));
                        // When trimText yields null, setLink is not called and the article's link
                        // stays unset.
                        if(summary != null) {
                            // After filtering, leftover closing-paragraph fragments are removed;
                            // for example "a</p>b" becomes "a>b".
                            summary = StringUtils.filterHtml(summary).replace("</p", "").replace("</P", "");
                            article.setLink(summary);
                        }
                        article.setPhoto(getElementText(element, "CommentNumber"));
                        String category = getElementText(element,
                                "IconPicture");
                        if (StringUtils.isNotEmpty(category)) {
                            category = category.replace("Icon3", "Icon3@2x");
                        }
                        article.setCategory(category);
                        article.setTags(getElementText(element, "SmallPictures"));
                        String image = getElementText(element,
                                "LargePictures");
                        if(StringUtils.isNotEmpty(image)) {
                            // Likewise, ".../Large3.jpg" becomes ".../Large_ipad.jpg".
                            image = image.replace("Large3", "Large_ipad");
                        }
                        article.setImage(image);
                        article.setSummary(getElementText(element, "FavoritesID"));
                        data.add(article);
                    }
                }
            }
        } catch (Exception e) {
            throw new XmlParseException(e);
        }
        return data;
    }

}
