/*
 * Integer codes for the language's types, kept as constants in a class that cannot be
 * instantiated.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Codes des types du langage.
 */
public final class TypeCodes
{
	public static final int ENTIER = 8;
	public static final int DATE = 24;
	public static final int DURATION = 29;
	public static final int MARQUEUR = 111;

	private TypeCodes()
	{
	}
}
