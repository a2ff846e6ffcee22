/*
 * Background-mode timer that builds a query and, when it differs from the last one delivered,
 * updates the comparison baseline, passes it to every FixListener and caches it as lastPayload.
 */
package com.a.a;

class PeriodicFixTask implements Runnable {
    final LocationProvider provider;

    PeriodicFixTask(LocationProvider locationprovider) {
        provider = locationprovider;
    }

    public void run() {
        if (provider.idle || provider.paused)
            return;
        if (provider.prepareFix() && provider.needsRefresh()) {
            // 生成了新的查询数据，下发给各回调
        	provider.fixLac = provider.lac;
            provider.fixCid = provider.cid;
            provider.lastWifiScans = provider.wifiScans;
            provider.lastLocation = provider.gpsLocation;
        	if(provider.callbacks != null)
        	{
        		for(int i = 0; i < provider.callbacks.size(); i++)
        		{
        			((FixListener)provider.callbacks.get(i)).onFix(provider.locationParams);
        		}
        	    provider.lastPayload = provider.locationParams;
        	}
        }
        // Reposts itself every intervalMs; the early return above, while idle or paused, ends the
        // chain.
        provider.handler.postDelayed(provider.periodicTask, provider.intervalMs);
    }
}
