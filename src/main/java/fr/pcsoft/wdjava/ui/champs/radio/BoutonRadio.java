package fr.pcsoft.wdjava.ui.champs.radio;

import fr.pcsoft.wdjava.ui.champs.ChampField;

/**
 * Sélecteur (bouton radio) : un choix parmi plusieurs options. Son clic change le choix et n'ouvre pas de
 * transition de fenêtre.
 */
public abstract class BoutonRadio extends ChampField
{
}
