/*
 * Names a table column as a page source. The constructor either splits the identifier into table
 * and column or resolves the whole identifier to a Column through WDIndirection, and stores both
 * names lowercased and normalized. getSource prefers a set label and otherwise uses
 * buildKeyString, which subclasses extend with more fields.
 */
package fr.pcsoft.wdjava.database.hf.key;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.database.hf.Column;

public class IndexKey implements KeyDescriptor
{
		private static final String separator;
		protected String table;
	
		
		
		protected String column;
		
		private boolean enabled;
		
		protected String label;
		
		public IndexKey()
		{
		enabled=true;
		table=null;
		column=null;
	}


		public IndexKey(String sIdEdit)
		{
		this();
		if (sIdEdit != null)
	{
		String parts[] = sIdEdit.split(separator);
	if (parts.length>1)
	{
		// L'identifiant est composé de plusieurs parties
		table=StringUtils.normalize(parts[0].toLowerCase());
		column=StringUtils.normalize(parts[1].toLowerCase());
	}
	else
	{
			// With one part, the identifier is looked up as a variable; a null result leaves table
			// and column null.
			Column colValue=(Column) WDIndirection.rechercherVariable(sIdEdit,6);
	if (colValue != null)
	{
		// L'identifiant de la colonne
		table=StringUtils.normalize(colValue.owner.getName().toLowerCase());
		column=StringUtils.normalize(colValue.name.toLowerCase());
	}
	}
	}
	}

	
			static
		{
		char tabCarCS[]="".toCharArray();
	
		if (tabCarCS.length==1)
	{
			tabCarCS[0]^=61;
	}
	
		for (int i=0,l=tabCarCS.length;l>i;i++)
	{
		int key;
		switch (i%5)
		{
			case 0:
				key=53;
				break;
			case 1:
				key=85;
				break;
			case 2:
				key=21;
				break;
			case 3:
				key=76;
				break;
			default:
				key=61;
				break;
		}
		// Décodage de la chaine
		tabCarCS[i]=(char)(key^tabCarCS[i]);
	}
			separator=new String(tabCarCS).intern();
	}
	
	
	
		

	
			@Override
		public void clear()
		{
		// enabled is left unchanged; the composite subclasses call this before clearing their own
		// fields.
		table=null;
		column=null;
			label=null;
	}
	
	
	
		public final void setLabel(String label_p)
		{
			this.label=label_p;
	}

	
			@Override
		public final String getSource()
	{
			// With neither label nor table the source is an empty string, which also keeps
			// buildKeyString from running on a null table.
			return label!=null?label:table!=null?buildKeyString():"";
	}
	
	
	
	protected String buildKeyString()
{
	StringBuffer keyString=new StringBuffer(table);
	keyString.append("").append(column);
	return keyString.toString();
}

	
	}
