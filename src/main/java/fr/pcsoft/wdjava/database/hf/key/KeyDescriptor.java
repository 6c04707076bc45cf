/*
 * Marks key objects as page sources, adding no members of its own.
 */
package fr.pcsoft.wdjava.database.hf.key;

import fr.pcsoft.wdjava.core.binding.PageSource;

public interface KeyDescriptor extends PageSource
{
}
