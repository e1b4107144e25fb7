/*
 * Supplies the launcher list's rows from a string-array resource and, as its own click listener,
 * records the tapped index and starts the player with an intent that carries no extras.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * The fifteen track names of R.array.songArray. Tapping one keeps its position in mPosition, which
 * PlaySongActivity reads when it is built, and opens the player.
 */
public class SongAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {

    public static int mPosition;

    public SongAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.songArray));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before startActivity, so the player built afterwards reads this tap; the field stays
        // 0 until a first tap.
        mPosition = position;
        getContext().startActivity(new Intent(getContext(), PlaySongActivity.class));
    }
}
