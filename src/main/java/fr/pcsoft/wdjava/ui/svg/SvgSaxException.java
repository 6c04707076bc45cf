package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

/** 
 * Exception SAX.
 */
@SuppressWarnings("serial")
public final class SvgSaxException extends SAXException {
}
