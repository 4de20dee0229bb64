/*
 * A process-wide event hub. Listeners register under an integer event id and are held through weak
 * references, so registering does not keep them alive. notifyListeners posts delivery to the main
 * looper, so each callback runs on the UI thread after the caller has returned, with a null
 * payload.
 */
package com.brarilio;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdEventDispatcher {
	
	/**
	 * nextEventId pre-increments, so ids start at 2. The static initializers run in declaration
	 * order, giving EVENT_BANNER 2, EVENT_BOOT_INTER 3 and EVENT_END_INTER 4.
	 */
	private static int idSeed = 1;
	private static int nextEventId(){
		return ++idSeed;
	}
	
	public static final int EVENT_BANNER = nextEventId();
	public static final int EVENT_BOOT_INTER = nextEventId();
	public static int EVENT_END_INTER = nextEventId();

	public interface EventListener{
		public void onEvent(int eid, Object params);
	}
	
	private static AdEventDispatcher instance = null;
	/**
	 * Each list is keyed by event id. Cleared references are skipped on delivery but are not
	 * pruned here.
	 */
	private SparseArray<List<WeakReference<EventListener>>> listeners = new SparseArray<List<WeakReference<EventListener>>>();
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private AdEventDispatcher(){
		
	}
	
	public static AdEventDispatcher getInstance(){
		if(instance == null){
			instance = new AdEventDispatcher();
		}
		return instance;
	}
	
	public void registerListener(EventListener listener, int eventId){
		List<WeakReference<EventListener>> list = listeners.get(eventId);
		if(list != null){
			// skip listeners that are already registered
			for(WeakReference<EventListener> wl : list){
				// Compares by identity. Registering the same listener twice for one id is ignored,
				// but the same listener may sit under several ids.
				if(wl != null && wl.get() != null && wl.get() == listener){
					return;
				}
			}
			list.add(new WeakReference<EventListener>(listener));
		}else{
			List<WeakReference<EventListener>> l = new ArrayList<WeakReference<EventListener>>();
			l.add(new WeakReference<EventListener>(listener));
			listeners.put(eventId, l);
		}
	}
	
	public void notifyListeners(final int eventId){
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// The list is read when the runnable runs, not when notify is called, so a
				// listener registered in between still receives the event.
				List<WeakReference<EventListener>> l = listeners.get(eventId);
				if(l != null){
					for(WeakReference<EventListener> wl : l){
						if(wl != null && wl.get() != null){
							wl.get().onEvent(eventId, null);
						}
					}
				}
			}
		});
		
	}
}
