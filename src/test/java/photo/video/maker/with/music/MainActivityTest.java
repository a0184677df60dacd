/*
 * Checks that the launcher screen starts the multi-pick gallery with the typed album name and
 * clears the adding-images flag. It also checks that a name already in table_album gives a toast
 * and starts nothing.
 */
package photo.video.maker.with.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.video.maker.with.music.multipleimage.CustomGalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void newNameOpensGalleryAndExistingNameIsRefused() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The flag is set to true first, so the later assertFalse proves the click itself cleared
		// it.
		MasterActivity.isAddingImages = true;
		((EditText) activity.findViewById(R.id.albumName)).setText("Holiday");
		activity.findViewById(R.id.btnCreateAlbum).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CustomGalleryActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("luminous.ACTION_MULTIPLE_PICK", started.getAction());
		assertEquals("Holiday", started.getStringExtra("Album_title"));
		assertFalse(MasterActivity.isAddingImages);

		ContentValues values = new ContentValues();
		values.put("albumName", "Holiday");
		// The row is written straight through the helper so that the second click meets an
		// existing album without going through the editor.
		new AlbumDatabaseHelper(activity).getWritableDatabase().insert("table_album", null, values);
		activity.findViewById(R.id.btnCreateAlbum).performClick();
		// A null next intent means the refused click started no activity at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Album already exists", ShadowToast.getTextOfLatestToast());
	}
}
