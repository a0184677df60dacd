/*
 * Lists each SliderLayout.Transformer enum constant by its toString name in black text, one row
 * per constant. The row position equals the constant's ordinal.
 */
package photo.video.maker.with.music;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

public final class TransformerAdapter extends BaseAdapter {
    private Context context;

	public TransformerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return SliderLayout.Transformer.values().length;
	}

	@Override
	public Object getItem(int position) {

		// values() returns a new array on each call. The position follows declaration order, so
		// position 0 is the first transformer declared.
		return SliderLayout.Transformer.values()[position].toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

			// A new view is inflated on every call. R.layout.item must have a TextView as its
			// root, or the cast fails.
			TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item, null);
			textView.setText(getItem(position).toString());
			textView.setTextColor(Color.BLACK);


		return textView;
	}

}
