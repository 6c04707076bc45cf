/*
 * Copies resources into a folder derived from the application's default path.
 * ResourceFunctions.listerRessources() returns one text value. fWD_chargeData cuts that text into
 * pieces with a substring walker and passes each piece to copierRessource together with the
 * destination directory. The whole body sits between initExecProcGlobale and finExecProcGlobale.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.PathFunctions;
import fr.pcsoft.wdjava.api.Repertoires;
import fr.pcsoft.wdjava.api.ResourceFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

class GWDCPCOL_DataTxt extends WDCollProcAndroid
{
	/**
	 * Reads the text from ResourceFunctions.listerRessources() and passes each line, together with one derived value, to
	 * ResourceFunctions.copierRessource.
	 */
	public static void fWD_chargeData()
	{
		// initExecProcGlobale is paired with finExecProcGlobale in the outer finally, so the pair
		// closes even when a copy throws.
		initExecProcGlobale("ChargeData");
		try
		{
			IWDParcours vWD_ParcSousCh = null;
			WDObjet wTexteDansVar = new WDChaineU();
			wTexteDansVar.setValeur(ResourceFunctions.listerRessources());
			try
			{
				// Walk the text line by line
				vWD_ParcSousCh = WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, wTexteDansVar, "\r\n", 2);
				// The walker splits on the two-character CRLF separator, so text that uses only LF
				// stays in a single piece.
				while (vWD_ParcSousCh.testParcours())
				{
					// The destination never depends on the current piece, so every piece goes to
					// the same directory, which is recomputed on each pass.
					ResourceFunctions.copierRessource(vWD_ParcSousCh.getVariableParcours().getString(), Repertoires.completerRepertoire(PathFunctions.normalizePath(PathFunctions.getDefaultPath().getString(), 
					   new WDEntier4(0)).getString()).getString());
				}
			}
			finally
			{
				// The walker stays null if pourTout threw, so finParcours only runs on a walker
				// that was actually created.
				if (vWD_ParcSousCh != null)
				{
					vWD_ParcSousCh.finParcours();
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
