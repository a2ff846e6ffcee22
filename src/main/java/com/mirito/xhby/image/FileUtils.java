/*
 * Collects static helpers for an app folder on external storage. They cover path builders for the
 * temp, ad, article and image folders, pruning of eight-digit date folders, recursive delete and
 * size, Base64 text files, bitmap load and save, and Java-serialized lists in app-private storage.
 * Date folders tie several helpers together: getChildPath builds tempDir/category/date/,
 * getLatestSubdir finds the highest date, and pruneTempDirs keeps the two highest. Several writers
 * first require storage that is mounted and writable and return quietly otherwise. Most errors are
 * logged rather than thrown; loadBitmap is the exception and throws IOException.
 */
package com.mirito.xhby.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.data.ProgressListener;
import com.mirito.xhby.data.StreamUtils;
import com.mirito.xhby.security.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {

	private static final String TAG = FileUtils.class.getSimpleName();
	
	/**
	 * The external storage path is read once, when the class loads. File collapses the doubled
	 * slashes that these concatenations produce.
	 */
	private static final String externalRoot = Environment.getExternalStorageDirectory()+"/.iCityXhby/";
	public final static String tempDir = externalRoot + "/tempdata/";
	
	public final static String adDir = tempDir + "/ad/";
	
	public final static String rootDir = externalRoot;
	

	
	public static String getArticlesDir() {
		return tempDir + "/articles/";
	}
	
	/**
	 * With ext set, the images folder sits under tempDir/ext. With null it sits directly under
	 * tempDir.
	 */
	public static String getImageDir(String ext){
	    if(ext != null) {
	        return tempDir + ext+"/images/";
	    }
		return tempDir + "/images/";
	}
	

	/**
	 * True only for MEDIA_MOUNTED, so a read-only mount gives false here and true in
	 * isExternalStorageReadOnly.
	 */
	public static boolean isExternalStorageAvailable() {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			result = true;
		}
		return result;
	}
	
	public static boolean isExternalStorageReadOnly() {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Keeps the two newest eight-digit date folders of a category; other
	 * entries are removed as well when deleteOthers is set.
	 */
	public static void pruneTempDirs(final String category, final boolean deleteOthers) {
		try {
			String fold = tempDir + category;
			File file = new File(fold);
			// Returns early when the category folder is missing or is a plain file.
			if (!file.isDirectory() || !file.exists()) {
				return;
			}
			
			String[] files = file.list();
			if (files == null || files.length == 0) {
				return;
			}
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < files.length; i++) {
				String name = files[i];
                // The pattern together with the length check accepts exactly eight digits. For
                // example, 12345678 counts as a date folder but 1234567a and 123456789 do not.
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(name);
				if (name.length() == 8 && isNum.matches()) {
					list.add(name);
				} else if (deleteOthers == true) {
					File f = new File(fold + "/" + name);
					if (f.isDirectory()) {
						deleteDirectory(fold + "/" + name);
					} else if (f.isFile()) {
						f.delete();
					}
				}
			}
			
			Logger.info(TAG, fold + ">>>>>>All Size:" + files.length
					+ " -TempSize:" + list.size());
			
			// Names of equal length sort lexically the same as numerically, so the list runs from
			// oldest to newest. The loop deletes all but the last two, so five folders lose
			// indices 0 to 2. With two or fewer, size() - 2 is at most 0 and nothing is removed.
			Collections.sort(list);
			for (int i = 0; i < list.size() - 2; i++) {
				deleteDirectory(fold + "/" + list.get(i));
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		}
	}
	
	public static void deleteDirectory(String dir) {
		// Deletes nothing unless storage is mounted and writable.
		if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
			return;
		}
		
		try {
			if (dir == null) {
				return;
			}
			
			// The trailing slash lets child names be appended directly below.
			if (!dir.endsWith("/")) {
				dir = dir + "/";
			}
			
			File fileExists = new File(dir);
			if (!fileExists.exists()) {
				return;
			}
			
			File file = new File(dir);
			if (!file.isDirectory()) {
				return;
			}
			
			String[] fileList = file.list();
			if (fileList == null) {
				return;
			}
			
			for (int i = 0; i < fileList.length; i++) {
				file = new File(dir + fileList[i]);
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					// The recursive call empties and removes the subfolder. The delete after it
					// still runs when list returned null.
					String[] subList = file.list();
					if (subList != null) {
						deleteDirectory(file.getAbsolutePath());
					}
					file.delete();
				}
			}
			
			// The folder itself goes last, because File.delete fails on a folder that still has
			// entries.
			file = new File(dir);
			file.delete();
		} catch (Exception ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		}
	}
	
	/**
	 * Reads the whole file and Base64-decodes its text. It returns null when storage is not
	 * mounted, the file is missing, or decoding throws. dirPath must end in a separator, since the
	 * name is appended directly.
	 */
	public static String readDecodedFile(String dirPath, String fileName) {
		String result = null;
		if (isExternalStorageAvailable()) {
			FileInputStream fis = null;
			File file = new File(dirPath + fileName);
			try {
				if(file.isFile() && file.exists()){
					fis = new FileInputStream(file);
					result = new String(Base64.decode(new String(StreamUtils.toByteArray(fis))));
				}
			} catch (Exception e) {
				Logger.error(TAG, e.getMessage(), e);
			}
		} 
		return result;
	}
	
	public static void writeEncodedFile(String text, String dirPath, String fileName) {
		if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
			return;
		}
		if(text==null)	return;
		FileOutputStream fos = null;
		try {
			File dir = new File(dirPath);
			if(!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dirPath+fileName);
			fos = new FileOutputStream(file);
			// Stores the text Base64-encoded so readDecodedFile can reverse it. Both directions
			// use the platform default charset. Null text writes nothing.
			fos.write(Base64.encode(text.getBytes()).getBytes());
			fos.flush();
		} catch (Exception ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		} finally {
			if (fos != null) {
				try {fos.close();} catch (IOException ex) {}
			}
		}
	}
	
	/**
	 * This writer skips the storage-state check. getFile joins the parts with File's two-argument
	 * constructor, so dirPath needs no trailing separator.
	 */
	public static void saveFile(byte[] data, String dirPath, String fileName) {
		FileOutputStream fos = null;
		try {
			new File(dirPath).mkdirs();
			fos = new FileOutputStream(getFile(dirPath, fileName));
			fos.write(data);
		} catch (IOException ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		} finally {
			if (fos != null) {
				try {fos.close();} catch (IOException ex) {}
			}
		}
	}

	public static File getFile(String dirPath, String fileName) {
		return new File(dirPath, fileName);
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	/**
	 * Sums file lengths recursively. A null or missing path gives 0, and an exception part way
	 * through returns the sum so far.
	 */
	public static long getDirectorySize(String path) {
		long size = 0;
		if (path == null) {
			return size;
		}
		
		try {
			File file = new File(path);
			if (file.exists()) {
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						if (files[i].isFile()) {
							size += files[i].length();
						} else if (files[i].isDirectory()) {
							size += getDirectorySize(files[i].getAbsolutePath());
						}
					}
				} else if (file.isFile()) {
					size += file.length();
				}
			}
		} catch (Exception ex) {
			Logger.error(TAG, ex.getMessage(), ex);
		}
		return size;
	}
	

	/**
	 * Returns the highest eight-digit name under tempDir/archive/. It returns null when the folder
	 * is missing, because list then gives null, or when no name qualifies.
	 */
	public static String getLatestSubdir(final String archive) {
		String folder = tempDir + archive + "/";
		Logger.info(TAG, "FILE PATH : " + folder);
		File dir = new File(folder);
		String[] files = dir.list();
		return findLatestDate(files);
	}
	
	/** Returns the highest eight-digit name of the list, or null if there is none. */
	private static String findLatestDate(String[] strings) {
            String latestDate = null;
            if (strings == null) {
                return latestDate;
            }

            for (int i = 0; i < strings.length; i++) {
                String date = strings[i];
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(date);
                if (date == null || date.length() != 8 || !isNum.matches()) {
                    continue;
                }
        
                if (latestDate == null) {
                    latestDate = date;
                    continue;
                }

                Logger.info(TAG, latestDate + " - " + i + " - " + date);
        
                try {
                    // Eight digits always fit in an int, so parseInt cannot overflow here. With
                    // 12345678 held and 12345679 read, date1 <= date2 and the latter is kept.
                    long date1 = Integer.parseInt(latestDate);
                    long date2 = Integer.parseInt(date);
                    if (date1 <= date2) {
                        latestDate = date;
                    }
                } catch (Exception ignore) {
                }
            }
        
            return latestDate;
	}
	
    /**
     * Serializes the list into an app-private file, replacing what was there. Elements that are
     * not Serializable make writeObject throw, and false is returned.
     */
    public static boolean writeObjectList(final Context context, List list, String fileName) {
        boolean result = false;
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;

        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(list);
            result = true;
        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage(), ex);
        } finally {
            try {
                // Closing oos first flushes its buffered bytes into fos.
                oos.close();
                fos.close();
            } catch (Exception ex) {
                Logger.error(TAG, ex.getMessage(), ex);
            }
        }
        return result;
    }
    
    /**
     * Returns null when the file does not exist (silently) or when reading or the cast fails
     * (logged).
     */
    public static List readObjectList(final Context context, String fileName) {
        List list = null;
        ObjectInputStream ois = null;
        FileInputStream fis = null;

        try {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            list = (List) ois.readObject();
        } catch (FileNotFoundException ex) {
        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage(), ex);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ex) {
                Logger.error(TAG, ex.getMessage(), ex);
            }
        }
        
        return list;
    }
	
    public static Bitmap loadBitmap(File file, ProgressListener listener) throws IOException {
    	Bitmap result = null;
    	if (file == null || !file.exists()) {
    		return result;
    	}
    	
    	// total lets ProgressForwarder turn the running byte count into a percentage for listener.
    	long total = file.length();
    	byte[] buf = StreamUtils.toByteArray(
					    		new FileInputStream(file), 
					    		new ProgressForwarder(total, listener));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inPurgeable lets the system reclaim the decoded pixel memory. decodeByteArray returns
        // null for bytes it cannot decode.
        opts.inPurgeable = true;
        result = BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
    	return result;
    }
    
    public static Bitmap loadBitmapFromPath(String filePath, ProgressListener listener) throws IOException {
    	return loadBitmap(new File(filePath), listener);
    }
    
    public static boolean saveBitmap(Bitmap bitmap, String folder, String fileName) {
        
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            return false;
        }

        boolean result = false;
        
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        
    	FileOutputStream fos = null;
    	try {
    		File file = new File(folder + fileName);
        	fos = new FileOutputStream(file);
        	// PNG is lossless, so the quality 100 has no effect. folder must end in a separator,
        	// since fileName is appended directly.
        	result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        	fos.flush();
    	} catch (Exception ex) {
            Logger.error(TAG, ex.getMessage(), ex);
    	} finally {
            if (fos != null) {
                try {  
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
    	}
        
        return result;
    }
    
    /**
     * Builds the same tempDir/category/date layout that pruneTempDirs and getLatestSubdir scan,
     * with a trailing slash for appending file names.
     */
    public static String getChildPath(String category, String date) {
        return tempDir + category + "/" + date + "/";
    }
}
