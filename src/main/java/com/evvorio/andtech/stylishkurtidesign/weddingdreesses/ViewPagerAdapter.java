/*
 * Supplies one zoomable page per design item to a ViewPager, each loading its image from the base
 * URL string resource joined with the item's tray image path. Each page is its own inflated view,
 * which is returned as the page key, so the layout's root must be a RelativeLayout for the casts
 * in isViewFromObject and destroyItem.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Zoom.ZoomableDraweeView;
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiItem;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<MehndiItem> mehndiLists;
    LayoutInflater mLayoutInflater;

    /**
     * Keeps the given list itself, not a copy, so getCount follows its current size.
     */
    public ViewPagerAdapter(Context context, ArrayList<MehndiItem> mehndiLists) {
        this.context = context;
        this.mehndiLists = mehndiLists;

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mehndiLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page object, so an identity check pairs
        // a page with its view.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View itemView = mLayoutInflater.inflate(R.layout.wallpaperadapter, container, false);

        // The path is appended with no separator, so the base URL or the path must carry the
        // slash.
        Uri uri = Uri.parse(context.getString(R.string.base_url)+mehndiLists.get(position).getTrayImage());

        ZoomableDraweeView draweeView = itemView.findViewById(R.id.wall_paper_image);
        // Tap-to-retry lets the user reload an image whose download failed.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setTapToRetryEnabled(true)
                .build();
        Resources resources = context.getResources();
        // FIT_CENTER shows the whole image inside the view at its aspect ratio, with a progress
        // bar while it loads.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(new ProgressBarDrawable())
                .build();

        draweeView.setController(controller);
        draweeView.setHierarchy(hierarchy);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((RelativeLayout) object);
    }

}
