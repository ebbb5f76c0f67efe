/*
 * Row type for one task in a VLListView. onViewCreate inflates item_reward_task and keeps its four
 * views in a ViewHolder stored as the view's tag. onViewUpdate reads that tag back, fills the row
 * from dataChild.taskBean and styles it by the task's state.
 */
package com.rensano.android.reward.newtask;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

/**
 * 新手任务
 */
public class NewTaskType implements VLListView.VLListViewType<NewTaskType.NewTaskData>
{
    /**
     * Row payload; taskBean must be set, since onViewUpdate reads its fields without a null check.
     */
    public static class NewTaskData
    {
        NewTaskBean taskBean;
    }

    public class ViewHolder
    {
        TextView nameView;
        TextView awardView;
        Button receiveButton;
        Button receivedButton;
    }

    Context context;

    @Override
    public View onViewCreate(VLListView listView, int groupPosition, LayoutInflater inflater, ViewGroup parent, NewTaskData dataChild)
    {
        context = listView.getContext();
        View view = inflater.inflate(R.layout.item_reward_task, parent, false);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.nameView = (TextView)view.findViewById(R.id.nameTv);
        viewHolder.awardView = (TextView)view.findViewById(R.id.awardTv);
        viewHolder.receiveButton = (Button)view.findViewById(R.id.receiveTv);
        viewHolder.receivedButton = (Button)view.findViewById(R.id.receivedTv);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView listView, int groupPosition, View view, NewTaskData dataChild, Object extraData)
    {
        // Depends on the ViewHolder tag set in onViewCreate, so only views created by this type
        // can be passed here.
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        NewTaskBean task = dataChild.taskBean;
        viewHolder.nameView.setText(task.name);
        // An award of 50 is shown as "50秀币".
        viewHolder.awardView.setText(String.valueOf(task.award) + "秀币");

        // State 0 gets dark text and the receive button, and state 2 gets grey text and the
        // received button. Any other state changes neither, so a reused view keeps the colours and
        // buttons of the row it last showed.
        int taskStatus = task.state;
        if(taskStatus == 0)
        {
            viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
            viewHolder.awardView.setTextColor(Color.parseColor("#333333"));

            // The task is attached to the button so that a click handler can reach it from the
            // View alone.
            viewHolder.receiveButton.setTag(task);
            viewHolder.receiveButton.setVisibility(View.VISIBLE);
            viewHolder.receivedButton.setVisibility(View.GONE);
            viewHolder.receiveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });

        }
        else if(taskStatus == 2)
        {
            viewHolder.nameView.setTextColor(Color.parseColor("#999999"));
            viewHolder.awardView.setTextColor(Color.parseColor("#999999"));

            viewHolder.receiveButton.setVisibility(View.GONE);
            viewHolder.receivedButton.setVisibility(View.VISIBLE);
            viewHolder.receivedButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
        }
    }
}
