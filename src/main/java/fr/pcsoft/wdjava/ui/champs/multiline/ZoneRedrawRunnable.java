package fr.pcsoft.wdjava.ui.champs.multiline;

/**
 * Tâche qui exécute le traitement 33 de la zone multiligne pour sa ligne 12.
 */
final class ZoneRedrawRunnable implements Runnable {

    /**
     * La zone multiligne.
     */
    final WDZoneMultiligne zone;

    /**
     * Crée la tâche.
     *
     * @param zone la zone multiligne
     */
    ZoneRedrawRunnable(WDZoneMultiligne zone) {
        this.zone = zone;
    }

    /**
     * Exécute le traitement 33 de la zone pour sa ligne 12.
     */
    @Override
    public void run() {
        zone.appelPCode_TLM(33, 12);
    }

}
