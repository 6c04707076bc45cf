/*
 * Parses a key from two identifiers. The first is split on partSeparator into a lowercased,
 * normalized table and column. Only when that succeeds is the second split into qualifier,
 * modifier and suffix, and only if it has at least three parts. buildKeyString joins the five
 * fields.
 */
package fr.pcsoft.wdjava.database.hf.key;

import fr.pcsoft.wdjava.core.support.StringUtils;

public class CompositeKey extends IndexKey
{
		private static final String partSeparator;
		
		protected String qualifier;
	
		
		
		protected String suffix;

		protected String modifier;
		
			public CompositeKey()
		{
		super();
		qualifier=null;
		modifier=null;
		suffix=null;
	}

		public CompositeKey(String sEdit,String sType)
	{
		this();
		
		if (sEdit != null)
	{
		String parts[] = sEdit.split(partSeparator);
	// With a single part, table and column stay null, so getSource falls back to the label or an
	// empty string.
	if (parts.length>1)
	{
		// L'identifiant est composé de plusieurs parties

				table=StringUtils.normalize(parts[0].toLowerCase());

				column=StringUtils.normalize(parts[1].toLowerCase());

				if (sType != null)
				{
					parts = sType.split(partSeparator);
					// Fewer than three parts leaves all three fields null; parts after the third
					// are ignored.
					if (parts.length>2) {
							qualifier=StringUtils.normalize(parts[0].toLowerCase());
							modifier=StringUtils.normalize(parts[1].toLowerCase());
							suffix=StringUtils.normalize(parts[2].toLowerCase());
					}
				}
	}
	
	}
	}

	
	
		
			static
	{
		char tabCarCS[]="".toCharArray();
	
		if (tabCarCS.length==1)
	{
			tabCarCS[0]^=116;
	}


		for (int i=0,l=tabCarCS.length;l>i;i++)
	{
		int key;
		switch (i%5)
		{
			case 0:
				key=117;
				break;
			case 1:
				key=101;
				break;
			case 2:
				key=119;
				break;
			case 3:
				key=30;
				break;
			default:
				key=116;
				break;
		}
		// Décodage de la chaine
		tabCarCS[i]=(char)(key^tabCarCS[i]);
	}
			partSeparator=new String(tabCarCS).intern();
	}
	
	@Override
		public void clear()
	{
		super.clear();
			qualifier=null;
			modifier=null;
		suffix=null;
	}
	
	@Override
		protected String buildKeyString()
{
	// getSource reaches this only when table is non-null, since new StringBuffer(null) throws; any
	// unset field is appended as the text null.
	StringBuffer keyString=new StringBuffer(table);
	keyString.append("").append(column).append("\t");
	keyString.append(qualifier).append("").append(modifier).append("").append(suffix);
	return keyString.toString();
}

	}
