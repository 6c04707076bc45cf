package fr.pcsoft.wdjava.core.binding;

/**
 * Ce à quoi une source de liaison est rattachée ; une source rattachée à son seul champ est DEFAULT.
 */
public enum BindingParent
{
	/**
	 * The only constant.
	 */
	DEFAULT
}
