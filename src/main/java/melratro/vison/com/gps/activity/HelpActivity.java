/*
 * Shows a full-screen, swipeable help screen made of drawable pages, with a page indicator and a
 * back control. onCreate builds the adapter from the drawable array, gives it to the pager and
 * sizes the indicator from the same array, so the dots match the pages. The back click is wired by
 * the binding class and simply finishes the activity.
 */
package melratro.vison.com.gps.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.vison.baselibrary.base.BaseActivity;
import com.vison.baselibrary.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import melratro.vison.com.gps.R;

public class HelpActivity extends BaseActivity {
    ViewPager viewPager;
    IndicatorView indicatorView;
    ImageView btnBack;
    private MyAdapter mAdapter;
    /**
     * Drawable ids shown as pages, in this order. The pager's page count and the indicator size
     * both come from this array's length.
     */
    private int[] imageArray = {R.drawable.ic_help_1, R.drawable.ic_help_2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Before this call the view fields are null.
        ButterKnife.bind(this);
        mAdapter = new MyAdapter(imageArray);
        viewPager.setAdapter(mAdapter);
        indicatorView.setSize(imageArray.length);
        indicatorView.bindViewPager(viewPager);

    }


    public void onClick() {
        finish();
    }

    /**
     * Builds every page view once in the constructor and keeps it for the adapter's lifetime, so
     * the pager reuses the same ImageView objects.
     */
    private class MyAdapter extends PagerAdapter {
        private List<View> mListViews = new ArrayList<View>();

        public MyAdapter(int[] ids) {
            for (int i : ids) {
                ImageView iv = new ImageView(getContext());
                iv.setBackgroundResource(i);
                mListViews.add(iv);
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager. It stays in the list, so a later
            // instantiateItem can add the same object again.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which is why isViewFromObject can compare
            // by identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
