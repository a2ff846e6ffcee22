/*
 * Gathers the serving cell, a short trail of recent cells, the latest GPS fix and Wi-Fi scan
 * results into one encoded query string (prepareFix), then decides with needsRefresh whether it
 * differs from the last one delivered. CellStateListener, GpsLocationHandler, GpsStatusHandler and
 * a Wi-Fi scan receiver write the shared package-private fields, and handler tasks read them. In
 * Background mode PeriodicFixTask and WifiScanTask repost themselves; in Immediat mode
 * requestImmediateFix schedules one ImmediateFixTask that ends in dispatchFix. start must run
 * before any query is built, and stop drops every service so a later start acquires them again.
 */
package com.a.a;

import android.content.Context;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * LocationProvider收集WiFi、GPS、基站信号，生成位置查询数据。<br>
 * 基本使用方法:<br>
 * <br>
 * 通过setMode设置该Provider运行在定时模式还是即时模式，然后调用start()。 如果是定时执行模式,还可以通过setInterval来设置执行间隔。<br>
 * <br>
 * 查询数据会被缓存，可以通过getLastPayload取得最后一次的查询数据内容。<br>
 * 
 */

public class LocationProvider {

	/**
	 * 最小更新时间，3秒。
	 */
	private final int minIntervalMs = 3000;

	/**
	 * 最大更新时间，30秒。
	 */
	private final int maxIntervalMs = 30000;

	/**
	 * 接收GPS位置信息的最小时间阈值。
	 */
	private final long gpsMinTimeMs = 1000;

	/**
	 * GPS位置更新的最大时间间隔。
	 */
	private final long defaultIntervalMs = 1000;

	/**
	 * 扫描结果的有效时限。超过当前时限，旧的扫描结果就会被抛弃。
	 */
	private final long wifiStaleMs = 65000;

	/**
	 * GPS的信号的有效时限。超过当前时限，旧的GPS信号就会被抛弃。
	 */
	private final long gpsStaleMs = 15000;

	private String productName = "default";

	/**
	 * FixListener receivers for Background-mode results, notified by PeriodicFixTask and emptied
	 * by stop.
	 */
	ArrayList callbacks = new ArrayList();

	/**
	 * FixCallback receivers for Immediat-mode results, created on first add and set back to null
	 * by clearFixListeners.
	 */
	private ArrayList fixListeners = null;

	private boolean useGps;

	/**
	 * 查询模式，通过{@link #setMode(LocateMode)} 设置。
	 */
	private LocateMode mode;

	private Context context;

	/**
	 * True before start and after stop; setInterval and disableGps act only while it is true, and
	 * the handler tasks stop working once it is set.
	 */
	boolean idle;

	boolean paused;

	String lastPayload;

	/**
	 * Latest scan results, dropped by needsRefresh once they are more than 65 seconds old.
	 */
	List wifiScans;

	Location gpsLocation;

	/**
	 * lac and cid below hold the serving cell's area and cell identifiers as written by
	 * recordCell; zero or negative in both means no cell.
	 */
	int lac;

	int cid;

	private int mcc;

	private int mnc;

	/**
	 * 上一次生成模质数据时，基站信息的区域编号
	 */
	int fixLac;

	/**
	 * 上一次生成模质数据时，基站信息的细胞编号
	 */
	int fixCid;

	/**
	 * 在GPS状态下,用于定位的卫星数量
	 */
	int gpsSatelliteCount;

	LocationManager locationManager;

	/**
	 * lastWifiScans and lastLocation, like fixLac and fixCid, hold the inputs of the last
	 * delivered query and are the baseline that needsRefresh compares against.
	 */
	List lastWifiScans;

	Location lastLocation;

	/**
	 * Never below minIntervalMs, because only the constructor and setInterval assign it;
	 * PeriodicFixTask reposts itself with this delay.
	 */
	int intervalMs;

	Handler handler;

	Runnable periodicTask;

	Runnable wifiScanTask;

	private Runnable immediateTask;

	private GpsLocationHandler gpsListener;

	private CellStateListener phoneListener;

	private GpsStatusHandler gpsStatusListener;

	private TelephonyManager telephonyManager;

	WifiManager wifiManager;

	private WifiScanReceiver wifiReceiver;

	private String imei;

	private String deviceModel;

	private String addressType = "detail";

	private String coordType = "bd09";

	private boolean immediatePending = false;

	private long wifiScanTime;

	/**
	 * needsRefresh drops the GPS fix once more than 15 seconds have passed since this time.
	 */
	long gpsLostTime;

	/**
	 * Holds up to three CellRecord entries, oldest first: each entry except the newest has its
	 * dwell time in its timestamp field, and the newest has the time it was entered. It is created
	 * only by start.
	 */
	private List cellRecords;

	GpsStatus gpsStatus;

	/**
	 * intervalMs clamped by start into the range 3000 to 30000; WifiScanTask uses it as its delay.
	 */
	int effectiveIntervalMs;

	/**
	 * Encoded output of the last prepareFix call; empty when nothing was built.
	 */
	String locationParams;

	/**
	 * LocationProvider构造函数
	 * 
	 * @param context
	 *            当前上下文。
	 */
	public LocationProvider(Context context) {
		this.context = context;
		idle = true;
		useGps = true;
		mode = LocateMode.Background;
		locationManager = null;
		lastWifiScans = null;
		lastLocation = null;
		intervalMs = minIntervalMs;
		handler = null;
		periodicTask = null;
		wifiScanTask = null;
		immediateTask = null;
		immediatePending = false;
	}

	/**
	 * Builds the cell part of the query: the serving cell as &cl=, optional neighbours as &cls=
	 * and the cell trail as &clt=. The &cl= field is emitted even when every value is zero.
	 */
	private String buildCellParams(int mcc, int mnc, int lac, int cid,
			List cells) {
		StringBuffer sb = new StringBuffer(256);
		// &cl=mcc|mnc|lac|cid
		sb
				.append(String.format("&cl=%d|%d|%d|%d", mcc, mnc, lac, cid));
		if (cells != null) {
			int count = cells.size();
			if (count != 0) {
				sb.append("&cls=");
				for (int i = 0; i < count; i++) {
					NeighboringCellInfo cell = (NeighboringCellInfo) cells.get(i);
					int neighbor_cid = cell.getCid();
					if (i != count - 1) {
						// A neighbour's cid is split into area and cell parts by decimal division,
						// so 12345678 becomes 123 and 45678; entries are separated by ';' with
						// none after the last.
						sb.append(String.format("%d|%d|%d|%d;", mcc, mnc,
								neighbor_cid / 100000, neighbor_cid % 100000));
					} else {
						sb.append(String.format("%d|%d|%d|%d", mcc, mnc,
								neighbor_cid / 100000, neighbor_cid % 100000));
					}
				}
			}
		}

		int count = cellRecords.size();
		if (count > 0) {
			sb.append("&clt=");
			for (int i = 0; i < count; i++) {
				CellRecord cell = (CellRecord) cellRecords.get(i);

				if (i != count - 1) {
					sb.append(String.format("%d|%d|%d|%d|%d;", cell.mcc,
							cell.mnc, cell.lac, cell.cid,
							cell.timestamp / 1000));
				} else {
					// Older entries print their dwell time in seconds. The newest prints the
					// seconds since it was entered, then ';' and the interval in seconds, so one
					// entered 9500 ms ago with a 3000 ms interval ends in |9;3.
					sb.append(String.format("%d|%d|%d|%d|%d;%d", cell.mcc,
							cell.mnc, cell.lac, cell.cid,
							(System.currentTimeMillis() - cell.timestamp) / 1000,
							this.intervalMs / 1000));
				}
			}
		}

		return sb.toString();
	}

	private String buildGpsParams(Location location) {
		String gpsParams = null;

		// 经纬度为0时视为无效信号，不计算在内。
		if (location.getLongitude() > -0.0001 && location.getLongitude() < 0.0001
				&& location.getLatitude() > -0.0001
				&& location.getLatitude() < 0.0001)
		{
			return gpsParams;			
		}
		
		// Converts metres per second to km/h, so 10 m/s becomes 36.0; longitude is written before
		// latitude in &ll.
		float speed = (float) (location.getSpeed() * 3.6);
		gpsParams = String.format("&ll=%.5f|%.5f&s=%.1f&d=%.1f", location
				.getLongitude(), location.getLatitude(), speed, location
				.getBearing());
		return gpsParams;
	}

	/**
	 * Updates lac, cid, mcc and mnc from a cell location and keeps the cell trail. A location that
	 * is not GSM is read by reflection as CDMA; any other value, null included, returns early and
	 * leaves the previous values in place.
	 */
	void recordCell(CellLocation loc) {
		
		try{
		        Log.d("locSDK", "locsdk version 1.0.2.1");
			if (loc instanceof GsmCellLocation) {
				lac = ((GsmCellLocation) loc).getLac();
				cid = ((GsmCellLocation) loc).getCid();
			} else {

				try {
					// The CDMA class is only looked up from SDK level 5; its getters are loaded on
					// first need and cached in static fields.
					if (Integer.parseInt(Build.VERSION.SDK) < 5) {
						return;
					}
					if (cdmaCellLocationClass == null && -1 == loadCdmaMethods()) {
						return;
					}
					if (!cdmaCellLocationClass.isInstance(loc)) {
						return;
					}
					Object ret = baseStationIdMethod.invoke(loc);
					if (ret instanceof Integer) {
						cid = ((Integer) ret).intValue();
					} else {
						return;
					}
					ret = networkIdMethod.invoke(loc);
					if (ret instanceof Integer) {
						lac = ((Integer) ret).intValue();
					} else {
						return;
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}

			}
	
			// The first three digits of the operator string give mcc and the next two give mnc, so
			// "31026" gives 310 and 26; if parsing fails, the previous values are kept.
			String operator = telephonyManager.getNetworkOperator();
			if (operator != null && operator.length() > 0) {
				try {
					mcc = (operator.length() >= 3 ? Integer.valueOf(operator
							.substring(0, 3)) : 0);
					mnc = (operator.length() >= 5 ? Integer.valueOf(operator
							.substring(3, 5)) : 0);
				} catch (Exception ex) {
					Log.d("mcc+mnc", ex.getMessage());
				}

			} else {
				mcc = 0;
				mnc = 0;
			}
			try {
				// For CDMA, the system id replaces the mnc taken from the operator string.
				if (cdmaCellLocationClass != null
						&& cdmaCellLocationClass.isInstance(loc)) {
					java.lang.reflect.Method method = cdmaCellLocationClass
							.getMethod("getSystemId");
					Object ret = method.invoke(loc);
					if (ret instanceof Integer) {
						mnc = ((Integer) ret).intValue();
					}
				}
	
			} catch (Exception ex) {
			}
	
			// With no usable cell the trail is cleared, so the next cell starts a fresh one.
			if (lac <= 0 && cid <= 0) {
				if (cellRecords.size() != 0) {
					cellRecords.clear();
				}
	
				return;
			} else {
				long now = System.currentTimeMillis();
				int count = cellRecords.size();
				if (count != 0) {
	
					CellRecord lastcell = (CellRecord) this.cellRecords
							.get(count - 1);
	
					// A repeat of the newest cell changes nothing. Otherwise the newest entry's
					// timestamp becomes its dwell time before the new cell is added, so a cell
					// entered at 1000 and left at 61000 stores 60000.
					if (lastcell.cid == cid && lastcell.lac == lac) {
						return;
					}
					// 修改最后一个基站停留时长
					lastcell.timestamp = now - lastcell.timestamp;
				}
	
				// 新增一个基站痕迹，时间戳为当前时间
				CellRecord newcell = new CellRecord();
				newcell.cid = cid;
				newcell.lac = lac;
				newcell.mcc = mcc;
				newcell.mnc = mnc;
				newcell.timestamp = now;
				this.cellRecords.add(newcell);
	
				if (this.cellRecords.size() > 3)// 添加新基站后若多于3个，删除最老的记录
				{
					this.cellRecords.remove(0);
				}
			}
		}
		catch (Exception oEx)
		{
			oEx.printStackTrace();
		}
		
	}

	/**
	 * Treats two scan lists as the same place when the BSSIDs from a match more than half of b's
	 * size. The same reference or two empty lists count as a match; one null list does not.
	 */
	private boolean sameScanResults(List a, List b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		int N = a.size(), M = b.size();
		if (N == 0 && M == 0)
			return true;
		if (N == 0 || M == 0)
			return false;
		int count = 0;
		for (int i = 0; i < N; ++i) {
			final String bssid = ((ScanResult) a.get(i)).BSSID;
			if (bssid == null)
				continue;
			for (int j = 0; j < M; ++j)
				if (bssid.equals(((ScanResult) b.get(j)).BSSID)) {
					++count;
					break;
				}
		}

		// With five results in b, three matches are needed, since 5 / 2 is 2.
		return count > M / 2;
	}

	/**
	 * Encodes up to the ten strongest access points after &wf=, each as its BSSID without colons
	 * followed by its absolute level between semicolons, joined by '|'. Returns null when the
	 * strongest level is 0 and stops at the first later level 0.
	 */
	private String buildWifiParams(List scans) {
		StringBuffer buffer = new StringBuffer(256);
		int count = scans.size();
		// Sorting reorders the caller's list in place, so wifiScans itself ends up strongest
		// first.
		sortByLevel(scans);
		if (count > 10)
			count = 10;

		for (int i = 0; i < count; i++) {
			if (i == 0) {
				if (((ScanResult) scans.get(0)).level == 0)
					return null;
				buffer.append("&wf=");
				buffer.append(((ScanResult) scans.get(i)).BSSID.replace(":", ""));
				// A level of -45 is written as ;45;.
				int level = ((ScanResult) scans.get(0)).level;
				if (level < 0)
					level = -level;
				buffer.append(String.format(";%d;", level));
			} else {
				if (((ScanResult) scans.get(i)).level == 0)
					break;
				buffer.append("|");
				buffer.append(((ScanResult) scans.get(i)).BSSID.replace(":", ""));
				int level = ((ScanResult) scans.get(i)).level;
				if (level < 0)
					level = -level;
				buffer.append(String.format(";%d;", level));
			}
		}
		return buffer.toString();
	}

	/**
	 * Bubble sort by level in descending order that stops after a pass with no swaps.
	 */
	private void sortByLevel(List scans) {
		int m = scans.size() - 1;
		for (boolean swapped = true; m >= 1 && swapped; m--) {
			swapped = false;
			for (int j = 0; j < m; j++)
				if (((ScanResult) scans.get(j)).level < ((ScanResult) scans
						.get(j + 1)).level) {
					ScanResult reverse = (ScanResult) scans.get(j + 1);
					scans.set(j + 1, scans.get(j));
					scans.set(j, reverse);
					swapped = true;
				}
		}
	}

	/**
	 * Builds a query and, if it changed, records it as the new baseline and lastPayload. Every
	 * FixCallback then receives it, or null when nothing changed, and the pending flag and task
	 * are cleared so requestImmediateFix can be called again.
	 */
	final void dispatchFix() {
		// Also reached from setWifiScans, so arriving scans can answer a pending request before
		// the timer does; with no request pending, nothing happens.
		if (!(mode == LocateMode.Immediat && immediatePending))
			return;
		String fix = null;
		if (prepareFix())
			if (needsRefresh()) {
				fix = locationParams;
				fixLac = lac;
				fixCid = cid;
				lastWifiScans = wifiScans;
				lastLocation = gpsLocation;
				lastPayload = locationParams;
			}

		if (fixListeners != null && fixListeners.size() > 0) {
			for (Iterator i = fixListeners.iterator(); i.hasNext(); ((FixCallback) i
					.next()).onFix(fix))
				;
		}

		// 重置即时播报标记
		immediatePending = false;
		// Removing the task stops a later ImmediateFixTask run when the scan results answered
		// first.
		if (handler != null && immediateTask != null)
			handler.removeCallbacks(immediateTask);

		immediateTask = null;
	}

	/**
	 * 生成查询数据。
	 * 
	 * @return 是否生成了有效的查询数据。
	 */
	final boolean prepareFix() {
		// Reset first so a failed call leaves an empty string rather than the previous query.
		locationParams = "";
		int len = 1024;
		StringBuffer cmd = new StringBuffer(len);
		// Polls the current cell in case no change event has arrived yet.
		if (telephonyManager != null)
			recordCell(telephonyManager.getCellLocation());
		// No neighbour list is passed, so &cls= is never produced here.
		String cellParams = buildCellParams(mcc, mnc, lac, cid, null);
		if (cellParams.length() > 0)
			cmd.append(cellParams);
		if (gpsLocation != null) {
			String gpsParams = buildGpsParams(gpsLocation);
			if (gpsParams != null && gpsParams.length() > 0)
				cmd.append(gpsParams);
		}
		if (wifiScans != null && wifiScans.size() > 0) {
			String wifiParams = buildWifiParams(wifiScans);
			if (wifiParams != null && wifiParams.length() > 0)
				cmd.append(wifiParams);
		}
		// buildCellParams always returns the &cl= field, so this branch is taken on every call
		// that gets this far.
		if (cmd.toString().length() > 0) {
			cmd.append("&addr=");
			cmd.append(addressType);
			cmd.append("&coor=");
			cmd.append(coordType);
			cmd.append("&os=android&prod=");
			cmd.append(productName);
			// 附加 IMEI 号
			if (imei != null && imei.length() > 0) {
				cmd.append("&im=");
				cmd.append(imei);
			}
			// 附加设备型号
			if (deviceModel != null && deviceModel.length() > 0) {
				cmd.append("&mb=");
				cmd.append(deviceModel);
			}
			// The parameters go through QueryEncoder.encode, and |tp=2 is appended after encoding.
			locationParams = (new StringBuilder(QueryEncoder.encode(cmd
					.toString()))).append("|tp=2").toString();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reflection handles for the CDMA cell class, shared by all instances and filled by
	 * loadCdmaMethods.
	 */
	private static Method baseStationIdMethod = null;

	private static Method networkIdMethod = null;

	private static Class cdmaCellLocationClass = null;

	/**
	 * Returns 0 when the class and both getters were found and -1 on any failure, which makes
	 * recordCell return early.
	 */
	private int loadCdmaMethods() {
		int lResult = 0;

		try {
			cdmaCellLocationClass = Class
					.forName("android.telephony.cdma.CdmaCellLocation");
			baseStationIdMethod = cdmaCellLocationClass
					.getMethod("getBaseStationId");
			networkIdMethod = cdmaCellLocationClass.getMethod("getNetworkId");

		} catch (Exception ex) {
			ex.printStackTrace();
			lResult = -1;
		}

		return lResult;

	}

	/**
	 * Expires stale inputs, then reports whether the current inputs differ from the last delivered
	 * ones; returns false when there is no GPS fix, no Wi-Fi and no cell.
	 */
	final boolean needsRefresh() {
		long now = System.currentTimeMillis();
		if (wifiScans != null && now - wifiScanTime > wifiStaleMs) {
			wifiScans = null;
		}
		// A fix held while fewer than three satellites are used is dropped 15 seconds after the
		// count fell, and GPS updates are requested again. Before any status event the count is -1
		// and gpsLostTime is 0, so any fix is dropped here.
		if (useGps && gpsSatelliteCount < 3 && gpsLocation != null
				&& now - gpsLostTime > gpsStaleMs) {
			gpsLocation = null;
			try {
				locationManager.removeUpdates(gpsListener);
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsMinTimeMs, 20,
						gpsListener);
			} catch (Exception ex) {
			}
		}

		if (gpsLocation == null && (wifiScans == null || wifiScans.size() == 0)
				&& cid <= 0 && lac <= 0)
			return false;
		// A GPS fix appearing or disappearing since the last delivery counts as a change, and so
		// does movement of more than 0.0001 degrees on either axis.
		if (gpsLocation != null && lastLocation == null
				|| gpsLocation == null && lastLocation != null)
			return true;
		if (gpsLocation != null && lastLocation != null
				&& (Math.abs(gpsLocation.getLatitude()
						- lastLocation.getLatitude()) > 0.0001 || Math
						.abs(gpsLocation.getLongitude()
								- lastLocation.getLongitude()) > 0.0001)) {
			return true;
		}
		// Next a changed Wi-Fi set counts as a change, then a change of serving cell.
		if (!sameScanResults(wifiScans, lastWifiScans))
			return true;
		if (fixLac != lac || fixCid != cid)
			return true;
		return false;
	}

	/**
	 * 设置查询数据生成周期。只在定时生成数据的模式下有效，且只能在未启动时设置。
	 * 
	 * @param ms
	 *            查询数据生成周期，单位毫秒。取值应大于等于 {@link #minIntervalMs }，否则自动使用 {@link #minIntervalMs
	 *            }作为实际值。
	 */
	public void setInterval(int ms) {
		// Ignored once started; 1000 becomes 3000.
		if (idle)
			if (ms < minIntervalMs)
				intervalMs = minIntervalMs;
			else
				intervalMs = ms;
	}

	/**
	 * 设置查询模式
	 * 
	 * @param m
	 */
	public void setMode(LocateMode m) {
		mode = m;
	}

	/**
	 * 设置查询结果回调
	 * 
	 * @param l
	 */
	public void addFixListener(FixCallback l) {
		if (fixListeners == null)
			fixListeners = new ArrayList();
		if (!fixListeners.contains(l))
			fixListeners.add(l);
	}

	/**
	 * 设置查询结果回调,向List中Add回调类
	 * 
	 * @param l
	 */
	public void addCallback(FixListener l) {
		if (l != null && callbacks != null && !callbacks.contains(l))
			callbacks.add(l);
	}

	/**
	 * 设置产品名称。名称过长会被截取最长不超过 32 个字符。 此命令应在LocationProvider 还没有 start 的时候执行，否则执行结果不确定。
	 * 
	 * @param name
	 *            产品名称。
	 */
	public void setProductName(String name) {
		if (name == null) {
			return;
		} else {
			if (name.length() < 32)
				productName = name;
			else
				productName = name.substring(0, 32);
			return;
		}
	}

	/**
	 * Stores new scan results with their arrival time, which the 65-second expiry uses, and at
	 * once tries to answer a pending immediate request.
	 */
	protected void setWifiScans(List l) {
		wifiScans = l;
		wifiScanTime = System.currentTimeMillis();
		dispatchFix();
	}

	/**
	 * 关闭GPS。此命令应在LocationProvider 还没有 start 的时候执行。
	 * 
	 * @return 指令是否成功生效。
	 */
	public boolean disableGps() {
		if (idle) {
			useGps = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置当前的地址类型
	 * 
	 * @param addressType
	 */
	public void setAddressType(String addressType) {
		if (addressType != null) {
			int len = addressType.length();
			if (len <= 0)
				return;
			if (len <= 128)
				this.addressType = addressType;
			else
				this.addressType = addressType.substring(0, 128);
		}
	}

	/**
	 * 查询是否有有效的GPS信息
	 * 
	 * @return
	 */
	public boolean hasGpsFix() {		
		// Without any status event the count stays at -1, so this returns false.
		return (gpsSatelliteCount >= 3 && gpsLocation != null);
	}

	/**
	 * 启动方法，使用LocateMode确定定位模式，并根据需要进行GPS，WIFI，本地基站信息的监听。 默认启动GPS定位。 启动前可以通过调用
	 * setMode 确定定位模式，默认采用LocateMode.Background也即定时模式。如果需要手动请求定位则可以使用LocateMode
	 * .Immediat模式。 当使用定时模式时，可通过setInterval来确定定时间隔，默认3秒钟
	 * ，最小不应小于3秒，若自行设置定时间隔则必须放于start方法之前进行。
	 * 
	 * @return 0 表示已启动，1 表示已在运行中
	 */
	public int start() {
		// Returns 1 with no effect if already started; otherwise resets every per-run value so
		// nothing from an earlier run reaches the first query.
		if (!idle)
			return 1;
		idle = false;
		paused = false;
		gpsSatelliteCount = -1;
		wifiScans = null;
		gpsLocation = null;
		lac = 0;
		cid = 0;
		mcc = 0;
		mnc = 0;
		fixLac = 0;
		fixCid = 0;
		lastWifiScans = null;
		lastLocation = null;
		locationParams = null;
		lastPayload = null;
		wifiScanTime = 0;
		gpsLostTime = 0L;

		cellRecords = new LinkedList();

		// Only WifiScanTask uses this clamped value while PeriodicFixTask keeps intervalMs, so
		// with 60000 fixes are polled every 60 seconds but scans start every 30 seconds.
		effectiveIntervalMs = intervalMs;
		if (effectiveIntervalMs < minIntervalMs)
			effectiveIntervalMs = minIntervalMs;
		else if (effectiveIntervalMs > maxIntervalMs)
			effectiveIntervalMs = maxIntervalMs;
		// Each service is acquired only when its field is null; stop sets them to null, so each
		// start after a stop acquires and registers them again.
		if (telephonyManager == null) {

			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {

				phoneListener = new CellStateListener(this);
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CELL_LOCATION);
				// Device id and model are read here and added to each query as &im= and &mb=.
				imei = telephonyManager.getDeviceId();
				deviceModel = android.os.Build.MODEL;

			}
		}
		if (wifiManager == null) {
			wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				if (wifiReceiver == null)
					wifiReceiver = new WifiScanReceiver(this);
				context.registerReceiver(wifiReceiver, new IntentFilter(
						WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			}
		}

		// With GPS disabled, no GPS listener is registered and gpsLocation stays null.
		if (!useGps) {
			locationManager = null;
			gpsListener = null;
		} else if (locationManager == null) {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null) {
				gpsStatus = null;
				gpsListener = new GpsLocationHandler(this);
				// intervalMs is never below 3000, so this condition always holds and GPS updates
				// are requested every 1000 ms with a 20-metre minimum distance.
				long minTime = intervalMs;
				if (minTime < gpsMinTimeMs || minTime > defaultIntervalMs)
					minTime = gpsMinTimeMs;
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 20,
						gpsListener);
				gpsStatusListener = new GpsStatusHandler(this);
				// Platforms after API 30 refuse GpsStatus listeners; the fix then goes without
				// satellite counts.
				try {
					locationManager.addGpsStatusListener(gpsStatusListener);
				} catch (UnsupportedOperationException ex) {
				}
			}

		}
		if (handler == null)
			handler = new Handler();
		// Background mode starts a scan at once and the first periodic fix after two seconds;
		// Immediat mode schedules nothing until requestImmediateFix.
		if (mode == LocateMode.Background) {
			if (wifiManager != null && wifiScanTask == null) {
				wifiScanTask = new WifiScanTask(this);
				handler.postDelayed(wifiScanTask, 0L);
			}
			if (periodicTask == null) {
				periodicTask = new PeriodicFixTask(this);
				handler.postDelayed(periodicTask, 2000L);
			}
		}
		immediateTask = null;
		return 0;
	}

	/**
	 * 设置当前获取的坐标类型
	 * 
	 * @param coortype
	 */
	public void setCoordType(String coortype) {
		if (coortype != null) {
			int len = coortype.length();
			if (len <= 0)
				return;
			if (len <= 16)
				coordType = coortype;
			else
				coordType = coortype.substring(0, 16);
		}
	}

	/**
	 * 停止，并取消所有监听。此方法会释放所有已获取的有关手机用户的信息，重新启动时会重新获取所有信息
	 */
	public void stop() {
		// Does nothing when not started. Listeners and the receiver are unregistered only when not
		// paused; services, tasks, listener lists, the cached payload and the cell trail are then
		// dropped.
		if (idle)
			return;
		idle = true;
		if (!paused) {
			if (wifiReceiver != null && context != null)
				context.unregisterReceiver(wifiReceiver);
			if (locationManager != null) {

				try {
					if (gpsListener != null)
						locationManager.removeUpdates(gpsListener);
					if (gpsStatusListener != null)
						locationManager.removeGpsStatusListener(gpsStatusListener);
				} catch (Exception ex) {
				}
			}
			if (telephonyManager != null && phoneListener != null)
				telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		}
		locationManager = null;
		wifiManager = null;
		telephonyManager = null;
		wifiReceiver = null;

		if (handler != null) {
			try {
				if (periodicTask != null)
					handler.removeCallbacks(periodicTask);
				if (wifiScanTask != null)
					handler.removeCallbacks(wifiScanTask);
			} catch (Exception e) {
				Log.d("stop:",e.getMessage());
			}
		}

		handler = null;
		periodicTask = null;
		wifiScanTask = null;
		immediateTask = null;
		lastPayload = null;
		gpsLocation = null;
		this.callbacks.clear();
		this.clearFixListeners();   
		if (cellRecords != null) {
			cellRecords.clear();
			cellRecords = null;
		}
	}

	/**
	 * 清除所有回调类
	 * 
	 */
	public void clearCallbacks() {
		if (callbacks != null)
			callbacks.clear();
	}

	/**
	 * 获取最后一次成功获取位置信息的缓存数据。
	 * 
	 * @return
	 */
	public String getLastPayload() {
		return lastPayload;
	}

	/**
	 * 请求即时定位。定位结果会在稍后通过 FixCallback 回调返回。 多次调用会被忽略（直至定位结果返回）。
	 * 
	 * 这个调用成功的先决条件是系统处于 LocateMode.Immediat （而非定时）模式并且已经处于工作状态。
	 * 
	 * @return 是否成功请求了定位。
	 */
	public boolean requestImmediateFix() {
		boolean result = false;
		// Accepted only in Immediat mode after start and while no request is pending, so repeated
		// calls are refused until dispatchFix clears immediateTask.
		if (mode == LocateMode.Immediat && handler != null
				&& immediateTask == null) {
			int dt = 10;
			// If a Wi-Fi scan could be started, the answer waits up to 10 seconds for its results;
			// otherwise it runs after 10 ms.
			if (wifiManager != null && wifiManager.isWifiEnabled() && wifiManager.startScan())
				dt = 10000;
			immediatePending = true;
			immediateTask = new ImmediateFixTask(this);
			handler.postDelayed(immediateTask, dt);
			result = true;
		}
		return result;
	}

	/**
	 * 销毁已加入的回调对象，清理List内容
	 */
	public void clearFixListeners() {
		if (fixListeners != null) {
			fixListeners.clear();
			fixListeners = null;
		}
	}
}
