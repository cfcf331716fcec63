/*
 * Base for fragments: onCreate keeps the host activity as context, onCreateView takes the layout
 * from the subclass's createView and stores it for getRootView, and onActivityCreated later calls
 * initData once the view exists. initViews binds the shared title-bar views from a root the
 * subclass passes in.
 */
package com.melnelio.headquarters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 基Fragment
 *
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    protected LinearLayout titleBar;
    protected ImageView leftImage;
    protected TextView titleText;
    protected ImageView rightImage;
    boolean loaded = false;
    public Context context;

    /**
     * 创建view
     *
     * @param inflater
     */
    public abstract View createView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Whatever createView returns, null included, becomes both the fragment's view and
        // getRootView's result.
        rootView = createView(inflater);
        return rootView;
    }

    public abstract void initData();

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until this callback runs.
        context = getActivity();
    }

    public void initViews(View view) {
        // Pass the view from createView; fields stay null where it lacks that id.
        leftImage = (ImageView) view.findViewById(R.id.left);
        titleText = (TextView) view.findViewById(R.id.title);
        rightImage = (ImageView) view.findViewById(R.id.right);
        titleBar = (LinearLayout) view.findViewById(R.id.titlebar);
    }


    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

}
