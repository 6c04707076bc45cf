package fr.pcsoft.wdjava.core.project.version;

/**
 * Comportements du framework apparus avec une de ses versions : un projet généré pour une version antérieure
 * garde l'ancien comportement (voir WDProjet.isVersionCompatible).
 */
public enum ProjectVersions
{
	/** Les images téléchargées sont lues à travers un tampon qui peut revenir à leur début. */
	IMAGE_STREAM_BUFFERING
}
