/*
 * Plain public static fields with no locking, shared by the quote screen and its helpers; they
 * last as long as the process, which is why the tests reset curid and isfirstime before each run.
 */
package welbelia.cinta.helper;

import java.util.HashMap;

/**
 * State that the quote screen keeps across rebuilds of its pages, and the store links.
 */
public class Constants {
	/** The page shown, restored when the pages are rebuilt. */
	public static int curid = 0;
	/** True until the pages are first built, which start at page 0. */
	public static boolean isfirstime = true;
	/** Row number, from 1, to the quote id of that row. */
	public static HashMap<Integer, String> ids = new HashMap<Integer, String>();
	public static boolean APPEND = false;
	public static boolean changcolor = false;
	public static String moreapps = "https://play.google.com/store/apps/developer?id=welbelia";
	public static String rateus = "https://play.google.com/store/apps/details?id=com.welbelia.motivasi";
}
