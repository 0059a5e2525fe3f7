/*
 * A single-layout adapter for a row of category tabs where the selected tab stands out. convert()
 * sets each tab's name, colour and bold from isSelected(). It also shows a decoration view,
 * sliding it in for the selected tab and hiding it for the others.
 */
package com.ixrito.com.feng.privilege.adapter;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean;

import java.util.List;

public class Home365CategoryAdapter extends BaseQuickAdapter<CategoryInfoBean.CategoryListBean, BaseViewHolder> {

    public Home365CategoryAdapter(List<CategoryInfoBean.CategoryListBean> data) {
        super(R.layout.home_365_category_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfoBean.CategoryListBean item) {

        TextView textView = helper.getView(R.id.tv_365_category);
        textView.setText(item.getCategoryName());
        // Selected tabs use the darker 0xff222222, others 0xff666666; fake bold follows the same
        // flag.
        textView.setTextColor(item.isSelected() ? 0xff222222 : 0xff666666);
        textView.getPaint().setFakeBoldText(item.isSelected());

        if (item.isSelected()) {
            startAnimation(helper.getView(R.id.v_365_decoration));
        } else {
            // Hiding it on unselected rows clears a decoration left over in a recycled holder.
            helper.setVisible(R.id.v_365_decoration, false);
        }
    }

    private void startAnimation(View playView) {
        // Moves horizontally from 100 pixels right of its place back to 0, with no vertical
        // change.
        TranslateAnimation anim = new TranslateAnimation(100f, 0f, 0f, 0f);

//        OvershootInterpolator补间器实现一种超出回弹效果的插值器，它在快要到达终点时，会超出一点距离，然后再从超出的一点距离回弹回来
        anim.setInterpolator(new OvershootInterpolator(3f));

        // Lasts 200 ms; the view is made visible first, so the slide-in is seen even after a
        // recycled row hid it.
        anim.setDuration(200);
        playView.setVisibility(View.VISIBLE);
        playView.startAnimation(anim);
    }

}
