/*
 * Reads PushMessage elements from a SAX stream into VersionInfo objects, one per element. The ID
 * text is kept as the version. The Message text is a JSON object parsed with org.json: its
 * optional path becomes the url and aps.alert becomes the description. startElement resets the
 * shared buffer and opens a new VersionInfo at each PushMessage, and endElement fills it and
 * appends it when PushMessage closes.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.VersionInfo;

public class PushMessageHandler extends DefaultHandler {
    private final String TAG = getClass().getSimpleName();
    private final String pushMessageTag = "PushMessage";
    private final String idTag = "ID";
    private final String messageTag = "Message";

    private long startTime;
    private VersionInfo message;
    private List messages;
    StringBuilder buffer = new StringBuilder();

    public List getMessages(){
        return messages;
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
        String curValue = buffer.toString();
        if(curValue != null){
            if(idTag.equals(localName)){
                message.setVersion(curValue);
            }else if(messageTag.equals(localName)){
                // Example: {"path":"p","aps":{"alert":"hi"}} sets url p and description hi.
                // Without aps, getJSONObject throws after the url is already set; the error is
                // logged and the message keeps only the url.
                try {
                    JSONObject json = new JSONObject(curValue);
                    if(json.has("path")){
                        curValue = json.getString("path");
                        message.setUrl(curValue);
                    }
                    JSONObject node = json.getJSONObject("aps");
                    curValue = node.getString("alert");
                    message.setDescription(curValue);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        }
        // Runs outside the try, so a message whose JSON failed is still added.
        if(pushMessageTag.equals(localName)){
            messages.add(message);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        messages = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Cleared so a Message's JSON is not prefixed by the text of the ID element before it.
        buffer.setLength(0);
        if(pushMessageTag.equals(localName)){
            message = new VersionInfo();
        }
    }
}
