/*
 * Extends the composite key with a third identifier. The edit, type and parameter strings are
 * split in turn, each only when the previous one gave enough parts, and stored lowercased and
 * normalized. buildKeyString joins all eight fields in three tab-separated groups.
 */
package fr.pcsoft.wdjava.database.hf.key;

import fr.pcsoft.wdjava.core.support.StringUtils;

public final class WideCompositeKey extends CompositeKey
{


		private static final String fieldSeparator;
		
		
		protected String prefix;
		
		
		
		protected String tail;
		
		protected String middle;
	
		
		public WideCompositeKey(String sIdEdit,String sIdType,String sIdParam)
		{
		// The no-argument parent constructor is used so the parent's own split does not run; all
		// parsing here uses fieldSeparator.
		super();
			prefix=null;
			middle=null;
		tail=null;
		
		if (sIdEdit != null)
	{
		String parts[] = sIdEdit.split(fieldSeparator);
	if (parts.length>1)
		{
		// L'identifiant est composé de plusieurs parties

				table=StringUtils.normalize(parts[0].toLowerCase());

				column=StringUtils.normalize(parts[1].toLowerCase());

				if (sIdType != null)
				{
					parts = sIdType.split(fieldSeparator);
					if (parts.length>2) {
							qualifier=StringUtils.normalize(parts[0].toLowerCase());
							modifier=StringUtils.normalize(parts[1].toLowerCase());
							suffix=StringUtils.normalize(parts[2].toLowerCase());

							// prefix, middle and tail are set only when sIdType gave at least
							// three parts and sIdParam also splits into three or more.
							if (sIdParam != null) {
										parts = sIdParam.split(fieldSeparator);
										if (parts.length>2) {
												prefix=StringUtils.normalize(parts[0].toLowerCase());
												middle=StringUtils.normalize(parts[1].toLowerCase());
												tail=StringUtils.normalize(parts[2].toLowerCase());
										}
							}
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
			tabCarCS[0]^=125;
	}
	
		for (int i=0,l=tabCarCS.length;l>i;i++)
	{
		int key;
		switch (i%5)
		{
			case 0:
				key=127;
				break;
			case 1:
				key=29;
				break;
			case 2:
				key=103;
				break;
			case 3:
				key=33;
				break;
			default:
				key=125;
				break;
		}
		tabCarCS[i]=(char)(key^tabCarCS[i]);
	}
			fieldSeparator=new String(tabCarCS).intern();
	}
		
		@Override
		public final void clear()
		{
		super.clear();
			prefix=null;
			middle=null;
			tail=null;
	}
	
		@Override
	protected final String buildKeyString()
	{
	// getSource calls this only with a non-null table; any unset field is appended as the text
	// null.
	StringBuffer keyString=new StringBuffer(table);
	keyString.append("").append(column).append("\t");
	keyString.append(qualifier).append("").append(modifier).append("").append(suffix).append("\t");
	keyString.append(prefix).append("").append(middle).append("").append(tail);
	return keyString.toString();
	}

	}
