package fr.pcsoft.wdjava.core;

/**
 * Une valeur rendue par un paramètre : l'appelé la range dans values[0].
 */
public class ValueHolder<T>
{
	/**
	 * A single slot that the callee writes; T does not restrict what values[0] holds.
	 */
	public final Object[] values = new Object[1];
}
