/*
 * Reads per-article comment counts into both a list of CommonInfo items and a map from article ID
 * to count. A CommentNumber start tag opens an item. Number, ArticleID and CommArticleID end tags
 * store text into its summary, title and remark. The CommentNumber end tag adds the item to the
 * list and puts title to summary into the map. Both collections are created fresh at
 * startDocument.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.CommonInfo;

public class CommentNumberHandler extends DefaultHandler {

	private final String TAG;
	private List items;
	private HashMap map;

	/**
	 * Null before the first CommentNumber start tag, so Number, ArticleID and CommArticleID must
	 * appear inside a CommentNumber element.
	 */
	private CommonInfo currentItem;
	private long startTime;
	private final String commentNumberTag = "CommentNumber";
	private final String numberTag = "Number";
	private final String articleIdTag = "ArticleID";
	private final String commArticleIdTag = "CommArticleID";
	StringBuilder textBuffer = new StringBuilder();

	public List getItems() {
		return items;
	}

	public HashMap getMap() {
		return map;
	}

	public CommentNumberHandler() {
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
			if (numberTag.equals(localName)) {
				currentItem.setSummary(tempValue);
			} else if (articleIdTag.equals(localName)) {
				currentItem.setTitle(tempValue);
			} else if (commArticleIdTag.equals(localName)) {
				currentItem.setRemark(tempValue);
			}
		}

		// Runs after the value routing, so the item is stored only once all its children have
		// closed.
		if (commentNumberTag.equals(localName)) {
			items.add(currentItem);
			// A repeated key replaces the earlier count in the map, while the list keeps both
			// items. For example, two entries for article 12 leave two items but one map entry
			// holding the later count.
			map.put(currentItem.getTitle(), currentItem.getSummary());
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		startTime = System.currentTimeMillis();
		items = new ArrayList();
		map = new HashMap();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Each value is the raw, untrimmed text since its own start tag.
		textBuffer.setLength(0);
		if (commentNumberTag.equals(localName)) {
			currentItem = new CommonInfo();
		}
	}

}
