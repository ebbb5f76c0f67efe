/*
 * Pager fragment that inflates the task layout, styles its VLListView and loads tasks through
 * SignModel once the host activity exists. The load callback copies a non-empty result into
 * taskList and swaps the list's data for it, with NewTaskType registered as the row type.
 */
package com.rensano.android.reward.newtask;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLDataCallback;
import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.reward.sign.SignModel;

import java.util.ArrayList;
import java.util.List;

public class NewTaskFragment extends VLFragmentInPager
{
    VLListView listView;

    /**
     * Backing list reused across loads: it is cleared and refilled, never replaced, so only a
     * non-empty result changes it.
     */
    List<NewTaskBean> taskList = new ArrayList<>();

    /**
     * Fetched during field initialisation, before onCreateView runs.
     */
    private SignModel signModel = getModel(SignModel.class);

    public NewTaskFragment()
    {
    }

    public static NewTaskFragment newInstance()
    {
        NewTaskFragment fragment = new NewTaskFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_reward_task, container, false);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Setup and loading are skipped only when the saved state has isConflict set to true; in
        // that case listView stays null and no request is made.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false))
        {
            listView = (VLListView)getView().findViewById(R.id.listView);

            // Rows are separated by a 1-pixel gray_f1f1f1 divider, and the transparent selector
            // gives them no press highlight.
            listView.listView().setDivider(new ColorDrawable(getResources().getColor(R.color.gray_f1f1f1)));
            listView.listView().setDividerHeight(1);
            listView.listView().setSelector(android.R.color.transparent);

            loadTaskList();
        }
    }
    /**
     * 新手任务列表
     */
    private void loadTaskList()
    {
        signModel.getNewTaskList(new VLDataCallback<List<NewTaskBean>>(this, 0)
        {
            @Override
            protected void onSuccess(List<NewTaskBean> data)
            {
                // A null or empty result leaves the rows already on screen unchanged.
                if(data == null)
                {
                    return;
                }
                if(data.size() > 0)
                {
                    taskList.clear();
                    taskList.addAll(data);
                    VLListView.VLListData listData = new VLListView.VLListData(taskList);
                    listData.addViewType(new NewTaskType(), NewTaskType.NewTaskData.class);
                    // replaceData swaps out the whole data set rather than appending to it.
                    listView.replaceData(listData);
                }
            }
        });
    }
}
