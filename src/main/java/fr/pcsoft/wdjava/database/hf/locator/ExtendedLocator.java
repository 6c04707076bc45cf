/*
 * Adds alias and comment strings to a Locator and serializes them after the base fields, so
 * readExternal must read them in the same order writeExternal writes them.
 */
package fr.pcsoft.wdjava.database.hf.locator;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ExtendedLocator extends Locator
{

	public String alias;

	public String comment;

	/**
	 * Constructeur de la relecture d'un flux
	 */
	public ExtendedLocator()
	{
		this(-1);
	}

	/**
	 * Constructeur
	 */
	public ExtendedLocator(long id_p)
	{
		super(id_p);
		alias = "";
		// Empty strings rather than null keep writeUTF from throwing NullPointerException.
		comment = "";
	}

	@Override
	public final void readExternal(ObjectInput in_p) throws IOException
	{
		super.readExternal(in_p);
		alias = in_p.readUTF();
		comment = in_p.readUTF();
	}

	@Override
	public final void writeExternal(ObjectOutput out_p) throws IOException
	{
		super.writeExternal(out_p);
		out_p.writeUTF(alias);
		out_p.writeUTF(comment);
	}


}
