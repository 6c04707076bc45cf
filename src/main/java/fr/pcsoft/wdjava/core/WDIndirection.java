package fr.pcsoft.wdjava.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Accès par leur nom aux variables globales (des collections de procédures et des fenêtres) et aux
 * procédures globales. Les noms sont sans casse ni accents ; une variable se trouve par son nom seul ou
 * préfixé du nom de sa collection ("COL_x.nom").
 */
public final class WDIndirection
{
	/** Préfixe des classes des collections de procédures. */
	private static final String PREFIXE_COLLECTION = "GWDCP";
	/** Préfixe des méthodes des procédures. */
	private static final String PREFIXE_PROCEDURE = "fWD_";

	private static final Map<String, WDObjet> variables = new HashMap<>();
	/**
	 * Keyed by identity, so two containers that are equal() still keep separate members.
	 */
	private static final Map<WDObjet, Map<String, WDObjet>> variablesParConteneur = new IdentityHashMap<>();

	private WDIndirection()
	{
	}

	/** Déclare une variable globale de la collection ou de la fenêtre <code>conteneur</code>. */
	public static void declarerVariableGlobale(String conteneur, String nom, WDObjet variable)
	{
		declarerVariableGlobale(null, conteneur, nom, variable);
	}

	/**
	 * Déclare une variable globale de l'objet <code>objetConteneur</code> (une fenêtre), qui se trouve
	 * aussi par {@link #rechercherVariableDans(String, WDObjet, int)}.
	 */
	public static synchronized void declarerVariableGlobale(WDObjet objetConteneur, String conteneur, String nom, WDObjet variable)
	{
		// Stored under the bare name and under "conteneur.nom"; a later variable with the same
		// bare name replaces the earlier one on that key, and only the qualified key still tells
		// them apart.
		variables.put(normaliser(nom), variable);
		variables.put(normaliser(conteneur + "." + nom), variable);
		if (objetConteneur != null)
		{
			Map<String, WDObjet> membres = variablesParConteneur.get(objetConteneur);
			if (membres == null)
			{
				membres = new HashMap<>();
				variablesParConteneur.put(objetConteneur, membres);
			}
			// Inside a container, lookup is by bare name only.
			membres.put(normaliser(nom), variable);
		}
	}

	/** La variable globale de ce nom, ou null. */
	public static synchronized WDObjet rechercherVariable(String nom, int options)
	{
		return variables.get(normaliser(nom));
	}

	/** La variable globale <code>nom</code> de l'objet <code>conteneur</code>, ou null. */
	public static synchronized WDObjet rechercherVariableDans(String nom, WDObjet conteneur, int options)
	{
		Map<String, WDObjet> membres = variablesParConteneur.get(conteneur);
		return membres == null ? null : membres.get(normaliser(nom));
	}

	/**
	 * La méthode de la procédure globale de ce nom : "Collection.Procédure" désigne la méthode fWD_procédure
	 * de la classe GWDCPCollection du paquetage du projet ; un nom seul est cherché dans les collections
	 * du projet. Null si elle n'existe pas.
	 */
	public static Method rechercherProcedure(String nom)
	{
		WDProjet projet = WDProjet.getInstance();
		String paquetage = projet.getClass().getPackage().getName();
		// "COL_ProceduresGlobales.litini" leads to class GWDCPCOL_ProceduresGlobales and method
		// fWD_litini; only the first letter is lowercased, so the rest must match exactly. An
		// empty procedure name fails on substring(0, 1).
		nom = sansAccents(nom.trim());
		int point = nom.lastIndexOf('.');
		String procedure = nom.substring(point + 1);
		String methode = PREFIXE_PROCEDURE + procedure.substring(0, 1).toLowerCase(Locale.ROOT) + procedure.substring(1);
		String[] collections = point >= 0 ? new String[] { PREFIXE_COLLECTION + nom.substring(0, point) } : projet.getNomCollectionProcedure();
		for (String collection : collections)
		{
			// Null or empty collection names are skipped.
			if (collection == null || collection.length() == 0)
			{
				continue;
			}
			try
			{
				for (Method m : Class.forName(paquetage + "." + collection).getDeclaredMethods())
				{
					// The first static method with this exact name wins; its parameter count is
					// not checked.
					if (Modifier.isStatic(m.getModifiers()) && m.getName().equals(methode))
					{
						// Lets private procedures be invoked.
						m.setAccessible(true);
						return m;
					}
				}
			}
			catch (ClassNotFoundException e)
			{
				// pas de collection de ce nom
			}
		}
		return null;
	}

	private static String normaliser(String nom)
	{
		// Trims, removes accents and lowercases with Locale.ROOT, so " Élève " and "eleve" give
		// the same key.
		return sansAccents(nom.trim()).toLowerCase(Locale.ROOT);
	}

	private static String sansAccents(String s)
	{
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
