package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

/**
 * Draw exception class.
 */
public final
class DrawException extends SAXException
{
	/**
	 * Constructor
	 * @param s String exception text.
	 */
	public DrawException(String s)
	{
		super(s);
	}
}
