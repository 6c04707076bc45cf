package fr.pcsoft.wdjava.ui.champs.zml;

import fr.pcsoft.wdjava.ui.champs.ChampField;

/**
 * Outil de commande d'une zone multiligne : son clic agit sur la zone et n'ouvre pas de transition de fenêtre.
 */
public abstract class OutilCommande extends ChampField
{
}
