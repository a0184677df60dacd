package photo.video.maker.with.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

@SuppressLint("NewApi")
public final class SelectedImageAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	ImageLoader imageLoader;
	Animation animation;

    public SelectedImageAdapter(Context context) {
        this.context = context;
    	inflater = (LayoutInflater) context
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Zoom Out Animation
        animation = AnimationUtils.loadAnimation(context,R.anim.zoom_out);
    	// The global loader must already have a configuration, or displayImage throws. In that
    	// case the catch in getView only prints the trace.
    	imageLoader = ImageLoader.getInstance();
    }

	@Override
	public int getCount() {
		return MasterActivity.getInstance().imagePaths.size();
	
	}

	@Override
	public Object getItem(int position) {
	
		return MasterActivity.getInstance().imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Caches the two child views of each inflated row, so a recycled row skips findViewById.
	 */
	static final class ViewHolder {
        ImageView imageView;
		ImageButton closeButton;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
	    if (convertView == null) {
	    	holder = new ViewHolder();
	    	convertView = inflater.inflate(R.layout.image_row, null);
	    	  holder.imageView = convertView
                      .findViewById(R.id.image1);
		    holder.closeButton = convertView.findViewById(R.id.btn_close);
			convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder) convertView.getTag();
	    }


		// A new listener is set on every bind and captures this call's position. After
		// notifyDataSetChanged, each row is rebound and gets a listener with its new position.
		// Example: with paths [a, b, c], closing row 1 removes b, the slider is rebuilt from a and
		// c, and c is rebound at position 1.
		holder.closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Keep at least one image in the slideshow
					if (MasterActivity.getInstance().imagePaths.size() > 1) {

						MasterActivity.getInstance().imagePaths.remove(position);
						Log.i("tag", MasterActivity.getInstance().imagePaths.size() + "");
						MasterActivity.getInstance().sliderLayout.removeAllSliders();
						MasterActivity.getInstance().sliderLayout.destroyDrawingCache();
						// Every slider is removed and made again because a removal shifts the
						// order. textSliderView ends up holding the last slider added.
						for (String path : MasterActivity.getInstance().imagePaths) {
							MasterActivity.getInstance().textSliderView = new TextSliderView(context);
							MasterActivity.getInstance().textSliderView.image("file://" + path);
							MasterActivity.getInstance().sliderLayout.addSlider(MasterActivity.getInstance().textSliderView);
						}
						notifyDataSetChanged();

					}

				}
			});



	        try{
	        	 imageLoader.displayImage(toFileUri(MasterActivity.getInstance().imagePaths.get(position)).toString(),new ImageViewAware(holder.imageView));
	        }catch (Exception e) {
				e.printStackTrace();
			}
	        
		return convertView;
	}

	private static Uri toFileUri(String filePath) {
	    Uri uriPath = null;
	    try{
	    	uriPath=Uri.parse("file://"+filePath);
	    }catch (Exception e) {
		}
	    return uriPath;
	}
	
}
