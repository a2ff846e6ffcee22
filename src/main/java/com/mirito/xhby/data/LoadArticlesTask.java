/*
 * Runnable submitted by loadAllAsync to fill every category list off the main thread. It fetches
 * the update map first, and only when the network is available, because applyReadState reads it
 * for each item. The xinhua and shengnei lists come from their saved .npl files, falling back to
 * bundled JSON. After their items get read state, each is marked loaded, announced as "<type>_ok"
 * and saved again. The special-column lists are handled last, followed by one "zhuankan_ok" event.
 */
package com.mirito.xhby.data;

import com.mirito.xhby.MyApplication;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.model.ItemInfo;

class LoadArticlesTask implements Runnable {
	@Override
	public void run() {
		// Without a network, lastUpdates keeps its earlier value, which is null on a first run,
		// and every item ends up unchecked.
		if (MyApplication.getInstance().isNetworkAvailable()) {
			AppDataInitializer.lastUpdates = ApiClient.getLastUpdateMap();
		}

		// Direct assignment replaces any list a lazy getter loaded earlier.
		AppDataInitializer.xhList = ApiClient.loadList(AppDataInitializer.appContext, "zkxh");
		AppDataInitializer.yzList = ApiClient.loadList(AppDataInitializer.appContext, "zkyz");
		AppDataInitializer.cbList = ApiClient.loadList(AppDataInitializer.appContext, "zkcb");
		AppDataInitializer.jnsbList = ApiClient.loadList(AppDataInitializer.appContext, "zkjnsb");
		AppDataInitializer.kanjiangsuList = ApiClient.loadList(AppDataInitializer.appContext, "Kanjiangsu.json");
		
		// A saved copy is preferred over the bundled file.
		AppDataInitializer.xinhuaList = FileUtils.readObjectList(AppDataInitializer.appContext, "xinhua.npl");
		if(AppDataInitializer.xinhuaList==null){
			AppDataInitializer.xinhuaList = AppDataInitializer.loadBundledList(AppDataInitializer.type_xinhua);
		}
		for (int i = 0; i < AppDataInitializer.xinhuaList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.xinhuaList.get(i));
		}
		AppDataInitializer.loadedSources.put(AppDataInitializer.type_xinhua, true);
		// Observers are notified before the list is written back, so they are not kept waiting on
		// the file write.
		AppDataInitializer.changeNotifier.notifyChange(AppDataInitializer.type_xinhua+"_ok");
		FileUtils.writeObjectList(AppDataInitializer.appContext, AppDataInitializer.xinhuaList, "xinhua.npl");
		
		
		AppDataInitializer.shengneiList = FileUtils.readObjectList(AppDataInitializer.appContext, "shengnei.npl");
		if(AppDataInitializer.shengneiList==null){
			AppDataInitializer.shengneiList = AppDataInitializer.loadBundledList(AppDataInitializer.type_shengnei);
		}
		for (int i = 0; i < AppDataInitializer.shengneiList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.shengneiList.get(i));
		}
		AppDataInitializer.loadedSources.put(AppDataInitializer.type_shengnei, true);
		AppDataInitializer.changeNotifier.notifyChange(AppDataInitializer.type_shengnei+"_ok");
		FileUtils.writeObjectList(AppDataInitializer.appContext, AppDataInitializer.shengneiList, "shengnei.npl");

		// This list gets no event of its own; observers hear only "zhuankan_ok" at the end.
		for (int i = 0; i < AppDataInitializer.kanjiangsuList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.kanjiangsuList.get(i));
		}

		for (int i = 0; i < AppDataInitializer.xhList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.xhList.get(i));
		}

		for (int i = 0; i < AppDataInitializer.yzList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.yzList.get(i));
		}

		for (int i = 0; i < AppDataInitializer.cbList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.cbList.get(i));
		}

		for (int i = 0; i < AppDataInitializer.jnsbList.size(); i++) {
			AppDataInitializer.applyReadState((ItemInfo) AppDataInitializer.jnsbList.get(i));
		}

		AppDataInitializer.loadedSources.put("zhuankan", true);
		AppDataInitializer.changeNotifier.notifyChange("zhuankan_ok");
	}
}
