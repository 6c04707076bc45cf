/*
 * One rewriting step: it takes the entered text and its component and returns the text to use.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

public interface TextFilter
{
   public String filter(String text, TextComponent textComponent);
}
