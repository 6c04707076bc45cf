/*
 * Defines a maximised window without a title bar whose only field is the internal window
 * CFI_MenuPrincipal. creerChamps builds that field object and passes this window to it.
 * initialiserObjet then configures the window, initialises the field and registers it under its
 * name before terminerInitialisation. The same content, FI_MenuPrincipal, is also loaded by
 * GWDFFEN_Menu.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window FEN_La_Sélection_Versailles, opened by the flags of FEN_QRCODE; its content is the
 * internal window FI_MenuPrincipal.
 */
public class GWDFFEN_La_Selection_Versailles extends WDFenetre
{
	/**
	 * Created by creerChamps. It must be non-null before initialiserObjet runs, because it is
	 * dereferenced there.
	 */
	public GWDFFEN_La_Selection_Versailles$GWDCFI_MenuPrincipal mWD_CFI_MenuPrincipal;
	
	@Override
	public void activerEcoute()
	{
	}
	
	@Override
	protected void creerChamps()
	{
		mWD_CFI_MenuPrincipal = new GWDFFEN_La_Selection_Versailles$GWDCFI_MenuPrincipal(this);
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
		// With no title bar, the 320 by 455 internal window field alone fills the window.
		return false;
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
		super.setQuid(3080776090337708611L);
		super.setChecksum("1006409004");
		super.setNom("FEN_La_S\u00e9lection_Versailles");
		super.setType(1);
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(1887998);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 455);
		super.setTitre(WDChaineMultilangue.getString("La S\u00e9lection Versailles", "La S\u00e9lection Versailles"));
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
		
		// The field is initialised before ajouter so that it is registered fully configured. If
		// creerChamps had not created it, this line would throw a NullPointerException.
		mWD_CFI_MenuPrincipal.initialiserObjet();
		super.ajouter("CFI_MenuPrincipal", mWD_CFI_MenuPrincipal);
		
		super.terminerInitialisation();
	}
}
