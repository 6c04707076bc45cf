/*
 * Sends work to the Android main thread through one lazily created MainHandler. runOnMainThread
 * runs the work inline when already on that thread and posts it otherwise. runOnMainThreadAndWait
 * also blocks the caller until the task completes. postMessage queues a tagged Message.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.support.NotifyingTask;
import fr.pcsoft.wdjava.datasource.DatabaseProvider;

import java.util.LinkedList;

public final class MainThread {
	
	private static final String tag;

	static {
		char[] chars = "".toCharArray();
		if(chars.length == 1) {
			chars[0] ^= 24;
		}

		int i = 0;
		int length;
		for(length = chars.length; length > i; ++i) {
			char c = chars[i];
			switch(i % 5) {
				case 0:
					chars[i] = ((char)(c ^ 82));
					break;
				case 1:
					chars[i] = ((char)(c ^ 37));
					break;
				case 2:
					chars[i] = ((char)(c ^ 79));
					break;
				case 3:
					chars[i] = ((char)(c ^ 115));
					break;
				default:
					chars[i] = ((char)(c ^ 24));
			}
		}

		tag = new String(chars).intern();
	}

	
	private static MainHandler handler = null;	
	

	private static LinkedList<Object> queue = null;	

	

	private static DatabaseProvider currentContext = null;	
	
	/**
	 * The handler is created on the first call, and later calls return that same instance.
	 */
	public static final MainHandler getHandler() {
   		if( handler == null )
   			handler = new MainHandler();
    	return handler;
    }



	public static <T> T runOnMainThreadAndWait( NotifyingTask<T> task )
	{
		
		try
		{
			// Off the main thread, the task is posted after 50 ms and the caller waits on the
			// task's monitor. The loop ends only once terminee is true, so the task must set it
			// and notify on itself. On the main thread the task runs inline, because waiting there
			// would block the looper that has to run it.
			if( !isMainThread() )
			{
                synchronized (task) {
                    getHandler().postDelayed( task, 50 );
                    while (!task.terminee) {
                        task.wait();
                    }
                }

			} else
				task.run();

			try
			{
				// An exception from getResult is reported and null is returned; an interrupted
				// wait restores the interrupt flag and also returns null.
				return task.getResult();
			}catch( Exception e )
			{
				WDErreurManager.reportError( e );
			}
		}catch( InterruptedException e)
		{
			// attente interrompue : aucun résultat
			Thread.currentThread().interrupt();
		}
		return null;
	}
	

	public static void runOnMainThread(Runnable runnable) {
   		if( isMainThread() )
	    	runnable.run();
		else
	    	getHandler().post(runnable);
	}	    

	
	/**
	 * Envoyer un message dans la queue du thread principal
	 *
	 * @param message message a envoyer
	 */

	public static void postMessage(Runnable message) {
		final Handler handler = getHandler();

		final Message msg = Message.obtain(handler, message);

		msg.what = 1108;
		handler.sendMessageDelayed(msg, 0);
	}

	
	public static final boolean isMainThread()
	{
    	return android.os.Looper.getMainLooper().getThread() == Thread.currentThread();
    }
	
	public static final DatabaseProvider getCurrentContext() {
		return currentContext;
	}
}
