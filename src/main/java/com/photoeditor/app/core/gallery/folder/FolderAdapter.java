/*
 * Binds FolderModel entries to item_folder views, showing each folder's decoded cover, name and
 * image count. Taps start nothing here. The folder's path and name go to the FolderClickListener
 * given at construction, which decides what to open; mg_FolderListActivity starts mg_ImageList
 * with them.
 */
package com.photoeditor.app.core.gallery.folder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrarex.studio.facephoto.R;

import java.util.ArrayList;

/**
 * The folder grid: each item shows the folder's cover image, name and image count, and a tap
 * hands its path and name to the FolderClickListener.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    public ArrayList<FolderModel> folders;
    public Context context;
    public FolderClickListener listener;

    public FolderAdapter(ArrayList<FolderModel> folders, Context context, FolderClickListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from( context ).inflate( R.layout.item_folder, parent, false ) );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FolderModel folder = folders.get( position );
        // A cover that can't be decoded gives a null bitmap, and the item shows no image.
        holder.cover.setImageBitmap( BitmapFactory.decodeFile( folder.coverImagePath ) );
        holder.name.setText( folder.folderName );
        // Converted to text first, because TextView.setText with an int looks the number up as a
        // string resource id.
        holder.count.setText( String.valueOf( folder.imageCount ) );
        // Set anew on each bind so that a recycled holder reports the folder it now shows.
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFolderClick( folder.folderPath, folder.folderName );
            }
        } );
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public ViewHolder(View itemView) {
            super( itemView );
            cover = (ImageView) itemView.findViewById( R.id.image );
            name = (TextView) itemView.findViewById( R.id.folderName );
            count = (TextView) itemView.findViewById( R.id.folderCount );
        }
    }
}
