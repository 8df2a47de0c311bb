package com.selteza;

/**
 * An exception thrown while parsing XML.
 */
public class XmlParseException extends RuntimeException {

    /**
     * Constructs a new XML parse exception with an indication of the element
     * name, the line within the XML file, and a message.
     * @param element the element tag name of the element being parsed
     * @param lineNumber the line number at which the exception occurred
     * @param message the message indicating more details about the error
     */
    public XmlParseException(String element, int lineNumber,
                             String message) {

        // For element "entry", line 12 and message "bad value", the text is "XML Parse Exception
        // during parsing of a entry element at line 12: bad value". A null element reads "the XML
        // definition".
        super("XML Parse Exception during parsing of " +
            (element == null ? "the XML definition" 
                             : "a " + element + " element") +
            " at line " + lineNumber + ": " + message);
        this.line = lineNumber;
    }

    /**
     * The line within the XML file where this exception occurred.
     */
    private int line;

}
