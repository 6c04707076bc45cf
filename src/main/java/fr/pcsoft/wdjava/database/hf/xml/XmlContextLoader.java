package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Classe d'analyse d'une description de contexte
 */
public final class XmlContextLoader {

		
	/**
	 * @see    SAXParser
	 * @see    DefaultHandler
	 * @param  context    Description du contexte analysée
	 * @param  fs         Flux contenant le schéma XML à retraiter
	 * @return            true si le traitement s'est correctement déroulé sinon false
	 */
	public final static boolean load(final WDHF_Contexte context, final InputStream fs)
	{
		boolean res = false;
		if (fs != null)
		{
			// Analyse en utilisant la classe de traitement événementiel
			final ContextXmlHandler handler = new ContextXmlHandler(context);
			try {
				final SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				// refus des entités externes, ignoré si l'analyseur ne le gère pas
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception e) {}
				factory.newSAXParser().parse(fs, handler);
				res = true;
			} catch (Exception e) {
				// on ne fait rien
			} finally {
				try {
					fs.close();
				} catch (IOException e) {}
				handler.reset();
			}
		}
		return res;
	}
}
