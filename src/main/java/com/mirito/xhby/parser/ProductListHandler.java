/*
 * Builds a DetailInfo for each ProductionInfo element of a SAX stream and collects them in
 * document order. Text is gathered in the buffer between a start tag and its end tag. endElement
 * copies it into the current product by tag name, and the product is appended when ProductionInfo
 * closes.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.DetailInfo;

public class ProductListHandler extends DefaultHandler {
    private final String TAG = getClass().getSimpleName();
    
    private long startTime;
    
    /**
     * Created at each ProductionInfo start; a field tag seen before the first one meets a null
     * product and throws.
     */
    private DetailInfo product = null;
    private List products = null;
    StringBuilder buffer = new StringBuilder();

    public List getProducts(){
        return products;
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
        Logger.debug(TAG, "Parse RankList's Xml Cost: " + (endTime - startTime) + " !!");
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        String curValue = buffer.toString();
        // Tags map onto setters with other names: Price to author, Number to summary, PicIcon to
        // date, PicSmall to source and PicLarge to image.
        if("ID".equals(localName)){
            product.setId(curValue);
        }else if("Title".equals(localName)){
            product.setTitle(curValue);
        }else if("Price".equals(localName)){
            product.setAuthor(curValue);
        }else if("Number".equals(localName)){
            product.setSummary(curValue);
        }else if("Description".equals(localName)){
            product.setContent(curValue);
        }else if("PicIcon".equals(localName)){
            product.setDate(curValue);
        }else if("PicSmall".equals(localName)){
            product.setSource(curValue);
        }else if("PicLarge".equals(localName)){
            product.setImage(curValue);
        }
        
        // Matching is by localName, so these tags count in any namespace.
        if("ProductionInfo".equals(localName)){
            products.add(product);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        // A fresh list per document, so a list returned from an earlier parse is left untouched.
        products = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        buffer.setLength(0);
        if("ProductionInfo".equals(localName)){
            product = new DetailInfo();
        }
    }
}
