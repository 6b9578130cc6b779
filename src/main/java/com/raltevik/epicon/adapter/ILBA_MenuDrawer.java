/*
 * Feeds an expandable navigation menu from an insertion-ordered map whose keys are group titles
 * and whose values are each group's child menu items. The constructor copies the keys into
 * menuGrpList once, so a group position is the index of its key in insertion order. Every child
 * lookup goes through map.get(menuGrpList.get(group)). Group rows show the title with an up or
 * down arrow that follows the expanded state, and child rows show the item's name with its icon
 * loaded by Glide. A stored kid-theme preference switches both kinds of row to a font loaded from
 * assets.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.MenuItem;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatVariables;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ILBA_MenuDrawer extends BaseExpandableListAdapter{
    private Context context;
    private ArrayList<String> menuGrpList;
    private LinkedHashMap<String , List<MenuItem>> menuHashMap;

    public ILBA_MenuDrawer(Context context, LinkedHashMap<String, List<MenuItem>> hashMap){
        this.context = context;
        this.menuHashMap = hashMap;
        // The key list is a snapshot taken here, so the map's keys are expected to stay the same
        // while the adapter is in use, or group positions and titles would drift apart.
        Set<String> set = menuHashMap.keySet();
        this.menuGrpList = new ArrayList<>(set);
    }

    @Override
    public int getGroupCount() {
        return menuHashMap.keySet().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MenuItem> childList = menuHashMap.get(menuGrpList.get(groupPosition));
        // A missing list and an empty list both count as a group with zero children.
        if(childList!=null && childList.size()!=0){
            return childList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuGrpList.get(groupPosition);
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        // Returns null when the group has no list or an empty one. Otherwise it indexes the list
        // directly, so childPosition must be below getChildrenCount for that group.
        List<MenuItem> childList = menuHashMap.get(menuGrpList.get(groupPosition));
        if(childList!=null && childList.size()!=0){
            return childList.get(childPosition);
        }else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are just positions and hasStableIds reports false, so child IDs repeat across
        // groups, for example child 0 of every group has ID 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.list_groupmenu, parent, false);
        }
        final TextView grpTv = (TextView)convertView.findViewById(R.id.tvGroupMenu);
        ImageView grpIcon = (ImageView)convertView.findViewById(R.id.ivGroupMenu);
        convertView.findViewById(R.id.viewStart);
        grpTv.setText(menuGrpList.get(groupPosition));
        // The typeface is set on every bind because a recycled group view may still carry the
        // other theme's font. The else branch restores bold when kid theme is off.
        if(SharedPref.getBooleanPref(context, StatVariables.isKidTheme)){
            grpTv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/megamind.ttf"));
        }else {
            grpTv.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // The arrow points up while the group is open and down while it is closed, and it is
        // refreshed each time the list redraws the group.
        if(isExpanded){
            grpIcon.setImageResource(R.drawable.ic_menu_up_arrow);
        }else {
            grpIcon.setImageResource(R.drawable.ic_menu_down_arrow);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition,  int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.list_childmenu, null);
        }
        MenuItem childTitle = getChild(groupPosition, childPosition);
        TextView childTv = (TextView)convertView.findViewById(R.id.tvChildMenu);
        ImageView childIcon = (ImageView)convertView.findViewById(R.id.ivChildMenu);

        childTv.setText(childTitle.getName());

        // In kid theme the asset font is loaded again on each child bind.
        if(SharedPref.getBooleanPref(context, StatVariables.isKidTheme)){
            childTv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/megamind.ttf"));
        }

        // A failure to load the icon is only logged, so the row still shows the item's name.
        try {
            Glide.with(context).load(childTitle.getMenuIcon()).into(childIcon);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
