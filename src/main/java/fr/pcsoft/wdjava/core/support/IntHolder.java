/*
 * Holds a mutable int, which the constructor sets to 1.
 */
package fr.pcsoft.wdjava.core.support;

final class IntHolder {
    int value = 0;

    public IntHolder() {
        this.value = 1;
    }
}
