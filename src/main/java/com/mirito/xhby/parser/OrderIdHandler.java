/*
 * Pulls a single OrderID value out of an XML response. Text is gathered from a start tag to its
 * end, and when an OrderID element closes, its raw, untrimmed text is stored. If several OrderID
 * elements appear, the last one wins. getOrderId returns null if none has been seen. The parse
 * time is logged at the end.
 */
package com.mirito.xhby.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;

public class OrderIdHandler extends DefaultHandler {

	private final String TAG;
	private String orderId;
	private long startTime;
	private final String orderIdTag = "OrderID";

	StringBuilder textBuffer = new StringBuilder();

	public String getOrderId() {
		return orderId;
	}

	public OrderIdHandler() {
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
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		String tempValue = textBuffer.toString();
		if (tempValue != null) {
			// orderId is not reset in startDocument. A reused handler therefore keeps the previous
			// value when a new document has no OrderID.
			if (orderIdTag.equals(localName)) {
				orderId = tempValue;
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing at every start tag makes the stored value exactly the OrderID element's own
		// text.
		textBuffer.setLength(0);
	}

}
