/*
 * Appends encrypted log lines to "sdk_device.log" at the root of external storage. It does so only
 * when the static `logEnabled` flag is on at construction and at write time. Each line is the
 * message plus a separator and device info, encrypted with `KEY`, followed by CRLF.
 */
package app.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogWriter {
	/**
	 * Off by default. The constructor then leaves `logFile` null, so `writeLog` stays a no-op even
	 * if the flag is turned on later for that instance.
	 */
	public static boolean logEnabled = false;
	public static String KEY = "LOG_KEY_PLACEHOLDER";
	public File logDir;
	public File logFile;

	public LogWriter() {
		if (!logEnabled){
			return;
		}
		logDir = Environment.getExternalStorageDirectory();
		// If storage is not mounted, `logFile` stays null and writes are skipped.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			logFile = new File(logDir.getAbsolutePath(),"sdk_device.log");
			if (!logFile.exists()) {
				try {
					logFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String encrypt(String content) {
		String encrypted = null;
		try {
			encrypted = Crypto.encrypt(content + "---------------" + DeviceInfo.getDeviceInfo(), KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when encryption throws. String concatenation in `writeLog` then writes the text
		// "null".
		return encrypted;
	}

	/**
	 * Writes the message to the Android log and, when logging to the file is on, to the file.
	 */
	public void debug(String info) {
		Log.d("LogWriter", info);
		writeLog(info);
	}

	public void writeLog(String info) {
		if (!logEnabled) {
			return;
		}
		if (logFile == null) {
			return;
		}
		info = encrypt(info) + "\r\n";
		try {
			RandomAccessFile logFileAccess = new RandomAccessFile(logFile, "rw");
			try {
				// Seeking to the current length makes every write an append.
				logFileAccess.seek(logFile.length());
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				logFileAccess.write(info.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Each step catches its own `IOException`, so `close` is still attempted after a
			// failed seek or write.
			try {
				logFileAccess.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
