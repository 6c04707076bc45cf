/*
 * Runs a nested message loop on the current thread's Looper until a message carrying a chosen
 * request code arrives. getHandler gives each thread its own Handler. nextRequestCode hands out
 * the codes, and dispatchQueued records each code in pendingRequests while it waits. Inside the
 * loop, messages come out of the queue through a reflected MessageQueue method. Unrelated messages
 * are dispatched on the spot, while messages for other pending codes on the same handler are
 * re-posted. sendWakeup posts its own code and then waits for it, which drains whatever was queued
 * ahead of it.
 */
package fr.pcsoft.wdjava.core.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.ControlError;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.platform.ApiLevel;
import fr.pcsoft.wdjava.thread.MainThread;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

import java.lang.reflect.Method;
import java.util.LinkedList;

public final class LooperHelper {

	private static final String[] messages;
    /**
     * Starts at 5500, so the first code returned by nextRequestCode is 5501.
     */
    public static int lastRequestCode;
    /**
     * Holds one Handler per thread, created the first time getHandler runs on that thread.
     */
    public static final ThreadLocal threadHandler;
	
	/**
	 * Maps each request code to a count of dispatchQueued calls still waiting on it. Nested waits
	 * on the same code share one entry.
	 */
	private static final SparseArray<IntHolder> pendingRequests;
    /**
     * Looked up only at or above the MESSAGE_RECYCLE SDK level, and set only if the lookup
     * succeeds. While it stays null, recycleMessage falls back to Message.recycle().
     */
    private static Method recycleMethod;

    static {
        messages = new String[]{decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                decodeChars(stringToChars(""))};
        lastRequestCode = 5500;
        threadHandler = new ThreadLocal();
        pendingRequests = new SparseArray();
        recycleMethod = null;
        if(DeviceInfo.isSdkAtLeast(ApiLevel.MESSAGE_RECYCLE)) {
            try {
                recycleMethod = Message.class.getDeclaredMethod(decodeChars(stringToChars("")), new Class[0]);
                recycleMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                WDErreurManager.reportError(Messages.getFormattedMessage(messages[0], new String[0]));
            }
        }
    }

	/**
	 * The Looper is prepared before the Handler is built so that the new Handler binds to this
	 * thread's Looper.
	 */
	public final static synchronized Handler getHandler() {
        Handler handler = (Handler)threadHandler.get();
        if(handler == null){
            prepareLooper();
            handler = new Handler();
            threadHandler.set(handler);
        }
        return handler;
    }
	
	/**
	 * Rewrites the array in place, position by position, with a five-value repeating key, then
	 * interns the result.
	 */
	private static String decodeChars(char[] encoded) {
        char[] dec = encoded;
        int i = 0;

        for(int l = encoded.length; i < l; ++i) {
            char ch = dec[i];
            int mask;
            switch(i % 5) {
            case 0:
                mask = 103;
                break;
            case 1:
                mask = 57;
                break;
            case 2:
                mask = 68;
                break;
            case 3:
                mask = 58;
                break;
            default:
                mask = 27;
            }

            dec[i] = (char)(ch ^ mask);
        }

        return (new String(dec)).intern();
    }

    /**
     * Bit 1 of requestFlag blocks touch events on the window while the loop runs. Bit 2 holds back
     * messages whose what is 1108 until the loop ends.
     */
    @SuppressWarnings("unchecked")
    public final static void dispatchQueued(long delay, int requestCode, int requestFlag, Fenetre fenetre) {
        // Bit 1 is honoured only on the main thread.
        boolean gestionTAOuvert = (requestFlag & 1) > 0 && MainThread.isMainThread();
        boolean bRestauBloqueTouchEvent = false;
        if(gestionTAOuvert) {
            if(fenetre == null) {
                fenetre = WDAppelContexte.getContexte().getFenetreCourante();
            }

            if(fenetre != null) {
                // Saves the earlier blocking state so the finally block can restore it.
                bRestauBloqueTouchEvent = fenetre.isBloqueTouchEvent();
                fenetre.setBloqueTouchEvent(true);
            }
        }

        LinkedList queuedMessage = null;
        Handler handler = getHandler();
        try {
            // The first wait on a code creates its holder, and each later nested wait increments
            // it.
            IntHolder counter = pendingRequests.get(requestCode);
            if(counter != null) {
                ++counter.value;
            } else {
                pendingRequests.put(requestCode, new IntHolder());
            }
            MessageQueue queue = Looper.myQueue();
            Method nextMethod = null;
            // If this lookup fails, nextMethod stays null. The first invoke then throws, the
            // exception is reported, and the loop exits.
            try {
                nextMethod = MessageQueue.class.getDeclaredMethod(messages[3], new Class[0]);
                nextMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                WDErreurManager.reportError(Messages.getFormattedMessage(messages[0], new String[0]));
            }

            // A delay of -200 schedules the runnable after 200 ms. With a delay of 0, nothing is
            // scheduled here, and the loop depends on a message with the code already being
            // queued, as sendWakeup does.
            if(delay != 0L) {
                handler.postDelayed(new MessagePostRunnable(handler, requestCode), Math.abs(delay));
            }

            IterationFinie:
            while(true) {
                Message msg;
                while(true) {
                    try {
                        msg = (Message)nextMethod.invoke(queue, new Object[0]);
                        // no message: the queue is quitting
                        if(msg == null) {
                            break IterationFinie;
                        }
                        break;
                    } catch (Exception e) {
                        WDErreurManager.reportError(e);
                        break IterationFinie;
                    }
                }

                // a message without target ends the loop
                if(msg.getTarget() == null) {
                    break;
                }

                // True only when the message targets this thread's handler and its what is a
                // pending code.
                boolean bPourTAEnCours = msg.getTarget() != null && msg.getTarget() != handler ? false : pendingRequests.indexOfKey(msg.what) >= 0;
                if(!bPourTAEnCours) {
                    // For example, with requestFlag 3 a message whose what is 1108 is copied aside
                    // instead of being dispatched.
                    if(msg.what != 1108 || (requestFlag & 2) <= 0) {
                        try {
                            msg.getTarget().dispatchMessage(msg);
                        } catch (StackOverflowError e) {
                            DebugLog.logError(messages[2], null);
                        } catch (ControlError e) {
                            DebugLog.logError(messages[1], null);
                        }
                        recycleMessage(msg);
                        continue;
                    }

                    if(queuedMessage == null) {
                        queuedMessage = new LinkedList();
                    }
                    // The message is copied before the original is recycled, because a recycled
                    // instance can be reused.
                    queuedMessage.add(Message.obtain(msg));
                    recycleMessage(msg);
                    continue;
                }

                if(msg.what != requestCode) {
                    // A message for another pending code goes back onto the queue, where the call
                    // waiting on that code can pick it up.
                    handler.sendMessage(Message.obtain(msg));
                    recycleMessage(msg);
                } else {
                    IntHolder holder = pendingRequests.get(msg.what);
                    // Nested waits decrement the count, and the last waiter removes the entry.
                    if(holder != null && holder.value > 1) {
                        --holder.value;
                    } else {
                        pendingRequests.remove(msg.what);
                    }
                    break;
                }
            }
        } finally {
            // Deferred messages are re-sent in arrival order, even when the loop exits through an
            // exception.
            if(queuedMessage != null && !queuedMessage.isEmpty()) {
                while(queuedMessage.size() > 0) {
                    handler.sendMessage((Message)queuedMessage.poll());
                }
            }

            if(gestionTAOuvert && fenetre != null) {
                fenetre.setBloqueTouchEvent(bRestauBloqueTouchEvent);
            }
        }

    }

    private final static void recycleMessage(Message msg) {
        if(recycleMethod != null) {
            try {
                recycleMethod.invoke(msg, new Object[0]);
            } catch (Exception ex) {
                DebugLog.logError(messages[4], ex);
            }
        } else {
            msg.recycle();
        }

    }
	
	/**
	 * Only a one-character string has its character XORed with 27; longer strings pass through
	 * unchanged.
	 */
	private static char[] stringToChars(String str) {
        char[] arr = str.toCharArray();
        if(arr.length == 1) arr[0] = (char)(arr[0] ^ 27);
        return arr;
    }


	/**
	 * After wrapping from Integer.MAX_VALUE, this returns 5500 itself, which differs from the
	 * start, where the first code is 5501.
	 */
	public final static synchronized int nextRequestCode() {
		if (lastRequestCode == Integer.MAX_VALUE) {
			lastRequestCode = 5500;
		} else {
			lastRequestCode += 1;
		}
		return lastRequestCode;
	}
	
	public final static void prepareLooper() {
		// Looper.prepare fails if the thread already has a Looper, hence this check.
		if (!MainThread.isMainThread() && Looper.myLooper() == null) {
    		Looper.prepare();
    	}
	}

	public final static void sendWakeup() {
		int actionId = nextRequestCode();
    	Message.obtain(getHandler(), actionId).sendToTarget();
		// A flag value of 3 sets both bit 1 and bit 2, and the delay of 0 relies on the message
		// just sent above.
		dispatchQueued(0, actionId, 3, null);
    }
}
