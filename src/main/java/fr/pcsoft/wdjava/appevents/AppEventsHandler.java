/*
 * Forwards only the project-closing callback to AppEvents; charset, title and low-memory callbacks
 * are accepted and do nothing.
 */
package fr.pcsoft.wdjava.appevents;

import fr.pcsoft.wdjava.core.application.ApplicationListener;

final class AppEventsHandler implements ApplicationListener {
    @Override
    public final void onCharsetChanged(String charset) {
    }

    @Override
    public final void onFermetureProjet() {
        AppEvents.onProjectClosed();
    }

    @Override
    public final void onChangementTitre(String title) {
    }

    @Override
    public final void onLowMemory() {
    }

}
