/*
 * Defines a maximised map window with a title bar and one map field. creerChamps creates the
 * field, and initialiserObjet configures the window, then the field, and registers it. init first
 * runs the platform's own init. It then asks GWDCPCOL_ProceduresGlobales.fWD_chargePoint for a
 * collection of markers and adds each one to the map.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.MapFunctions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Map window FEN_MapsFR, opened from the main menu: its map shows a marker for every address.
 */
public class GWDFFEN_MapsFR extends WDFenetre
{
	/**
	 * Created by creerChamps and used both by initialiserObjet and by the marker loop in init.
	 */
	public GWDFFEN_MapsFR$GWDCARTE_SansNom1 mWD_CARTE_SansNom1;
	
	@Override
	public void activerEcoute()
	{
	}
	
	@Override
	protected void creerChamps()
	{
		mWD_CARTE_SansNom1 = new GWDFFEN_MapsFR$GWDCARTE_SansNom1(this);
	}
	
	@Override
	public void init()
	{
		// The base init runs before any markers are loaded.
		super.init();
		// Starts unallocated and is replaced by the collection returned on the next statement.
		WDObjet vWD_tbMarqueurs = WDVarNonAllouee.ref;
		
		// 0 is no category: every address
		vWD_tbMarqueurs = GWDCPCOL_ProceduresGlobales.fWD_chargePoint(new WDEntier4(0));
		// Collection indices run from 1 to getCount inclusive, so three markers add items 1, 2 and
		// 3. An empty collection adds no marker.
		for (int i = 1; i <= vWD_tbMarqueurs.checkType(WDCollection.class).getCount(); i++)
		{
			// Each call places one marker on the map field created by creerChamps.
			MapFunctions.addMarker(mWD_CARTE_SansNom1, vWD_tbMarqueurs.get(i));
		}
	}
	
	@Override
	public int getModeActionBar()
	{
		return 0;
	}
	
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	
	@Override
	public String getNomGabarit()
	{
		return "230 IGRAM#WM";
	}
	
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	
	@Override
	public boolean isThemeDark()
	{
		return false;
	}
	
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3080776090337643075L);
		super.setChecksum("1006343468");
		super.setNom("FEN_MapsFR");
		super.setType(1);
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(1887998);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 455);
		super.setTitre(WDChaineMultilangue.getString("Carte", "Map"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1);
		super.setCouleurTexteAutomatique(4532771);
		super.setCouleurBarreSysteme(4532771);
		activerEcoute();
		
		// The map is initialised before ajouter registers it under the name CARTE_SansNom1.
		mWD_CARTE_SansNom1.initialiserObjet();
		super.ajouter("CARTE_SansNom1", mWD_CARTE_SansNom1);
		
		super.terminerInitialisation();
	}
}
