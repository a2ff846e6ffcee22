package com.a.a;

/**
 * One cell of the trail. timestamp is the time the cell was entered, replaced by the time spent in
 * it once the next cell is recorded.
 */
class CellRecord {
	/**
	 * Together mcc, mnc, lac and cid identify one cell.
	 */
	int mcc;
	int mnc;
	int lac;
	int cid;
	long timestamp;
}
