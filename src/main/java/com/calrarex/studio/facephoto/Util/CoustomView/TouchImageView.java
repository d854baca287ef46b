package com.calrarex.studio.facephoto.Util.CoustomView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms its image with a two-finger pinch, from its fitted size up to
 * MAX_ZOOM times that, around the point between the fingers.
 */
public class TouchImageView extends AppCompatImageView {

    public static final float MAX_ZOOM = 5f;
    public float zoom = 1f;
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super( context, attrs );
        scaleDetector = new ScaleGestureDetector( context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starts from the fitted image that the layout's scale type drew.
                    zoomMatrix.set( getImageMatrix() );
                    setScaleType( ScaleType.MATRIX );
                }
                float newZoom = Math.max( 1f, Math.min( zoom * detector.getScaleFactor(), MAX_ZOOM ) );
                float factor = newZoom / zoom;
                zoom = newZoom;
                zoomMatrix.postScale( factor, factor, detector.getFocusX(), detector.getFocusY() );
                setImageMatrix( zoomMatrix );
                return true;
            }
        } );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent( event );
        return true;
    }
}
