/*
 * Feeds an expandable help list in which each group title from groups reveals one child text,
 * taken from the first entry of the matching inner list of children. The list view asks
 * getGroupCount and getChildrenCount for the shape, then calls getGroupView and getChildView for
 * each visible row. Both of those inflate a layout once, cache its views in an
 * ExpandableViewHolder stored as the row tag, and refill the text when the row is reused. Group
 * rows also switch the arrow image and the dashed divider according to the expansion state. Both
 * lists are read by index, so children must hold a non-empty inner list for every group position.
 */
package com.xn.xiaoshuoshenqi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.DashedLine;

import java.util.List;

import xxx.xzq.xs.R;

class HelpExpandableAdapter extends BaseExpandableListAdapter
{
  private List<List<String>> children;
  private Context context;
  private List<String> groups;
  final HelppingActivity activity;

  public HelpExpandableAdapter(HelppingActivity activity, Context context, List<String> groups, List<List<String>> children)
  {
	  this.activity = activity;
	  this.context = context;
	  this.groups = groups;
	  this.children = children;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    // Reads the inner list at childPosition; because getChildrenCount reports 1, valid calls use
    // index 0.
    return this.children.get(groupPosition).get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    // Ids are plain positions, which fits hasStableIds returning false.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ExpandableViewHolder viewHolder = null;
    // Inflation and view lookup happen only for a new row; a recycled row already carries its
    // holder as the tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item, null);
      viewHolder = new ExpandableViewHolder(this);
      viewHolder.titleView = ((TextView)convertView.findViewById(R.id.textView));
      convertView.setTag(viewHolder);
    }else
      viewHolder = (ExpandableViewHolder)convertView.getTag();

    
    // Always shows entry 0 of the group's inner list, whatever childPosition is; an empty inner
    // list makes get(0) throw IndexOutOfBoundsException.
    viewHolder.titleView.setText(this.children.get(groupPosition).get(0));
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition)
  {
    // Every group has exactly one child row, even if its inner list holds more entries.
    return 1;
  }

  @Override
  public Object getGroup(int groupPosition)
  {
    return this.groups.get(groupPosition);
  }

  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }

  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    ExpandableViewHolder viewHolder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.list, null);
      viewHolder = new ExpandableViewHolder(this);
      viewHolder.titleView = ((TextView)convertView.findViewById(R.id.textView));
      viewHolder.arrowView = ((ImageView)convertView.findViewById(R.id.imageview_spinner));
      viewHolder.divider = ((DashedLine)convertView.findViewById(R.id.dashline));
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ExpandableViewHolder)convertView.getTag();
    }
    viewHolder.titleView.setText(this.groups.get(groupPosition));
    // Expanded groups show the up arrow and hide the dashed divider.
    if (isExpanded) {
      viewHolder.arrowView.setBackgroundResource(R.drawable.boy_dirctory_spinner_up);
      viewHolder.divider.setVisibility(View.GONE);
    } else {
      viewHolder.arrowView.setBackgroundResource(R.drawable.boy_dirctory_spinner);
      viewHolder.divider.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  @Override
  public boolean hasStableIds()
  {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    // Child rows cannot be selected, so taps on them produce no child click.
    return false;
  }
}
