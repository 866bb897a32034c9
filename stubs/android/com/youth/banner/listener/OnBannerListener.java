// Stand-in for the Banner library, which no registry serves: told the position of a tapped slide.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
