/*
 * Pager adapter over a fixed list of prebuilt guide views. instantiateItem attaches the view at a
 * position to the container and returns that same view as the page key, so isViewFromObject is an
 * identity check, and destroyItem detaches it again. The views stay in the list and are reused,
 * not recreated.
 */
package com.xn.xiaoshuoshenqi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class SplashPagerAdapter extends PagerAdapter
{
  private Context context;
  private List<View> pages;
  final SpashActivity2 activity;

  public SplashPagerAdapter(SpashActivity2 activity, Context context, List<View> pages)
  {
	  this.activity = activity;
	  this.context = context;
	  this.pages = pages;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView(this.pages.get(position));
  }

  @Override
  public int getCount()
  {
    // A null list yields an empty pager.
    if (this.pages == null)
      return 0;
    return this.pages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    container.addView(this.pages.get(position), 0);
    return this.pages.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
