package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Élément d'interface manipulable par le code : fenêtre ou champ. Il a un nom, peut recevoir le focus et
 * exécuter les traitements de ses événements.
 */
public abstract class Control extends WDObjet
{
	public abstract String getName();

	/**
	 * Exécute le traitement numéroté <code>codePCode</code> de l'élément. Les éléments du code généré
	 * n'exécutent que leurs événements (clic, relâchement) : ils n'ont pas de traitement numéroté.
	 */
	public void appelPCode(int codePCode)
	{
	}

	/** Donne le focus à l'élément. */
	public void prendreFocus()
	{
	}

	/**
	 * Every control counts as a PCode object, even though appelPCode does nothing by default.
	 */
	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}
}
