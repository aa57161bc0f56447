/*
 * Page listener for the splash guide that suppresses the pager's overscroll glow and records the
 * selected page in the activity. The constructor reaches into the pager by reflection and stores
 * its two edge-effect objects in the activity. onPageScrolled then finishes and zero-sizes both of
 * them on every scroll callback. onPageSelected writes currentPage, which the activity's touch
 * handler compares against the last page index.
 */
package com.xn.xiaoshuoshenqi;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import com.wellevio.util.LogUtil;

import java.lang.reflect.Field;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
  final SpashActivity2 activity;

  public PageChangeListener(SpashActivity2 activity)
  {
	  // activity.pager must already be assigned, because the lookup below dereferences it.
	  this.activity = activity;
    // getDeclaredField searches only the pager's runtime class, so a ViewPager subclass makes it
    // throw; any exception is printed and leaves both edges null.
    try
    {
      // ViewPager 的边缘效果对象通过反射取得
      Field leftField = this.activity.pager.getClass().getDeclaredField("mLeftEdge");
      Field rightField = this.activity.pager.getClass().getDeclaredField("mRightEdge");
      if ((leftField != null) && (rightField != null))
      {
        leftField.setAccessible(true);
        rightField.setAccessible(true);
        this.activity.leftEdge = (EdgeEffectCompat)leftField.get(this.activity.pager);
        this.activity.rightEdge = (EdgeEffectCompat)rightField.get(this.activity.pager);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Both edges stay null if the reflection failed, and in that case scrolling keeps the default
    // glow.
    if ((this.activity.leftEdge != null) && (this.activity.rightEdge != null)) {
    	this.activity.leftEdge.finish();
    	this.activity.rightEdge.finish();
    	this.activity.leftEdge.setSize(0, 0);
    	this.activity.rightEdge.setSize(0, 0);
    }
  }

  @Override
  public void onPageSelected(int position)
  {
	  this.activity.currentPage = position;
    LogUtil.log("欢迎页", "" + position);
  }
}
