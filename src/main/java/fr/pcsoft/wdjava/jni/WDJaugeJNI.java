package fr.pcsoft.wdjava.jni;

/**
 * Jauge qu'un traitement natif fait avancer.
 */
public interface WDJaugeJNI
{
}
