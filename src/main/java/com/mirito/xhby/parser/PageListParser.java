/*
 * Turns a page-list XML document into CategoryInfo entries, one per element child of the root. It
 * reads ID, CPageName, EPageName and Date through getElementText into id, title, icon and url.
 * Whitespace text nodes between pages are skipped, and a tag missing from a page leaves that value
 * null. Any exception is rethrown wrapped in XmlParseException.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.CategoryInfo;

public class PageListParser extends BaseXmlParser {

    private static final String TAG = PageListParser.class.getSimpleName();

    @Override
    List parseDocument(Document document) throws XmlParseException {
        List data = new ArrayList();
        try {
            Element root = document.getDocumentElement();
            NodeList pages = root.getChildNodes();
            if (pages != null) {
                // The logged length counts every child node, whitespace text included, so it can
                // exceed the number of categories built.
                Logger.d(TAG, "Page Length: " + pages.getLength());
                for (int i = 0; i < pages.getLength(); i++) {
                    Node node = pages.item(i);
                    if (node instanceof Element) {
                        CategoryInfo category = new CategoryInfo();
                        Element element = (Element) node;
                        // getElementText searches all descendants, so a nested tag with one of
                        // these names inside a page can also supply the value.
                        category.setId(getElementText(element, "ID"));
                        category.setTitle(getElementText(element, "CPageName"));
                        category.setIcon(getElementText(element, "EPageName"));
                        category.setUrl(getElementText(element, "Date"));
                        data.add(category);
                    }
                }
            }
        } catch (Exception e) {
            throw new XmlParseException(e);
        }
        return data;
    }

}
