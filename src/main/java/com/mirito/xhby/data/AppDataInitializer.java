/*
 * Holds process-wide static state for the news category lists: each list, per-item read flags, the
 * server's last-update map and a notifier for change events. Lists load lazily on first getter
 * call, or all together through loadAllAsync. Read state compares two time strings kept in
 * preferences under each item's type: the local last-read time and the server's update time.
 * applyReadState, updateLastRead and clearStaleFlags each update those preferences and readFlags,
 * and observers learn of changes through changeNotifier.
 */
package com.mirito.xhby.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.image.CityNames;
import com.mirito.xhby.image.FileUtils;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.model.ItemInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppDataInitializer {
	public static final String TAG = AppDataInitializer.class.getSimpleName();

	/**
	 * Keyed by item type. True means the server time sorts after the last-read time, false means
	 * it does not, and null means the update map had no entry for the item.
	 */
	public static HashMap<String, Boolean> readFlags = new HashMap<String, Boolean>();

	/**
	 * Stays null until LoadArticlesTask fetches it while the network is available.
	 */
	public static HashMap lastUpdates = null;

	public static Map loadedSources = new HashMap();

	public static ChangeNotifier changeNotifier = new ChangeNotifier();

	static Context appContext = MyApplication.getInstance();

	/**
	 * Opens "npicon/<resolution>.png" from assets and closes the stream afterwards. On IOException
	 * it logs the error and returns null.
	 */
	public static Drawable loadDrawable(Context ctx, String resolution) {
	    Drawable d = null;
	    try (InputStream in = ctx.getAssets().open("npicon/" + (resolution) + ".png")) {
	      d = Drawable.createFromStream(in, null);
	    } catch (IOException e) {
	      Logger.error(TAG, e.getMessage(), e);
	    }
	    return d;
	  }

	public static void loadAllAsync() {
		MyApplication.getThreadPool().execute(new LoadArticlesTask());
	}

	/**
	 * The local last-read time is copied into the item's title, and the server time goes into its
	 * link and the server preference. The item is checked when there is no local time or when the
	 * server time sorts later.
	 */
	public static void applyReadState(ItemInfo info) {
        String id = info.getType();
        String title = PrefUtils.getString(MyApplication.getInstance(), info.getType());
        if (title != null) {
          info.setTitle(title);
        }
        info.setChecked(false);
        readFlags.put(id,false);
        if(lastUpdates != null) {
            String lastUpdate = (String)lastUpdates.get(id);
            if (lastUpdate != null) {
              info.setLink(lastUpdate);
              PrefUtils.putServerString(MyApplication.getInstance(), id, lastUpdate);
              // compareTo is lexicographic: link "B2" against title "B10" gives a positive result
              // because '2' > '1', so the item is checked.
              if ((info.getTitle() == null) || (info.getLink().compareTo(info.getTitle()) > 0)) {
                info.setChecked(true);
                readFlags.put(id,true);
              } else {
                info.setChecked(false);
                readFlags.put(id,false);
              }
            } else {
        			  info.setChecked(false);
        			  // Null here means no server time was known, which is kept distinct from
        			  // false.
        			  readFlags.put(id,null);
        		}
        }else{
        	info.setChecked(false);
        	readFlags.put(id,false);
        }
    }

	/**
	 * Types that getListByName does not know return null, so no notification is sent for them.
	 */
	public static void refreshCategory(String type) {
        List list = getListByName(type);
        if (list != null) {
          clearStaleFlags(list);
          changeNotifier.notifyChange(type);
        }
      }

	public static final String type_xinhua = "xinhua";
	public static final String type_shengnei = "shengnei";
	
	/**
	 * Replaces the in-memory list and writes it to its .npl file. Any other type is ignored.
	 */
	public  static void saveList(String type,List list){
		if(type_xinhua.equals(type)){
			xinhuaList = list;
			FileUtils.writeObjectList(appContext, list, "xinhua.npl");
		}else if(type_shengnei.equals(type)){
			shengneiList = list;
			FileUtils.writeObjectList(appContext, list, "shengnei.npl");
		}
	}

	static List yzList;
	static List cbList;
	static List xhList;
	static List jnsbList;
	
	static List kanjiangsuList;
	static List xinhuaList;
	static List shengneiList;
	
	/**
	 * The stored last-read time never moves backward: stored "B5" with time "B3" keeps "B5" and
	 * uses it below.
	 */
	public static void updateLastRead(String type, String time) {
		String localReaded = PrefUtils.getString(MyApplication.getInstance(), type);
        if ((localReaded == null) || (localReaded.compareTo(time) < 0)) {
        	PrefUtils.putString(MyApplication.getInstance(), type, time);
        }else{
        	time = localReaded;
        }
        Boolean previousRead = readFlags.get(type);

        String updated = PrefUtils.getServerString(MyApplication.getInstance(), type);
        
        Boolean nowRead = Boolean.valueOf((time==null) || (updated==null) ? false : updated.compareTo(time) > 0);
        
        readFlags.put(type, nowRead);
        // Both values come from Boolean.valueOf or autoboxing, which return the shared TRUE/FALSE
        // instances, so != compares them by value. A previous null also counts as a change.
        if (previousRead != nowRead)
          changeNotifier.notifyChange(type);
      }

	public static void markAllRead() {
		    clearStaleFlags(AppDataInitializer.getXhList());
		    clearStaleFlags(AppDataInitializer.getZkyzList());
		    clearStaleFlags(AppDataInitializer.getCbList());
		    clearStaleFlags(AppDataInitializer.getJnsbList());
		    changeNotifier.notifyChange("zhuankan");
		  }

    
    /**
     * Only three names resolve; any other name gives null.
     */
    public static List getListByName(String type){
        List l = null;
        if(type_xinhua.equals(type)){
        	l = getXinhuaList();
        }else if(type_shengnei.equals(type)){
        	l = getShengneiList();
        }else if("kanjiangsu".equals(type)){
        	l = getKanjiangsuList();
        }
        return l;
    }

	/**
	 * The list loads on first access. A null result is retried on the next call.
	 */
	public static List getZkyzList() {
	    if (yzList == null) {
	    	yzList = ApiClient.loadList(MyApplication.getInstance(),"zkyz");
	    }
	    return yzList;
	}

	/**
	 * For a type other than the two known ones, the file name stays null.
	 */
	public static List loadBundledList(String type) {
		String file = null;
		if(type_xinhua.equals(type)){
			file = "Xinhua.json";
		}else if(type_shengnei.equals(type)){
			file = "Shengnei.json";
		}
	    return ApiClient.loadList(appContext, file);
	}

	/**
	 * Rebuilds the set on every call. Any value not in CityNames.cityNames falls back to
	 * "NANJINGSHI".
	 */
	public static String normalizeCity(String city) {
		    Set set = new HashSet();
		    set.addAll(Arrays.asList(CityNames.cityNames));
		    if (!set.contains(city)) {
		      return "NANJINGSHI";
		    }
		    return city;
		  }

	public static List getCbList() {
	    if (cbList == null) {
	    	cbList = ApiClient.loadList(MyApplication.getInstance(),"zkcb");
	    }
	    return cbList;
	 }

	public static List getXhList() {
	    if (xhList == null) {
	    	xhList = ApiClient.loadList(MyApplication.getInstance(),"zkxh");
	    }
	    return xhList;
	 }

	public static List getJnsbList() {
	    if (jnsbList == null) {
	    	jnsbList = ApiClient.loadList(MyApplication.getInstance(),"zkjnsb");
	    }
	    return jnsbList;
    }
	
	public static List getKanjiangsuList() {
		if (kanjiangsuList == null) {
			kanjiangsuList = ApiClient.loadList(MyApplication.getInstance(),"Kanjiangsu.json");
	    }
	    return kanjiangsuList;
    }
	
	public static List getXinhuaList() {
		if (xinhuaList == null) {
			xinhuaList = ApiClient.loadList(MyApplication.getInstance(),"Xinhua.json");
	    }
	    return xinhuaList;
    }

	/**
	 * For each visible item, a non-empty server time is copied into the local last-read
	 * preference. Flags that already exist are reset to false, and no new keys are added.
	 */
	private static void clearStaleFlags(List list) {
		    if (list != null)
		      for (int i = 0; i < list.size(); i++) {
		        ItemInfo info = (ItemInfo)list.get(i);
		        if (!info.isVisible())
		          continue;
		        String id  = info.getType();

		        String link = PrefUtils.getServerString(MyApplication.getInstance(), id);
		        if (StringUtils.isNotEmpty(link))
		          PrefUtils.putString(MyApplication.getInstance(), id, link);
		        if (readFlags.containsKey(id))
		          readFlags.put(id, false);
		      }
		  }

	public static List getShengneiList() {
		if (shengneiList == null) {
			shengneiList = ApiClient.loadList(MyApplication.getInstance(),"Shengnei.json");
	    }
	    return shengneiList;
    }

}
