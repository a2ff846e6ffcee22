/*
 * Turns a comment-list XML response into a list of ProductInfo objects, each carrying one comment
 * plus an ArticleInfo for the article it belongs to. A CommentNode start tag creates both objects.
 * Child end tags copy the buffered text into one or the other by tag name, and the CommentNode end
 * tag links the article to the comment and appends the comment. The mapping reuses generic
 * setters: Body goes to image, NickName to title, Time to description, HeadNote to author, Author
 * to date and CommentNumber to photo. getComments returns null until startDocument runs.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.ProductInfo;

public class CommentListHandler extends DefaultHandler {

    private final String TAG;
    private List comments;
    /**
     * This field and currentArticle are set only by a CommentNode start tag, so any mapped tag
     * before the first CommentNode meets null. After a node closes, both still point at that
     * node's objects until the next one opens, so a mapped tag between nodes would change the item
     * already added.
     */
    private ProductInfo currentComment;
    private ArticleInfo currentArticle;
    private long startTime;
    private final String commentNodeTag = "CommentNode";
    private final String nickNameTag = "NickName";
    private final String timeTag = "Time";
    private final String bodyTag = "Body";
    private final String commentIdTag = "CommentID";
    private final String hitsTag = "Hits";
    private final String articleIdTag = "ArticleID";
    private final String headNoteTag = "HeadNote";
    private final String titleTag = "Title";
    private final String subTitleTag = "SubTitle";
    private final String authorTag = "Author";
    private final String iconPictureTag = "IconPicture";
    private final String smallPicturesTag = "SmallPictures";
    private final String largePicturesTag = "LargePictures";
    private final String detailHtmlTag = "DetailHtml";
    private final String sourceTag = "Source";
    private final String commentNumberTag = "CommentNumber";

    /**
     * Holds only the text since the latest start tag, so each leaf value is its own untrimmed
     * text.
     */
    StringBuilder textBuffer = new StringBuilder();

    public List getComments() {
        return comments;
    }

    public CommentListHandler() {
        TAG = getClass().getSimpleName();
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
        Logger.i(TAG,
                "------------------Parse Comments COST: "
                        + (endTime - startTime)
                        + " ------------------");
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        String tempValue = textBuffer.toString();
        if (tempValue != null) {
            if (commentIdTag.equals(localName)) {
                // The comment fields (CommentID, Body, Hits, Time, NickName) go to the
                // ProductInfo; the remaining tags below fill the ArticleInfo.
                currentComment.setCode(tempValue);
            } else if (bodyTag.equals(localName)) {
                currentComment.setImage(tempValue);
            } else if (hitsTag.equals(localName)) {
                // Integer.parseInt reads the raw text. Surrounding whitespace or an empty Hits
                // element throws NumberFormatException, which escapes the handler and ends the
                // parse.
                currentComment.setCount(Integer.parseInt(tempValue));
            } else if (timeTag.equals(localName)) {
                currentComment.setDescription(tempValue);
            } else if (nickNameTag.equals(localName)) {
                currentComment.setTitle(tempValue);
            } else if (articleIdTag.equals(localName)) {
                currentArticle.setId(tempValue);
            } else if (headNoteTag.equals(localName)) {
                currentArticle.setAuthor(tempValue);
            } else if (subTitleTag.equals(localName)) {
                currentArticle.setSubtitle(tempValue);
            } else if (titleTag.equals(localName)) {
                currentArticle.setTitle(tempValue);
            } else if (sourceTag.equals(localName)) {
                currentArticle.setContent(tempValue);
            } else if (detailHtmlTag.equals(localName)) {
                currentArticle.setResolvedLink(tempValue);
            } else if (iconPictureTag.equals(localName)) {
                currentArticle.setCategory(tempValue);
            } else if (smallPicturesTag.equals(localName)) {
                currentArticle.setTags(tempValue);
            } else if (largePicturesTag.equals(localName)) {
                currentArticle.setImage(tempValue);
            } else if (authorTag.equals(localName)) {
                currentArticle.setDate(tempValue);
            } else if (commentNumberTag.equals(localName)) {
                currentArticle.setPhoto(tempValue);
            }
        }
        // This runs after the value routing, once all of the node's children have closed. The
        // article is attached then, and the finished comment is added.
        if (commentNodeTag.equals(localName)) {
            currentComment.setDetail(currentArticle);
            comments.add(currentComment);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        // The list is recreated per document, so a reused handler starts each parse empty.
        comments = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing here keeps a parent's text from mixing with its children's; for example,
        // <Title>x</Title> ends with "x" in the buffer.
        textBuffer.setLength(0);
        if (commentNodeTag.equals(localName)) {
            currentComment = new ProductInfo();
            currentArticle = new ArticleInfo();
        }
    }

}
