/*
 * SAX handler that fills one MediaInfo from an Activity element, storing each child's text in a
 * field chosen by the child's local name, and logs the parse time from startDocument to
 * endDocument.
 */
package com.mirito.xhby.parser;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.MediaInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 活动信息
 * 
 */
public class ActivityHandler extends DefaultHandler {

	private final String tag = getClass().getSimpleName();

	private final String activityElement = "Activity";
	private final String idElement = "ActivityId";
	private final String titleElement = "ActivityTitle";
	private final String startTimeElement = "ActivityStartTime";
	private final String endTimeElement = "ActivityEndTime";
	private final String statusElement = "ActivityStatus";
	private final String imageElement = "ActivityImageOriginal";

	private MediaInfo activity;

	/**
	 * Cleared at each start tag, so at an end tag it holds the text since the latest start tag,
	 * which for a leaf element is its own content.
	 */
	private StringBuilder textBuffer = new StringBuilder();

	private long startTime;

	public MediaInfo getActivity() {
		return activity;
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
		Logger
				.debug(tag,
						"------------------endDocument COST: "
								+ (endTime - startTime)
								+ " ------------------");
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		String value = textBuffer.toString();
		if (value != null) {
			// Fields are set only after an Activity start tag has created the object;
			// Integer.parseInt throws on text with non-digits or surrounding whitespace, e.g. "
			// 7".
			if (idElement.equals(localName)) {
				activity.setIndex(Integer.parseInt(value));

			} else if (titleElement.equals(localName)) {
				activity.setName(value);

			} else if (startTimeElement.equals(localName)) {
				// Only the first 10 characters are kept: a 19-character value is cut to its first
				// 10, and a shorter one is stored whole.
				value = (value != null && value.length() >= 10)?value.substring(0, 10):value;
				activity.setUrl(value);

			} else if (endTimeElement.equals(localName)) {
				value = (value != null && value.length() >= 10)?value.substring(0, 10):value;
				activity.setCover(value);

			} else if (statusElement.equals(localName)) {
				activity.setDuration(Integer.parseInt(value));

			} else if (imageElement.equals(localName)) {
				// Only the image text is trimmed; the other strings are stored as received.
				activity.setAuthor(value.trim());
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

		textBuffer.setLength(0);
		if (activityElement.equals(localName)) {
			activity = new MediaInfo();

		}
	}
}
