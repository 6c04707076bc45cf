package fr.pcsoft.wdjava.core.support;

/**
 * Les sortes d'appareils (voir DispatchModeMap) et les modèles que le runtime reconnaît (voir
 * DeviceInfo.matchesDevice).
 */
public enum DeviceModel
{
	/**
	 * The first six are kinds of device; the rest name particular models.
	 */
	PHONE,
	TABLET,
	TV,
	CAR,
	WATCH,
	OTHER,
	LENOVO_YT3,
	LENOVO_TAB2,
	LENOVO_TAB3,
	SHARP_AQUOS_PHONE,
	DOCOMO_AQUOS_PHONE,
	SAMSUNG_GALAXY_S3
}
