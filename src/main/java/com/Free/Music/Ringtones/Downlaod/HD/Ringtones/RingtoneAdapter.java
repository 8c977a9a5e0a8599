/*
 * Adapts an array of ringtone names to ListView rows built from the griditem layout. View lookups
 * are cached in a ViewHolder stored as the row's tag, so recycled rows skip findViewById. Each
 * bind sets an icon from a fixed cycle of five drawables, the play image and the name. It also
 * attaches a click listener that starts Details with the row position and the category string
 * given to the constructor.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class RingtoneAdapter extends BaseAdapter {
    Context context;
    public String[] items;
    public String ringtoneType;
    /**
     * 25 entries that repeat the five music icons in order. getView indexes this by position, so a
     * list longer than 25 would go past its end.
     */
    public int[] icons ={R.drawable.musicicon1, R.drawable.musicicon2, R.drawable.musicicon3, R.drawable.musicicon4,R.drawable.musicicon5,R.drawable.musicicon1, R.drawable.musicicon2, R.drawable.musicicon3, R.drawable.musicicon4,R.drawable.musicicon5,R.drawable.musicicon1, R.drawable.musicicon2, R.drawable.musicicon3, R.drawable.musicicon4,R.drawable.musicicon5,R.drawable.musicicon1, R.drawable.musicicon2, R.drawable.musicicon3, R.drawable.musicicon4,R.drawable.musicicon5,R.drawable.musicicon1, R.drawable.musicicon2, R.drawable.musicicon3, R.drawable.musicicon4,R.drawable.musicicon5};

    /**
     * Holds the row's child views, found once per inflated row and reused whenever ListView hands
     * the row back as convertView.
     */
    static final class ViewHolder {
        TextView nameText;
        ImageView musicIcon;
        ImageView playLogo;
        ImageView rowIcon;
    }

    public RingtoneAdapter(Context context, String[] items, String ringtoneType) {
        this.context = context;
        this.items = items;
        this.ringtoneType = ringtoneType;
    }

    public final int getCount() {
        return this.items.length;
    }

    public final Object getItem(int position) {
        return this.items[position];
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder=new ViewHolder();
            // The context must be an Activity for this cast to work. Passing parent with false
            // sizes the row by the list without attaching it yet.
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.griditem, parent, false);
            viewHolder.musicIcon = view.findViewById(R.id.music_icon);
            viewHolder.playLogo = view.findViewById(R.id.go);
            viewHolder.nameText = view.findViewById(R.id.text_view_item_name);
            viewHolder.rowIcon = view.findViewById(R.id.row_lay);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still shows its previous content, so each field is set again on every
        // bind.
        viewHolder.rowIcon.setImageResource(this.icons[position]);
        viewHolder.playLogo.setBackgroundResource(R.drawable.play1);
        viewHolder.nameText.setText(this.items[position]);
        // A new listener replaces the old one on each bind, so a recycled row opens the position
        // it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(context, Details.class);
                // Sends the row index and category under "positionValue" and "ringtypeval", not
                // the name.
                intent.putExtra("positionValue", position);
                intent.putExtra("ringtypeval", ringtoneType);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
