/*
 * Binds a list of AlbumImage to item_album views. Each bind decodes the file behind the image's
 * uri into the item's ImageView and sets a click that starts MyAlbumFullImageActivity with the
 * uri's path under "Path". The list is held by reference, and getItemCount reads its current size.
 */
package com.photoeditor.app.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrarex.studio.facephoto.Activity.MyAlbumFullImageActivity;
import com.calrarex.studio.facephoto.R;
import com.photoeditor.app.core.model.AlbumImage;

import java.util.ArrayList;

/**
 * The grid of images: each item shows its image, and a tap opens it in
 * MyAlbumFullImageActivity with "Path" set to its file's path.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    public Context context;
    public ArrayList<AlbumImage> images;

    public AlbumAdapter(Context context, ArrayList<AlbumImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from( context ).inflate( R.layout.item_album, parent, false ) );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AlbumImage image = images.get( position );
        // If the file can't be decoded, decodeFile returns null and the view is cleared, so a
        // recycled holder never keeps its previous picture.
        holder.image.setImageBitmap( BitmapFactory.decodeFile( image.uri.getPath() ) );
        // Replaced on every bind so that a recycled holder opens the image it now shows, not the
        // one it was first bound to.
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( context, MyAlbumFullImageActivity.class );
                intent.putExtra( "Path", image.uri.getPath() );
                context.startActivity( intent );
            }
        } );
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super( itemView );
            image = (ImageView) itemView.findViewById( R.id.image );
        }
    }
}
