/*
 * Runs on a background thread to delete cached files. With no arguments it prunes the temp
 * directory of every item in six category lists. With a path it prunes only that item's directory
 * when the path matches a listed item, or deletes the articles directory once it grows past 5 MiB.
 * The watcher's running flag is set true before the background step and false after it, so
 * FileWatcher does not start a second task while one is running.
 */
package com.mirito.xhby.cache;

import android.os.AsyncTask;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model.ItemInfo;

import java.util.List;

class ClearFileTask extends AsyncTask{
    
	final FileWatcher observer;
	
	ClearFileTask(FileWatcher observer){
		this.observer = observer;
	}
	
	/**
	 * A null list is skipped. Each element's type is the name of the directory passed to
	 * pruneTempDirs.
	 */
	private void deleteFiles(List files){
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				 FileUtils.pruneTempDirs(((ItemInfo)files.get(i)).getType(), true);
			}
		}
	 }
	
	protected String clearCache(String ... str){
		Logger.debug(observer.tag,"--- excute clear file task! ---");
		if(str==null || str.length==0){
			deleteFiles(AppDataInitializer.getListByName(AppDataInitializer.type_xinhua));
			deleteFiles(AppDataInitializer.getListByName(AppDataInitializer.type_shengnei));
			deleteFiles(AppDataInitializer.getCbList());
			deleteFiles(AppDataInitializer.getJnsbList());
			deleteFiles(AppDataInitializer.getXhList());
			deleteFiles(AppDataInitializer.getZkyzList());
		}else{
			String path = str[0];
			// Each list is tested with contains against a probe ItemInfo built from the path, so
			// whether a path matches depends on how ItemInfo defines equality.
			boolean listed = AppDataInitializer.getListByName(AppDataInitializer.type_xinhua).contains(new ItemInfo(path, "")) ||
				 AppDataInitializer.getListByName(AppDataInitializer.type_shengnei).contains(new ItemInfo(path, "")) ||
				 AppDataInitializer.getCbList().contains(new ItemInfo(path, "")) ||
				 AppDataInitializer.getJnsbList().contains(new ItemInfo(path, "")) ||
				 AppDataInitializer.getXhList().contains(new ItemInfo(path, "")) ||
				 AppDataInitializer.getZkyzList().contains(new ItemInfo(path, ""));
		    if(listed){
		    	FileUtils.pruneTempDirs(path, true);
		    }else if("articles".equals(path)){
		    	String dir = FileUtils.getArticlesDir();
		    	long size = FileUtils.getDirectorySize(dir);
		    	Logger.debug(observer.tag,"Size: "+size);
		    	// The limit is 1024*1024*5 = 5,242,880 bytes. A directory of exactly that size is
		    	// kept.
		    	if(size>1024*1024*5){
		    		FileUtils.deleteDirectory(dir);
		    	}
		    }
		}
		// The result is always null, so onPostExecute receives null.
		return null;
	}

	protected void onClearFinished(String result) {
	    super.onPostExecute(result);
	    observer.running = false;
	}

	@Override
	protected Object doInBackground(Object ... params) {
		// The cast succeeds because FileWatcher passes a String[], and that array becomes the
		// varargs array itself.
		return clearCache((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
	    onClearFinished((String)result);
	}

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    observer.running = true;
	}
	
}
