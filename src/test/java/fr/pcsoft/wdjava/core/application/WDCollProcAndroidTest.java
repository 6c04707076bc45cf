/*
 * Tests a procedure collection shaped like generated code. ProjetEssai registers the collection
 * name, and initialiser builds the project and allocates the collection's global before every
 * test. The tests call the collection's procedures directly and by name through WDCallback, and
 * look up its global through WDIndirection. They also check that initExecProcGlobale and
 * finExecProcGlobale switch the non-fatal error mode on entry and restore the caller's mode on
 * exit, and how WDParametre converts or rejects an argument.
 */
package fr.pcsoft.wdjava.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

@RunWith(RobolectricTestRunner.class)
public class WDCollProcAndroidTest
{
	/** Projet des tests : ses collections de procédures sont dans son paquetage. */
	public static class ProjetEssai extends WDProjet
	{
		public ProjetEssai()
		{
			setNomCollectionProcedure(new String[] { "GWDCPCOL_Essai", "" });
		}

		@Override
		public String getPackageRacine()
		{
			return "fr.pcsoft.wdjava.core";
		}

		@Override
		public String getNomAPK()
		{
			return "Essai";
		}

		@Override
		public String getNomPremiereFenetre()
		{
			return "";
		}
	}

	@Before
	public void initialiser()
	{
		new ProjetEssai();
		// vWD_gsValeur stays WDVarNonAllouee.ref until this call, which also declares it so the
		// lookups in variableGlobaleParSonNom can find it.
		GWDCPCOL_Essai.initGlobals();
	}

	@Test
	public void erreurNonFataleSansGestionAuto()
	{
		WDObjet retour = GWDCPCOL_Essai.fWD_ecrit();

		// The failed write reports false through the value carried by WDErreurNonFatale, and the
		// global error flag is set.
		assertFalse(retour.getBoolean());
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		// le mode de l'appelant est rétabli : ici l'erreur est gérée automatiquement, sans exception
		assertTrue(WDAppelContexte.getContexte().isGestionAutoErreurNonFatale());
		// With automatic handling back on, this signal must return without throwing, or the test
		// fails.
		WDErreurManager.signalerErreur(null, "erreur", null);
	}

	@Test
	public void contexteDeProcedure()
	{
		// l'appelant a désactivé la gestion automatique ; la procédure repart en mode automatique
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, new WDBooleen(false));
		try
		{
			GWDCPCOL_Essai.initExecProcGlobale("P");
			assertTrue(WDAppelContexte.getContexte().isGestionAutoErreurNonFatale());
			GWDCPCOL_Essai.finExecProcGlobale();
			// The assert after finExecProcGlobale shows that leaving the procedure restores the
			// mode saved at entry.
			assertFalse(WDAppelContexte.getContexte().isGestionAutoErreurNonFatale());
		}
		finally
		{
			// Restores default handling even if an assert fails, so the disabled mode does not
			// leak into other tests.
			WDAppelContexte.getContexte().reinitialiserGestionErreur();
		}
	}

	@Test
	public void procedureParSonNom() throws Throwable
	{
		// The accented spelling of the collection name still finds Double. The string argument is
		// converted to an integer first, so 21 doubles to 42.
		WDObjet retour = WDCallback.invoke(new WDChaineU("COL_Éssai.Double"), new WDObjet[] { new WDChaine("21") });
		assertEquals(42, retour.getInt());
		// un nom seul est cherché dans les collections du projet
		assertEquals(8, WDCallback.invoke(new WDChaineU("Double"), new WDObjet[] { new WDEntier4(4) }).getInt());
		try
		{
			WDCallback.invoke(new WDChaineU("COL_Essai.Inconnue"), new WDObjet[0]);
			fail();
		}
		catch (WDException e)
		{
			// procédure inconnue
		}
	}

	@Test
	public void variableGlobaleParSonNom()
	{
		// The qualified name and the bare name in another case both return the same instance.
		assertSame(GWDCPCOL_Essai.vWD_gsValeur, WDIndirection.rechercherVariable("COL_Essai.gsValeur", 5));
		assertSame(GWDCPCOL_Essai.vWD_gsValeur, WDIndirection.rechercherVariable("GSVALEUR", 5));
		assertNull(WDIndirection.rechercherVariable("gsAbsente", 5));
	}

	@Test
	public void parametres()
	{
		WDEntier4 entier = new WDEntier4(3);
		// An argument that already has the wanted type comes back as the same instance. The string
		// "12" becomes a new WDEntier4.
		assertSame(entier, WDParametre.traiterParametre(entier, 1, false, 8));
		WDObjet converti = WDParametre.traiterParametre(new WDChaine("12"), 1, false, 8);
		assertTrue(converti instanceof WDEntier4);
		assertEquals(12, converti.getInt());
		assertSame(entier, WDParametre.traiterParametreClasse(entier, 1, false, WDEntier4.class, 8));
		try
		{
			// The class check throws WDException for a WDChaine when WDEntier4 is required.
			WDParametre.traiterParametreClasse(new WDChaine("x"), 1, false, WDEntier4.class, 8);
			fail();
		}
		catch (WDException e)
		{
			// mauvaise classe
		}
	}
}

/**
 * Collection de procédures écrite comme le code généré.
 */
class GWDCPCOL_Essai extends WDCollProcAndroid
{
	public static WDObjet vWD_gsValeur = WDVarNonAllouee.ref;

	public static void initGlobals()
	{
		vWD_gsValeur = new WDChaineU("valeur");
		declarerVariableGlobale("COL_Essai", "gsValeur", vWD_gsValeur);
	}

	/** Une écriture qui échoue, gestion automatique des erreurs non fatales désactivée (comme fWD_ecritINI). */
	public static WDObjet fWD_ecrit()
	{
		// initExecProcGlobale comes first and finExecProcGlobale sits in finally, so the caller's
		// error mode is restored on every return path, including the return from the catch.
		initExecProcGlobale("Ecrit");
		try
		{
			// With automatic handling disabled, signalerErreur throws WDErreurNonFatale, so
			// erreurNonFataleSansGestionAuto never reaches the OK return.
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, new WDBooleen(false));
			try
			{
				WDErreurManager.signalerErreur(WDAppelContexte.getContexte(), "écriture impossible", null);
				return new WDChaineU("OK");
			}
			catch (WDErreurNonFatale e)
			{
				return e.getValeurRetour();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_double(WDObjet wParamp_n)
	{
		initExecProcGlobale("Double");
		try
		{
			// Converting the argument before opPlus makes "21" add as a number, 21 + 21 = 42,
			// instead of joining as text.
			WDObjet vWD_n = WDParametre.traiterParametre(wParamp_n, 1, false, 8);
			return vWD_n.opPlus(vWD_n);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
