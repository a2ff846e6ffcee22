/*
 * Collects the POINT elements of a SAX stream into ImageInfo objects and tags each one with a city
 * name. The leaf text of HOUR, DAY, POINTNAME and TIMESTAMP goes into the current point, while
 * CITYNAME text is kept in a field. When a POINT closes, that field is copied into the point's
 * description and the point is appended.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ImageInfo;

public class WeatherPointHandler extends DefaultHandler {
    private final String TAG = getClass().getSimpleName();
    private final String pointTag = "POINT";
    private final String hourTag = "HOUR";
    private final String dayTag = "DAY";
    private final String timestampTag = "TIMESTAMP";
    private final String pointNameTag = "POINTNAME";
    private final String cityNameTag = "CITYNAME";

    private long startTime;
    
    private ImageInfo point = null;
    /**
     * Holds the latest CITYNAME text and is not reset between documents. Example: CITYNAME A
     * followed by two POINTs gives both points description A. A CITYNAME after a POINT only
     * affects later points, and points before any CITYNAME get null.
     */
    private String cityName;
    private List points = null;
    StringBuilder buffer = new StringBuilder();

    public List getPoints(){
        return points;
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
        Logger.debug(TAG, "Parse Weather's Xml Cost: " + (endTime - startTime) + " !!");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // The city is stamped at close time, so a CITYNAME nested inside the POINT counts if it
        // comes before the POINT end tag.
        if(pointTag.equals(localName)){
            point.setDescription(cityName);
            points.add(point);
        }
        String curValue = buffer.toString();
        if(curValue != null){
            // The mapping is HOUR to category, DAY to tag, POINTNAME to extra and TIMESTAMP to
            // url.
            if(hourTag.equals(localName)){
                point.setCategory(curValue);
            }else if(dayTag.equals(localName)){
                point.setTag(curValue);
            }else if(pointNameTag.equals(localName)){
                point.setExtra(curValue);
            }else if(timestampTag.equals(localName)){
                point.setUrl(curValue);
            }else if(cityNameTag.equals(localName)){
                cityName = curValue;
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        points = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        buffer.setLength(0);
        if(pointTag.equals(localName)){
            point = new ImageInfo();
        }
    }
}
