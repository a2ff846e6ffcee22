package com.mirito.xhby.data;

import com.mirito.xhby.model.AlertInfo;

public class InitConfigStore {
    
    private static final String TAG = InitConfigStore.class.getSimpleName();
    
    /**
     * Process-wide holder with no synchronization; null until setAlert is called.
     */
    private static AlertInfo alert = null;
    
    
    public static AlertInfo getAlert(){
        return alert;
    }
    
    public static void setAlert(AlertInfo alertInfo){
        alert = alertInfo;
    }

}
