/*
 * Collects articles from the SAX events of a page document into ArticleInfo objects grouped under
 * CategoryInfo objects. The parser calls startElement, characters and endElement in document
 * order. The buffer holds the text since the most recent start tag, and endElement copies that
 * text into the current article or category, chosen by tag name. startElement creates a new
 * ArticleInfo at each Article, and a new CategoryInfo with a fresh article list at each
 * ArticleList, so those tags must open before their child fields close. getArticles is read after
 * parsing ends.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.model.ArticleInfo;
import com.mirito.xhby.model.CategoryInfo;

public class ArticleListHandler extends DefaultHandler {
    private final String TAG = getClass().getSimpleName();
    private final String pageTag = "Page";
    private final String idTag = "ID";
    private final String cPageNameTag = "CPageName";
    private final String ePageNameTag = "EPageName";
    private final String dateTag = "Date";
    private final String articleListTag = "ArticleList";
    private final String articleTag = "Article";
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
    private final String abstractTag = "Abstract";

    private long startTime;
    /**
     * Both point at the element being filled and keep their last object after it closes, so a
     * field tag after an Article end still writes into the article already added.
     */
    private ArticleInfo article = null;
    /**
     * Replaced, not cleared, at each ArticleList start, so a list already handed to a CategoryInfo
     * keeps its own items.
     */
    private List articles = null;
    private CategoryInfo articleList = null;
    /**
     * Created in startDocument; each closed ArticleList is appended here.
     */
    private List articleLists = null;
    
    /**
     * Shared text accumulator: characters may deliver one element's text in several chunks, so the
     * chunks are appended and only read at the end tag.
     */
    private StringBuilder buffer = new StringBuilder();

    /**
     * Returns the list of the last ArticleList started: with two ArticleList elements holding 3
     * and 2 articles, it returns the 2. It is null until an ArticleList start tag is seen.
     */
    public List getArticles(){
        return articles;
    }
    
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        buffer.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        long endTime = System.currentTimeMillis();
        Logger.debug(TAG, "------------------endDocument COST: " + (endTime - startTime) + " ------------------");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Holds the text since the last start tag, so it is the element's own text only for leaf
        // elements like the ones mapped below.
        String curValue = buffer.toString();
        if(curValue != null){
            // Category fields need articleList to exist, which means an ArticleList start tag must
            // come earlier in the document.
            if(idTag.equals(localName)){
                articleList.setId(curValue);
            }else if(cPageNameTag .equals(localName)){
                articleList.setTitle(curValue);
            }else if(ePageNameTag .equals(localName)){
                articleList.setIcon(curValue);
            }else if(dateTag.equals(localName)){
                curValue = curValue.replaceAll("-", "");
                articleList.setUrl(curValue);
            }else if(articleIdTag.equals(localName)){
                article.setId(curValue);
            }else if(headNoteTag .equals(localName)){
                article.setAuthor(curValue);
            }else if(titleTag .equals(localName)){
                curValue = StringUtils.replaceBlank(curValue, " ");
                article.setTitle(curValue);
            }else if(subTitleTag .equals(localName)){
                article.setSubtitle(curValue);
            }else if(authorTag.equals(localName)){
                article.setDate(curValue);
            }else if(sourceTag.equals(localName)){
                article.setContent(curValue);
            }else if(iconPictureTag.equals(localName)){
//                !!！特殊处理
                curValue = curValue.replace("Icon3", "Icon3@2x");
                // String.replace swaps every literal occurrence, so a path holding Icon3 twice
                // changes in both places, and a path without Icon3 is stored unchanged.
                article.setCategory(curValue);
            }else if(smallPicturesTag .equals(localName)){
                article.setTags(curValue);
            }else if(largePicturesTag .equals(localName)){
//                !!！特殊处理
                curValue = curValue.replace("Large3", "Large_ipad");
                // Large3 becomes Large_ipad under the same literal replace-all rule.
                article.setImage(curValue);
            }else if(detailHtmlTag .equals(localName)){
                article.setResolvedLink(curValue);
            }else if(abstractTag .equals(localName)){
                if(curValue != null){
                    // Abstract text goes through StringUtils.filterHtml, then any leftover "</P"
                    // or "</p" fragments are deleted, and StringUtils.trimText is applied before
                    // the value is stored as the link.
                    curValue = StringUtils.filterHtml(curValue);
//                  !!！特殊处理
                    curValue = curValue.replace("</P", "").replace("</p", "");
                }
                article.setLink(StringUtils.trimText(curValue));
            }else if("CommentNumber".equals(localName)){
                article.setPhoto(curValue);
            }else if("FavoritesID".equals(localName)){
                article.setSummary(curValue);
            }
        }
        
        // List membership is decided after the field mapping; Article and ArticleList are not
        // field tags, so the chain above does nothing for them.
        if(articleTag.equals(localName)){
            articles.add(article);
        }else if(articleListTag.equals(localName)){
            articleList.setItems(articles);
            articleLists.add(articleList);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        // Only articleLists is reset per document; articles stays null until the first
        // ArticleList.
        articleLists = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing at every start tag keeps the text of earlier siblings out of the next element's
        // value.
        buffer.setLength(0);
        if(articleTag.equals(localName)){
            article = new ArticleInfo();
        }else if(articleListTag.equals(localName)){
            articleList = new CategoryInfo();
            articles = new ArrayList();
        }
    }
}
