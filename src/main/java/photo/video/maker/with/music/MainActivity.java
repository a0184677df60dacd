/*
 * Asks for a new album name and, once the name is found not to be taken in the album database,
 * opens the multi-pick gallery with that name attached. Both the album name and the gallery action
 * travel in the intent. The static MasterActivity.isAddingImages flag is cleared first, so the
 * gallery knows it is starting a new album and not adding photos to an open one.
 */
package photo.video.maker.with.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import photo.video.maker.with.music.multipleimage.CustomGalleryActivity;

/**
 * The launcher screen: asks for an album name and opens the gallery to pick its photos.
 */
public class MainActivity extends Activity {
	EditText albumNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The guard means the image loader is set up once per process, even when this screen is
		// created again.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		albumNameEdit = findViewById(R.id.albumName);
		findViewById(R.id.btnCreateAlbum).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String albumTitle = albumNameEdit.getText().toString();
				// The name is checked exactly as typed, so "Trip" and "trip" count as different
				// albums.
				if (new AlbumDatabaseHelper(MainActivity.this).isAlbumExists(albumTitle)) {
					Toast.makeText(MainActivity.this, "Album already exists", Toast.LENGTH_SHORT).show();
					return;
				}
				// Cleared so that, once photos are picked, the gallery starts MasterActivity with
				// them instead of returning them as a result.
				MasterActivity.isAddingImages = false;
				Intent intent = new Intent(MainActivity.this, CustomGalleryActivity.class);
				intent.setAction("luminous.ACTION_MULTIPLE_PICK");
				intent.putExtra("Album_title", albumTitle);
				startActivity(intent);
			}
		});
	}
}
