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

/**
 * Help list: each group is a title, with exactly one child row that shows the first string of that
 * group's child list.
 */
class HelpExpandableAdapter extends BaseExpandableListAdapter
{
  private List<List<String>> children;
  private Context context;
  private List<String> groups;
  final HelppingActivity activity;

  public HelpExpandableAdapter(HelppingActivity paramHelppingActivity, Context paramContext, List<String> paramList, List<List<String>> paramList1)
  {
	  this.activity = paramHelppingActivity;
	  this.context = paramContext;
	  this.groups = paramList;
	  this.children = paramList1;
  }

  @Override
  public Object getChild(int paramInt1, int paramInt2)
  {
    // getChildrenCount is always 1, so only child index 0 is requested.
    return ((List)this.children.get(paramInt1)).get(paramInt2);
  }

  @Override
  public long getChildId(int paramInt1, int paramInt2)
  {
    // Ids are plain positions, which is why hasStableIds returns false.
    return paramInt2;
  }

  @Override
  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ExpandableViewHolder viewHolder = null;
    // A new row inflates list_item and stores its holder in the tag. A recycled row reuses that
    // holder.
    if (paramView == null) {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.list_item, null);
      viewHolder = new ExpandableViewHolder(this);
      viewHolder.titleView = ((TextView)paramView.findViewById(R.id.textView));
      paramView.setTag(viewHolder);
    }else
      viewHolder = (ExpandableViewHolder)paramView.getTag();

    
    // Always the first string of the group's list, so each child list must hold at least one
    // entry.
    viewHolder.titleView.setText((CharSequence)((List)this.children.get(paramInt1)).get(0));
    return paramView;
  }

  @Override
  public int getChildrenCount(int paramInt)
  {
    // One child per group whatever the list size. A list of three strings still shows one row,
    // holding the first.
    return 1;
  }

  @Override
  public Object getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }

  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }

  @Override
  public long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    // Group rows use the list layout and also cache the arrow and divider, which child rows lack.
    ExpandableViewHolder viewHolder = null;
    if (paramView == null) {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.list, null);
      viewHolder = new ExpandableViewHolder(this);
      viewHolder.titleView = ((TextView)paramView.findViewById(R.id.textView));
      viewHolder.arrowView = ((ImageView)paramView.findViewById(R.id.imageview_spinner));
      viewHolder.divider = ((DashedLine)paramView.findViewById(R.id.dashline));
      paramView.setTag(viewHolder);
    } else {
      viewHolder = (ExpandableViewHolder)paramView.getTag();
    }
    viewHolder.titleView.setText((CharSequence)this.groups.get(paramInt));
    // Expanded groups show the up arrow and hide the dashed divider. 8 is View.GONE and 0 is
    // View.VISIBLE.
    if (paramBoolean) {
      viewHolder.arrowView.setBackgroundResource(R.drawable.boy_dirctory_spinner_up);
      viewHolder.divider.setVisibility(8);
    } else {
      viewHolder.arrowView.setBackgroundResource(R.drawable.boy_dirctory_spinner);
      viewHolder.divider.setVisibility(0);
    }
    return paramView;
  }

  @Override
  public boolean hasStableIds()
  {
    return false;
  }

  @Override
  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    // Child rows are display-only and never report a selection.
    return false;
  }
}
