package fr.pcsoft.wdjava.core.support;

public final class SizeEstimator {

    /**
     * Taille estimée d'une chaîne : 2 octets par caractère plus 38 octets fixes.
     *
     * @param value La chaîne à mesurer
     * @return Taille estimée en octets, 0 pour null
     */
    public static long estimateSize(String value) {
        if (value == null) {
            return 0;
        }
        return value.length() * 2 + 38;
    }
}
