/*
 * Global procedures for a map application, with state shared through four registered global
 * strings. initGlobals must run first: it builds the ini path in gsLocalini, which EcritINI writes
 * to and Litini reads from. Litini fills gsInstaller and gsLangue. ChargePoint reads the adresses
 * and cat tables and returns an array of map markers. Each marker's click action names
 * ProcClicMarqueur, which opens the FEN_Infos window and hands it the clicked marker.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.HfFunctions;
import fr.pcsoft.wdjava.api.IniFunctions;
import fr.pcsoft.wdjava.api.PathFunctions;
import fr.pcsoft.wdjava.api.Tableaux;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;

class GWDCPCOL_ProceduresGlobales extends WDCollProcAndroid
{
	/**
	 * Path of the ini file. It holds WDVarNonAllouee.ref until initGlobals replaces it with a
	 * string, so initGlobals must run before EcritINI or Litini call getString on it.
	 */
	public static WDObjet vWD_gsLocalini = WDVarNonAllouee.ref;

	/**
	 * Filled by Litini from the ini file, and returned by it as this same object.
	 */
	public static WDObjet vWD_gsInstaller = WDVarNonAllouee.ref;

	/**
	 * Filled by Litini, with "FR" passed as the fallback argument of readValue.
	 */
	public static WDObjet vWD_gsLangue = WDVarNonAllouee.ref;

	public static WDObjet vWD_gsDataAdresse = WDVarNonAllouee.ref;

	public static void initGlobals()
	{
		// If a WDErreurNonFatale is thrown in the block below, the empty catch ends
		// initialisation. Globals not yet created then keep WDVarNonAllouee.ref.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, new WDBooleen(false));
		try
		{
			vWD_gsLocalini =  new WDChaineU();
			// The ini path is built by appending a fixed name to the base directory returned by
			// PathFunctions.getDefaultPath(), separated by a backslash.
			vWD_gsLocalini.setValeur( PathFunctions.normalizePath(PathFunctions.getDefaultPath().opPlus("\\").opPlus( WDContexte.compact("7EEBA8C01CC6186CF00C6806DB494713")).getString(), new WDEntier4(0)));
			// Each global is registered right after its object is created. Later updates use
			// setValeur on that same object instead of replacing it, so the registered reference
			// stays current.
			declarerVariableGlobale("COL_ProcéduresGlobales", "gsLocalini", vWD_gsLocalini);
			vWD_gsInstaller =  new WDChaineU();
			declarerVariableGlobale("COL_ProcéduresGlobales", "gsInstaller", vWD_gsInstaller);
			vWD_gsLangue =  new WDChaineU();
			declarerVariableGlobale("COL_ProcéduresGlobales", "gsLangue", vWD_gsLangue);
			vWD_gsDataAdresse =  new WDChaineU();
			declarerVariableGlobale("COL_ProcéduresGlobales", "gsDataAdresse", vWD_gsDataAdresse);
		}
		catch(WDErreurNonFatale e)
		{
		}
	}

	/**
	 * Returns an array with one marker per address record that passes the category filter. The
	 * array is built by overwriting one marker instance and appending a copy of it on each pass.
	 */
	public static WDObjet fWD_chargePoint(WDObjet wParamp_pFiltre_spe)
	{
		initExecProcGlobale("ChargePoint");
		try
		{
			WDObjet vWD_pFiltre_spe = WDVarNonAllouee.ref;
			
			IWDParcours vWD_ParcFichier = null;
			
			vWD_pFiltre_spe = wParamp_pFiltre_spe;
			vWD_pFiltre_spe = WDParametre.traiterParametre(vWD_pFiltre_spe, 1, false, 8);
			
			// The array starts with dimension 0 and grows as markers are appended; its allocator
			// creates WDMarqueur elements.
			WDTableauSimple vWD_tbMarkers = new WDTableauSimple(new int[]{0}, new IWDAllocateur() { @Override public WDObjet creerInstance() { return new WDMarqueur(); } @Override public Class getClasseWD() { return WDMarqueur.class; } @Override public int getTypeWL() { return 111; } @Override public boolean isDynamique() { return false; }});
			// A single marker instance is reused for every record; each pass overwrites it before
			// it is appended, so the array depends on Tableaux.ajouterCopie storing a copy.
			WDObjet vWD_marker = new WDInstance(new WDMarqueur());
			// Both tables are opened before the walk, because each address is matched to its cat
			// record to get the marker icon.
			HfFunctions.openFile(HfFunctions.getTable("cat"));
			HfFunctions.openFile(HfFunctions.getTable("adresses"));
			// Only the addresses of the given category when it lies in 1..6, otherwise all addresses
			if(vWD_pFiltre_spe.opSup(0) & vWD_pFiltre_spe.opInf(7))
			{
				try
				{
					// Walks only adresses whose idcat equals the parameter. For example, 3 keeps
					// records with idcat 3, while 0 or 7 fail the test above and take the
					// unfiltered branch.
					vWD_ParcFichier = (WDParcoursFichier.pourTout(HfFunctions.getTable("adresses"), HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat"), vWD_pFiltre_spe, 1, true));
					while (vWD_ParcFichier.testParcours())
					{
						// Description holds the record's idadresses value. Name, latitude and
						// longitude below come from the same current record.
						vWD_marker.setProp(EWDPropriete.PROP_DESCRIPTION, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idadresses"));
						vWD_marker.setProp(EWDPropriete.PROP_NOM, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom"));
						vWD_marker.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LATITUDE, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("lat"));
						vWD_marker.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LONGITUDE, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("lon"));
						// The click action is the collection-qualified procedure name, so a click
						// on this marker is routed to fWD_procClicMarqueur.
						vWD_marker.setProp(EWDPropriete.PROP_ACTIONCLIC, new WDChaineU("COL_ProcéduresGlobales.ProcClicMarqueur"));
						// Makes the cat record for this address current; the icon read on the next
						// line comes from whichever cat record this search leaves current.
						HfFunctions.findRecord(HfFunctions.getTable("cat"), HfFunctions.getColumn("idcat"), HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat"));
						// Icon path is the default path, a backslash, then the category's icon
						// value, normalized.
						vWD_marker.setProp(EWDPropriete.PROP_IMAGE, PathFunctions.normalizePath(PathFunctions.getDefaultPath().opPlus("\\").opPlus( HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("icon")).getString(), new WDEntier4(0)));
						Tableaux.ajouterCopie(vWD_tbMarkers, vWD_marker);
					}
				}
				finally
				{
					// Ends the file walk on every exit path, including exceptions thrown while
					// building a marker.
					if (vWD_ParcFichier != null)
					{
						vWD_ParcFichier.finParcours();
					}
				}
			}
			else
			{
				try
				{
					// Unfiltered walk over every adresses record; the loop body matches the
					// filtered branch line for line.
					vWD_ParcFichier = (WDParcoursFichier.pourTout(HfFunctions.getTable("adresses"), null, true));
					while (vWD_ParcFichier.testParcours())
					{
						vWD_marker.setProp(EWDPropriete.PROP_DESCRIPTION, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idadresses"));
						vWD_marker.setProp(EWDPropriete.PROP_NOM, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom"));
						vWD_marker.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LATITUDE, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("lat"));
						vWD_marker.getProp(EWDPropriete.PROP_POSITION).setProp(EWDPropriete.PROP_LONGITUDE, HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("lon"));
						vWD_marker.setProp(EWDPropriete.PROP_ACTIONCLIC, new WDChaineU("COL_ProcéduresGlobales.ProcClicMarqueur"));
						HfFunctions.findRecord(HfFunctions.getTable("cat"), HfFunctions.getColumn("idcat"), HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("idcat"));
						vWD_marker.setProp(EWDPropriete.PROP_IMAGE, PathFunctions.normalizePath(PathFunctions.getDefaultPath().opPlus("\\").opPlus( HfFunctions.getTable("cat").getRubriqueSansCasseNiAccent("icon")).getString(), new WDEntier4(0)));
						Tableaux.ajouterCopie(vWD_tbMarkers, vWD_marker);
					}
				}
				finally
				{
					if (vWD_ParcFichier != null)
					{
						vWD_ParcFichier.finParcours();
					}
				}
			}
			// The array is returned even when empty, for example when no address has the requested
			// category.
			return vWD_tbMarkers;
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Writes the installer and language values as two keys of one section in the ini file at
	 * gsLocalini and returns "OK". If a write raises a non-fatal error, the catch returns that
	 * error's getValeurRetour() instead.
	 */
	public static WDObjet fWD_ecritINI(WDObjet wParamp_stInstaller, WDObjet wParamp_stLangue)
	{
		initExecProcGlobale("EcritINI");
		try
		{
			WDObjet vWD_stInstaller = WDVarNonAllouee.ref;
			
			WDObjet vWD_stLangue = WDVarNonAllouee.ref;
			
			vWD_stInstaller = wParamp_stInstaller;
			vWD_stLangue = wParamp_stLangue;
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, new WDBooleen(false));
			try
			{
				// Both writes use the same section string and the file path from gsLocalini. The
				// language key is written only after the installer write succeeds.
				IniFunctions.writeValue(WDContexte.compact("B8CD54AA534CF0498A3085D453425A94"), new WDChaineU( WDContexte.compact("9EA827FAB222ECCEF6310AD15D35A24C")), vWD_stInstaller, vWD_gsLocalini.getString());
				IniFunctions.writeValue(WDContexte.compact("B8CD54AA534CF0498A3085D453425A94"), new WDChaineU( WDContexte.compact("B7D0E660FABE7868147385059B5E4193")), vWD_stLangue, vWD_gsLocalini.getString());
				return  new WDChaineU("OK");
			}
			catch(WDErreurNonFatale e)
			{
				return e.getValeurRetour();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Reloads gsInstaller and gsLangue from the ini file, then returns the gsInstaller global
	 * object itself. A caller that changes the returned value therefore changes the global.
	 */
	public static WDObjet fWD_litini()
	{
		initExecProcGlobale("Litini");
		try
		{
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, new WDBooleen(false));
			try
			{
				vWD_gsInstaller.setValeur(IniFunctions.readValue(WDContexte.compact("B8CD54AA534CF0498A3085D453425A94"),  WDContexte.compact("9EA827FAB222ECCEF6310AD15D35A24C"),  WDContexte.compact("9B43DAC4EFCF9FC042B1B98790CBDCDE"), vWD_gsLocalini.getString()));
				// Runs only after the installer read succeeds. A non-fatal error in the first read
				// leaves gsLangue unchanged.
				vWD_gsLangue.setValeur(IniFunctions.readValue(WDContexte.compact("B8CD54AA534CF0498A3085D453425A94"),  WDContexte.compact("B7D0E660FABE7868147385059B5E4193"),  "FR", vWD_gsLocalini.getString()));
				return vWD_gsInstaller;
			}
			catch(WDErreurNonFatale e)
			{
				return e.getValeurRetour();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Runs as the click action set on each marker by fWD_chargePoint.
	 */
	public static void fWD_procClicMarqueur(WDObjet wParamp_pMrq_spe)
	{
		initExecProcGlobale("ProcClicMarqueur");
		try
		{
			WDObjet vWD_pMrq_spe = WDVarNonAllouee.ref;
			
			vWD_pMrq_spe = wParamp_pMrq_spe;
			// The parameter is checked against the WDMarqueur class before use.
			vWD_pMrq_spe = WDParametre.traiterParametreClasse(vWD_pMrq_spe, 1, false, WDMarqueur.class, 111);
			// The window is opened and verified before fWD_chargeinfo is called, so the marker is
			// loaded into a window that is already open.
			Windows.ouvrirFenetre(GWDPLa_Selection_Versailles.instance.mWD_FEN_Infos);
			GWDPLa_Selection_Versailles.instance.mWD_FEN_Infos.verifierOuverte();
			GWDPLa_Selection_Versailles.instance.mWD_FEN_Infos.fWD_chargeinfo(vWD_pMrq_spe);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
