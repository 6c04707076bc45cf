/*
 * Gives the process one PlatformHooks instance, created on the first getInstance call under the
 * class lock and then cached in a static field. Only when DeviceInfo reports an emulator does it
 * try to instantiate, by reflection, the class whose name is held in messages[11]. Any failure
 * there is logged and, like every non-emulator run, ends with NoOpPlatformHooks. Subclasses supply
 * start, stop and isEnabled. The static logTag and messages strings are built once in the static
 * initializer.
 */
package fr.pcsoft.wdjava.monitoring;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.DeviceInfo;

/**
 * Intégration optionnelle chargée dynamiquement. A défaut, une
 * implémentation vide est utilisée.
 */
public abstract class PlatformHooks {
	protected static final String logTag;

	private static PlatformHooks instance = null;
	private static final String[] messages;
	static {
		String s[] = new String[19];
		logTag = decode(toChars(""));
		s[0] = decode(toChars(""));
		s[1] = decode(toChars(""));
		s[2] = decode(toChars(""));
		s[3] = decode(toChars(""));
		s[4] = decode(toChars(""));
		s[5] = decode(toChars(""));
		s[6] = decode(toChars(""));
		s[7] = decode(toChars(""));
		s[8] = decode(toChars(""));
		s[9] = decode(toChars(""));
		s[10] = decode(toChars(""));
		s[11] = decode(toChars(""));
		s[12] = decode(toChars(""));
		s[13] = decode(toChars(""));
		s[14] = decode(toChars(""));
		s[15] = decode(toChars(""));
		s[16] = decode(toChars(""));
		s[17] = decode(toChars(""));
		s[18] = decode(toChars(""));
		messages = s;
	}

	/**
	 * Renvoie l'instance à utiliser
	 * 
	 * @return l'instance chargée ou l'implémentation vide
	 */
	public static final synchronized PlatformHooks getInstance() {
		if (instance == null) {
			if (DeviceInfo.isEmulator()) {
				// implémentation chargée dynamiquement par son nom
				try {
					// Class.newInstance needs an accessible no-argument constructor, and the
					// loaded class must extend PlatformHooks or the cast throws. Both failures
					// land in the catch below.
					instance = (PlatformHooks) Class.forName(messages[11]).newInstance();
				} catch (Throwable e) {
					// Throwables that are not Exceptions are wrapped in a new Exception that
					// carries only their message before logging.
					DebugLog.logError(messages[10], e instanceof Exception ? (Exception) e : new Exception(e.getMessage()));
				}
			}
			if (instance == null) {
				instance = new NoOpPlatformHooks();
			}
		}
		return instance;
	}

	/**
	 * Démarrage de l'intégration
	 */
	public abstract void start();

	/**
	 * Arrêt de l'intégration
	 */
	public abstract void stop();

	/**
	 * Indique si l'intégration est active
	 * 
	 * @return vrai si active
	 */
	public abstract boolean isEnabled();

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 72;
		return chars;
	}
	
	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char c = chars[idx];
			int k;
			switch (idx % 5) {
			case 0:
				k = 66;
				break;
			case 1:
				k = 80;
				break;
			case 2:
				k = 29;
				break;
			case 3:
				k = 116;
				break;
			default:
				k = 72;
				break;
			}
			chars[idx] = (char) (c ^ k);
		}
		return new String(chars).intern();
	}
}
