/*
 * Runs SAX parsing for the app's feeds and hands back what each handler collected. Every parse
 * method builds a new handler, feeds it a stream through one of two parse overloads, and returns
 * the handler's result. The stream overload sets up a namespace-aware parser with external
 * entities switched off. It turns any failure into an XmlParseException thrown without a throws
 * clause. The URL overload opens and closes the stream itself and rethrows failures as a declared
 * XmlParseException.
 */
package com.mirito.xhby.parser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.ad.AdData;
import com.mirito.xhby.model.MediaInfo;
import com.mirito.xhby.model.StatusMessage;
import com.mirito.xhby.data.BitmapDownloader;

public class XmlParser {
    private static final String TAG = XmlParser.class.getSimpleName();
    
    /**
     * Returns null for a null stream without parsing; otherwise a parse failure escapes as an
     * undeclared XmlParseException. The stream is not closed here.
     */
    public static AdData parseAd(InputStream inputStream) {
        if(inputStream == null) return null;
        AdConfigHandler handler = new AdConfigHandler();
        parse(inputStream, handler);
        return handler.getResult();
    }
    
    public static List parseItems(String path) throws XmlParseException {
        LiveNewsListHandler handler = new LiveNewsListHandler(); 
        parse(path, handler);
        return handler.getArticles();
    }

    
    /**
     * The caller owns the stream: it is read to the end or until a failure, but never closed here.
     * Handler callbacks run on the calling thread inside reader.parse.
     */
    public static void parse(InputStream is, DefaultHandler handler) {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // The handlers match localName, which Android's parser always reports and the JVM's
        // only when namespace-aware.
        spf.setNamespaceAware(true);
        try {
            SAXParser parser = spf.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // Keep external entities off so remote XML cannot pull in local files
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser does not support these features
            }
            reader.setContentHandler(handler);
            reader.parse(new InputSource(is));
        } catch (Exception e) {
            Logger.error(TAG, "Xml Parse Exception!!", e);
            // sneakyThrow lets a checked XmlParseException leave a method that declares none, so
            // callers of this overload, such as parseAd and parseString, can receive it although
            // the compiler does not ask them to handle it. Only the message is carried over, while
            // the original exception is logged.
            throw XmlParser.<RuntimeException>sneakyThrow(new XmlParseException(e.getMessage()));
        }
    }

    /**
     * The URL stream is opened here and closed when parsing ends. Any failure, including one
     * rethrown from the stream overload, becomes an XmlParseException.
     */
    public static void parse(String path, DefaultHandler handler) throws XmlParseException {
        // new URL throws MalformedURLException for a bad path, which the catch below also wraps.
        try (InputStream is = new URL(path).openStream()) {
            parse(is, handler);

        } catch (Exception e) {
            Logger.error(TAG, "Xml Parse Exception!!", e);
            // A failure from the stream overload arrives here as an XmlParseException and is
            // logged again and rewrapped with the same message, so callers see one exception type.
            throw new XmlParseException(e.getMessage()) ;
        }
    }
    
    public static String parseString(InputStream inputStream) {
        OrderIdHandler handler = new OrderIdHandler();
        parse(inputStream, handler);
        return handler.getOrderId();
    }
    
    public static List parseArticles(String url) throws XmlParseException{
        ArticleListHandler handler = new ArticleListHandler();
        parse(url, handler);
        return handler.getArticles();
    }

    /**
     * Runs the same handler in the same way as parseArticles and returns the same kind of list.
     */
    public static List parseArticleUrls(String url) throws XmlParseException{
        ArticleListHandler handler = new ArticleListHandler();
        parse(url, handler);
        return handler.getArticles();
    }
    
    /**
     * Returns null when the download yields null, because the handler's list is only created when
     * a document starts.
     */
    public static List parseWeatherList(String path){
        WeatherNodeHandler handler = new WeatherNodeHandler(); 
        String xmlString = BitmapDownloader.downloadString(path);
        if(xmlString != null){
            // Text after the last closing WeatherList tag is cut off before parsing: a string with
            // trailing bytes after that tag keeps everything up to and including the tag. Without
            // the tag, the string is parsed as it is.
            int end = xmlString.lastIndexOf("</WeatherList>");
            if(end != -1){
                xmlString = xmlString.substring(0, end + "</WeatherList>".length());
            }
            // getBytes uses the platform default charset, and a parse failure here escapes as an
            // undeclared XmlParseException.
            parse(new ByteArrayInputStream(xmlString.getBytes()), handler);
        }
        return handler.getWeathers();
    }

    public static List parseWeatherPoints(String path) throws XmlParseException{
        WeatherPointHandler handler = new WeatherPointHandler(); 
        parse(path, handler);
        return handler.getPoints();
    }
    
    public static AdData parseAdUrl(String path) throws XmlParseException {
        AdConfigHandler handler = new AdConfigHandler();
        parse(path, handler);
        return handler.getResult();
    }

    public static HashMap parseCommentNumberMap(String path) throws XmlParseException{
        CommentNumberHandler handler = new CommentNumberHandler();
        parse(path, handler);
        return handler.getMap();
    }
    
    /**
     * Each call downloads and parses the document again, so the map and the list come from
     * separate parses.
     */
    public static List parseCommentNumbers(String path) throws XmlParseException{
        CommentNumberHandler handler = new CommentNumberHandler();
        parse(path, handler);
        return handler.getItems();
    }

    public static List parseComments(String path) throws XmlParseException{
        CommentListHandler handler = new CommentListHandler();
        parse(path, handler);
        return handler.getComments();
    }
    
    public static List parsePushMessages(String path) throws XmlParseException{
        PushMessageHandler handler = new PushMessageHandler();
        parse(path, handler);
        return handler.getMessages();
    }
    
    public static String parseStringValue(String path) throws XmlParseException{
        ErrorCodeHandler handler = new ErrorCodeHandler();
        parse(path, handler);
        return handler.getErrorCode();
    }
    
    public static MediaInfo parseActivity(String path) throws XmlParseException{
        ActivityHandler handler = new ActivityHandler();
        parse(path, handler);
        return handler.getActivity();
    }

    public static List parseWorkList(String path) throws XmlParseException{
        ActivityWorkListHandler handler = new ActivityWorkListHandler();
        parse(path, handler);
        return handler.getWorkList();
    }
    
    public static List parsePages(String path) throws XmlParseException{
        PageListHandler handler = new PageListHandler();
        parse(path, handler);
        return handler.getPages();
    }
    
    public static List parseProducts(String path) throws XmlParseException{
        ProductListHandler handler = new ProductListHandler();
        parse(path, handler);
        return handler.getProducts();
    }
    
    public static StatusMessage parseResponse(String path) throws XmlParseException{
        ResponseHandler handler = new ResponseHandler();
        parse(path, handler);
        return handler.getResult();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the
        // undeclared throw, and the erased cast lets the checked exception pass unchanged at
        // runtime. The return type only lets callers write throw for flow analysis; the method
        // never returns.
        throw (T) thrown;
    }
}
