/*
 * Runs the photo gallery against a fake media provider registered under the "media" authority. The
 * provider returns one row per path in MediaProvider.paths. The tests cover multi-pick when
 * starting a new album and when adding photos, single pick, an empty library, and the end of the
 * background loader thread. Because loading happens off the main thread, open polls until the grid
 * fills or the no-media image shows. The static isAddingImages flag picks which multi-pick path is
 * used.
 */
package photo.video.maker.with.music.multipleimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.video.maker.with.music.MainActivity;
import photo.video.maker.with.music.MasterActivity;
import photo.video.maker.with.music.R;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

	/** Plays the MediaStore: one row (_data, _id) per path, ids in list order. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; tests set the paths
		 * before the gallery queries.
		 */
		static String[] paths;
		/**
		 * Kept so the tests can check that the gallery closed the cursor it was given.
		 */
		static MatrixCursor cursor;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			cursor = new MatrixCursor(projection);
			for (int i = 0; i < paths.length; i++) {
				// Values follow the projection's column order as given in the comment above; ids
				// start at 1, so "/p/a.jpg" has id 1.
				cursor.addRow(new Object[] { paths[i], i + 1 });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// "media" is the MediaStore authority, so the gallery's media queries reach this provider.
		Robolectric.buildContentProvider(MediaProvider.class).create("media");
		MediaProvider.paths = new String[] { "/p/a.jpg", "/p/b.jpg", "/p/c.jpg" };
	}

	private CustomGalleryActivity open(String action) throws InterruptedException {
		CustomGalleryActivity activity = Robolectric.buildActivity(CustomGalleryActivity.class,
				new Intent(action).putExtra("Album_title", "Trip")).setup().get();
		// Waits up to 500 rounds of 10 ms, about 5 s, for the loader thread. Idling the main
		// looper each round runs whatever the loader posted back.
		for (int i = 0; i < 500 && activity.adapter.isEmpty() && activity.noMediaImage.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle lets the grid lay out its children before any taps.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The gallery's loader thread, found by its run method, while it is alive. */
	private static boolean loaderThreadAlive() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// Nested and anonymous classes of the gallery have names that start with its name
				// plus "$", which is how a loader frame is recognized.
				if (frame.getClassName().startsWith(CustomGalleryActivity.class.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	private static void tap(CustomGalleryActivity activity, int position) {
		activity.gridView.performItemClick(activity.gridView.getChildAt(position), position, position);
	}

	private static View badge(CustomGalleryActivity activity, int position) {
		return activity.gridView.getChildAt(position).findViewById(R.id.imgQueueMultiSelected);
	}

	@Test
	public void multiPickStartsEditorWithPickedPathsInGridOrder() throws Exception {
		MasterActivity.isAddingImages = false;
		CustomGalleryActivity activity = open("luminous.ACTION_MULTIPLE_PICK");
		// The grid lists the rows last first, so position 0 is "/p/c.jpg" and position 2 is
		// "/p/a.jpg". Tapping 2, 0, 1 and 1 again leaves c and a picked, which are returned in
		// grid order as {c, a}.
		tap(activity, 2);
		tap(activity, 0);
		tap(activity, 1);
		tap(activity, 1);
		assertTrue(badge(activity, 0).isSelected());
		assertFalse(badge(activity, 1).isSelected());
		activity.okButton.performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), started.getComponent().getClassName());
		assertArrayEquals(new String[] { "/p/c.jpg", "/p/a.jpg" }, started.getStringArrayExtra("all_path"));
		assertEquals("Trip", started.getStringExtra("Album_title"));
		assertTrue(activity.isFinishing());
		// The cursor must be closed once loading ends.
		assertTrue(MediaProvider.cursor.isClosed());
	}

	@Test
	public void multiPickWhileAddingReturnsPathsAsResult() throws Exception {
		MasterActivity.isAddingImages = true;
		CustomGalleryActivity activity = open("luminous.ACTION_MULTIPLE_PICK");
		tap(activity, 1);
		activity.okButton.performClick();

		// While adding, no new editor is started; the paths go back as the result instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertArrayEquals(new String[] { "/p/b.jpg" }, shadowOf(activity).getResultIntent().getStringArrayExtra("all_path"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void singlePickReturnsTappedPath() throws Exception {
		CustomGalleryActivity activity = open("luminous.ACTION_PICK");
		// Single pick hides the OK bar and the selection badges, and the first tap returns its
		// path under "single_path".
		assertEquals(View.GONE, activity.findViewById(R.id.llBottomContainer).getVisibility());
		assertEquals(View.GONE, badge(activity, 0).getVisibility());
		tap(activity, 0);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("/p/c.jpg", shadowOf(activity).getResultIntent().getStringExtra("single_path"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noPhotosShowsNoMediaImage() throws Exception {
		// An empty provider must end the wait in open by showing the no-media image, and the
		// cursor must still be closed.
		MediaProvider.paths = new String[0];
		CustomGalleryActivity activity = open("luminous.ACTION_MULTIPLE_PICK");
		assertEquals(View.VISIBLE, activity.noMediaImage.getVisibility());
		assertTrue(MediaProvider.cursor.isClosed());
	}

	@Test
	public void loaderThreadEndsOnceTheGridIsFilled() throws Exception {
		open("luminous.ACTION_MULTIPLE_PICK");
		// Waits up to about 2 s for the loader thread to finish after the grid has filled.
		for (int i = 0; i < 200 && loaderThreadAlive(); i++) {
			Thread.sleep(10);
		}
		assertFalse(loaderThreadAlive());
	}
}
