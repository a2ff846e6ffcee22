/*
 * SAX handler that turns an ActivityWorkList element into a list of ChannelInfo items, one per
 * ActivityWork element. The text of each child element is mapped onto an item field by local name,
 * and the parse time is logged at endDocument.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ChannelInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 活动的作品列表
 *
 */
public class ActivityWorkListHandler extends DefaultHandler {

	private final String tag = getClass().getSimpleName();

	private final String workListElement = "ActivityWorkList";
	private final String workElement = "ActivityWork";
	private final String idElement = "ActivityWorkId";
	private final String titleElement = "ActivityWorkTitle";
	private final String dateElement = "ActivityWorkDate";
	private final String voteNumElement = "ActivityWorkVoteNum";
	private final String iconElement = "ActivityWorkIcon";
	private final String authorElement = "ActivityWorkAuthor";
	private final String imageLargeElement = "ActivityWorkImageLarge";

	/**
	 * Raw list, created at each ActivityWorkList start tag, so a second list element replaces the
	 * first; it stays null until one is seen.
	 */
	private List workList;
	private ChannelInfo workItem;

	private StringBuilder textBuffer = new StringBuilder();

	private long startTime;

	public List getWorkList() {
		return workList;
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

		// textBuffer is cleared at every start tag, so here it holds only the text since the
		// latest one; id and vote text must be plain digits for Integer.parseInt.
		String value = textBuffer.toString();
		if (value != null) {
			if (idElement.equals(localName)) {
				workItem.setId(Integer.parseInt(value));

			} else if (titleElement.equals(localName)) {
				workItem.setName(value);

			} else if (dateElement.equals(localName)) {
				workItem.setCode(value);

			} else if (authorElement.equals(localName)) {
				workItem.setDescription(value);

			} else if (voteNumElement.equals(localName)) {
				workItem.setOrder(Integer.parseInt(value));

			} else if (iconElement.equals(localName)) {
				workItem.setIcon(value);

			} else if (imageLargeElement.equals(localName)) {
				workItem.setUrl(value);
			} 
		}
		// The item is added at its own end tag, after all its fields are set; it is the same
		// object the field branches filled, since a new one is made only at the next ActivityWork
		// start tag.
		if (workElement.equals(localName)) {
			workList.add(workItem);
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
		// A new item for each ActivityWork element keeps the fields of one work from carrying over
		// to the next.
		if (workElement.equals(localName)) {
			workItem = new ChannelInfo();

		} else if (workListElement.equals(localName)) {
			workList = new ArrayList();
		}
	}
}
