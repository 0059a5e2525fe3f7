/*
 * Bottom-navigation activity base in which subclasses supply the fragments and nav entries, and
 * this class stacks the fragments in one container and switches between them as tabs change.
 * initView fills mFragments through initFrag, adds or reuses each fragment under the tag "f" plus
 * its index, shows index 0, and then builds the bar from mNavEntitys. The tab callbacks show or
 * hide mFragments by the same index as the bar position, so the fragment list and the nav entry
 * list must line up one for one.
 */
package com.ixrito.common.base.navactivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ixrito.common.R;
import com.ixrito.common.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class NavActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    protected BottomNavigationBar mNavBar;
    protected List<Fragment> mFragments;
    protected List<NavEntity> mNavEntitys;
    protected int mNavPosition = 0;

    /**
     * The entry list exists from construction so initNavEntity can add to it, while mFragments is
     * only created in initView just before initFrag runs.
     */
    public NavActivity() {
        mNavEntitys = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int onCreateContentViewId() {
        return R.layout.act_nav;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mNavBar = (BottomNavigationBar) findViewById(R.id.act_main_navigation);

        mFragments = new ArrayList<>();
        initFrag();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // A fragment the fragment manager already holds under "f"+i replaces the new instance in
        // the list, so after recreation the list points at the attached fragments instead of
        // adding duplicates; every fragment starts hidden.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored != null) {
                mFragments.set(i, restored);
                ft.hide(restored);
            } else {
                ft.add(R.id.act_main_fl, mFragments.get(i), "f" + i).hide(mFragments.get(i));
            }
        }
        // Index 0 is shown regardless of mNavPosition, so initFrag must add at least one fragment.
        ft.show(mFragments.get(0)).commit();

        initNavEntity();
        initNav();
    }

    /**
     * 设置fragment
     */
    protected abstract void initFrag();

    /**
     * 设置Nav内容
     */
    protected abstract void initNavEntity();

    private void initNav(){
        mNavBar.setMode(BottomNavigationBar.MODE_FIXED);
        mNavBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mNavBar.setInActiveColor(R.color.font_dark);
        mNavBar.setActiveColor(R.color.font_main_red);
        mNavBar.setBarBackgroundColor(R.color.white);
        mNavBar.hide(false);
        mNavBar.show(false);
        // Each entry supplies the selected icon as the active one and the unselected icon as the
        // inactive one, and initialise runs only after every item has been added.
        for (int i = 0; i < mNavEntitys.size(); i++) {
            NavEntity entity = mNavEntitys.get(i);
            BottomNavigationItem item = new BottomNavigationItem(entity.getSelectDrwable(), entity.getTitle());
            item.setInactiveIconResource(entity.getUnSelectDrwable());
            mNavBar.addItem(item);
        }
        mNavBar.initialise();
        mNavBar.setTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(int position) {
        mNavPosition = position;

        invalidateOptionsMenu();

        getSupportFragmentManager().beginTransaction().show(mFragments.get(position)).commit();
    }

    @Override
    public void onTabUnselected(int position) {
        getSupportFragmentManager().beginTransaction().hide(mFragments.get(position)).commit();

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    protected void initListener() {

    }
}
