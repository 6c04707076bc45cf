package fr.pcsoft.wdjava.core.cache;

/**
 * Un cache de valeurs par clé.
 */
public interface Cache<K, V>
{
	V get(K cle);

	/**
	 * The interface sets no size or eviction rule.
	 */
	V put(K cle, V valeur);

	V remove(K cle);

	void clear();
}
