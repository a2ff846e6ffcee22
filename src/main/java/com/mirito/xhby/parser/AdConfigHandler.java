/*
 * Turns an ad-configuration XML response into one AdData that holds four top-level settings and a
 * list of AdItem entries. startDocument creates the result and the list. startElement clears the
 * shared text buffer and opens a new AdItem at each Ad tag, and characters collects text.
 * endElement routes the buffered text into the result or the current item by tag name. endDocument
 * attaches the list to the result, so getResult returns null before any document starts and has
 * its ads only after parsing ends.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.ad.AdData;
import com.mirito.xhby.ad.AdItem;

/**
 * 广告接口返回状态
 */
public class AdConfigHandler extends DefaultHandler {

    private final String TAG;

    private AdData result;
    private List ads;
    /**
     * Set only by an Ad start tag, so AdID, Banner, Detail, JumpType and DetailType must appear
     * inside an Ad element; before the first Ad this field is null.
     */
    private AdItem currentAd;
    private long startTime;
    private final String refreshIntervalTag = "RefreshInterval";
    private final String refreshTypeTag = "RefreshType";
    private final String displayIntervalTag = "DisplayInterval";
    private final String displayTypeTag = "DisplayType";
    private final String adTag = "Ad";
    private final String adIdTag = "AdID";
    private final String bannerTag = "Banner";
    private final String detailTag = "Detail";
    private final String detailTypeTag = "DetailType";
    private final String jumpTypeTag = "JumpType";

    /**
     * Holds only the text seen since the most recent start tag. A leaf element's value is
     * therefore exactly its own text, whitespace included, with no trimming.
     */
    StringBuilder textBuffer = new StringBuilder();

    public AdData getResult() {
        return result;
    }

    public AdConfigHandler() {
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
        Logger.i(TAG, "------------------Parse AD COST: " + (endTime - startTime)
                + " ------------------");
        // The list is handed over only here, so a parse that stops early leaves the result without
        // ads.
        result.setAds(ads);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // An item joins the list when its Ad element closes, after its child tags have already
        // filled it. This check runs before the value routing, and Ad itself matches none of the
        // value tags.
        if (adTag.equals(localName)) {
            ads.add(currentAd);
        }
        String tempValue = textBuffer.toString();
        if (tempValue != null) {
            if (refreshIntervalTag.equals(localName)) {
                result.setRefreshInterval(tempValue);
            } else if (displayIntervalTag.equals(localName)) {
                result.setDisplayInterval(tempValue);
            } else if (refreshTypeTag.equals(localName)) {
                result.setRefreshType(tempValue);
            } else if (displayTypeTag.equals(localName)) {
                result.setDisplayType(tempValue);
            } else if (adIdTag.equals(localName)) {
                currentAd.setAdid(tempValue);
            } else if (bannerTag.equals(localName)) {
                currentAd.setBanner(tempValue);
            } else if (detailTag.equals(localName)) {
                currentAd.setDetail(tempValue);
            } else if (jumpTypeTag.equals(localName)) {
                currentAd.setJumpType(tempValue);
            } else if (detailTypeTag.equals(localName)) {
                currentAd.setDetailType(tempValue);
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        // A fresh result and list per document mean a reused handler does not carry ads over from
        // the previous parse.
        result = new AdData();
        ads = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing at every start tag keeps a parent's text from mixing with its children's. For
        // example, in <Ad><AdID>7</AdID></Ad> the AdID end tag sees just "7".
        textBuffer.setLength(0);
        if (adTag.equals(localName)) {
            currentAd = new AdItem();
        }
    }

}
