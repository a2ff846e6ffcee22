/*
 * Background-mode timer that starts a Wi-Fi scan whenever Wi-Fi is enabled and reposts itself
 * every effectiveIntervalMs.
 */
package com.a.a;

class WifiScanTask implements Runnable {
    final LocationProvider provider;

    WifiScanTask(LocationProvider locationprovider) {
        provider = locationprovider;
    }

    public void run() {
        if (provider.idle || provider.paused)
            return;
        try {
            while (provider.wifiManager.isWifiEnabled()) 
            {
                provider.wifiManager.startScan();
                break;
            }
            provider.handler.postDelayed(provider.wifiScanTask, provider.effectiveIntervalMs);
        } catch (Exception ex) {
        	ex.printStackTrace();
            // Clearing the field ends the chain and lets the next start post a new task.
            provider.wifiScanTask = null;
        }
        return;
    }
}
