// Stand-in for the indicator of BannerViewPager (com.zhpan.indicator): no registry serves it.
// An indicator is a View that BannerViewPager tells its page count and the selected page.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
