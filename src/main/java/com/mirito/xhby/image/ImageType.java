/*
 * Selects which URL encoding getUrlByType applies before download.
 */
package com.mirito.xhby.image;

public enum ImageType {
    NORMAL,
    WEATHER,
    AD;
}
