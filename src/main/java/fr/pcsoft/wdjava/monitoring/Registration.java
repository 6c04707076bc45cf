/*
 * Holds public counters and a creation timestamp taken from System.nanoTime, and can belong to one
 * RegistrationGroup. TAG is built once at class load.
 */
package fr.pcsoft.wdjava.monitoring;

public class Registration {
	public static final String TAG;
	static {
		char chars[] = "".toCharArray();
		if (chars.length == 1)
			chars[0] ^= '"';
		for (int i = 0, len = chars.length; len > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = '[';
				break;
			case 1:
				key = '"';
				break;
			case 2:
				key = 'T';
				break;
			case 3:
				key = '\005';
				break;
			default:
				key = '"';
				break;
			}
			chars[i] = (char) (c ^ key);
		}
		TAG = new String(chars).intern();

	}
	public long totalNanos = 0L;
	public long lastNanos = 0L;
	public int hits = 0;
	private long createdAt = System.nanoTime();
	private RegistrationGroup group = null;
	
	/**
	 * Removes this object from its group's member list and clears the link, so a second call does
	 * nothing.
	 */
	public void release() {
		// tej du groupe si present
		if (group != null) {
			if (group.members != null) {
				group.members.remove(this);
			}
			group = null;
		}
	}
}
