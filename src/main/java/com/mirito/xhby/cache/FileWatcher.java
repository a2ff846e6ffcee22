package com.mirito.xhby.cache;

import android.os.FileObserver;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.image.FileUtils;

import java.io.File;

/**
 * Watches FileUtils.tempDir and starts a ClearFileTask on close or create events, skipping events
 * that arrive while a task is in progress.
 */
public class FileWatcher extends FileObserver {
	
	private static FileWatcher instance = null;
	
	final String tag = getClass().getSimpleName();
	
	volatile boolean running = false;
	
	public FileWatcher(String path) {
		super(path);
		Logger.debug(tag,"--- FileCacheObserver initialization! ---");
	}
	
    public static FileWatcher getInstance(){
    	if(instance==null){
    		instance = new FileWatcher(FileUtils.tempDir);
    		return instance;
    	}else{
    		return instance;
    	}
    }

	/**
	 * The watched directory is made first: a watch on a missing directory never reports, and the
	 * directory is missing on first start and after the cache is cleared.
	 */
	@Override
	public void startWatching() {
		new File(FileUtils.tempDir).mkdirs();
		super.startWatching();
	}

	@Override
	public void onEvent(int event, String path) {
		Logger.debug(tag,"--- onEvent! ---"+(event & FileObserver.ALL_EVENTS));
		// Masking with ALL_EVENTS drops extra flag bits so the cases match the plain event codes.
		switch (event & FileObserver.ALL_EVENTS) {
			case FileObserver.CLOSE_NOWRITE:
				if (!running) {
					new ClearFileTask(this).execute(new String[]{path});
				}
				break;
			case FileObserver.CREATE:
				if (!running) {
					// An empty array makes the task prune every known category instead of one
					// path.
					new ClearFileTask(this).execute(new String[0]);
				}
				break;
		}
		
	}

}
