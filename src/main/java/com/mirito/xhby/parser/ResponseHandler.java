/*
 * Pulls the ErrorCode and ErrorInfo texts of a response into one StatusMessage. Text is buffered
 * from each start tag, then trimmed and stored at the matching end tag.
 */
package com.mirito.xhby.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.mirito.xhby.model.StatusMessage;

public class ResponseHandler extends DefaultHandler {
    private final String errorCodeTag = "ErrorCode";
    private final String errorInfoTag = "ErrorInfo";

    /**
     * Created once with the handler and never reset, so a second parse with the same handler
     * overwrites only the fields it finds; with repeated tags the last one wins.
     */
    private StatusMessage result = new StatusMessage();
    StringBuilder buffer = new StringBuilder();

    public StatusMessage getResult() {
        return result;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        buffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Trimming drops surrounding spaces and line breaks, so a code written with padding and a
        // trailing newline is stored without them.
        String curValue = buffer.toString().trim();
        if (curValue != null) {
            if (errorCodeTag.equals(localName)) {
                result.setCode(curValue);
            } else if (errorInfoTag.equals(localName)) {
                result.setMessage(curValue);
            } 
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        buffer.setLength(0);
    }

}
