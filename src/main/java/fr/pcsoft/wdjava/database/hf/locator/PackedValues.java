/*
 * Carries a row of values with valid, cached and locked flags through Externalizable.
 * writeExternal writes a count, each value and the three flags, and readExternal reads them back
 * in that order. Both rethrow any failure unchecked through sneakyThrow.
 */
package fr.pcsoft.wdjava.database.hf.locator;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PackedValues implements Externalizable
{
	/**
	 * Valeurs de la ligne
	 */
	public transient Object[] values;

	/**
	 * transient has no effect under Externalizable, since writeExternal writes these fields
	 * itself.
	 */
	public transient boolean cached = false;
	
	public transient boolean valid = false;
	
	public transient boolean locked = false;

	/**
	 * Constructeur.
	 */
	public PackedValues()
	{
	}

	/**
	 * @see Externalizable#readExternal(ObjectInput)
	 */
	@Override
	public final void readExternal(ObjectInput in_p)
	{
		try
		{
			int nbValues_L =  in_p.readInt();
			// A count of -1, written for a null array, restores values as null; a count of zero
			// yields an empty array.
			if (nbValues_L>=0)
			{
				values=new Object[nbValues_L];
				for(int i=0;i<nbValues_L;i++)
				{
					values[i]=in_p.readObject();
				}
			}
			else values=null;
			valid= in_p.readBoolean();
			cached= in_p.readBoolean();
			locked= in_p.readBoolean();
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * @see Externalizable#writeExternal(ObjectOutput)
	 */
	@Override
	public final void writeExternal(ObjectOutput out_p)
	{
		try
		{
			// Nombre de champs
			int nbValues_L = -1;
			if (values!=null)
			{
				nbValues_L=values.length;
			}
			out_p.writeInt(nbValues_L);
			if (values!=null)
			{
				for(int i=0;i<nbValues_L;i++)
				{
					out_p.writeObject(values[i]);
				}
			}
			out_p.writeBoolean(valid);
			out_p.writeBoolean(cached);
			out_p.writeBoolean(locked);
			out_p.flush();
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Relance l'exception reçue sans qu'elle ait à être déclarée.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original Throwable, checked or not,
		// propagates without being declared or wrapped.
		throw (T) thrown;
	}

}
