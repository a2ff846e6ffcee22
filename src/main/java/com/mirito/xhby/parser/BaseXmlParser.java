/*
 * Serves as the shared base for DOM parsers. parse wraps a string in a reader. parseStream builds
 * a Document with external general entities, external parameter entities and external DTD loading
 * switched off, as far as the platform factory accepts those features, then passes it to the
 * subclass's parseDocument. getElementText is the helper subclasses use to read one tag's text.
 * The factory, builder and last document are instance fields that each parse replaces, so calls
 * from several threads on one instance share them.
 */
package com.mirito.xhby.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public abstract class BaseXmlParser {

    private DocumentBuilderFactory factory = null;
    private DocumentBuilder builder = null;
    private Document document = null;

    /**
     * Any exception from the factory, the parser or the subclass's parseDocument is rethrown
     * wrapped in XmlParseException.
     */
    private List parseStream(InputSource inputStream) throws XmlParseException {
        List data = null;
        try {
            factory = DocumentBuilderFactory.newInstance();
            setFeatureIfSupported(factory,
                    "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory,
                    "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory,
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder = factory.newDocumentBuilder();
            document = builder.parse(inputStream);
            data = parseDocument(document);
        } catch (Exception e) {
            throw new XmlParseException(e);
        }
        return data;
    }

    /**
     * A factory that does not know a feature throws ParserConfigurationException. That exception
     * is ignored here, so parsing goes ahead with the platform default for that feature.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory f,
            String name, boolean value) {
        try {
            f.setFeature(name, value);
        } catch (ParserConfigurationException e) {
        }
    }

    /**
     * Searches all descendants, not just direct children, and takes the first match in document
     * order. It returns only the first child node's value, so <Title>a<b/>c</Title> gives "a". It
     * returns null when the tag is missing, the element is empty, or its first child is an
     * element.
     */
    public String getElementText(Element element, String attr) {
        Element value = (Element) element.getElementsByTagName(attr).item(0);
        if (value != null) {
            Node node = value.getFirstChild();
            if (node != null)
                return node.getNodeValue();
        }
        return null;
    }

    /**
     * A null input returns null rather than an empty list. The string is read as characters, so
     * the encoding its declaration names plays no part.
     */
    public List parse(String xmlString) throws XmlParseException {
        List data = null;
        Reader is = null;
        try {
            if (xmlString != null) {
                is = new StringReader(xmlString);
                data = parseStream(new InputSource(is));
            }
        } catch (Exception e) {
            throw new XmlParseException(e);
        } finally {
            // Closing in finally releases the reader whether parsing succeeds or throws; a close
            // failure is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }

    // Turns the parsed document into the list of items.
    abstract List parseDocument(Document document) throws XmlParseException;
}
