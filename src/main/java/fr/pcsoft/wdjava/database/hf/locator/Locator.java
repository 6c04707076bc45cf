/*
 * Holds a name, flags, length and id, and serializes them through Externalizable in the fixed
 * order name, flags, length, id; subclasses append their fields after these.
 */
package fr.pcsoft.wdjava.database.hf.locator;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Locator implements Externalizable
{
	public int length;

	public int flags;

	public String name;

	public long id;

	/**
	 * Constructeur de la relecture d'un flux
	 */
	public Locator()
	{
		// Externalizable needs a public no-argument constructor; readExternal then overwrites the
		// id -1 set here.
		this(-1);
	}

	/**
	 * Constructeur
	 */
	public Locator(long id_p)
	{
		flags = 0;
		length = 0;
		name = "";
		id = id_p;
	}

	@Override
	public void readExternal(ObjectInput in_p) throws IOException
	{
		name = in_p.readUTF();
		flags = in_p.readInt();
		length = in_p.readInt();
		id = in_p.readLong();
	}

	@Override
	public void writeExternal(ObjectOutput out_p) throws IOException
	{
		out_p.writeUTF(name);
		out_p.writeInt(flags);
		out_p.writeInt(length);
		out_p.writeLong(id);
	}
}
