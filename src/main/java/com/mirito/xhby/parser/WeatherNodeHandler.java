/*
 * Builds one ImageInfo per WeatherNode element of a SAX stream and returns them as a list.
 * startElement clears the shared buffer and opens a new ImageInfo at each WeatherNode, and
 * characters gathers text. endElement first appends the node when WeatherNode closes, then stores
 * the leaf text of the known tags into the current node. The model's setters are reused for
 * weather data, so each tag lands in a field with an unrelated name.
 */
package com.mirito.xhby.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.model.ImageInfo;

public class WeatherNodeHandler extends DefaultHandler {
    private final String TAG = getClass().getSimpleName();
    private final String weatherNodeTag = "WeatherNode";
    private final String dateTag = "Date";
    private final String timeTag = "Time";
    private final String timeStampTag = "TimeStamp";
    private final String temperatureTag = "Temperature";
    private final String temperatureLowTag = "TemperatureLow";
    private final String temperatureHighTag = "TemperatureHigh";
    private final String weatherTag = "Weather";
    private final String weatherIconTag = "WeatherIcon";
    private final String moonPhaseTag = "MoonPhase";
    private final String windTag = "Wind";
    private final String cityNameTag = "CityName";

    private long startTime;
    /**
     * Keeps pointing at the last node after it is added, so a field tag after a WeatherNode end
     * tag changes that listed node; before the first WeatherNode it is null.
     */
    private ImageInfo weather = null;
    private List weathers = null;
    StringBuilder buffer = new StringBuilder();

    /**
     * Null if no document has started, which is what XmlParser.parseWeatherList returns when the
     * download yields nothing.
     */
    public List getWeathers() {
        return weathers;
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

        // Each WeatherNode end tag adds its node once, with all its fields set.
        if (weatherNodeTag.equals(localName)) {
            weathers.add(weather);
        }

        // Names are compared exactly, so Weather matches neither WeatherIcon nor WeatherNode. The
        // mapping is Date to id, Time to name, TimeStamp to url, Temperature to path,
        // TemperatureLow to size, TemperatureHigh to type, Weather to author, WeatherIcon to date,
        // MoonPhase to thumbUrl, Wind to localPath and CityName to description.
        String curValue = buffer.toString();
        if (curValue != null) {
            if (dateTag.equals(localName)) {
                weather.setId(curValue);
            } else if (timeTag.equals(localName)) {
                weather.setName(curValue);
            } else if (timeStampTag.equals(localName)) {
                weather.setUrl(curValue);
            } else if (temperatureTag.equals(localName)) {
                weather.setPath(curValue);
            } else if (temperatureLowTag.equals(localName)) {
                weather.setSize(curValue);
            } else if (temperatureHighTag.equals(localName)) {
                weather.setType(curValue);
            } else if (weatherTag.equals(localName)) {
                weather.setAuthor(curValue);
            } else if (weatherIconTag.equals(localName)) {
                weather.setDate(curValue);
            } else if (moonPhaseTag.equals(localName)) {
                weather.setThumbUrl(curValue);
            } else if (windTag.equals(localName)) {
                weather.setLocalPath(curValue);
            } else if (cityNameTag.equals(localName)) {
                weather.setDescription(curValue);
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        startTime = System.currentTimeMillis();
        // Reset per document; lists returned earlier are not cleared.
        weathers = new ArrayList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        buffer.setLength(0);
        if (weatherNodeTag.equals(localName)) {
            weather = new ImageInfo();
        }
    }
}
