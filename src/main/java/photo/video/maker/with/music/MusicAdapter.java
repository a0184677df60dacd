/*
 * Lists the names from the musicArray resource as rows, each with a radio button. The row whose
 * index equals MasterActivity.selectedMusicPosition is checked, and that shared static value is
 * how the selection is kept.
 */
package photo.video.maker.with.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public final class MusicAdapter extends BaseAdapter {
	String[] musicNames = null;
	Context ctx;
	LayoutInflater inflater;

	TextView nameText=null;
	RadioButton radioButton=null;

    public MusicAdapter(Context context) {
        ctx = context;
    	musicNames =  ctx.getResources().getStringArray(R.array.musicArray);  
    	 inflater = (LayoutInflater) ctx
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
	public int getCount() {
		return musicNames.length;
	
	}

	@Override
	public Object getItem(int position) {
	
		return musicNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    if (convertView == null) {
	    	convertView = inflater.inflate(R.layout.audio_row, null);
	    }
		// nameText and radioButton are fields, not a per-row holder, so they always point at the
		// views of whichever row was bound last.
		nameText = convertView.findViewById(R.id.audioName);
		radioButton = convertView.findViewById(R.id.audioRadio);
	    nameText.setText(musicNames[position]);
	    radioButton.setTag(position);
	    // Only the row equal to the shared position ends up checked. The write below stores the
	    // same value that was just compared.
	    radioButton.setChecked(position==MasterActivity.selectedMusicPosition);
		if(radioButton.isChecked()){
			MasterActivity.selectedMusicPosition=position;
		}
	    radioButton.setTag(position);
	    
	    
		return convertView;
	}
	
}
