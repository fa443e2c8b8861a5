/*
 * Caches the result of an initializer on first getValue, using UninitializedMarker in value to
 * mean not yet computed. Racing first callers may each run the initializer, but a compare-and-set
 * keeps one result that every caller then returns.
 */
package app.coroutine;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Function0;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
	public volatile Function0<? extends T> initializer;
	  
	public volatile Object value = UninitializedMarker.instance;
	  
	public final static AtomicReferenceFieldUpdater valueUpdater = 
			AtomicReferenceFieldUpdater.newUpdater(
		  		SynchronizedLazy.class, 
		  		Object.class, 
		  		"value"
			);
	 
	@Override
	public T getValue() {
	    Object e = this.value;
	    if (e != UninitializedMarker.instance) return (T) e;

		// initializer is cleared only after value is set, so reading null here means value is
		// already filled in and the read below returns it.
		Function0<? extends T> function = this.initializer;
		    if (function != null) {
            	T newValue = function.invoke();
        	    AtomicReferenceFieldUpdater updater = valueUpdater;
                    do {
                        // Only the thread whose swap from the marker succeeds clears initializer
                        // and returns its own result; a loser leaves the loop because value is no
                        // longer the marker and returns the winner's value below.
                        if (updater.compareAndSet(this, UninitializedMarker.instance, newValue)) {
                            this.initializer = null;
                            return newValue;
                        } 
                    } while (updater.get(this) == UninitializedMarker.instance);
		    }
	    e = this.value;
	    return (T) e;
	}
	
	@Override
	public String toString() {	
		return (this.value != UninitializedMarker.instance) 
			? String.valueOf(getValue()) 
			    : "Lazy value not initialized yet.";
	}
}
