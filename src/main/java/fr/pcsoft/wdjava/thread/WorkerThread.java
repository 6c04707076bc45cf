package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.database.hf.HFConnection;

import java.util.LinkedList;
import java.util.List;

public abstract class WorkerThread extends Thread implements ContextHolder {


    protected Session state;		// Etat de la session courante pour le thread

    private WorkerThread parent;	// Thread parent
    protected ContextManager wdContext;		// Context associé au thread
    protected HFConnection database;			// Connexion associée au thread
    protected LinkedList guards;		// Guard à relacher à la fin sur le thread

    protected List<Callback> callbacks;		// liste des callback à appeler juste avant la fin du thread


    private synchronized void reset()
    {
    	state = null;
        parent = null;
        if(wdContext!=null)
        {
	        wdContext.release();
	        wdContext = null;
        }

		database = null;

		if(guards!=null)
		{
			guards.clear();
			guards = null;
		}
		if(callbacks!=null) {
			callbacks.clear();
			callbacks = null;
		}
    }

    public final void removeGuard(ReentrantGuard guard) {
    	if(guards!=null)
    		guards.remove(guard);
    }

    public final void addCallback( Callback callback ) {
    	if(callbacks==null)
    		callbacks = new LinkedList<Callback>();

    	callbacks.add( callback );
    }

    @Override
	public boolean equals( Object obj )
	{
		return (obj instanceof WorkerThread)?((WorkerThread)obj).getName().equals(getName()):false;
	}

    @Override
	public int hashCode()
	{
		return getName().hashCode();
	}

	@Override
	public void run() {
        try {
        	if( (guards!=null) )
        	{
	        	// Tant que nous n'avons pas relaché l'intégralité de nos guards, nous les relachons
				while( guards.size() > 0 )
				{
					ReentrantGuard guard = (ReentrantGuard) guards.removeLast();
					guard.release();
				}
        	}
        	if(callbacks!=null) {
        		for( Callback cb : callbacks )
        			cb.execute();
        	}
        }finally {
        	parent = null;
            reset();
        }
    }
}
