/*
 * Forwards each non-null cell location change from the telephony service into the provider's cell
 * history through recordCell, printing and otherwise ignoring any exception.
 */
package com.a.a;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

class CellStateListener extends PhoneStateListener {
    final LocationProvider provider;

    public CellStateListener(LocationProvider locationprovider) {
        provider = locationprovider;
    }

    public void onCellLocationChanged(CellLocation location) {
        if (location != null)
			try {
				provider.recordCell(location);
			} catch (Exception e) {
				e.printStackTrace();
			}
    }
}
