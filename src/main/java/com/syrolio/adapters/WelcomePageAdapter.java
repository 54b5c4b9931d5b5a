/*
 * Builds the welcome pager's pages in code, one per WelcomeItem, from a copy of the list passed
 * in. instantiateItem stacks an image, a title and a description in a centered vertical
 * LinearLayout, adds it to the container and returns that layout as the page key. isViewFromObject
 * then matches by identity, and destroyItem removes that same view.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.syrolio.models.welcome.WelcomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the welcome carousel: each page shows its item's title above its description.
 */
public class WelcomePageAdapter extends PagerAdapter {

    private final Context context;
    private final List<WelcomeItem> welcomeItems;

    public WelcomePageAdapter(Context context, List<WelcomeItem> welcomeItems) {
        this.context = context;
        // A null list gives zero pages. The copy keeps the count from changing under the pager,
        // which expects getCount to stay fixed until notifyDataSetChanged.
        this.welcomeItems = welcomeItems == null ? new ArrayList<>() : new ArrayList<>(welcomeItems);
    }

    @Override
    public int getCount() {
        return welcomeItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WelcomeItem item = welcomeItems.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);

        // The page's picture (a raw image resource).
        ImageView image = new ImageView(context);
        image.setImageResource(item.getImgResId());
        page.addView(image);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(item.getTitle());
        page.addView(title);

        TextView description = new TextView(context);
        description.setGravity(Gravity.CENTER);
        description.setText(item.getDescription());
        page.addView(description);

        // PagerAdapter leaves adding the page to instantiateItem, so without this line the page is
        // never shown.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
