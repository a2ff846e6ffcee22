/*
 * Turns a SAX stream of Page elements into a list of ShareInfo objects. startElement clears the
 * shared text buffer and opens a new ShareInfo at each Page, and characters appends text.
 * endElement stores the leaf text of ID, CPageName, EPageName, Date and PageHtml into that object.
 * At the Page end tag it appends the object to the list created in startDocument.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ShareInfo;

public class PageListHandler extends DefaultHandler {
    private final String TAG = getClass().getSimpleName();
    private final String pageTag = "Page";
    private final String idTag = "ID";
    private final String cPageNameTag = "CPageName";
    private final String ePageNameTag = "EPageName";
    private final String dateTag = "Date";
    private final String pageHtmlTag = "PageHtml";

    private long startTime;
    /**
     * Object for the Page being read; a field tag before the first Page meets null, and one after
     * a Page closes overwrites that listed page.
     */
    private ShareInfo page;
    private List pages;
    StringBuilder buffer = new StringBuilder();

    /**
     * Null until startDocument; afterwards it holds one entry per closed Page, in document order.
     */
    public List getPages(){
        return pages;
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
        Logger.debug(TAG, "Parse Xml Cost: " + (endTime - startTime) + " !!");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        String curValue = buffer.toString();
        if(curValue != null){
            // Setter names differ from the tags: ID is stored as title, CPageName as url,
            // EPageName as imageUrl and Date as summary.
            if(idTag.equals(localName)){
                page.setTitle(curValue);
            }else if(cPageNameTag.equals(localName)){
                page.setUrl(curValue);
            }else if(ePageNameTag.equals(localName)){
                page.setImageUrl(curValue);
            }else if(dateTag.equals(localName)){
                page.setSummary(curValue);
            }else if(pageHtmlTag.equals(localName)){
                page.setContent(curValue);
            }
        }
        // Checked after the field mapping; Page itself is not a field tag.
        if(pageTag.equals(localName)){
            pages.add(page);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        pages = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        buffer.setLength(0);
        if(pageTag.equals(localName)){
            page = new ShareInfo();
        }
    }
}
