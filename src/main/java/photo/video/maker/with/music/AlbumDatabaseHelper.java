/*
 * Keeps one SQLite table of albums in a version-1 database and checks whether an album name is
 * already stored. onCreate builds the table, and onUpgrade drops it and builds it again, so an
 * upgrade loses every stored row.
 */
package photo.video.maker.with.music;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AlbumDatabaseHelper extends SQLiteOpenHelper {


        public AlbumDatabaseHelper(Context context) {

            super(context, "albumManager", null, 1);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            String CREATE_ALBUM_TABLE = "CREATE TABLE table_album" + "("
            +"albumId"+ " INTEGER PRIMARY KEY,"
            +"albumName"+ " TEXT,"
            +"translatorName"+ " INTEGER,"
            +"audioPath"+ " TEXT,"
            +"isBrowsedAudio"+ " INTEGER"
            + ")";
            db.execSQL(CREATE_ALBUM_TABLE);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drop older table if existed
            db.execSQL("DROP TABLE IF EXISTS table_album");
            // Create tables again
            onCreate(db);
        }

	/**
	 * Returns true when at least one row has exactly this name. The name is passed as a bound
	 * argument, so quotes in it cannot change the SQL. Both branches close the cursor and the
	 * database before returning.
	 */
	public boolean isAlbumExists(String albumName)
	{		boolean exists =true;
    	SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT albumName FROM table_album WHERE albumName=?", new String[] {albumName});
		  if (cursor != null && cursor.moveToFirst()) {
              cursor.close();
			  db.close();

		  }
		  else
		  {
			  if (cursor != null) {
				  cursor.close();
			  }
			  db.close();
			  exists=false;
		  }

    	return exists;
	}


}
