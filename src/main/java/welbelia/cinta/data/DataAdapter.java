package welbelia.cinta.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the prebuilt "quote_db" shipped in assets, so onCreate creates no tables.
 */
public class DataAdapter extends SQLiteOpenHelper {

	private static int db_version = 1;

	private static String db_name = "quote_db";

	private final Context con;

	private String db_path;

	private SQLiteDatabase db;

	public DataAdapter(Context con) {
		super(con, db_name, null, db_version);
		this.con = con;
		// Leaves the databases directory with its trailing separator by removing the name from the
		// full path.
		db_path = con.getDatabasePath(db_name).toString().replace(db_name, "");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/******** for create database ********/
	public void createDB() throws IOException {
		// An existing database is kept, with its stored changes and any connection open on it.
		if (checkDB()) {
			return;
		}
		// Opening first makes SQLite create the databases directory and file, so copyDB has a
		// folder to write into; closing it makes the next query open the copied file.
		getReadableDatabase().close();

		copyDB();
		Log.d("Database", "copy databse");
	}

	/********* check database exist or not ***********/
	private boolean checkDB() {
		SQLiteDatabase cDB = null;
		try {
			String dbnamepath = db_path + db_name;
			// Checking Database
			cDB = SQLiteDatabase.openDatabase(dbnamepath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException ignoredException) {
		}

		if (cDB != null) {
			cDB.close();
		}

		return cDB != null;
	}

	/******** Copy the database from assets ********/
	private void copyDB() throws IOException {
		InputStream inputFile = con.getAssets().open(db_name);

		String outFileName = db_path + db_name;

		OutputStream outFile = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; the loop stops on 0 as well.
		while ((length = inputFile.read(buffer)) > 0) {
			outFile.write(buffer, 0, length);
		}

		outFile.flush();
		outFile.close();
		inputFile.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS var_guj");
		db.execSQL("DROP TABLE IF EXISTS var_eng");
		onCreate(db);
		Log.d("DB Upgrade", "Yes Upgrade");
	}

	public Cursor get_categorydatabyid(String colum_name) {
		SQLiteDatabase d = getReadableDatabase();
		Cursor c = null;
		try {
			// colum_name is joined into the SQL text, so it must name an existing column of quote.
			c = d.rawQuery("SELECT id," + colum_name
					+ " FROM quote ORDER BY id", null);
			if (c != null) {
				// The returned cursor is already positioned on the first row.
				c.moveToFirst();
				return c;
			}
		} catch (Exception e) {
			d.close();
			Log.d("Error-", "" + e);
			Toast.makeText(con, "Compai-" + e, Toast.LENGTH_LONG).show();
		}
		if (c != null) {
			c.close();
		}
		d.close();
		return c;
	}
}
