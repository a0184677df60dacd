/*
 * Backs the gallery grid with GalleryItem entries, each a path plus a selected flag kept on the
 * item itself, so a selection survives row recycling. setItems replaces the whole list,
 * toggleSelection flips one flag and updates the badge on the tapped row, and getSelectedItems
 * collects the flagged items. setMultiSelect has to come before rows are inflated, because the
 * badge's visibility is only set at inflation.
 */
package photo.video.maker.with.music.multipleimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import photo.video.maker.with.music.R;

public final class GalleryAdapter extends BaseAdapter {

	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();

	private boolean multiSelect;
	private LayoutInflater inflater;
	private Context context;
	ImageLoader imageLoader;

    public GalleryAdapter(Context c, ImageLoader loader) {
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        context = c;
        imageLoader = loader;
    }

	public final int getCount() {
		return items.size();
	}

	public final GalleryItem getGalleryItem(int position) {
		return items.get(position);
	}

	@Override
	public final Object getItem(int position) {
		return getGalleryItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/**
	 * Scans the whole list, so the result follows gallery order, not the order of taps. With
	 * nothing selected it returns an empty list.
	 */
	public final ArrayList<GalleryItem> getSelectedItems() {
		ArrayList<GalleryItem> selectedItems = new ArrayList<>();

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).selected) {
				selectedItems.add(items.get(i));
			}
		}
		return selectedItems;
	}

	/**
	 * Copies the entries into the list this adapter owns. A null argument throws in addAll, the
	 * trace is printed, and the list is left cleared, with notifyDataSetChanged still called.
	 */
	public final void setItems(ArrayList<GalleryItem> items) {
		try {
			this.items.clear();
			this.items.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	/**
	 * view must be a row built by getView, because its tag is cast to ViewHolder. Setting the
	 * badge directly avoids a full refresh.
	 */
	public final void toggleSelection(View view, int pos) {
		if (items.get(pos).selected) {
			items.get(pos).selected = false;
		} else {
			items.get(pos).selected = true;
		}
		ViewHolder holder = (ViewHolder) view.getTag();

		holder.selectedBadge.setSelected(items.get(pos).selected);
	}


	@Override
	public final View getView(final int position, View convertView, ViewGroup viewGroup) {
		View view = convertView;
		final ViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.gallery_item, null);
			holder = new ViewHolder();
			holder.thumbnail = view.findViewById(R.id.imgQueue);
			holder.selectedBadge = view
					.findViewById(R.id.imgQueueMultiSelected);

			if (this.multiSelect) {
				holder.selectedBadge.setVisibility(View.VISIBLE);
			} else {
				holder.selectedBadge.setVisibility(View.GONE);
			}

			view.setTag(holder);
		} else {

			holder = (ViewHolder) view.getTag();
		}
		holder.thumbnail.setTag(position);

		try {
			imageLoader.displayImage("file://" + items.get(position).path,
					new ImageViewAware(holder.thumbnail), new SimpleImageLoadingListener() {
						@Override
						public final void onLoadingStarted(String imageUri, View view) {
							// Show a placeholder while the image loads
							holder.thumbnail.setImageResource(R.drawable.ic_launcher);
							super.onLoadingStarted(imageUri, view);
						}
					});

			// The badge follows the item's flag only in multi-select mode. In single mode it stays
			// hidden.
			if (this.multiSelect) {
				holder.selectedBadge.setSelected(items.get(position).selected);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public final class ViewHolder {
		ImageView thumbnail, selectedBadge;
	}
}
