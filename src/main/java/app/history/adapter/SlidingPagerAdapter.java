/*
 * Serves pages for a ViewPager, one per IntHolder, whose value is used as a drawable resource id.
 * Each page is inflated when the pager asks for it and added to the container. The page view
 * itself is returned as its key, and destroyItem removes that same view. Nothing is saved or
 * restored, so pages are rebuilt from the images list.
 */
package app.history.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valsalin.vpn.proxy.unblock.free.R;

import app.vpn.model.IntHolder;

import java.util.ArrayList;

public class SlidingPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<IntHolder> images;
    public final LayoutInflater inflater;

    public SlidingPagerAdapter(Context context, ArrayList<IntHolder> images) {

        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View myImageLayout = inflater.inflate(R.layout.layout_sliding, view, false);
        IntHolder myImage = images.get(position);
        ImageView myImageView = (ImageView) myImageLayout.findViewById(R.id.img_sliding);
        // Loads the drawable through the context on every instantiation. Nothing is cached between
        // pages.
        myImageView.setImageDrawable(context.getDrawable(myImage.value));
        // Index 0 puts the page first among the container's children. Paging order comes from the
        // position, not from child order.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view and its key are the same object, so this matches only the view built in
        // instantiateItem.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
