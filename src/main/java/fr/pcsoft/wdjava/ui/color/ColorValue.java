package fr.pcsoft.wdjava.ui.color;

/**
 * Valeur d'une couleur, sous ses deux codages.
 */
public interface ColorValue {
    /**
     * Couleur en ARGB
     *
     * @return la couleur ARGB
     */
    int getArgb();

    /**
     * Code BGR de la couleur
     *
     * @return le code BGR (-1 pour une couleur transparente)
     */
    int getBgr();
}
