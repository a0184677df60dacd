/*
 * Drives the album editor with three picked paths and the title "Trip", then checks that
 * imagePaths, the slider and the grid stay in step. It also covers the music check, the transition
 * choice, and the single table_album row written by saving. The shared static
 * selectedMusicPosition is reset before each test.
 */
package photo.video.maker.with.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.daimajia.slider.library.SliderLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import photo.video.maker.with.music.multipleimage.CustomGalleryActivity;

/**
 * The fixed screen size gives the grid and list room to lay out every row as a child, which
 * getChildAt relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MasterActivityTest {
	MasterActivity activity;

	@Before
	public void open() {
		// Launching the real first screen sets up the image loader as a normal start would, before
		// the editor is built.
		Robolectric.buildActivity(MainActivity.class).setup();
		// Statics can carry over from an earlier test, for example a tap on row 1, so the check
		// starts from row 0.
		MasterActivity.selectedMusicPosition = 0;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class)
				.putExtra("all_path", new String[] { "/p/a.jpg", "/p/b.jpg", "/p/c.jpg" })
				.putExtra("Album_title", "Trip");
		activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
	}

	private void assertPhotos(String... paths) {
		// Idling the main looper runs posted layout passes, so child counts match the adapter's
		// new data.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(paths), activity.imagePaths);
		assertEquals(paths.length, activity.sliderLayout.getChildCount());
		assertEquals(paths.length, ((GridView) activity.findViewById(R.id.gridSelected)).getChildCount());
	}

	private void close(int row) {
		GridView grid = activity.findViewById(R.id.gridSelected);
		grid.getChildAt(row).findViewById(R.id.btn_close).performClick();
	}

	private void tapMusic(int row) {
		ListView list = activity.findViewById(R.id.listMusic);
		// The position is passed as the id too; the editor's listener uses only the position.
		list.performItemClick(list.getChildAt(row), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void slideshowHasOneSlidePerPickedPath() {
		assertPhotos("/p/a.jpg", "/p/b.jpg", "/p/c.jpg");
	}

	@Test
	public void closeButtonRemovesThatPhotoButKeepsTheLast() {
		// After removing row 1 ("/p/b.jpg"), then row 0, one photo is left; closing it is expected
		// to keep it rather than empty the album.
		close(1);
		assertPhotos("/p/a.jpg", "/p/c.jpg");
		close(0);
		assertPhotos("/p/c.jpg");
		close(0);
		assertPhotos("/p/c.jpg");
	}

	@Test
	public void addPhotosAppendsTheGalleryResult() {
		activity.findViewById(R.id.btnAddPhotos).performClick();
		assertTrue(MasterActivity.isAddingImages);
		// Pressing Add photos must have set the static flag to true, so the gallery returns paths
		// instead of starting a new editor.
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CustomGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("luminous.ACTION_MULTIPLE_PICK", gallery.getAction());

		// receiveResult passes the result to onActivityResult, which appends "/p/d.jpg" after the
		// three starting paths.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().putExtra("all_path", new String[] { "/p/d.jpg" }));
		assertPhotos("/p/a.jpg", "/p/b.jpg", "/p/c.jpg", "/p/d.jpg");
	}

	@Test
	public void musicTapMovesTheCheck() {
		tapMusic(1);
		ListView list = activity.findViewById(R.id.listMusic);
		assertEquals(1, MasterActivity.selectedMusicPosition);
		assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.audioRadio)).isChecked());
		assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.audioRadio)).isChecked());
	}

	@Test
	public void transitionChoiceReachesTheSlider() {
		Spinner spinner = activity.findViewById(R.id.spinnerTransformer);
		assertEquals(SliderLayout.Transformer.values().length, spinner.getCount());
		// Index 5 of the Transformer enum is Fade (Default, Accordion, Background2Foreground,
		// CubeIn, DepthPage, Fade).
		spinner.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SliderLayout.Transformer.Fade, activity.sliderLayout.getPresetTransformer());
	}

	@Test
	public void saveStoresTheAlbumOnceAndShowsAnAd() {
		tapMusic(1);
		((Spinner) activity.findViewById(R.id.spinnerTransformer)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btnSave).performClick();
		// Exactly one show is logged under the ad tag after the first save.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		activity.findViewById(R.id.btnSave).performClick();
		assertEquals("Album already exists", ShadowToast.getTextOfLatestToast());

		Cursor cursor = new AlbumDatabaseHelper(activity).getReadableDatabase().rawQuery(
				"SELECT albumName, translatorName, audioPath, isBrowsedAudio FROM table_album", null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("Trip", cursor.getString(0));
		assertEquals(3, cursor.getInt(1));
		// The stored audio path is the second entry of the musicArray resource, matching the tap
		// on row 1.
		assertEquals(activity.getResources().getStringArray(R.array.musicArray)[1], cursor.getString(2));
		assertEquals(0, cursor.getInt(3));
		cursor.close();
	}

	@Test
	public void albumExistsIsExactAndTakesQuotes() {
		AlbumDatabaseHelper helper = new AlbumDatabaseHelper(activity);
		ContentValues values = new ContentValues();
		values.put("albumName", "Tom's Trip");
		helper.getWritableDatabase().insert("table_album", null, values);
		// The apostrophe checks that the name is passed as a query value; the lower-case lookup
		// then shows the match is case-sensitive.
		assertTrue(helper.isAlbumExists("Tom's Trip"));
		assertFalse(helper.isAlbumExists("tom's trip"));
	}
}
