package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDNull;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Valeur du langage : base de tous les types, des champs et des objets manipulés par le code généré.
 * <p>
 * Les conversions passent par la forme texte ({@link #getString()}) ; les types numériques redéfinissent
 * les conversions directes.
 * </p>
 */
public abstract class WDObjet implements CallableReference, Cloneable
{
	/** Vrai quand la dernière fonction appelée a rencontré une erreur non fatale. */
	public static final WDBooleen ErreurDetectee = new WDBooleen(false);

	/** La valeur NULL du langage. */
	public static final WDNull NULL = new WDNull();

	// --- Conversions ---

	public String getString()
	{
		return "";
	}

	public double getDouble()
	{
		// Trims spaces and reads a comma as the decimal point, so " 3,5 " gives 3.5. "1,000.5"
		// becomes "1.000.5", does not parse, and gives 0.
		String s = getString().trim().replace(',', '.');
		// Blank text converts to 0 and raises no error.
		if (s.length() == 0)
		{
			return 0;
		}
		try
		{
			return Double.parseDouble(s);
		}
		catch (NumberFormatException e)
		{
			// Text that is not a number, such as "abc", also gives 0 with no error.
			return 0;
		}
	}

	public long getLong()
	{
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and
		// values out of range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
		return (long) getDouble();
	}

	public int getInt()
	{
		// Narrowing long to int keeps the low 32 bits, so 4294967297 (2^32 + 1) gives 1.
		return (int) getLong();
	}

	public boolean getBoolean()
	{
		// Numeric types compare with zero. Every other type goes by its text.
		if (isNumerique())
		{
			return getDouble() != 0;
		}
		String s = getString().trim();
		// Blank text, "0", "faux" and "false" (in any case) are false. Anything else is true,
		// including "0.0" and "non".
		return s.length() > 0 && !s.equals("0") && !s.equalsIgnoreCase("faux") && !s.equalsIgnoreCase("false");
	}

	public byte[] getDonneeBinaire()
	{
		// The bytes are the UTF-8 encoding of the text form, so "é" gives two bytes.
		return getString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** La valeur désignée : l'objet lui-même, ou la valeur d'un champ ou d'une référence. */
	public WDObjet getValeur()
	{
		return this;
	}

	// --- Affectations ---

	public void setValeur(WDObjet valeur)
	{
		// The base type accepts no assignment. Every overload below wraps its value and ends here,
		// so a type with a value only needs to override this one.
		WDErreurManager.raiseError("Affectation impossible : " + getNomType());
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier4(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	// --- Opérateurs ---

	public WDObjet opPlus(String valeur)
	{
		return new WDChaine(getString() + valeur);
	}

	/** Concaténation dès qu'un des deux opérandes est une chaîne, addition sinon. */
	public WDObjet opPlus(WDObjet valeur)
	{
		// Both operands are unwrapped, so a field or reference that holds a number adds as a
		// number.
		WDObjet v = valeur.getValeur();
		if (getValeur().isNumerique() && v.isNumerique())
		{
			double somme = getDouble() + v.getDouble();
			// A whole sum within int range comes back as WDEntier4: 2 + 3.0 gives integer 5. 2.5 +
			// 1 gives WDReel 3.5, and 3e9 stays a WDReel.
			if (somme == Math.rint(somme) && Math.abs(somme) <= Integer.MAX_VALUE)
			{
				return new WDEntier4((int) somme);
			}
			return new WDReel(somme);
		}
		// Otherwise the text forms are concatenated, so 1 + "2" gives "12".
		return opPlus(v.getString());
	}

	public boolean opEgal(String valeur)
	{
		// Exact, case-sensitive comparison of the text form.
		return getString().equals(valeur);
	}

	public boolean opEgal(int valeur)
	{
		return compare(valeur) == 0;
	}

	public boolean opEgal(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		if (getValeur().isNumerique() && v.isNumerique())
		{
			// Numbers compare as doubles, so 2 equals 2.0. Text "2" against the number 2 compares
			// text.
			return getDouble() == v.getDouble();
		}
		return opEgal(v.getString());
	}

	public boolean opSup(int valeur)
	{
		return compare(valeur) > 0;
	}

	public boolean opInf(int valeur)
	{
		return compare(valeur) < 0;
	}

	private int compare(int valeur)
	{
		// getDouble is used even for text, so "abc" compares as 0 and opEgal(0) is true on it.
		return Double.compare(getDouble(), valeur);
	}

	// --- Propriétés ---

	public WDObjet getProp(EWDPropriete propriete)
	{
		WDErreurManager.raiseError("Propriété " + propriete.name() + " non disponible sur " + getNomType());
		// If raising the error returns, the caller gets null.
		return null;
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		WDErreurManager.raiseError("Propriété " + propriete.name() + " non disponible sur " + getNomType());
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaine(valeur));
	}

	// --- Éléments ---

	public WDObjet get(int indice)
	{
		WDErreurManager.raiseError(getNomType() + " n'est pas un tableau");
		return null;
	}

	public WDObjet getElement(String nom)
	{
		WDErreurManager.raiseError(getNomType() + " n'a pas de membre " + nom);
		return null;
	}

	// --- Type ---

	/** L'objet vu comme le type demandé, ou null s'il ne l'est pas. */
	public <T> T checkType(Class<T> classe)
	{
		// Returns null rather than throwing when the class does not match. Interfaces work too.
		return classe.isInstance(this) ? classe.cast(this) : null;
	}

	/** Une copie de l'objet, qui ne partage pas ses valeurs avec lui. */
	public WDObjet getClone()
	{
		try
		{
			// This class implements Cloneable, so Object.clone does not throw here; the catch only
			// satisfies the checked exception.
			return (WDObjet) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String getNomType()
	{
		// The simple class name is what the error messages show.
		return getClass().getSimpleName();
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isChaine()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isColonne()
	{
		return false;
	}

	public boolean isOptionMenu()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isNull()
	{
		return false;
	}

	public boolean isMemoBinaire()
	{
		return false;
	}

	public boolean isReleased()
	{
		return false;
	}

	@Override
	public String toString()
	{
		// Java string concatenation shows the language value.
		return getString();
	}
}
