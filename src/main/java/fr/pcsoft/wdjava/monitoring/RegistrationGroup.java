/*
 * A Registration that also owns a list of member registrations. Releasing the group first detaches
 * it from its own parent group, then releases every member. Finally it clears and drops the list,
 * so later calls skip the member step.
 */
package fr.pcsoft.wdjava.monitoring;

import java.util.LinkedList;

public final class RegistrationGroup extends Registration {
	LinkedList<Registration> members;
	private static final String[] keys = { decode(toChars("")), decode(toChars("")) };

	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char c = chars[idx];
			int k;
			switch (idx % 5) {
			case 0:
				k = 34;
				break;
			case 1:
				k = 32;
				break;
			case 2:
				k = 82;
				break;
			case 3:
				k = 45;
				break;
			default:
				k = 27;
				break;
			}
			chars[idx] = (char) (c ^ k);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 27);
		return chars;
	}

	@Override
	public final void release() {
		// on se retire de son propre groupe
		super.release();
		// libère les membres du groupe
		if (members != null) {
			// Each member detaches itself and releases its own members before the list is emptied.
			for (Registration member : members) {
				member.release();
			}
			members.clear();
			members = null;
		}
	}
}
