package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DatabaseDialect;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.Table;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Classe de gestion de contexte utilisée par l'analyseur syntaxique XML
 */
public final class ContextXmlHandler extends DefaultHandler implements DatabaseDialect
{
	// les chaines de caractères utilisées par le parser
	
	private static final String decodeKey		= decodeString(scrambleChars(""));
	private static final String tableElement	= decodeString(scrambleChars(""));
	private static final String typeTwoTag		= decodeString(scrambleChars(""));
	private static final String heightTag		= decodeString(scrambleChars(""));
	private static final String portAttr		= decodeString(scrambleChars(""));
	private static final String valueAttr		= decodeString(scrambleChars(""));
	private static final String fieldElement	= decodeString(scrambleChars(""));
	private static final String contextElement	= decodeString(scrambleChars(""));
	private static final String databaseTag		= decodeString(scrambleChars(""));
	private static final String optionElement	= decodeString(scrambleChars(""));
	private static final String fieldSubElement	= decodeString(scrambleChars(""));
	private static final String paramElement	= decodeString(scrambleChars(""));
	private static final String titleAttr		= decodeString(scrambleChars(""));
	private static final String descAttr		= decodeString(scrambleChars(""));
	private static final String nameAttr		= decodeString(scrambleChars(""));
	private static final String keyAttr			= decodeString(scrambleChars(""));
	private static final String sizeTag			= decodeString(scrambleChars(""));
	private static final String typeOneTag		= decodeString(scrambleChars(""));
	private static final String widthTag		= decodeString(scrambleChars(""));
	private static final String connectionElement	= decodeString(scrambleChars(""));
	private static final String autoAttr		= decodeString(scrambleChars(""));
	private static final String versionAttr		= decodeString(scrambleChars(""));
	private static final String flagTag			= decodeString(scrambleChars(""));
	private static final String requiredAttr	= decodeString(scrambleChars(""));
	private static final String hostAttr		= decodeString(scrambleChars(""));
	private static final String schemaTag		= decodeString(scrambleChars(""));
	private static final String labelTag		= decodeString(scrambleChars(""));
	private static final String flagAttr		= decodeString(scrambleChars("")); 
	private static final String userTag			= decodeString(scrambleChars(""));
	private static final String passwordTag		= decodeString(scrambleChars(""));

		
	/**
	 * Indicateur de traitement d'un contexte en cours d'analyse
	 */
	private boolean inContext		= false;
	
	/**
	 * Indicateur de traitement d'une table en cours d'analyse
	 */
	private boolean inTable			= false;
	
	/**
	 * Indicateur de traitement d'une description de champ en cours d'analyse	         
	 */
	private boolean inField			= false;
	
	/**
	 * Indicateur de traitement d'une description de connexion en cours d'analyse	
	 */
	private boolean inConnection 	= false;
	
	/**
	 * Indicateur de traitement d'une option de champ en cours d'analyse
	 */
	private boolean inOption		= false;
	
	/**
	 * Indicateur de traitement d'une description de paramètre en cours d'analyse	       
	 */
	private boolean inParam			= false;
	
	/**
	 * Nom de la balise en cours de traitement	       
	 */
	private String currentTag		= "";
	
	/**
	 * Contexte en cours d'analyse
	 */
	private WDHF_Contexte context	= null;
	
	/**
	 * Connexion analysée en cours
	 */
	private WDHF_Connexion connection    = null;
	
	/**
	 * Table analysée en cours
	 */
	private Table table					= null;

	/**
	 * Champ analysé en cours
	 */
	private Column field				= null;
	
	/**
	 * Numéro de version lue dans le schéma
	 */
	private int version					= 1;
	
	/**
	 * Nom du dernier paramètre lu
	 */
	private	String paramName			= "";
	
	// Fonction globale de décodage des chaines <String> littérales
	private static String decodeString(final char[] t) {
    	final int nLen=t.length;
    	char c;
    	for (int i = 0; nLen > i; i++) {
    		c = t[i];
    		switch (i % 5) {
				case 0: c ^= '\u0004';break;
				case 1: c ^= '\u000F';break;
				case 2: c ^= '\u0013';break;
				case 3: c ^= '\u001B';break;
				default: c ^= '\u0004';break;
        	}
        	t[i] = c;
    	}
		return (new String(t)).intern();
	}

	// Fonction globale de brouillage des chaines <String> littérales
	private static char[] scrambleChars(final String t) {
		final char[] defaultString = t.toCharArray();
		// Si la chaine est trop courte, on modifie directement la valeur
		if (defaultString.length == 1)
			defaultString[0] ^= 4;
		return defaultString;
	}

	/**
	 * Constructeur de la classe
	 * @param context
	 */
	public ContextXmlHandler(final WDHF_Contexte context)
	{
		this.context = context;
	}

	/**
	 * Libération des ressources utilisées
	 */
	public final void reset()
	{
		currentTag		= null;
		connection		= null;
		table			= null;
		field			= null;
		paramName		= null;
		context			= null;
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public final void characters(final char ch[], final int start, final int length) throws SAXException
	{
		final String text = (new String(ch, start, length)).trim();
		
		// Pas de texte à traiter
		if (text.equals(""))
			return;

		// on traite la valeur du champ en fonction du contexte
		if (inContext)
		{
			if (inConnection) {
				if (connection != null) {
					if (currentTag.equals(userTag))	{
						connection.user = text;
					} else if (currentTag.equals(passwordTag))	{
						connection.password = text;
					} else if (currentTag.equals(schemaTag))	{
						// valeur codée à partir de la version 2
						String value = text;
						if (this.version >= 2)
							value = Conversions.toText(StringUtils.decode(Conversions.applyKey(value, decodeKey)));
						connection.schema = value;
					} else if (currentTag.equals(databaseTag))	{
						connection.database = text;
					}
				}
			} else if (inTable) {
				if (inField){
					// ajout d'un sous élèment dans le champ 	
					if (inOption && inParam) {
						if (currentTag.equals(flagTag)) {
							field.setParam(paramName, !Boolean.parseBoolean(text));
							currentTag = "";
						}
					} else if (currentTag.equals(widthTag)) {
						field.width = Integer.parseInt(text);
					} else if (currentTag.equals(sizeTag)) {
						field.size = Integer.parseInt(text);
					} else if (currentTag.equals(flagTag)) {
						field.flag = !Boolean.parseBoolean(text);
					} else if (currentTag.equals(heightTag)) {
						field.height = Integer.parseInt(text);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public final void endElement(final String uri, final String localName, final String qName) throws SAXException
	{
		if (localName.equals(contextElement))
			inContext = false;
		else if (localName.equals(connectionElement))
		{
			inConnection = false;
			if (connection != null)
			{
				context.addConnection(connection);
				connection = null;
			}
		} else if (localName.equals(tableElement))
		{				
			inTable = false;
			
			if (table != null)
			{	
				// ajout de la table au contexte
				context.addTable(table);
				table = null;
			}
		}
		else if (localName.equals(fieldElement))
		{
			inField = false;
			
			// on ajoute le champ à la table en cours
			if (table != null)
				table.addColumn(field);
								
			field = null;
		}
		else if (localName.equals(optionElement))				
			inOption = false;
		else if (localName.equals(paramElement)) {
			inParam = false;
			paramName = "";
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes)	throws SAXException
	{
		if (inContext)
		{
			if (!inConnection && !inField)
			{
				if (localName.equals(connectionElement))
				{
					if (connection == null)
						connection = new WDHF_Connexion(attributes.getValue(nameAttr), Integer.parseInt(attributes.getValue(portAttr)));
					inConnection = true;
				} else if (localName.equals(tableElement))
				{
					inTable = true;
					// ajout d'une table
					if (table == null) {
						// création de la table et ajout des propriétés classiques
						table = new Table(attributes.getValue(nameAttr));
						
						if (attributes.getValue(titleAttr) == null)
							table.setTitle("");
						else
							table.setTitle(attributes.getValue(titleAttr));
						
						table.setKey(attributes.getValue(keyAttr));
						
						if (attributes.getValue(autoAttr) != null)
							table.setAuto(attributes.getValue(autoAttr).equals(""));
						if (attributes.getValue(descAttr) != null)
							table.setDescription(attributes.getValue(descAttr));
					}
				} else if (localName.equals(fieldElement))
				{
					// ajout d'un champ à la table en cours
					inField = true;
					if (field == null)
						field = new Column(attributes.getValue(nameAttr));
				}
				return;
			}
			
			currentTag = localName;
			if (inField) 
			{
				// lecture d'une balise de champ
				if (localName.equals(fieldSubElement))	{
					if (!attributes.getValue(flagAttr).equals("")) {
						field.hasFlag = true;
					} else {
						field.setValue(attributes.getValue(valueAttr));
						field.required = attributes.getValue(requiredAttr).equals("");
					}
				} else if (localName.equals(optionElement)) {
					inOption = true;
				} else if (localName.equals(paramElement)) {
					inParam = true;
					if (paramName.equals(""))
						paramName = attributes.getValue(nameAttr);
				} else if (currentTag.equals(typeOneTag)) {
					field.type = 1;
				} else if (currentTag.equals(typeTwoTag)) {
					field.type = 2;
				}
			}
		} else
		{
			if (localName.equals(contextElement))
			{
				inContext = true;
				String versionText = attributes.getValue(versionAttr);
				if (versionText != null)
					this.version = Conversions.toInt(versionText);
				String host = attributes.getValue(hostAttr);
				if (host != null)
					context.host = host;
			}
		}
	}
}
