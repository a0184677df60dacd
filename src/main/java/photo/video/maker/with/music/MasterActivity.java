/*
 * Edits one album before it is saved. The picked paths arrive in the "all_path" extra and go into
 * imagePaths, which drives both the slideshow and the selected-photo grid. More photos come back
 * from the gallery through onActivityResult. The music list and the transition spinner write their
 * choices to shared or view state, and saveAlbum reads that state into one table_album row. Static
 * fields carry state between screens: isAddingImages tells the gallery whether to return a result,
 * and instance is replaced by each onCreate.
 */
package photo.video.maker.with.music;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;
import java.util.Collections;

import photo.video.maker.with.music.multipleimage.CustomGalleryActivity;

/**
 * The album editor: a slideshow of the picked photos, a grid to remove or add photos, a music
 * track and a slide transition to choose, and a button that saves the album.
 */
public class MasterActivity extends Activity {
	/**
	 * Read by the gallery screen. When true, picked paths come back here as an activity result;
	 * when false, the gallery starts a fresh MasterActivity.
	 */
	public static boolean isAddingImages = false;
	/**
	 * The index of the checked row in the music list. It is static, so it survives into the next
	 * album unless it is reset.
	 */
	public static int selectedMusicPosition = 0;
	private static MasterActivity instance;

	public ArrayList<String> imagePaths = new ArrayList<String>();
	public SliderLayout sliderLayout;
	public TextSliderView textSliderView;
	SelectedImageAdapter selectedImageAdapter;
	MusicAdapter musicAdapter;
	InterstitialAdManager interstitialAdManager;
	Spinner transformerSpinner;
	String albumTitle;

	public static MasterActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The most recently created editor; getInstance returns null until the first onCreate has
		// run.
		instance = this;
		setContentView(R.layout.activity_master);

		// This must run before the slider is filled and before saveAlbum, which stores this title
		// as the album name.
		albumTitle = getIntent().getStringExtra("Album_title");
		((TextView) findViewById(R.id.txtAlbumTitle)).setText(albumTitle);
		sliderLayout = findViewById(R.id.slider);
		// If the extra is missing, the null array only clears the slideshow and imagePaths stays
		// empty.
		addImages(getIntent().getStringArrayExtra("all_path"));

		selectedImageAdapter = new SelectedImageAdapter(this);
		((GridView) findViewById(R.id.gridSelected)).setAdapter(selectedImageAdapter);

		musicAdapter = new MusicAdapter(this);
		ListView musicList = findViewById(R.id.listMusic);
		musicList.setAdapter(musicAdapter);
		musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedMusicPosition = position;
				// Redraws the rows so the check mark moves to the tapped track, as the music tap
				// test checks.
				musicAdapter.notifyDataSetChanged();
			}
		});

		transformerSpinner = findViewById(R.id.spinnerTransformer);
		transformerSpinner.setAdapter(new TransformerAdapter(this));
		transformerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position is used as an index into the enum, so TransformerAdapter
				// must list the transitions in enum order; for example, position 5 gives Fade.
				sliderLayout.setPresetTransformer(SliderLayout.Transformer.values()[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		interstitialAdManager = new InterstitialAdManager(this);

		findViewById(R.id.btnAddPhotos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isAddingImages = true;
				Intent intent = new Intent(MasterActivity.this, CustomGalleryActivity.class);
				intent.setAction("luminous.ACTION_MULTIPLE_PICK");
				// The request code is not checked on return; onActivityResult accepts any code
				// that comes back with RESULT_OK and data.
				startActivityForResult(intent, 1);
			}
		});
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAlbum();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			addImages(data.getStringArrayExtra("all_path"));
			// The grid is refreshed here because the slider was already rebuilt inside addImages.
			selectedImageAdapter.notifyDataSetChanged();
		}
	}

	/** Appends the paths, then rebuilds the slideshow from all of imagePaths, one slide a path. */
	private void addImages(String[] paths) {
		if (paths != null) {
			Collections.addAll(imagePaths, paths);
		}
		sliderLayout.removeAllSliders();
		for (String path : imagePaths) {
			textSliderView = new TextSliderView(this);
			textSliderView.image("file://" + path);
			sliderLayout.addSlider(textSliderView);
		}
	}

	private void saveAlbum() {
		AlbumDatabaseHelper albumDatabaseHelper = new AlbumDatabaseHelper(this);
		// Checked again at save time, so saving twice gives the "already exists" toast instead of
		// a second row.
		if (albumDatabaseHelper.isAlbumExists(albumTitle)) {
			Toast.makeText(this, "Album already exists", Toast.LENGTH_SHORT).show();
			return;
		}
		SQLiteDatabase db = albumDatabaseHelper.getWritableDatabase();
		// Bound arguments let names with quotes, such as "Tom's Trip", go in as they are. The
		// translatorName column holds the spinner position, and audioPath holds the music adapter
		// item at the checked row.
		db.execSQL("INSERT INTO table_album (albumName, translatorName, audioPath, isBrowsedAudio) VALUES (?, ?, ?, ?)",
				new Object[] { albumTitle, transformerSpinner.getSelectedItemPosition(), musicAdapter.getItem(selectedMusicPosition), 0 });
		db.close();
		Toast.makeText(this, "Album saved", Toast.LENGTH_SHORT).show();
		// The ad shows only after a row has been stored, so a refused save shows no ad.
		interstitialAdManager.showAd();
	}
}
