/*
 * Counts nested holds. On release it wakes waiting threads and detaches itself from the current
 * WorkerThread's guard list.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;

public final class ReentrantGuard {
    private static final String[] messages = {
            decrypt(prepare("")),
            decrypt(prepare(""))
    };

	protected int count = 0;
	private int wakeLevel;
	
	public ReentrantGuard() {
		wakeLevel = 1;
		count = 0;
	}

	/**
	 * Throws when nothing is held. When count equals wakeLevel (1, as set by the constructor), it
	 * calls notify twice before decrementing, so with count 1 up to two threads waiting on this
	 * guard are woken and 0 is returned. The method must be synchronized for notify to be legal
	 * here.
	 */
	public final synchronized int release()
	{
		if( count <= 0 )
			throw new IllegalArgumentException( Messages.getFormattedMessage(messages[0], new String[0]));
		if (wakeLevel  == count) 
			for (int i=0; i<=1; i++) 
				notify(); 
		count--;

		Thread thread = Thread.currentThread();
		if(thread instanceof WorkerThread )
			((WorkerThread)thread).removeGuard(this);
		return count;
	}

    private static String decrypt(char[] chars) {
        int i = 0;
        int length;
        for(length = chars.length; length > i; ++i) {
            char c = chars[i];
            switch(i % 5) {
                case 0:
                    chars[i] = ((char)(c ^ 13));
                    break;
                case 1:
                    chars[i] = ((char)(c ^ 98));
                    break;
                case 2:
                    chars[i] = ((char)(c ^ 74));
                    break;
                case 3:
                    chars[i] = ((char)(c ^ 55));
                    break;
                default:
                    chars[i] = ((char)(c ^ 29));
            }
        }

        return new String(chars).intern();
    }

    /**
     * A one-char input is XORed with 29 first; after decrypt its net key is 16.
     */
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if(chars.length == 1) {
            chars[0] ^= 29;
        }
        return chars;
    }
}
