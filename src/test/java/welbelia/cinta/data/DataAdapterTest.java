/*
 * Tests the quote database helper. createDB copies the bundled database, and get_categorydatabyid
 * returns a cursor of id and the named column, already on its first row. A column that does not
 * exist gives null and a toast. Each test calls createDB before querying.
 */
package welbelia.cinta.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {
	private final DataAdapter dba = new DataAdapter(RuntimeEnvironment.getApplication());

	@Test
	public void createDbCopiesBundledQuotesAndGivesAColumnById() throws Exception {
		dba.createDB();
		// The cursor comes back on its first row, so getString works without moveToFirst; ids run
		// "1" to "10" as strings.
		Cursor cursor = dba.get_categorydatabyid("lan_guj");
		assertEquals(10, cursor.getCount());
		assertEquals("1", cursor.getString(0));
		assertEquals("Every small step brings you closer to your goal.", cursor.getString(1));
		cursor.moveToLast();
		assertEquals("10", cursor.getString(0));
	}

	@Test
	public void missingColumnShowsToastAndGivesNoRows() throws Exception {
		dba.createDB();
		assertNull(dba.get_categorydatabyid("lan_xx"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Compai-"));
	}

	@Test
	public void laterLaunchKeepsTheDatabaseThatAnotherHelperHoldsOpen() throws Exception {
		dba.createDB();
		// Row 10 is deleted through this helper's open connection; a second helper's createDB must
		// keep that file, so 9 rows remain rather than a fresh 10.
		dba.getWritableDatabase().execSQL("DELETE FROM quote WHERE id = ?", new Object[] { 10 });
		new DataAdapter(RuntimeEnvironment.getApplication()).createDB();
		assertEquals(9, dba.get_categorydatabyid("lan_guj").getCount());
	}

	@Test
	public void cursorReadsRowsBeyondItsFirstWindow() throws Exception {
		dba.createDB();
		// 300,000 characters in each of 10 rows is about 3 MB, more than a default 2 MB cursor
		// window holds, so walking the rows forces the cursor to refill.
		char[] longQuote = new char[300000];
		Arrays.fill(longQuote, 'a');
		dba.getWritableDatabase().execSQL("UPDATE quote SET lan_hin = ?",
				new Object[] { new String(longQuote) });
		Cursor cursor = dba.get_categorydatabyid("lan_hin");
		// Starts at 1 for the first row, which the cursor is already on before the first
		// moveToNext.
		int rows = 1;
		while (cursor.moveToNext()) {
			rows++;
		}
		assertEquals(10, rows);
	}
}
