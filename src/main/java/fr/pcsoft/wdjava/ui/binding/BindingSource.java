/*
 * Marker interface for an accessor that acts as a UI binding source.
 */
package fr.pcsoft.wdjava.ui.binding;

import fr.pcsoft.wdjava.core.binding.Accessor;

public interface BindingSource<T> extends Accessor<T>
{

}
