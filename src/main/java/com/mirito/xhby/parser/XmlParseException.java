/*
 * Checked exception for XML download and parse failures; each constructor passes straight through
 * to Exception.
 */
package com.mirito.xhby.parser;

public class XmlParseException extends Exception{
  public XmlParseException() {
    super();
  }

  public XmlParseException(String detailMessage) {
    super(detailMessage);
  }

  public XmlParseException(Throwable throwable) {
    super(throwable);
  }

}
