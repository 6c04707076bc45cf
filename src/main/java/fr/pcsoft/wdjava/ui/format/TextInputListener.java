package fr.pcsoft.wdjava.ui.format;

/**
 * Receives new text through setValue and a request to empty through clear.
 */
public interface TextInputListener
{
   public void setValue(String newText);

   public void clear();
}
