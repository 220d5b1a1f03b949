package welbelia.cinta.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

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
}
