package fr.pcsoft.wdjava.ui.svg;

/**
 * Valeur entière SVG.
 */
final class SvgIntValue implements Resettable {

	/**
	 * Valeur entière portée.
	 */
	int value = 0;

	/**
	 * Construction d'une valeur initialisée.
	 *
	 * @param value la valeur entière associée à l'instance.
	 */
	private SvgIntValue(int value) {
		this.value = value;
	}

	/**
	 * Construction d'une valeur initialisée.
	 *
	 * @param value la valeur entière associée à l'instance.
	 * @param tag   paramètre non utilisé.
	 */
	SvgIntValue(int value, byte tag) {
		this(value);
	}

	@Override
	public final void reset() {
	}

	/**
	 * Obtention d'une valeur : l'instance partagée pour 0, une nouvelle instance sinon.
	 *
	 * @param value la valeur int associée à l'instance.
	 * @return la valeur.
	 */
	public static final SvgIntValue of(int value) {
		return value == 0 ? Resettable.ZERO : new SvgIntValue(value);
	}
}
