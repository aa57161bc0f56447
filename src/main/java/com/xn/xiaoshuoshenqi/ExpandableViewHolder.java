/*
 * Caches one help list row's views for reuse through the row's tag; group rows set all three, and
 * child rows set only titleView.
 */
package com.xn.xiaoshuoshenqi;

import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.DashedLine;

class ExpandableViewHolder
{
  ImageView arrowView;
  DashedLine divider;
  TextView titleView;
  final HelpExpandableAdapter adapter;

  ExpandableViewHolder(HelpExpandableAdapter adapter)
  {
	  this.adapter = adapter;
  }
}
