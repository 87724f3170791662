/*
 * Builds Tesseract OCR engines and gives them an image, either a Bitmap or raw pixel bytes, with
 * English data under the external storage root. ensureTrainData copies eng.traineddata from the
 * app assets into the tessdata folder under that same root, so calling it first puts the language
 * file below the path the factories pass to init. A static flag shared with the Bitmap factory
 * stops repeated native load attempts. The rest is regex source strings for amounts, Israeli ID
 * and company numbers, whitespace runs and dates.
 */
package com.zenrivik.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.zenrivik.MobiFlowException;
import com.zenrivik.tesseract.TessBaseAPI;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TISOCRUtils {
	
	private static final String TAG = TISOCRUtils.class.getName();

	/**
	 * The whole string must be one of two forms, each with exactly two decimals: dot thousands and
	 * comma decimals such as "1.234,56", or comma thousands and dot decimals such as "1,234.56".
	 */
	public static final String AMOUNT_REGEX_STRING = 
			"(?:^\\d{1,3}(?:\\.\\d{3})*(?:,\\d{2}){1}$)|(?:^\\d{1,3}(?:,\\d{3})*(?:\\.\\d{2}){1}$)";
	
	private static final String TESSBASE_PATH = Environment.getExternalStorageDirectory().toString();
    private static final String TESSDATA_PATH = TESSBASE_PATH + "/tessdata/"; 
    private static final String DEFAULT_LANGUAGE = "eng";
    
    /**
     * Once false it stays false for the process. Only the Bitmap factory reads or clears it.
     */
    private static boolean featureSupported = true;
    
    public static TessBaseAPI createTessBaseAPIWithBitmap(Bitmap data) throws UnsatisfiedLinkError, NoClassDefFoundError {
    	if (featureSupported == false)
    		throw new UnsatisfiedLinkError("feature not supported");
    	try {
	    	TessBaseAPI mTess = new TessBaseAPI(); 
			mTess.setDebug(true);
		    mTess.init(TESSBASE_PATH, DEFAULT_LANGUAGE);
		    mTess.setImage(data);
		    return mTess;
    	} catch(UnsatisfiedLinkError e) {
    		// Remembering the link failure makes later calls throw at once without building a new
    		// engine. After a NoClassDefFoundError, later calls throw UnsatisfiedLinkError
    		// instead.
    		featureSupported = false;
    		throw e;
    	} catch(NoClassDefFoundError e) {
    		featureSupported = false;
    		throw e;
    	}
	}
    
	/**
	 * Unlike the Bitmap factory, this one neither checks nor sets featureSupported, so each call
	 * tries the native engine again and any link error passes straight to the caller.
	 */
	public static TessBaseAPI createTessBaseAPIWithData(byte data[], int width, int height, int bytesPerPixel, int stride) throws UnsatisfiedLinkError {
			TessBaseAPI mTess = new TessBaseAPI(); 
			mTess.setDebug(true);
		    mTess.init(TESSBASE_PATH, DEFAULT_LANGUAGE);
		    mTess.setImage(data, width, height, bytesPerPixel, stride);
		    return mTess;
	}
    
    public static void ensureTrainData(Context context) throws MobiFlowException.NoTrainDataException {
		// A null context returns without checking or copying anything and without throwing.
		if (context == null)
			return;
		AssetManager assetManager = context.getAssets();

		// tessdata directory creation
		File dir = new File(TESSDATA_PATH);
		if (!dir.exists() && !dir.mkdirs()) 
		{
			Log.e(TAG, "Was unable to create traineddata directory");
			throw new MobiFlowException.NoTrainDataException("No train data");
		}

		File engTrainedDataFile = new File(TESSDATA_PATH + "eng" + ".traineddata");
		// An existing file is kept as it is, and its contents are not checked.
		if (engTrainedDataFile.exists()) {
			Log.v(TAG, "eng traineddata exists");
		} else {
			// The copy goes to a .tmp name and is renamed only when it is complete. A copy cut
			// short never carries the final name, so the next call sees no file and copies again.
			File tmpFile = new File(TESSDATA_PATH, "eng.traineddata.tmp");
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open("tessdata/eng.traineddata");
				out = new FileOutputStream(tmpFile);
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				// Closed here so every byte is written before the rename. The finally block covers
				// the paths where an exception skips these lines.
				in.close();
				out.close();
				if (!tmpFile.renameTo(engTrainedDataFile))
					throw new IOException("rename failed");
				Log.v(TAG, "Copied eng traineddata");
			} catch (IOException e) {
				Log.e(TAG, "Was unable to copy eng traineddata " + "Exception" + e.getMessage());
				throw new MobiFlowException.NoTrainDataException("No train data");
			} finally {
				closeQuietly(in);
				closeQuietly(out);
			}
		}

	}

	/**
	 * Null is skipped, and a close failure is only logged. It cannot replace an exception already
	 * thrown in the caller's try block.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			Log.w(TAG, "Close failed " + e.getMessage());
		}
	}
    
    public static final String WORDS_SPACE_REGEX_STRING = 
			"[\\s\\n\\r]+";
    
    /**
     * Either alternative below. An ID is 7 or 8 digits, then an optional dash and one digit, such
     * as "1234567-8". A company number is "5", then digit groups of 1, 1, 5 and 1 with optional
     * dashes, such as "51-2-34567-8".
     */
    public static final String ISRAELI_ID_CO_REGEX_STRING = 
			"(?:^\\d{7,8}(-?)\\d{1}$)|(?:^5\\d{1}(-?)\\d{1}(-?)\\d{5}(-?)\\d{1}$)";
    
    public static final String ISRAELI_ID_REGEX_STRING = 
			"(?:^\\d{7,8}(-?)\\d{1}$)";
    
    public static final String ISRAELI_COMPANY_REGEX_STRING = 
			"(?:^5\\d{1}(-?)\\d{1}(-?)\\d{5}(-?)\\d{1}$)";
    
	/**
	 * One of / - . or space, with an optional space on each side. The non-mandatory form allows no
	 * separator at all. The American year form also accepts a comma, as in "15, 2021".
	 */
	private static final String delimiter = "( ?)([/\\-. ])( ?)";
	private static final String delimiterNonMandatory = "( ?)([/\\-. ])?( ?)";
	private static final String americanYearDelimiter = "( ?)([/\\-. ,])( ?)";
	/**
	 * Months with 31 days: 1, 3, 5, 7, 8, 10, 12, or their names. month30_29 allows every month
	 * but February. The word-only variants pair with the optional delimiter so digits cannot run
	 * together.
	 */
	private static final String month31 = "(?:0?[13578]|1[02]|(?i:Jan|Mar|May|Jul|Aug|Oct|Dec|January|March|July|August|October|December))";
	private static final String month31Words = "(?i:Jan|Mar|May|Jul|Aug|Oct|Dec|January|March|July|August|October|December)";
	private static final String month30_29Words = "(?i:Jan|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|March|April|June|July|August|September|October|November|December)";
	private static final String month30_29 = "(?:0?[13-9]|1[0-2]|(?i:Jan|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|March|April|June|July|August|September|October|November|December))";
	private static final String monthWords = "(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|February|March|April|June|July|August|September|October|November|December)";
	private static final String monthFeb = "(?:0?2|(?i:Feb|February))";
	private static final String monthFebWord = "(?i:Feb|February)";
	private static final String monthBelow10 = "(?:0?[1-9]|(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|January|February|March|April|June|July|August|September))";
	private static final String monthAbove10 = "(?:1[0-2]|(?i:Oct|Nov|Dec|October|November|December))";
	private static final String monthBelow10Words = "(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|January|February|March|April|June|July|August|September)";
	private static final String monthAbove10Words = "(?i:Oct|Nov|Dec|October|November|December)";
	/**
	 * Two digits, optionally preceded by a century from 16 to 99, so "21" and "2021" both match.
	 */
	private static final String year = "(?:(?:1[6-9]|[2-9]\\d)?\\d{2})";
	/**
	 * Leap years only. "2024" matches as 20 plus 24, and "2000" matches through the century
	 * branch. "1900" fails both branches, since 00 is not an allowed ending and 19 is not an
	 * allowed century.
	 */
	private static final String february29Year = "(?:(?:1[6-9]|[2-9]\\d)?(?:0[48]|[2468][048]|[13579][26])|(?:(?:16|[2468][048]|[3579][26])00))";

	/* DD/MM/YY */
	private static final String europeanDateFormat = "(?:(?:(?:31"+ delimiter + month31 +")|(?:(?:29|30)"+ delimiter + month30_29 +"))"
													+ delimiter + year + "|"
													+ "(?:29"+ delimiter + monthFeb + delimiter + february29Year +")" + "|"
													+ "(?:0?[1-9]|1\\d|2[0-8])"+ delimiter + "(?:" + monthBelow10 + "|"+ monthAbove10 + ")" + delimiter+ year +")";

	/**
	 * The month must be a word and the separators may be absent. For "15Mar2021", the day 15
	 * matches 1\d, the delimiter is empty, the month is Mar and the year is 2021.
	 */
	private static final String europeanDateFormatDelimiterIssue = "(?:(?:(?:31"+ delimiterNonMandatory + month31Words +")|(?:(?:29|30)"+ delimiterNonMandatory + month30_29Words +"))"
			+ delimiterNonMandatory + year + "|"
			+ "(?:29"+ delimiterNonMandatory + monthFebWord + delimiterNonMandatory + february29Year +")" + "|"
			+ "(?:0?[1-9]|1\\d|2[0-8])"+ delimiterNonMandatory + monthWords + delimiterNonMandatory +"" + year +")";

	/* MM/DD/YY */
	private static final String americanDateFormat = "(?:(?:(?:(?:0?[13578]|1[02]|(?i:Jan|Mar|May|Jul|Aug|Oct|Dec|January|March|July|August|October|December))"+ delimiter +"31)|(?:(?:0?[13-9]|1[0-2]|(?i:Jan|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|March|April|June|July|August|September|October|November|December))"+ delimiter +"(?:29|30)))"
			+ americanYearDelimiter + year + "|" + "(?:(?:0?2|(?i:Feb|February))"+ delimiter +"29"+ americanYearDelimiter + february29Year +")" + "|"
			+ "(?:(?:0?[1-9]|(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|January|February|March|April|June|July|August|September))|(?:1[0-2]|(?i:Oct|Nov|Dec|October|November|December)))"+ delimiter + "(?:0?[1-9]|1\\d|2[0-8])"+ americanYearDelimiter +"" + year +")";

	/**
	 * The European forms are tried before the American one. For "Mar 15, 2021", the American
	 * branch reads Mar, a space, day 15, then ", " as the year delimiter and 2021. With no ^ or $
	 * anchors, find can locate a date inside longer text.
	 */
	public static final String DATE_REGEX_STRING = europeanDateFormat + "|" + europeanDateFormatDelimiterIssue + "|" + americanDateFormat;
   
	
}
