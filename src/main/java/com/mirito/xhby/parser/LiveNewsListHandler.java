/*
 * Turns a live-news XML response into a list of ArticleInfo, one per Article element. startElement
 * clears the text buffer and opens a new article at each Article tag. endElement copies the
 * buffered text into the current article by tag name, and the Article end tag appends the article.
 * Tags map onto generic setters: Date goes to thumbnail, Category to extra, Abstract to link and
 * CommentNumber to photo. Picture names are rewritten to other image variants, and the abstract is
 * passed through filterHtml.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.util.StringUtils;
import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ArticleInfo;

public class LiveNewsListHandler extends DefaultHandler {

    private final String TAG = getClass().getSimpleName();
    private final String articleTag = "Article";
    private final String articleIdTag = "ArticleID";
    private final String titleTag = "Title";
    private final String dateTag = "Date";
    private final String smallPicturesTag = "SmallPictures";
    private final String largePicturesTag = "LargePictures";
    private final String categoryTag = "Category";
    private final String iconPictureTag = "IconPicture";
    private final String iconPicturesTag = "IconPictures";
    private final String videoLinkTag = "VideoLinkAndroid";

    /**
     * Null until the first Article start tag, so any mapped tag before it throws a
     * NullPointerException.
     */
    private ArticleInfo currentArticle = null;
    private long startTime;
    /**
     * Created in startDocument, so getArticles returns null before a parse begins.
     */
    private List articles = null;

    /**
     * Holds only the text since the latest start tag, so each value is its own untrimmed text.
     */
    StringBuilder textBuffer = new StringBuilder();

    public List getArticles() {
        return articles;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "Parse LiveNewsList's Xml Cost: " + (endTime - startTime) + " !!");
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // The value is used as read, with no trimming; an element with no text gives an empty
        // string.
        String tempValue = textBuffer.toString();
        if (articleIdTag.equals(localName)) {
            currentArticle.setId(tempValue);
        } else if (titleTag.equals(localName)) {
            currentArticle.setTitle(tempValue);
        } else if (dateTag.equals(localName)) {
            currentArticle.setThumbnail(tempValue);
        } else if (categoryTag.equals(localName)) {
            currentArticle.setExtra(tempValue);
        } else if (smallPicturesTag.equals(localName)) {
            tempValue = tempValue.replace("Icon3", "Icon3@2x");
            currentArticle.setTags(tempValue);
        } else if (largePicturesTag.equals(localName)) {
            // For example, ".../Large3.jpg" becomes ".../Large_ipad.jpg".
            tempValue = tempValue.replace("Large3", "Large_ipad");
            currentArticle.setImage(tempValue);
        } else if ("HeadNote".equals(localName)) {
            currentArticle.setAuthor(tempValue);
        } else if ("SubTitle".equals(localName)) {
            currentArticle.setSubtitle(tempValue);
        } else if ("Source".equals(localName)) {
            currentArticle.setContent(tempValue);
        } else if (iconPicturesTag.equals(localName) || iconPictureTag.equals(localName)) {
            tempValue = tempValue.replace("Icon3", "Icon3@2x");
            currentArticle.setCategory(tempValue);
        } else if (videoLinkTag.equals(localName)) {
            // video links are ignored
        } else if ("Abstract".equals(localName)) {
            if (tempValue != null) {
                // filterHtml runs before the text is stored as the article's link.
                tempValue = StringUtils.filterHtml(tempValue);
            }
            currentArticle.setLink(tempValue);
        } else if ("CommentNumber".equals(localName)) {
            currentArticle.setPhoto(tempValue);
        }
        // Checked apart from the chain so that closing an Article always appends the article once
        // its children are filled.
        if (articleTag.equals(localName)) {
            articles.add(currentArticle);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        // The list is recreated per document, so a reused handler does not keep earlier articles.
        articles = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        textBuffer.setLength(0);
        if (articleTag.equals(localName)) {
            currentArticle = new ArticleInfo();
        }
    }

}
