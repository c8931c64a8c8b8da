/*
 * Feeds a ViewPager one page per drawable resource id in imageIds, each inflated from xml_slide.
 * In mode 1 a page shows the full image in imageViewSlaytresim. In any other mode it shows a copy
 * decoded down toward 140x140 in imageViewSlayt, and in mode 0 a tap opens OrtakFragmentActivity
 * with "tur" set to "6" and "kacinci" set to the index given at construction. instantiateItem
 * returns the page view itself as the key object, which destroyItem and isViewFromObject cast to
 * LinearLayout, so xml_slide's root must be a LinearLayout.
 */
package com.calrefen.babytracker.siniflar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.activity.OrtakFragmentActivity;

public class SlidePagerAdapter extends PagerAdapter {
    int[] imageIds;
    Context ctx;
    Resources resources;
    /**
     * Fixed for the whole adapter, so the same value is sent whichever page is tapped.
     */
    int index;
    /**
     * Holds the image view of the page most recently created; each instantiateItem overwrites it.
     */
    ImageView imageView;
    LayoutInflater mInflater;
    private int mode;

    public SlidePagerAdapter(Context ctx, int imageIds[], int index, int mode) {

        this.ctx = ctx;

        resources = ctx.getResources();
        this.imageIds = imageIds;
        this.mode = mode;
        this.index = index;
        mInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Returns the largest power of two that keeps both halved sides at or above the requested
     * size. Example: 1000x800 for 140x140 halves to 500x400; 500/1 and 400/1 pass, giving 2; 250
     * and 200 pass, giving 4; 125 fails, so 4 is returned and the image decodes at 250x200.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already no larger than the request on both sides keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    public static Bitmap decodeSampledBitmap(Resources res, int resId,
                                             int reqWidth, int reqHeight) {


        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);


        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);


        // The second pass decodes the pixels, subsampled by the chosen factor.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return imageIds.length;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View itemView = mInflater.inflate(R.layout.xml_slide, container, false);
        if (mode == 1) {
            imageView = itemView.findViewById(R.id.imageViewSlaytresim);
            // setImageResource loads the drawable at its full resolution, with no subsampling.
            imageView.setImageResource(imageIds[position]);
        } else {
            imageView = itemView.findViewById(R.id.imageViewSlayt);
            imageView.setImageBitmap(decodeSampledBitmap(resources, imageIds[position], 140, 140));
        }

        // The page must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(itemView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mode is private and only set in the constructor, so only an adapter built with
                // mode 0 opens the activity.
                if (mode == 0) {
                    openSlideActivity(v);
                }


            }
        });


        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }


    public void openSlideActivity(View v) {


        Intent myIntent = new Intent(ctx,
                OrtakFragmentActivity.class);

        myIntent.putExtra("tur", "6");
        myIntent.putExtra("kacinci", String.valueOf(index));
        // The activity is started from the tapped view's context.
        v.getContext().startActivity(myIntent);
    }
}
