/*
 * Updates a banner's page counter as the user swipes; scroll events are ignored.
 */
package app.square;

import androidx.viewpager.widget.ViewPager;

import square.BannerPagerAdapter;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SquareImageHolder holder;
    public final BannerPagerAdapter data;

    public PageChangeListener(SquareImageHolder holder, BannerPagerAdapter data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Reads the pager's current item rather than the position argument and shows it 1-based:
        // item 0 of 5 photos shows 1/5.
        int num = 1 + this.holder.viewPager.getCurrentItem();
        int size = this.data.photos.size();
        StringBuilder sb = new StringBuilder();
        sb.append(num);
        sb.append("/");
        sb.append(size);
        this.holder.indexText.setText(sb);
    }
}
