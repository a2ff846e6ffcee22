package com.mirito.xhby.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects only the text of the last ErrorCode element; the result stays null if none is present.
 */
public class ErrorCodeHandler extends DefaultHandler {

	private String errorCode;

	private final String errorCodeTag = "ErrorCode";

	StringBuilder textBuffer = new StringBuilder();

	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// The buffer is cleared at every start tag, so the stored code is only the ErrorCode
		// text, trimmed at the edges.
		textBuffer.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		textBuffer.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (errorCodeTag.equals(localName)) {
			errorCode = textBuffer.toString().trim();
		}
	}

}
