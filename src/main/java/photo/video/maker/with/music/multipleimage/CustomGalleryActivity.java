package photo.video.maker.with.music.multipleimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

import photo.video.maker.with.music.MasterActivity;
import photo.video.maker.with.music.R;

/**
 * Picks device images. The intent action chooses multiple ("luminous.ACTION_MULTIPLE_PICK") or
 * single ("luminous.ACTION_PICK") selection, compared ignoring case.
 */
public class CustomGalleryActivity extends Activity {
	GridView gridView;
	GalleryAdapter adapter;
	ImageView noMediaImage;
	Button okButton;
	String action;
	Handler handler;
	private ImageLoader imageLoader;
	private String albumTitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);
		
		// An intent action must be supplied to this activity - it can either be
		// singular or mulitple selection
		
		action = getIntent().getAction();
		if (action == null) {
			finish();
			return;
		}
		imageLoader = ImageLoader.getInstance();

		handler = new Handler();
		gridView = findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		albumTitle = getIntent().getStringExtra("Album_title");
		
		// Any other non-null action sets neither click listener, so tapping a thumbnail does
		// nothing.
		if (action.equalsIgnoreCase("luminous.ACTION_MULTIPLE_PICK")) {

			// Show the bottom container for multiselect
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);

			gridView.setOnItemClickListener(multiSelectListener);
			adapter.setMultiSelect(true);

		} else if (action.equalsIgnoreCase("luminous.ACTION_PICK")) {

			// Hide the bottom container for single select
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);

			gridView.setOnItemClickListener(singleSelectListener);
			adapter.setMultiSelect(false);

		}
		gridView.setAdapter(adapter);

		noMediaImage = findViewById(R.id.imgNoMedia);

		okButton = findViewById(R.id.btnGalleryOk);
		okButton.setOnClickListener(okClickListener);

		// The handler was created on the main thread, so loadGalleryImages and the adapter update
		// both run there, not on this thread. This thread's looper has no work of its own, so it is
		// quit before it loops and the thread ends.
		Thread thread = new Thread() {

			@Override
			public void run() {
				Looper.prepare();

				handler.post(new Runnable() {

					@Override
					public void run() {
						adapter.setItems(loadGalleryImages());
						if (adapter.isEmpty()) {
							noMediaImage.setVisibility(View.VISIBLE);
						} else {
							noMediaImage.setVisibility(View.GONE);
						}
					}
				});
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		};

		thread.start();

	}

	View.OnClickListener okClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Multiple photos to be picked

			ArrayList<GalleryItem> selectionList = adapter.getSelectedItems();
			// Paths come out in grid order, highest media ID first, not in the order they were
			// tapped.
			String[] all_path = new String[selectionList.size()];

			for (int i = 0; i < all_path.length; i++) {
				all_path[i] = selectionList.get(i).path;
			}

			// When MasterActivity is adding images, the paths go back to the caller as a result.
			// Otherwise a new MasterActivity is started with the paths and album title. In both
			// cases this screen then finishes.
			if (MasterActivity.isAddingImages) {

				Intent intent = new Intent();
				intent.putExtra("all_path", all_path);

				setResult(Activity.RESULT_OK, intent);
			} else {
				Intent intent = new Intent(CustomGalleryActivity.this,
						MasterActivity.class);
				intent.putExtra("all_path", all_path);
				intent.putExtra("Album_title",albumTitle);
				startActivity(intent);
			}
			finish();
		}
	};

	AdapterView.OnItemClickListener multiSelectListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(
				AdapterView<?> parent, View view, int position, long id) {

			adapter.toggleSelection(view, position);
		}

	};

	// Single photo onlick
	AdapterView.OnItemClickListener singleSelectListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(
				AdapterView<?> parent, View view, int position, long id) {

			// In single mode the tapped path goes back as "single_path" and the screen closes at
			// once.
			GalleryItem galleryItem = adapter.getGalleryItem(position);

			// Create a new intent
			Intent photoPickIntent = new Intent().putExtra(
					"single_path", galleryItem.path);
			// set result and finish
			setResult(RESULT_OK, photoPickIntent);
			finish();
		}

	};

	/**
	 * Reads the DATA path of every external image, ordered by _ID and then reversed. Returns an
	 * empty list when the query gives null or no rows, and keeps the rows already read if a later
	 * step throws. The cursor is closed on every path.
	 */
	ArrayList<GalleryItem> loadGalleryImages() {

		ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
		Cursor cursor = null;

		try {
			// Columns to read for every external image
			String[] projection = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID };

			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, MediaStore.Images.Media._ID);

			// Can't help it if you don't have any images!
			if (cursor == null || cursor.getCount() <= 0)
				return galleryItems;

			// Set the listImages
			while (cursor.moveToNext()) {
				GalleryItem item = new GalleryItem();

				int dataColumnIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				item.path = cursor.getString(dataColumnIndex);
				galleryItems.add(item);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

        Collections.reverse(galleryItems);
		return galleryItems;
	}

}
